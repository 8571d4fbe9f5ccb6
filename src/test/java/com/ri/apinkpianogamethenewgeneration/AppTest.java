/*
 * Tests App's network calls and preference store against a local MockWebServer, whose URL is set
 * as the app.url system property before any test runs. The first test queues three answers, which
 * the config, musics and file calls take in order, and then checks each recorded request. The
 * other tests store values, objects and lists through App's static methods and read them back.
 * They include the defaults returned for missing or unreadable keys.
 */
package com.ri.apinkpianogamethenewgeneration;

import com.ri.apinkpianogamethenewgeneration.model.Music;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws IOException {
        server.start();
        // The base ends in a slash. The first test therefore expects exec and file names to land
        // directly under it, at /s/key/exec and /s/key/song1.wav.
        System.setProperty("app.url", server.url("/s/key/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    @Test
    public void eachCallCarriesThePackageTheStoredNeoAndTheUserAgent() throws Exception {
        // Each request is expected to carry the package name, Base64-encoded by the standard
        // encoder with padding, as pac.
        String pac = Base64.getEncoder().encodeToString(getApplication().getPackageName().getBytes());
        // MockWebServer answers in queue order, so these bodies go to config, musics and file in
        // turn. takeRequest then returns the requests in the same order.
        server.enqueue(new MockResponse().setBody("{\"upd\": \"\"}"));
        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setBody("tone"));

        assertEquals("", App.call.config().execute().body().upd);
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        assertEquals("POST", request.getMethod());
        assertEquals("/s/key/exec", url.encodedPath());
        assertEquals("config", url.queryParameter("req"));
        assertEquals(pac, url.queryParameter("pac"));
        // No neo has been stored yet, so 1 is expected. After put("neo", "0") the next call sends
        // 0, which shows the value is read at each call.
        assertEquals("1", url.queryParameter("neo"));
        assertEquals(getApplication().getPackageName(), request.getHeader("User-Agent"));

        App.put("neo", "0");
        App.call.musics().execute();
        url = server.takeRequest().getRequestUrl();
        assertEquals("musics", url.queryParameter("req"));
        assertEquals("0", url.queryParameter("neo"));

        assertEquals("tone", App.call.file("song1.wav").execute().body().string());
        request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/s/key/song1.wav", request.getRequestUrl().encodedPath());
        assertEquals(pac, request.getRequestUrl().queryParameter("pac"));
    }

    @Test
    public void preferencesKeepEachTypeAndFallBackOnAWrongOne() {
        App.put("text", "v");
        App.put("int", 3);
        App.put("long", 4L);
        App.put("float", 1.5f);
        App.put("bool", true);
        assertEquals("v", App.getString("text", "d"));
        assertEquals(3, App.getInt("int", 0));
        assertEquals(4L, App.getLong("long", 0));
        assertEquals(1.5f, App.getFloat("float", 0), 0);
        assertTrue(App.getBoolean("bool", false));
        // text holds a String, so reading it as an int gives the default 9 rather than failing.
        assertEquals(9, App.getInt("text", 9));

        App.clear("text");
        assertEquals("d", App.getString("text", "d"));
        App.clearAll();
        assertEquals(0, App.getInt("int", 0));
    }

    @Test
    public void objectsAndListsComeBackAsJson() {
        Music music = new Music();
        music.title = "Tone";
        App.put("music", music);
        App.put("list", Arrays.asList(music, music));
        assertEquals("Tone", ((Music) App.getObject("music", Music.class)).title);
        List<Music> list = App.getArrayList("list", Music.class);
        assertEquals(2, list.size());
        assertEquals("Tone", list.get(1).title);

        App.put("text", "not json");
        // Text that is not JSON, or a missing key, makes getObject return null. getArrayList
        // returns an empty list, not null.
        assertNull(App.getObject("text", Music.class));
        assertNull(App.getObject("missing", Music.class));
        assertTrue(App.getArrayList("missing", Music.class).isEmpty());
    }
}
