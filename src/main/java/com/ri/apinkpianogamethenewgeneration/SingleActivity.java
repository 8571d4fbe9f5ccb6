/*
 * Preview screen for one song, opened from the list before a game. It spins the disc image, then
 * plays the song's mp3 on a loop from the app's files directory, downloading it from music.src and
 * saving it there when no playable file is stored. The play button shows once audio is ready, and
 * opens the game with the file's URI and the song JSON, then closes this screen. Back is blocked
 * until audio is ready or the download has ended, and onDestroy stops the spin, cancels a download
 * and releases the player.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.ri.apinkpianogamethenewgeneration.databinding.ActivitySingleBinding;
import com.ri.apinkpianogamethenewgeneration.model.Music;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleActivity extends BaseActivity {

    private ActivitySingleBinding binding;
    /**
     * Checked at the end of each full turn; cleared by the play button and by onDestroy.
     */
    private boolean rotate = true;
    /**
     * Back is ignored while loading is true, so the screen cannot be left before the download
     * finishes or fails.
     */
    private boolean loading = true;

    /**
     * Stays null when no file is stored or the stored one cannot be played.
     */
    private MediaPlayer player;
    /**
     * Only set when a download was started; kept so onDestroy can cancel it.
     */
    private Call<ResponseBody> download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_single);
        binding.play.setVisibility(View.INVISIBLE);
        // Spins the disc image, restarting itself after each turn while rotate is set
        new Runnable() {
            @Override
            public void run() {
                binding.image.animate().rotationBy(360).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (rotate) run();
                    }
                }).setDuration(5000).setInterpolator(new LinearInterpolator()).start();
            }
        }.run();

        final Music music = new Gson().fromJson(getIntent().getStringExtra("music"), Music.class);
        // Named by song id in internal storage, for example id 12 gives <filesDir>/12.mp3, so each
        // song is downloaded once and reused on later visits.
        final File file = new File(getFilesDir() + "/" + music.id + ".mp3");
        // FileProvider URI under the package name plus ".provider"; the player plays it here and
        // the game receives it as intent data.
        final Uri path = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);

        // Only filling is needed, since the stars start out as the layout draws them on a new
        // screen.
        music.stars = App.getInt("stars" + music.id, 0);
        if (music.stars >= 1) binding.star1.setImageResource(R.drawable.ic_star_fill);
        if (music.stars >= 2) binding.star2.setImageResource(R.drawable.ic_star_fill);
        if (music.stars >= 3) binding.star3.setImageResource(R.drawable.ic_star_fill);
        // A stored file that does not play, such as one left partly written, is downloaded again.
        if (file.exists()) player = MediaPlayer.create(this, path);
        if (player != null) {
            player.setLooping(true);
            player.start();
            binding.play.setVisibility(View.VISIBLE);
            binding.loading.setVisibility(View.GONE);
            loading = false;
        } else {
            download = App.call.file(music.src);
            download.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // On a failed HTTP status the loader stays, but back works again.
                    if (response.isSuccessful()) {
                        try {
                            FileOutputStream fos = new FileOutputStream(file);
                            try {
                                // The whole body is read into memory and written at once; the
                                // stream is closed in finally even when writing fails.
                                fos.write(response.body().bytes());
                            } finally {
                                fos.close();
                            }
                            player = MediaPlayer.create(SingleActivity.this, path);
                            player.setLooping(true);
                            player.start();
                            binding.play.setVisibility(View.VISIBLE);
                            binding.loading.setVisibility(View.GONE);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(SingleActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Loading is cleared even when the download or writing failed, so back still
                    // works; in that case the play button stays hidden.
                    loading = false;
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                    // A download cancelled by onDestroy is not an error to show.
                    if (!call.isCanceled())
                        Toast.makeText(SingleActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    loading = false;
                }
            });
        }

        binding.title.setText(music.title);
        binding.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the spin before leaving; finish removes this screen, so back from the game
                // does not return here.
                rotate = false;
                showInterAd();
                Intent intent = new Intent(SingleActivity.this, GameActivity.class);
                intent.setData(path).putExtra("music", new Gson().toJson(music));
                startActivity(intent);
                finish();
            }
        });

        admobBanner = showBannerAd(AdSize.SMART_BANNER, binding.banner);
    }

    @Override
    public void onBackPressed() {
        if (!loading) {
            super.onBackPressed();
            // An interstitial ad follows leaving the screen.
            showInterAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The spin loop and a running download end with the screen.
        rotate = false;
        if (download != null) download.cancel();
        if (player != null) {
            // Stopped only while it plays, then released in every case.
            if (player.isPlaying())
                player.stop();
            player.release();
        }
        super.onDestroy();
    }
}
