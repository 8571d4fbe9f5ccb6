/*
 * Plays games in GameActivity on a three-second song, driving its tile view with taps and reading
 * the board back from pixels drawn into a bitmap. play writes a one-byte song, passes its
 * FileProvider URI and a music JSON extra, collects every MediaPlayer created, and taps the first
 * black tile to start. Each test then advances the main looper. It checks the end text, the result
 * dialog, and the best and stars records stored under keys ending in the song id.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * Games played through GameActivity and its TileView, on a song of three seconds.
 */
public class GameActivityTest extends Harness {
    /**
     * The middle pixel of a filled star must have this colour; an empty star shows another.
     */
    private static final int FILLED = 0xFFFFC107;

    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<GameActivity> controller;
    private View tiles;

    private GameActivity play(float speed) throws Exception {
        // The listener is set before the activity is built, so its player is players.get(0).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        File song = new File(getApplication().getFilesDir(), "1.mp3");
        // The content is one byte; the three-second length comes from the media info the harness
        // gives every source.
        Files.write(song.toPath(), new byte[]{1});
        Uri uri = FileProvider.getUriForFile(getApplication(), getApplication().getPackageName() + ".provider", song);
        Intent intent = new Intent(getApplication(), GameActivity.class).setData(uri)
                .putExtra("music", "{\"id\": \"1\", \"title\": \"Tone in A\", \"speed\": " + speed + "}");
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        tiles = controller.get().findViewById(R.id.tileView);
        frames();
        // The game starts with a tap on row 0's black cell. After that tap, row 0 has no black
        // cell and the next tile waits in row 1.
        tap(column(0, Color.BLACK), 0);
        return controller.get();
    }

    /** The y of the middle of a screen row, counted from the bottom. */
    private int y(int row) {
        // Rows are a quarter of the height, so row r's middle lies (2r+1)/8 of the height above
        // the bottom. With a height of 800, row 0 is at y 700 and row 1 at y 500.
        return tiles.getHeight() - (2 * row + 1) * tiles.getHeight() / 8;
    }

    /** The column whose cell in the screen row shows the colour, or -1. */
    private int column(int row, int colour) {
        Bitmap board = draw(tiles);
        for (int col = 0; col < 4; col++) {
            // Each cell is sampled 5 px inside its left edge and 10 px below the row middle. The
            // leftmost matching column wins.
            if (board.getPixel(col * tiles.getWidth() / 4 + 5, y(row) + 10) == colour) return col;
        }
        return -1;
    }

