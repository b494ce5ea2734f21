/*
 * Base for end-to-end tests. Each test gets a fresh content server, launches MainActivity with
 * launch or launchLoaded, drives it with tap and back, and inspects the screen through the
 * shown-view queries. Every action idles the main looper afterwards, so posted work lands before
 * the next step. waitFor mixes looper time with real sleeps to cover work done off the main
 * thread.
 */
package com.obnorio.learnenglishlistening;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentserver.ContentServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app as it joins itself: the content server of stubs/ serves the sample folder, and
 * MainActivity is launched under Robolectric. Views are found as a person sees them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestBase {
    protected ContentServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = ContentServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // The activity is taken through pause, stop and destroy and then idled, so the
            // teardown callbacks run while the server is still up.
            controller.pause().stop().destroy();
            idle(100);
        }
        if (server != null) server.stop();
    }

    protected void serve(File folder) throws Exception {
        // Starts a server on the given folder in place of the default sample folder.
        server = ContentServer.start(folder);
    }

    protected MainActivity launch(Intent intent) {
        // setup runs create, start, resume and visible in order. A null intent is accepted, as
        // launchLoaded shows.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle(300);
        return activity;
    }

    /** Launches and waits until the category grid shows the sample categories. */
    protected MainActivity launchLoaded() {
        launch(null);
        // "History" is one of the sample categories, so its cell appearing marks the grid as
        // loaded.
        waitFor("category grid", () -> shown("History") != null);
        return activity;
    }

    /** Lets the main looper run for this much of its clock. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, with real time for the server and background threads, until done. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the first idle, so a condition that is already true
        // returns after only a zero idle. The 10 s limit is wall time, not looper time.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle(50);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // idle(0) runs any tasks already due without moving the clock forward.
        idle(0);
    }

    /** Tells the host's media player a clip's length, as a device would know it. */
    protected static void clip(String source, int durationMs) {
        // Robolectric's media player knows no clip lengths by default. Registering the source lets
        // prepare report this duration, and the 0 sets no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    protected View root() {
        return activity.getWindow().getDecorView();
    }

    /** The shown views with this id, in drawing order. */
    protected List<View> shownById(int id) {
        List<View> out = new ArrayList<>();
        collect(root(), id, null, out);
        return out;
    }

    protected <T extends View> T byId(int id) {
        List<View> views = shownById(id);
        // Takes the last match in drawing order, so when several copies are shown, the one drawn
        // on top wins. The unchecked cast fails only where the caller uses the result.
        return views.isEmpty() ? null : (T) views.get(views.size() - 1);
    }

    /** A shown TextView with exactly this text, or null. */
    protected TextView shown(String text) {
        List<View> out = new ArrayList<>();
        collect(root(), 0, text, out);
        return out.isEmpty() ? null : (TextView) out.get(out.size() - 1);
    }

    protected List<String> shownTexts() {
        List<View> out = new ArrayList<>();
        // An empty text matches every shown TextView that has any text, so the result lists all
        // visible text for failure messages.
        collect(root(), 0, "", out);
        List<String> texts = new ArrayList<>();
        for (View view : out) texts.add(((TextView) view).getText().toString());
        return texts;
    }

    /** Taps the shown text, or the nearest view around it that takes taps. */
    protected void tap(String text) {
        View view = shown(text);
        if (view == null) fail("not shown: " + text + " in " + shownTexts());
        // Climbs from the text up to the first ancestor with a click listener. Adapter rows, for
        // example, put the listener on itemView rather than on their TextView.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // performClick calls the listener directly, with no touch events or hit testing.
        view.performClick();
        idle(300);
    }

    protected void tap(View view) {
        view.performClick();
        idle(300);
    }

    protected void back() {
        activity.onBackPressed();
        idle(300);
    }

    private static void collect(View view, int id, String text, List<View> out) {
        if (!view.isShown()) return;
        // A null text matches by id, an empty text matches any TextView with text, and any other
        // text needs an exact match. A hidden view ends the walk for its whole subtree.
        if (text == null ? view.getId() == id
                : view instanceof TextView && (text.isEmpty() ? ((TextView) view).getText().length() > 0
                : text.equals(((TextView) view).getText().toString()))) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, text, out);
        }
    }
}
