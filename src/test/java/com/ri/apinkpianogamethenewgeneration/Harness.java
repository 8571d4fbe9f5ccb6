package com.ri.apinkpianogamethenewgeneration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.ConfigServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the tests: a stand-in server on a copy of stubs/server/files (a test may
 * change its config.json), app.url pointing at it, songs of three seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Harness {
    /**
     * A temporary copy, so tests can rewrite or delete config.json without touching stubs.
     */
    protected static File folder;
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        folder = Files.createTempDirectory("server").toFile();
        // The path is relative, so tests must run from the module folder; otherwise listFiles()
        // returns null.
        for (File file : new File("stubs/server/files").listFiles()) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        server = new ConfigServer(folder);
        // Set before any test starts the app, so the app reads this server's address.
        System.setProperty("app.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Frames come only as the clock is moved, so that idling ends while the disc spins.
     */
    @Before
    public void giveSongsALength() {
        // Every source lasts 3000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowChoreographer.setPaused(true);
    }

    /**
     * FileProvider keeps its roots in a static cache, which would keep an earlier test's folders.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Runs the main looper for a few frames.
     */
    public static void frames() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @After
    public void restoreConfig() throws IOException {
        // The folder is shared by every test in a class, so each test puts the stub config back
        // after it runs.
        serve("config.json", new String(Files.readAllBytes(new File("stubs/server/files/config.json").toPath())));
    }

    /**
     * Writes a file of the served folder.
     */
    public static void serve(String name, String text) throws IOException {
        Files.write(new File(folder, name).toPath(), text.getBytes());
    }

    public static String url() {
        return server.url();
    }

    /**
     * The colour at the middle of an image view's picture, telling a filled star from an empty
     * one.
     */
    public static int middleColour(View view, int id) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view.findViewById(id)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Runs the main looper until done holds (network answers arrive on it), for five seconds at
     * most.
     */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // 250 rounds of 20 ms give five seconds. The sleep lets network threads post their
        // results, which idling then runs.
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checks once more after the loop, so success on the last round still passes.
        assertTrue("timed out", done.call());
    }

    /**
     * Draws the view as the screen would; Robolectric lays views out but does not draw them.
     */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void screenshot(View view, String name) throws IOException {
        // Written under target/, which must already exist.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            draw(view).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
