/*
 * Home screen that lists the songs named in a remote config. onCreate registers an update popup
 * and a loading popup, shows loading, sets up a one-section song list and then requests the
 * config. The answer either swaps in the update popup, fills the list and stores the config, or
 * closes the loader with an error toast. Tapping play opens the preview screen with the song as
 * JSON after an interstitial ad. Back opens a quit dialog showing a promoted app from the config
 * or a banner ad, and onResume rebinds the rows so scores saved in a game appear.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.ri.apinkpianogamethenewgeneration.databinding.ActivityMainBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.DialogQuitBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.HolderItemBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.PopupUpdateBinding;
import com.ri.apinkpianogamethenewgeneration.model.Config;
import com.ri.apinkpianogamethenewgeneration.model.Music;
import com.ri.apinkpianogamethenewgeneration.support.CustomDialog;
import com.ri.apinkpianogamethenewgeneration.support.PopupView;
import com.ri.apinkpianogamethenewgeneration.support.SectionAdapter;
import com.ri.apinkpianogamethenewgeneration.support.StickyItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;

    /**
     * Song rows; starts empty and is filled by setItems once the config arrives.
     */
    private SectionAdapter.SectionList listMusic;
    private SectionAdapter adapter;

    private CustomDialog<DialogQuitBinding> dlgQuit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // The update button opens the store entry named in config.upd; the popup is only shown
        // after config has been set from the response.
        binding.popup.addPopup("update", R.layout.popup_update, new PopupView.ShowListener<PopupUpdateBinding>() {
            @Override
            public void onShow(PopupUpdateBinding binding) {
                binding.update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStore(config.upd);
                    }
                });
            }
        });
        binding.popup.addPopup("loading", R.layout.popup_loading, null);
        // The loading popup stays up until the config answers; if the request fails it closes and
        // the reason shows.
        binding.popup.show("loading");

        List<Music> list = new ArrayList<>();
        // Each bind re-reads best score and stars from storage by song id, so rows stay current
        // without reloading the list.
        listMusic = new SectionAdapter.SectionList<Music, HolderItemBinding>(R.layout.holder_item, list) {
            @Override
            protected void onBindItem(HolderItemBinding binding, Music item, int position) {
                item.best = App.getInt("best" + item.id, 0);
                item.stars = App.getInt("stars" + item.id, 0);

                binding.title.setText(item.title);
                binding.best.setText(String.format("Best Score: %s", item.best));
                // All three stars go back to the border image first because rows are recycled;
                // without it a row could keep stars of another song. Stars 2 fills the first two
                // and leaves the third empty.
                binding.star1.setImageResource(R.drawable.ic_star_border);
                binding.star2.setImageResource(R.drawable.ic_star_border);
                binding.star3.setImageResource(R.drawable.ic_star_border);

                if (item.stars >= 1) binding.star1.setImageResource(R.drawable.ic_star_fill);
                if (item.stars >= 2) binding.star2.setImageResource(R.drawable.ic_star_fill);
                if (item.stars >= 3) binding.star3.setImageResource(R.drawable.ic_star_fill);
            }

            @Override
            protected void onClick(View v, HolderItemBinding binding, Music item, int position) {
                // Only the play view is made clickable through setClickableViews, so its id is the
                // only one handled.
                if (v.getId() == R.id.play) {
                    final Intent intent = new Intent(MainActivity.this, SingleActivity.class);
                    intent.putExtra("music", new Gson().toJson(item));
                    // The preview screen is opened from the ad callback rather than directly.
                    showInterAd(new AdCallback() {
                        @Override
                        public void run() {
                            super.run();
                            startActivity(intent);
                        }
                    });
                }
            }
        }.setClickableViews(R.id.play);

        adapter = new SectionAdapter();
        adapter.addSection(listMusic);

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setHasFixedSize(true);
        binding.list.setAdapter(adapter);
        // The header sticks to the top, and its background alpha follows the scroll delta capped
        // at 225: delta 100 gives 100, delta 400 gives 225.
        binding.list.addItemDecoration(new StickyItemDecoration(binding.header, false) {
            @Override
            public void onScroll(float delta) {
                super.onScroll(delta);
                if (binding.header.getBackground() != null)
                    binding.header.getBackground().setAlpha((int) Math.min(delta, 225f));
            }
        });

        App.call.config().enqueue(new Callback<Config>() {
            @Override
            public void onResponse(@NonNull Call<Config> call, @NonNull Response<Config> response) {
                // The config is kept for the update popup and the quit dialog.
                config = response.body();
                if (config != null) {
                    // A non-empty upd swaps the loader for the update popup; the list is left
                    // empty, no config is stored and no ads are shown.
                    if (!config.upd.equals("")) {
                        binding.popup.close();
                        binding.popup.show("update");
                    } else {
                        // The list is filled and the config stored; the loader closes only when
                        // the splash ad callback runs.
                        listMusic.setItems(config.msc);
                        App.put("config", config);
                        App.put("neo", "0");

                        showSplashAd(new AdCallback() {
                            @Override
                            public void run() {
                                super.run();
                                binding.popup.close();
                            }
                        });
                        admobBanner = showBannerAd(AdSize.SMART_BANNER, binding.banner);
                        Log.e("DATA", new Gson().toJson(response.body()));
                    }
                } else {
                    // A missing body, as Retrofit gives for a non-2xx status, closes the loader
                    // and toasts the status, for example "404 Not Found".
                    binding.popup.close();
                    Toast.makeText(MainActivity.this, response.code() + " " + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Config> call, @NonNull Throwable t) {
                Log.e("DATA", String.valueOf(t));
                binding.popup.close();
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The quit dialog is built on the first back press and reused after that.
        if (dlgQuit == null)
            dlgQuit = CustomDialog.with(this, R.style.AppTheme, R.layout.dialog_quit, new CustomDialog.BindingListener<DialogQuitBinding>() {
                @Override
                public void onShow(final DialogInterface dialog, DialogQuitBinding binding) {
                    // cps is read by position: index 0 is the store id to open, 1 the title and 2
                    // the image URL.
                    if (config != null && config.cps != null) {
                        binding.title.setText(config.cps[1]);
                        Glide.with(MainActivity.this).load(config.cps[2]).into(binding.image);
                        binding.install.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openStore(config.cps[0]);
                            }
                        });
                    } else {
                        // With no promotion a medium-rectangle banner fills the space, and the
                        // promotion views are made invisible, keeping their layout space.
                        showBannerAd(AdSize.MEDIUM_RECTANGLE, binding.banner);
                        binding.promote.setVisibility(View.INVISIBLE);
                        binding.title.setVisibility(View.INVISIBLE);
                        binding.image.setVisibility(View.INVISIBLE);
                        binding.install.setVisibility(View.INVISIBLE);
                    }

                    binding.quit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Calls the base onBackPressed to skip this override, which would only
                            // show the dialog again.
                            MainActivity.super.onBackPressed();
                            dialog.dismiss();
                        }
                    });
                    binding.rate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openStore(getPackageName());
                        }
                    });
                    binding.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareApp();
                        }
                    });
                }
            });
        dlgQuit.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row so best scores and stars saved during a game show on return.
        adapter.notifyDataSetChanged();
    }

    private void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hai, check out " + getString(R.string.app_name) + " on Google Play! https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sharingIntent, "Share"));
    }

    /**
     * Ids containing "pub:" open a store search, others an app details page. Each tries the
     * market: scheme first and falls back to the web store URL when no activity handles it.
     */
    public void openStore(String id) {
        if (id.contains("pub:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + id));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + id));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

}
