/*
 * Opens SingleActivity with a music JSON extra and checks how the song file, named after the id in
 * the files dir, is obtained. The activity downloads src from the harness server or from a full
 * URL, reuses a stored file that plays, or fetches the file again when the stored one fails. Every
 * MediaPlayer created is collected in players. Other tests cover leaving mid-download, the toast
 * for a failed download, and the play button that hands the file to GameActivity.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.google.gson.Gson;
import com.ri.apinkpianogamethenewgeneration.model.Music;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class SingleActivityTest extends Harness {
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<SingleActivity> controller;

    /**
     * The id names the stored file, id.mp3, and the stars key. src is either a file name on the
     * server or a full URL.
     */
    private SingleActivity open(String id, String src) {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String music = "{\"id\": \"" + id + "\", \"title\": \"Tone\", \"src\": \"" + src + "\", \"speed\": 2}";
        Intent intent = new Intent(getApplication(), SingleActivity.class).putExtra("music", music);
        controller = Robolectric.buildActivity(SingleActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void theSongIsDownloadedLoopedAndPlayOpensTheGame() throws Exception {
        App.put("stars1", 2);
        SingleActivity activity = open("1", "song1.wav");
        View play = activity.findViewById(R.id.play);
        // Play shows only once the song is ready, so the test waits for it instead of idling a
        // fixed time.
        idleUntil(() -> play.getVisibility() == View.VISIBLE);

        File file = new File(activity.getFilesDir(), "1.mp3");
        // The .wav download is saved byte for byte as 1.mp3.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/song1.wav").toPath()), Files.readAllBytes(file.toPath()));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertTrue(players.get(0).isPlaying());
        // The preview loops, and the stars follow stars1 with two filled.
        assertTrue(players.get(0).isLooping());
        assertEquals(0xFFFFC107, middleColour(activity.getWindow().getDecorView(), R.id.star2));
        assertNotEquals(0xFFFFC107, middleColour(activity.getWindow().getDecorView(), R.id.star3));

        play.performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The game gets the file through the provider's songs path, and this screen finishes once
        // the game starts.
        assertEquals("content://" + activity.getPackageName() + ".provider/songs/1.mp3", game.getDataString());
        assertEquals("Tone", new Gson().fromJson(game.getStringExtra("music"), Music.class).title);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredSongPlaysAtOnceWhileTheDiscSpins() throws Exception {
        // A stored file that plays is used at once, so src may name a missing file and play is
        // visible right after setup.
        Files.write(new File(getApplication().getFilesDir(), "2.mp3").toPath(), new byte[]{1, 2, 3});
        SingleActivity activity = open("2", "missing.wav");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        assertTrue(players.get(0).isPlaying());
        View disc = activity.findViewById(R.id.image);
        // The disc's rotation grows as time passes, so any value above 0 shows it spinning.
        idleUntil(() -> disc.getRotation() > 0);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBrokenStoredSongIsDownloadedAgain() throws Exception {
        File file = new File(getApplication().getFilesDir(), "4.mp3");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Only files longer than 3 bytes get media info, so the stored 3-byte file fails and is
        // downloaded again. The last player created plays the new file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> file.length() > 3 ? new ShadowMediaPlayer.MediaInfo(3000, 0) : null);
        SingleActivity activity = open("4", "song1.wav");
        idleUntil(() -> activity.findViewById(R.id.play).getVisibility() == View.VISIBLE);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/song1.wav").toPath()), Files.readAllBytes(file.toPath()));
        assertTrue(players.get(players.size() - 1).isPlaying());
    }

    @Test
    public void leavingDuringTheDownloadStopsTheDiscAndTheSong() throws Exception {
        try (MockWebServer slow = new MockWebServer()) {
            // The 200 ms header delay keeps the download in flight while the activity is
            // destroyed.
            slow.enqueue(new MockResponse().setBody("tone").setHeadersDelay(200, TimeUnit.MILLISECONDS));
            View disc = open("5", slow.url("/song.wav").toString()).findViewById(R.id.image);
            controller.pause().stop().destroy();
            // The real sleep lets the delayed answer arrive. Twelve more seconds of looper time
            // must then leave the rotation unchanged and create no player.
            Thread.sleep(1000);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
            float rotation = disc.getRotation();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(rotation, disc.getRotation(), 0);
            assertTrue(players.isEmpty());
        }
    }

    @Test
    public void aFailedDownloadShowsTheReasonAndBackLeaves() throws Exception {
        int port;
        // Binding port 0 and closing the socket leaves a port with nothing listening. The download
        // therefore fails, and the toast names the port.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        SingleActivity activity = open("3", "http://localhost:" + port + "/song3.wav");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(port)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.play).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        SingleActivity missing = open("6", "missing.wav");
        idleUntil(() -> {
            // Back is pressed on every poll until the activity reports finishing.
            missing.onBackPressed();
            return missing.isFinishing();
        });
    }
}
