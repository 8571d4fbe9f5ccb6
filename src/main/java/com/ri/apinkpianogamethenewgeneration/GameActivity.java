/*
 * Runs one round of the tile game for a single song and shows the result. The song arrives as JSON
 * in the intent, and its file URI and speed are handed to the TileView, which drives the round
 * through the GameListener callbacks here. onGameReset loads the stored scores and slides the
 * start panel in, onGameStart slides it out, and onGameUpdate shows score and progress while
 * speeding tiles up. onGameOver plays the end text, then opens a finish dialog that saves best
 * score and stars and offers replay, quit and share. The TileView is paused, resumed and released
 * with the activity.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;
import com.ri.apinkpianogamethenewgeneration.databinding.ActivityGameBinding;
import com.ri.apinkpianogamethenewgeneration.databinding.DialogFinishBinding;
import com.ri.apinkpianogamethenewgeneration.model.Music;
import com.ri.apinkpianogamethenewgeneration.support.CustomDialog;
import com.ri.apinkpianogamethenewgeneration.support.TileView;
import com.ri.apinkpianogamethenewgeneration.support.Utils;

public class GameActivity extends BaseActivity implements TileView.GameListener {

    private ActivityGameBinding binding;
    /**
     * Created on the first game over and reused after replays; its binding listener is replaced
     * each time so it shows the latest score and percent.
     */
    private CustomDialog<DialogFinishBinding> dlgFinish;
    private ScaleAnimation aniScore;

    private Music music;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);

        // Score pop: shrinks the score from 1.5x to normal size about its own centre in 500 ms,
        // restarted on every score update.
        aniScore = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        aniScore.setDuration(500);

        // The caller must put the song as JSON under the "music" extra; its speed, id, title and
        // stored scores are all read from this object.
        music = new Gson().fromJson(getIntent().getStringExtra("music"), Music.class);

        binding.resumeView.setVisibility(View.GONE);
        binding.resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.resumeView.setVisibility(View.GONE);
                binding.tileView.resume();
            }
        });

        // The intent's data URI is the song file prepared by the preview screen.
        binding.tileView.init(getIntent().getData(), music.speed, false, this);
    }

    @Override
    public void onGameReset() {
        // Best score and stars are read again from storage keyed by song id, so after a replay the
        // header shows what onGameOver just saved.
        music.best = App.getInt("best" + music.id, 0);
        music.stars = App.getInt("stars" + music.id, 0);

        binding.title.setText(music.title);
        binding.best.setText(String.format("Best Score: %s", music.best));
        binding.progress.setProgress(0);
        // The end text was scaled up by 2 and faded to 0 by the last game over, so size and alpha
        // are restored before it can play again.
        binding.endView.setVisibility(View.INVISIBLE);
        binding.endView.setScaleX(1);
        binding.endView.setScaleY(1);
        binding.endView.setAlpha(1);
        // The start panel is placed just below the root's bottom, then moved up by its own height
        // to slide into view; onGameStart moves it down by the same height.
        binding.startView.setY(binding.getRoot().getBottom());
        binding.startView.animate().translationYBy(-binding.startView.getHeight()).setDuration(500).start();
    }

    @Override
    public void onGameStart() {
        binding.startView.animate().translationYBy(binding.startView.getHeight()).setDuration(500).start();
    }

    @Override
    public void onGameUpdate(int score, int percent) {
        binding.scoreView.setText(String.valueOf(score));
        binding.scoreView.startAnimation(aniScore);
        binding.progress.setProgress(percent);
        // Each score speeds the tiles up by 0.5%, up to 9 rows a second.
        binding.tileView.gainSpeedByPercent(0.5f, 9);
    }

    @Override
    public void onGameOver(final int score, final int percent, final boolean lost) {
        if (dlgFinish == null)
            dlgFinish = CustomDialog.with(this, R.style.AppTheme, R.layout.dialog_finish);

        dlgFinish.setBindingListener(new CustomDialog.BindingListener<DialogFinishBinding>() {
            @Override
            public void onShow(final DialogInterface dialog, final DialogFinishBinding binder) {
                binder.title.setText(music.title);
                binder.score.setText(String.valueOf(score));
                // Shows the higher of the stored best and this score: stored 40 and score 55 show
                // 55.
                binder.best.setText(String.format("Best Score: %s", Math.max(music.best, score)));
                binder.star1.setImageResource(R.drawable.ic_star_border);
                binder.star2.setImageResource(R.drawable.ic_star_border);
                binder.star3.setImageResource(R.drawable.ic_star_border);

                // Stars: above 5 percent gives one, above 55 two, above 85 three but only on a
                // win; 90 percent lost gives two, and exactly 55 gives one.
                int stars = 0;
                if (percent > 5) {
                    stars++;
                    binder.star1.setImageResource(R.drawable.ic_star_fill);
                }
                if (percent > 55) {
                    stars++;
                    binder.star2.setImageResource(R.drawable.ic_star_fill);
                }
                if (percent > 85 && !lost) {
                    stars++;
                    binder.star3.setImageResource(R.drawable.ic_star_fill);
                }

                // Stored stars and best only ever go up, since each is the max of the old and new
                // value.
                App.put("stars" + music.id, Math.max(music.stars, stars));
                App.put("best" + music.id, Math.max(music.best, score));

                binder.replay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The board is reset first and the dialog is dismissed 50 ms later.
                        binding.tileView.reset();
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 50);
                    }
                });

                binder.quit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel rather than dismiss, so onCancel below runs and leaves the screen
                        // through onBackPressed.
                        dialog.cancel();
                    }
                });

                binder.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.shareImage(GameActivity.this, Utils.createBitmapFromView(binder.shareView), null);
                    }
                });

                showInterAd();
                // The previous banner is destroyed before a new one fills the dialog's banner
                // slot, so admobBanner holds one banner.
                if (admobBanner != null) admobBanner.destroy();
                admobBanner = showBannerAd(AdSize.SMART_BANNER, binder.banner);
            }

            @Override
            public void onCancel(DialogInterface di) {
                onBackPressed();
            }
        });

        // A win says GOOD JOB!, a loss above 70 percent SO CLOSE!, any other loss GAME OVER!; a
        // loss at exactly 70 is GAME OVER!.
        binding.endView.setText(!lost ? "GOOD JOB!" : percent > 70 ? "SO CLOSE!" : "GAME OVER!");
        // The finish dialog opens only when the 2.5 second grow-and-fade of the end text has
        // ended.
        binding.endView.animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                binding.endView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dlgFinish.show();
            }
        }).scaleXBy(2).scaleYBy(2).alpha(0).setDuration(2500).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An interstitial ad is shown after leaving the game.
        showInterAd();
    }

    @Override
    protected void onPause() {
        // The tiles stop before the activity pauses, and start again in onResume.
        binding.tileView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.tileView.resume();
    }

    @Override
    protected void onDestroy() {
        binding.tileView.release();
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

}
