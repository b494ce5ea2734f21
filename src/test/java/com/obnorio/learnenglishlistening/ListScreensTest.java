/*
 * Drives the list screens against a content server that the tests stop and restart, and against
 * small content folders built on the fly. folder writes the same JSON to each given category API
 * path. pull sends a raw drag to the swipe-refresh layout. refreshKeeps checks that a refresh
 * which fails or returns nothing leaves the shown list in place without an error panel. The last
 * test seeds the list caches in Preferences and shows that the screens read them while offline and
 * keep them through empty or failed refreshes.
 */
package com.obnorio.learnenglishlistening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.util.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

/** The category grid, a category's videos, MOST VIEW and the recommended apps; the list caches. */
public class ListScreensTest extends VideoTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The sample content tree from the content.dir property, served again after a test has stopped
     * the server.
     */
    private static final File SAMPLE = new File(System.getProperty("content.dir"));

    /** A content folder whose given category API paths all answer this JSON. */
    private File folder(String json, String... paths) throws Exception {
        File dir = tmp.newFolder();
        for (String path : paths) {
            // Each path is relative to ted-ed/api/category/, where the tests use index.json for
            // the grid and a category name for its videos; missing parent folders are created.
            File file = new File(dir, "ted-ed/api/category/" + path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.getBytes("UTF-8"));
        }
        return dir;
    }

    /** Pulls the shown list down with a real touch drag. */
    private SwipeRefreshLayout pull() {
        SwipeRefreshLayout view = byId(R.id.swipe_refresh_layout);
        // All four events share one timestamp as both down and event time. x stays at 50 while y
        // goes from 10 on the down to 400 on the moves and the up, a 390 pixel pull downwards.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int n = 0; n < 4; n++) view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[n], 50, n == 0 ? 10 : 400, 0));
        return view;
    }

    /** A refresh that fails or gets an empty list keeps the shown item and brings no error panel. */
    private void refreshKeeps(String item) {
        SwipeRefreshLayout view = pull();
        // isRefreshing is already true right after the drag, and the wait ends when the refresh
        // finishes.
        assertTrue(view.isRefreshing());
        waitFor("refresh to end", () -> !view.isRefreshing());
        assertNotNull(shown(item));
        assertNull(byId(R.id.layout_noti_load_data));
    }

    @Test
    public void categoryGridShowsErrorPanelRetriesAndRefreshes() throws Exception {
        // With no server the grid's first load fails and the error panel appears; its refresh
        // button retries against the restarted server.
        server.stop();
        launch(null);
        waitFor("error panel", () -> byId(R.id.layout_noti_load_data) != null);
        serve(SAMPLE);
        tap(byId(R.id.btn_refresh));
        waitFor("grid after retry", () -> shown("History") != null && shown("Life Skills") != null);
        assertNull(byId(R.id.layout_noti_load_data));

        // Only index.json is served now, answering a single Art category; the pull refetches and
        // replaces the grid, so History disappears.
        serve(folder("[{\"name\":\"Art\"}]", "index.json"));
        pull();
        waitFor("refetched grid", () -> shown("Art") != null && shown("History") == null);
    }

    @Test
    public void categoryVideosShowGoBackAndRetry() throws Exception {
        launchLoaded();
        tap("History");
        waitFor("History videos", () -> shown("Trade on the old roads") != null);
        assertNotNull(shown("The first written laws"));
        ViewGroup bar = byId(R.id.toolbar);
        // Toolbar child 1 holds the title, and child 0 is the button that returns to the root
        // tabs.
        assertEquals("History", ((TextView) bar.getChildAt(1)).getText().toString());
        tap(bar.getChildAt(0));
        assertNotNull(shown("CATEGORY"));

        server.stop();
        tap("Science and Math");
        waitFor("error panel", () -> byId(R.id.layout_noti_load_data) != null);
        serve(SAMPLE);
        tap(byId(R.id.btn_refresh));
        waitFor("videos after retry", () -> shown("How tides rise and fall") != null);
        assertNull(byId(R.id.layout_noti_load_data));
    }

    @Test
    public void mostViewListsViewedVideosMostViewedFirst() {
        clip(url("v1"), 30000);
        clip(url("v2"), 30000);
        launchLoaded();
        String empty = activity.getString(R.string.no_viewed_video);
        tap("MOST VIEW");
        waitFor("empty message", () -> shown(empty) != null);
        tap("CATEGORY");
        tap(SCI);
        waitFor("videos", () -> shown(V2) != null);
        // Each opening counts one view: V2 once, V1 once through previous, V2 again through next,
        // so V2 with 2 sorts above V1 with 1. The two backs leave the player and then the category
        // list.
        tap(V2);
        waitPlaying();
        tap(byId(R.id.btn_previous));
        waitPlaying();
        tap(byId(R.id.btn_next));
        waitPlaying();
        back();
        back();
        tap("MOST VIEW");
        waitFor("most viewed first", () -> rows().equals(Arrays.asList(V2, V1)));
        assertNull(shown(empty));
    }

    @Test
    public void recommendedAppsOpenTheStorePageOrTheInstalledApp() throws Exception {
        // Registers an activity with a MAIN/LAUNCHER filter for one package so the app finds it
        // installed; the other recommended apps stay uninstalled.
        ComponentName installed = new ComponentName("com.example.grammarsteps", "com.example.grammarsteps.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installed);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installed, launcher);
        launchLoaded();
        tap(activity.findViewById(R.id.nav_yobimi_apps));
        waitFor("recommended apps", () -> shown("Word Cards") != null);
        assertNotNull(shown("Grammar Steps"));
        assertNotNull(shown("Speak Daily"));

        // An app that is not installed opens its store page with a referrer, while an installed
        // one launches its component.
        tap("Word Cards");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wordcards"
                        + "&referrer=utm_source%3Dlet_learn_english_rcm_fragment",
                shadowOf(activity).getNextStartedActivity().getDataString());
        tap("Grammar Steps");
        assertEquals(installed, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void cachedListsShowWithoutFetchAndSurviveFailedAndEmptyRefreshes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String categories = "[{\"name\":\"Life Skills\"}]";
        // The cache keys hold raw JSON, and the category key uses the name without its space.
        Preferences.putString(app, "LIST_CATEGORY", categories);
        Preferences.putString(app, "CATEGORY_DETAIL_LifeSkills", "[{\"id\":\"x\",\"title\":\"Cached talk\","
                + "\"urlImage\":\"https://s2.media-host.example/images/v1.png\",\"titleMap\":\"v1.mp4\"}]");
        // The server is stopped before launch, so both screens can only come from the cache.
        server.stop();
        launch(null);
        waitFor("cached grid", () -> shown("Life Skills") != null);
        tap("Life Skills");
        waitFor("cached videos", () -> shown("Cached talk") != null);

        refreshKeeps("Cached talk");
        // Empty arrays are now served for both the index and the Life Skills list.
        serve(folder("[]", "index.json", "Life Skills"));
        refreshKeeps("Cached talk");
        // Back on the grid, the same checks run for the category list, first with empty answers
        // and then with no server.
        back();
        refreshKeeps("Life Skills");
        server.stop();
        refreshKeeps("Life Skills");
        // Neither the empty nor the failed refreshes changed the cached JSON.
        assertEquals(categories, Preferences.getString(app, "LIST_CATEGORY", null));
        assertTrue(Preferences.getString(app, "CATEGORY_DETAIL_LifeSkills", "").contains("Cached talk"));
    }
}
