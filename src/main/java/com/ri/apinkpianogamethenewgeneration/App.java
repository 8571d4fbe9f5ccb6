/*
 * Sets up app-wide services at process start and exposes them through static members: push
 * notifications are started, the default SharedPreferences is kept in sp, and a Retrofit client
 * for a remote script endpoint is kept in call. Every request made through call passes an OkHttp
 * interceptor that appends the pac and neo query parameters and sets the User-Agent to the package
 * name. The static put, get and clear helpers wrap sp, storing primitives directly and other
 * objects as Gson JSON text, and they rely on onCreate having run first.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OneSignal;
import com.ri.apinkpianogamethenewgeneration.model.Config;
import com.ri.apinkpianogamethenewgeneration.model.Music;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

@SuppressWarnings("unchecked")
public final class App extends Application {
    /**
     * Assigned in onCreate; while it is null, every helper except getArrayList falls into its
     * catch branch.
     */
    private static SharedPreferences sp;

    /**
     * Retrofit implementation of Caller, null until onCreate runs.
     */
    public static Caller call;

    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Must be set before any request, because the interceptor reads neo through it.
        sp = PreferenceManager.getDefaultSharedPreferences(App.this);
        // The base URL ends with "/" so that relative paths like "exec?req=config" resolve under
        // the script path instead of replacing its last segment. The system property app.url
        // points it at another server.
        call = new Retrofit.Builder()
                .baseUrl(System.getProperty("app.url", "https://script.google.com/macros/s/" + App.this.getString(R.string.app_key) + "/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(@NonNull Chain chain) throws IOException {
                                Request request = chain.request();
                                HttpUrl url = request.url().newBuilder()
                                        .addQueryParameter("pac", Base64.encodeToString(App.this.getPackageName().getBytes(), Base64.NO_WRAP))
                                        .addQueryParameter("neo", App.getString("neo", "1"))
                                        .build();
                                // Keeps the original method and body and swaps in the extended
                                // URL; header replaces any User-Agent already set.
                                request = request.newBuilder()
                                        .header("User-Agent", App.this.getPackageName())
                                        .method(request.method(), request.body())
                                        .url(url).build();

                                return chain.proceed(request);
                            }
                        })
                        .build())
                .build().create(Caller.class);
    }

    public interface Caller {
        @POST("exec?req=config")
        Call<Config> config();

        @POST("exec?req=musics")
        Call<List<Music>> musics();

        @POST("exec")
        Call<ResponseBody> data(@Query("req") String req);

        @GET
        Call<ResponseBody> file(@Url String path);
    }

    /**
     * apply() makes the value visible to the getters at once but writes it to disk asynchronously;
     * failures are only logged.
     */
    public static void put(String key, String value) {
        try {
            sp.edit().putString(key, value).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void put(String key, int value) {
        try {
            sp.edit().putInt(key, value).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void put(String key, long value) {
        try {
            sp.edit().putLong(key, value).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void put(String key, float value) {
        try {
            sp.edit().putFloat(key, value).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void put(String key, boolean value) {
        try {
            sp.edit().putBoolean(key, value).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the Gson JSON text of value, to be read back with getObject or, for lists,
     * getArrayList.
     */
    public static void put(String key, Object value) {
        try {
            Gson gson = new GsonBuilder().create();
            sp.edit().putString(key, gson.toJson(value)).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns defaultValue on any exception, for example sp not yet set or a ClassCastException
     * when key holds another type; the typed getters below behave the same way.
     */
    public static String getString(String key, String defaultValue) {
        try {
            return sp.getString(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return sp.getInt(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return sp.getLong(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    public static float getFloat(String key, float defaultValue) {
        try {
            return sp.getFloat(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return sp.getBoolean(key, defaultValue);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * A missing key passes an empty string to Gson; any exception, such as malformed JSON, gives
     * null, so callers cast and null-check.
     */
    public static <T> Object getObject(String key, Class<T> classOfT) {
        try {
            GsonBuilder builder = new GsonBuilder();
            String json = sp.getString(key, "");

            Gson gson = builder.create();
            return gson.fromJson(json, classOfT);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * GenericType makes Gson build elements of type clazz, so stored text like [{...},{...}] read
     * with Music.class gives an ArrayList<Music> of two. A missing or blank entry gives an empty
     * list; exceptions from sp or Gson reach the caller.
     */
    public static <T> ArrayList<T> getArrayList(String key, Class<T> clazz) {
        GsonBuilder builder = new GsonBuilder();
        String json = sp.getString(key, "");
        Gson gson = builder.create();

        if (!json.trim().isEmpty()) {
            return gson.fromJson(json, new GenericType(clazz));
        }
        return new ArrayList<>();
    }

    public static void clear(String key) {
        try {
            sp.edit().remove(key).apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Also removes neo, so the interceptor falls back to "1".
     */
    public static void clearAll() {
        try {
            sp.edit().clear().apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Describes ArrayList<type> at runtime, which a plain Class cannot express; getOwnerType is
     * null because ArrayList is a top-level class.
     */
    private static class GenericType implements ParameterizedType {
        private Type type;

        GenericType(Type type) {
            this.type = type;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{type};
        }

        @Override
        public Type getRawType() {
            return ArrayList.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
