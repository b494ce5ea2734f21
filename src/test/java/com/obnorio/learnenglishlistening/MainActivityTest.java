/*
 * Checks the activity's start screen, drawer and banner, the store and feedback intents, the
 * back-button exit and how a video extra in the launch or new intent is handled. Each test
 * launches through the shared base and reads what Robolectric recorded, such as started activities
 * and toasts.
 */
package com.obnorio.learnenglishlistening;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.obnorio.learn.english.listening.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start, rate, report, back and the video extra. */
public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsRootScreenDrawerAndBanner() {
        launchLoaded();
        assertTrue(shownTexts().containsAll(Arrays.asList("Learn English Listening", "CATEGORY", "MOST VIEW",
                "Science and Math", "History", "Life Skills")));

        // The toolbar's drawer button opens the drawer with the categories and its entries.
        tap(((ViewGroup) byId(R.id.toolbar)).getChildAt(0));
        // byId finds the drawer entries only while the drawer is open; tapping a category closes
        // it and shows that category.
        assertNotNull(byId(R.id.nav_favorite));
        assertNotNull(byId(R.id.nav_report_feedback));
        tap("Life Skills");
        assertNull(byId(R.id.nav_favorite));
        assertEquals("Life Skills", ((android.widget.TextView) ((ViewGroup) byId(R.id.toolbar)).getChildAt(1)).getText());

        // Remote config fetched at the first start is active, so the next start shows the banner.
        controller.pause().stop().destroy();
        launch(null);
        LinearLayout ads = activity.findViewById(R.id.adsContainer);
        assertEquals(View.VISIBLE, ads.getVisibility());
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void rateAndReportOpenTheStoreAndTheMailChooser() {
        launchLoaded();
        tap(activity.findViewById(R.id.nav_rate));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.obnorio.learn.english.listening"));

        // The feedback entry starts a chooser around an email intent with the message/rfc822 type,
        // one recipient and a fixed subject.
        tap(activity.findViewById(R.id.nav_report_feedback));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertArrayEquals(new String[] {"feedback@app.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("[Android] Learn English Listening:\nReport & Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backPopsScreensThenNeedsTwoPressesWithinTwoSeconds() {
        launchLoaded();
        tap("History");
        assertNull(shown("CATEGORY"));
        back();
        assertNotNull(shown("CATEGORY"));
        assertNotNull(shown("History"));

        // At the root the first back only warns with a toast. After 2100 ms the window has passed,
        // so the next back warns again, and only a second press right after it finishes the
        // activity.
        back();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        idle(2100);
        back();
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoExtraOpensDownloadedScreenAtLaunchAndOnNewIntent() {
        launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("video", "bla"));
        assertNotNull(shown("Downloaded Videos"));
        back();
        assertNull(shown("Downloaded Videos"));
        // A new intent with the extra opens the screen again. One without the extra leaves the
        // stack alone, so a single back closes the screen.
        controller.newIntent(new Intent().putExtra("video", "bla"));
        idle(300);
        assertNotNull(shown("Downloaded Videos"));
        controller.newIntent(new Intent());
        idle(300);
        back();
        assertNull(shown("Downloaded Videos"));
    }
}