    private void tap(int col, int row) {
        long now = SystemClock.uptimeMillis();
        // x is the middle of the column: with a width of 400, column 2 gives 5*400/8 = 250.
        float x = (2 * col + 1) * tiles.getWidth() / 8f;
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y(row), 0));
        tiles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y(row), 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private View finish() throws Exception {
        // The result dialog can appear some time after the game ends. The looper therefore runs
        // until the latest dialog shows, and the dialog's content view is returned for lookups.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    @Test
    public void aGamePlayedToTheSongsEndIsWonAndRecorded() throws Exception {
        GameActivity game = play(0.5f);
        assertTrue(players.get(0).isPlaying());
        assertEquals(-1, column(0, Color.BLACK));
        // Hitting the black tile in row 1 scores 1 and turns that cell light grey.
        tap(column(1, Color.BLACK), 1);
        assertEquals("1", text(game.getWindow().getDecorView(), R.id.scoreView));
        assertTrue(column(1, Color.LTGRAY) >= 0);

        // With no more taps the song runs out. The score of 1 becomes the record, stored with
        // three stars under best1 and stars1.
        idleUntil(() -> "GOOD JOB!".equals(text(game.getWindow().getDecorView(), R.id.endView)));
        View dialog = finish();
        assertEquals("Tone in A", text(dialog, R.id.title));
        assertEquals("1", text(dialog, R.id.score));
        assertEquals("Best Score: 1", text(dialog, R.id.best));
        assertEquals(FILLED, middleColour(dialog, R.id.star3));
        assertEquals(1, App.getInt("best1", 0));
        assertEquals(3, App.getInt("stars1", 0));
    }

    @Test
    public void aWrongTapLosesKeepsTheBetterRecordAndReplayStartsAgain() throws Exception {
        App.put("best1", 5);
        App.put("stars1", 2);
        GameActivity game = play(0.5f);
        // This is the column right of the black one, with 3 wrapping to 0, so the tap always lands
        // on a white cell. That cell then turns red.
        int white = (column(1, Color.BLACK) + 1) % 4;
        tap(white, 1);
        assertEquals("GAME OVER!", text(game.getWindow().getDecorView(), R.id.endView));
        assertEquals(white, column(1, Color.RED));

        View dialog = finish();
        assertEquals("0", text(dialog, R.id.score));
        // The stored record of 5 with 2 stars beats this score of 0, so both keys keep their
        // values.
        assertEquals("Best Score: 5", text(dialog, R.id.best));
        assertNotEquals(FILLED, middleColour(dialog, R.id.star1));
        assertEquals(5, App.getInt("best1", 0));
        assertEquals(2, App.getInt("stars1", 0));

        // Replay closes the dialog, hides the end text and deals a new board with a black cell in
        // row 0.
        dialog.findViewById(R.id.replay).performClick();
        frames();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.endView).getVisibility());
        assertTrue(column(0, Color.BLACK) >= 0);
    }

    @Test
    public void aLateLossIsSoCloseWithTwoStarsAndQuitLeaves() throws Exception {
        GameActivity game = play(0.5f);
        // A wrong tap 2.2 s into the song ends with SO CLOSE! and two filled stars, where the
        // earlier wrong tap gave GAME OVER!.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2200));
        tap((column(1, Color.BLACK) + 1) % 4, 1);
        assertEquals("SO CLOSE!", text(game.getWindow().getDecorView(), R.id.endView));
        View dialog = finish();
        assertEquals(FILLED, middleColour(dialog, R.id.star2));
        assertNotEquals(FILLED, middleColour(dialog, R.id.star3));

        dialog.findViewById(R.id.quit).performClick();
        frames();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aTileLeavingTheBottomLosesAndTheSpeedGainIsCapped() throws Exception {
        // At speed 20 the tile after row 1 is still on screen 250 ms later. By 400 ms it has left
        // the bottom, ending the game with a red cell in row 0 and the song stopped.
        GameActivity game = play(20);
        tap(column(1, Color.BLACK), 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("", text(game.getWindow().getDecorView(), R.id.endView));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals("GAME OVER!", text(game.getWindow().getDecorView(), R.id.endView));
        assertTrue(column(0, Color.RED) >= 0);
        assertFalse(players.get(0).isPlaying());
    }

    @Test
    public void leavingPausesTheGameAndClosingReleasesThePlayer() throws Exception {
        GameActivity game = play(0.5f);
        // While paused, the player stops and ten seconds of looper time end nothing. Resume
        // restarts the song, and the game then runs to an end.
        controller.pause();
        assertFalse(players.get(0).isPlaying());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("", text(game.getWindow().getDecorView(), R.id.endView));

        controller.resume();
        assertTrue(players.get(0).isPlaying());
        idleUntil(() -> !"".equals(text(game.getWindow().getDecorView(), R.id.endView)));
        controller.pause().stop().destroy();
        // Destroying the activity must release its player, which leaves the shadow in the END
        // state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void shareSendsAPictureOfTheResult() throws Exception {
        GameActivity game = play(0.5f);
        tap((column(1, Color.BLACK) + 1) % 4, 1);
        View dialog = finish();
        // Share starts a chooser around an image/png send. Its stream is the provider URI of
        // images/share.png in the cache dir, and the saved PNG is as wide as the dialog's
        // shareView.
        dialog.findViewById(R.id.share).performClick();

        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", sent.getType());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + game.getPackageName() + ".provider/images/share.png", image.toString());
        byte[] png = Files.readAllBytes(new File(game.getCacheDir(), "images/share.png").toPath());
        assertEquals(dialog.findViewById(R.id.shareView).getWidth(), BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }
}
