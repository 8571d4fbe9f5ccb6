package com.ri.apinkpianogamethenewgeneration;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.google.gson.Gson;
import com.ri.apinkpianogamethenewgeneration.model.Music;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class SingleActivityTest extends Harness {
    private final List<MediaPlayer> players = new ArrayList<>();

    private SingleActivity open(String id, String src) {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        String music = "{\"id\": \"" + id + "\", \"title\": \"Tone\", \"src\": \"" + src + "\", \"speed\": 2}";
        Intent intent = new Intent(getApplication(), SingleActivity.class).putExtra("music", music);
        return Robolectric.buildActivity(SingleActivity.class, intent).setup().get();
    }

    @Test
    public void theSongIsDownloadedLoopedAndPlayOpensTheGame() throws Exception {
        App.put("stars1", 2);
        SingleActivity activity = open("1", "song1.wav");
        View play = activity.findViewById(R.id.play);
        idleUntil(() -> play.getVisibility() == View.VISIBLE);

        File file = new File(activity.getFilesDir(), "1.mp3");
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/song1.wav").toPath()), Files.readAllBytes(file.toPath()));
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertTrue(players.get(0).isPlaying());
        assertTrue(players.get(0).isLooping());
        assertEquals(0xFFFFC107, middleColour(activity.getWindow().getDecorView(), R.id.star2));
        assertNotEquals(0xFFFFC107, middleColour(activity.getWindow().getDecorView(), R.id.star3));

        play.performClick();
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("content://" + activity.getPackageName() + ".provider/songs/1.mp3", game.getDataString());
        assertEquals("Tone", new Gson().fromJson(game.getStringExtra("music"), Music.class).title);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStoredSongPlaysAtOnceWhileTheDiscSpins() throws Exception {
        Files.write(new File(getApplication().getFilesDir(), "2.mp3").toPath(), new byte[]{1, 2, 3});
        SingleActivity activity = open("2", "missing.wav");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        assertTrue(players.get(0).isPlaying());
        View disc = activity.findViewById(R.id.image);
        idleUntil(() -> disc.getRotation() > 0);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadShowsTheReasonAndBackStaysBlocked() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        SingleActivity activity = open("3", "http://localhost:" + port + "/song3.wav");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(port)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.play).getVisibility());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}
