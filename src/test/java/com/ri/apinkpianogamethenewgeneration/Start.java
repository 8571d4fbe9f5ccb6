package com.ri.apinkpianogamethenewgeneration;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;

import stubs.ConfigServer;

/**
 * The start, kept out of the test suite: does the host's part under Robolectric. It serves
 * stubs/server/files from the stand-in server, launches MainActivity as the launcher does, prints
 * the song titles and writes the screen to target/screen.png. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @BeforeClass
    public static void startServer() throws IOException {
        // Must run before the activity is built so that app.url already holds this server's
        // address. The server is not stopped in this class.
        System.setProperty("app.url", new ConfigServer(new File("stubs/server/files")).url());
    }

    @Test
    public void start() throws Exception {
        // Every media source gets a 30000 ms duration and no preparation delay, so the app's
        // MediaPlayer can prepare under Robolectric's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Rows arrive asynchronously, so idle until the list has at least one before reading
        // titles.
        Harness.idleUntil(() -> list.getChildCount() > 0);
        // Only rows that are laid out are children, so songs off screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText());
        }
        Harness.screenshot(activity.getWindow().getDecorView(), "screen");
        System.out.println("Screen: target/screen.png");
    }
}
