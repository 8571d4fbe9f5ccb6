/*
 * Drives MainActivity against the harness's file server, whose config.json carries the songs, an
 * update flag, ad ids and an optional promoted app. launch starts the activity as the launcher
 * would. list waits until rows appear, because the config answer arrives on the main looper.
 * Before launching, tests rewrite config.json through serve to reach the update popup, a failed
 * load, a long list and the quit dialogs. Store and share actions are read back as the next
 * started activity.
 */
package com.ri.apinkpianogamethenewgeneration;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;
import com.ri.apinkpianogamethenewgeneration.model.Config;
import com.ri.apinkpianogamethenewgeneration.model.Music;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends Harness {
    /**
     * The middle pixel of a filled star must have this colour, as in the game tests.
     */
    private static final int FILLED = 0xFFFFC107;

    private ActivityController<MainActivity> controller;

    private MainActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(getApplication(), MainActivity.class);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Rows appear only after the config answer has been handled on the main looper. This call
     * fails once the harness's five-second wait runs out.
     */
    private static RecyclerView list(MainActivity activity) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Share buttons wrap their intent in a chooser; the chooser's action is checked before the
     * inner intent is returned.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void launchListsTheSongsWithTheirRecords() throws Exception {
        App.put("best2", 17);
        App.put("stars2", 2);
        MainActivity activity = launch();
        View popup = activity.findViewById(R.id.popup);
        RecyclerView list = list(activity);
        idleUntil(() -> popup.getVisibility() == View.GONE);
        // The served config holds three songs. Row 1 is the second song, so its records come from
        // best2 and stars2, showing 17 and exactly two filled stars.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Tone in C", text(row, R.id.title));
        assertEquals("Best Score: 17", text(row, R.id.best));
        assertEquals(FILLED, middleColour(row, R.id.star2));
        assertNotEquals(FILLED, middleColour(row, R.id.star3));
        // After loading a config without an update, neo is stored as 0, checked here against a
        // default of 1. The parsed config is kept under the key config.
        assertEquals("0", App.getString("neo", "1"));
        assertEquals("Tone in A", ((Config) App.getObject("config", Config.class)).msc.get(0).title);
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0) instanceof AppLovinAdView);
    }

    @Test
    public void theLoadingPopupClosesWithTheReasonWhenNoConfigComes() throws Exception {
        // With config.json gone, the server answers 404, the status line becomes a toast and the
        // list stays empty. The harness writes the file back after each test.
        new File(folder, "config.json").delete();
        MainActivity activity = launch();
        View popup = activity.findViewById(R.id.popup);
        idleUntil(() -> popup.getVisibility() == View.GONE);
        assertEquals("404 Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());

        // A body that is not JSON also closes the popup with a toast, the second one in this test.
        serve("config.json", "not a config");
        View unread = launch().findViewById(R.id.popup);
        idleUntil(() -> unread.getVisibility() == View.GONE);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aRequiredUpdateShowsOnlyTheUpdatePopup() throws Exception {
        // A non-empty upd shows only the update popup and leaves neo unset. Its button opens a
        // market search for the upd value.
        serve("config.json", "{\"upd\": \"pub:Maker\", \"msc\": [], \"ads\": [\"\", \"\", \"\"]}");
        MainActivity activity = launch();
        idleUntil(() -> activity.findViewById(R.id.update) != null);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("1", App.getString("neo", "1"));

        activity.findViewById(R.id.update).performClick();
        assertEquals("market://search?q=pub:Maker", nextStarted(activity).getDataString());
    }

    @Test
    public void theHeaderFadesInAsTheListScrolls() throws Exception {
        StringBuilder songs = new StringBuilder();
        // Twelve songs with ids 0 to 11 are joined by commas without a leading one, enough for the
        // list to scroll.
        for (int i = 0; i < 12; i++) songs.append(i == 0 ? "" : ",").append("{\"id\": \"").append(i).append("\", \"title\": \"Song ").append(i).append("\"}");
        serve("config.json", "{\"upd\": \"\", \"msc\": [" + songs + "], \"ads\": [\"\", \"\", \"\"]}");
        MainActivity activity = launch();
        RecyclerView list = list(activity);
        View header = activity.findViewById(R.id.header);
        // The first row starts below the header. Before any scroll the header background is fully
        // transparent.
        assertTrue(list.getChildAt(0).getTop() >= header.getHeight());
        // The alpha is read after each draw of the list, because Robolectric does not draw views
        // unless draw is called.
        draw(list);
        assertEquals(0, header.getBackground().getAlpha());

        list.scrollBy(0, 100);
        draw(list);
        // A 100 px scroll gives an alpha of about 100, within 2. At 700 px in total the alpha is
        // 225, not 700.
        assertEquals(100, header.getBackground().getAlpha(), 2);
        list.scrollBy(0, 600);
        draw(list);
        assertEquals(225, header.getBackground().getAlpha());
    }

    @Test
    public void aRowsPlayButtonOpensTheSongScreen() throws Exception {
        MainActivity activity = launch();
        // Row 2 is the third song, id 3; its src, song3.wav, travels in the music extra as JSON.
        list(activity).getChildAt(2).findViewById(R.id.play).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(SingleActivity.class.getName(), intent.getComponent().getClassName());
        Music music = new Gson().fromJson(intent.getStringExtra("music"), Music.class);
        assertEquals("3", music.id);
        assertEquals("song3.wav", music.src);
    }

    @Test
    public void theQuitDialogPromotesTheAppOfTheConfig() throws Exception {
        // The promo image is served from the same folder. cps holds the package, the shown name
        // and the image URL, in that order.
        Files.copy(new File("src/main/res/drawable/ic_star_fill.png").toPath(), new File(folder, "promo.png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        serve("config.json", "{\"upd\": \"\", \"msc\": [], \"ads\": [\"\", \"\", \"\"], "
                + "\"cps\": [\"com.promoted.game\", \"Promoted Game\", \"" + url() + "promo.png\"]}");
        MainActivity activity = launch();
        // Back is pressed only once a config with cps has been read, so that the quit dialog shows
        // the promotion. Glide then loads the image asynchronously.
        idleUntil(() -> BaseActivity.config != null && BaseActivity.config.cps != null);
        activity.onBackPressed();
        frames();
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("Promoted Game", text(dialog, R.id.title));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.promote).getVisibility());
        ImageView image = (ImageView) dialog.findViewById(R.id.image);
        idleUntil(() -> image.getDrawable() instanceof GlideDrawable);

        dialog.findViewById(R.id.install).performClick();
        assertEquals("market://details?id=com.promoted.game", nextStarted(activity).getDataString());
    }

    @Test
    public void theQuitDialogWithoutPromotionShowsABannerAndItsButtonsWork() throws Exception {
        MainActivity activity = launch();
        list(activity);
        activity.onBackPressed();
        frames();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Without cps, the promotion and install button stay invisible and a banner ad is placed
        // in the dialog.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.promote).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.install).getVisibility());
        ViewGroup banner = (ViewGroup) dialog.findViewById(R.id.banner);
        idleUntil(() -> banner.getChildAt(0) instanceof AppLovinAdView);

        dialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted(activity).getDataString());
        dialog.findViewById(R.id.share).performClick();
        Intent shared = chosen(nextStarted(activity));
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));
        // Rate and share start activities but leave the screen open. Quit finishes the activity
        // and dismisses the dialog.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.quit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storeLinksFallBackToTheWebWithoutAMarketApp() throws Exception {
        MainActivity activity = launch();
        activity.openStore("pub:Maker");
        assertEquals("market://search?q=pub:Maker", nextStarted(activity).getDataString());

        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With activity checks on, only the registered https browser can handle the link.
        // openStore then falls back to Play Store web links: a search for pub: values and a
        // details page for package names.
        shadowOf(getApplication()).checkActivities(true);
        activity.openStore("pub:Maker");
        assertEquals("https://play.google.com/store/search?q=pub:Maker", nextStarted(activity).getDataString());
        activity.openStore("com.some.game");
        assertEquals("https://play.google.com/store/apps/details?id=com.some.game", nextStarted(activity).getDataString());
    }

    @Test
    public void backOnTheListShowsTheNewRecords() throws Exception {
        MainActivity activity = launch();
        View row = list(activity).getChildAt(0);
        assertEquals("Best Score: 0", text(row, R.id.best));
        App.put("best1", 42);
        App.put("stars1", 1);
        // Pausing and resuming refreshes the list, so the first row shows the records put while it
        // was in the background.
        controller.pause().resume();
        frames();
        row = ((RecyclerView) activity.findViewById(R.id.list)).getChildAt(0);
        assertEquals("Best Score: 42", text(row, R.id.best));
        assertEquals(FILLED, middleColour(row, R.id.star1));
    }
}
