/*
 * Plays videos from the sample category, driving the player's buttons, seek bar, subtitle list and
 * language menus, and reads its state back from the VideoView and ContentRepository. drag imitates
 * a user releasing the seek bar. language opens one of the subtitle menu's dialogs. pollers counts
 * threads running the player fragment's code, to show that its position polling stops once the
 * player is left.
 */
package com.obnorio.learnenglishlistening;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.fragment.PlayVideoFragment;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The player and its subtitles, then the player's rules. */
public class PlayerTest extends VideoTestBase {

    SeekBar bar() {
        return byId(R.id.seek_bar_time);
    }

    void drag(int ms) {
        // Sets the bar, then calls the listener's onStopTrackingTouch as a finished drag would,
        // which is what seeks; idle(0) runs the work this posts.
        bar().setProgress(ms);
        shadowOf(bar()).getOnSeekBarChangeListener().onStopTrackingTouch(bar());
        idle(0);
    }

    @Test
    public void playerPlaysPausesSeeksCompletesAndSwitches() {
        clip(url("v1"), 30000);
        clip(url("v2"), 30000);
        open(SCI, V1);
        assertEquals(V1, title());
        ImageView cover = activity.findViewById(R.id.img_cover);
        waitFor("cover image", () -> cover.getDrawable() != null);
        waitPlaying();
        // The cover shows until playback starts and is then removed from the layout.
        waitFor("cover hidden", () -> byId(R.id.img_cover) == null);
        // The 30000 ms clip gives a total of 00:30.
        assertEquals("00:30", text(R.id.txt_total_time));
        assertEquals(1, (int) repo().viewCounts.get("v1"));

        tap(byId(R.id.btn_play));
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp, icon(byId(R.id.btn_play)));
        drag(12000);
        waitFor("seek bar", () -> bar().getProgress() == 12000 && "00:12".equals(text(R.id.txt_current_time)));
        // Forward and replay move by 10 s: from 12000 to 22000, then back to 12000.
        tap(byId(R.id.btn_forward));
        assertEquals(22000, player().getCurrentPosition());
        waitFor("seek bar", () -> bar().getProgress() == 22000);
        tap(byId(R.id.btn_replay));
        assertEquals(12000, player().getCurrentPosition());

        tap(byId(R.id.btn_play));
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.ic_pause_circle_outline, icon(byId(R.id.btn_play)));
        // Dragging to 29000 leaves 1 s to play, so the clip completes, and afterwards the time and
        // the bar reset to zero.
        drag(29000);
        waitFor("completion", () -> icon(byId(R.id.btn_play)) == R.drawable.ic_play_circle_outline_black_24dp);
        idle(1000);
        assertEquals("00:00", text(R.id.txt_current_time));
        assertEquals(0, bar().getProgress());

        tap(byId(R.id.btn_next));
        assertEquals(V2, title());
        waitPlaying();
        assertEquals(1, (int) repo().viewCounts.get("v2"));
        tap(byId(R.id.btn_previous));
        assertEquals(V1, title());
        waitPlaying();
        // v1 has now been opened twice.
        assertEquals(2, (int) repo().viewCounts.get("v1"));

        // One position poller for the video shown, none once the player is left.
        waitFor("one poller", () -> pollers() == 1);
        back();
        waitFor("no poller", () -> pollers() == 0);
    }

    /**
     * Counts live threads whose stack has a frame from PlayVideoFragment or from a nested or
     * anonymous class of it, since those class names start with the fragment's name.
     */
    static long pollers() {
        return Thread.getAllStackTraces().values().stream().filter(trace -> Arrays.stream(trace)
                .anyMatch(e -> e.getClassName().startsWith(PlayVideoFragment.class.getName()))).count();
    }

    @Test
    public void subtitlesFollowPlaybackAndTheChosenLanguages() {
        clip(url("v1"), 30000);
        open(SCI, V1);
        waitPlaying();
        // Pauses so the highlighted line stays where the taps put it.
        tap(byId(R.id.btn_play));
        waitFor("subtitle list", () -> shown("Listen for the new words.") != null);
        assertNotNull(shown("Hello and welcome."));

        tap("Listen for the new words.");
        // Tapping a line seeks to its start, 6510 ms here, highlights it in the primary colour and
        // bold, and shows it in the overlay.
        assertEquals(6510, player().getCurrentPosition());
        waitFor("overlay", () -> "Listen for the new words.".equals(text(R.id.txt_subtitle)));
        TextView line = shown("Listen for the new words.");
        assertEquals(activity.getColor(R.color.colorPrimary), line.getCurrentTextColor());
        assertEquals(Typeface.BOLD, line.getTypeface().getStyle());
        assertNotEquals(line.getCurrentTextColor(), shown("Today we listen to a short story.").getCurrentTextColor());
        tap("Hello and welcome.");
        waitFor("overlay", () -> "Hello and welcome.".equals(text(R.id.txt_subtitle)));

        // Item 0 turns subtitles off, and items 1 and 2 pick English and Vietnamese. The overlay's
        // choice is stored at index 0 and the list's at index 1.
        AlertDialog dialog = language(R.id.item_subtitle);
        assertArrayEquals(new CharSequence[] {"Turn off", "English", "Vietnamese"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(2);
        assertEquals("vi", ContentRepository.getSubtitleLang(activity, 0));
        waitFor("overlay", () -> "Xin chào và chào mừng.".equals(text(R.id.txt_subtitle)));

        shadowOf(language(R.id.item_secondary_subtitle)).clickOnItem(2);
        assertEquals("vi", ContentRepository.getSubtitleLang(activity, 1));
        idle(0);
        // The list now shows the Vietnamese lines in place of the English ones.
        assertNotNull(shown("Hãy nghe những từ mới."));
        assertNull(shown("Listen for the new words."));

        shadowOf(language(R.id.item_subtitle)).clickOnItem(0);
        // Turning the overlay off removes its view.
        assertNull(byId(R.id.txt_subtitle));

        // The chosen list language holds for the next video opened.
        back();
        tap(V1);
        waitFor("list in the chosen language", () -> shown("Hãy nghe những từ mới.") != null);
    }

    AlertDialog language(int item) {
        // Fires the popup's item through its listener directly and returns the latest dialog,
        // which is null when the item showed none.
        tap(byId(R.id.btn_subtitle));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void loadErrorShowsReloadAndSubtitleMenuWaitsForLines() throws Exception {
        launchLoaded();
        tap(SCI);
        waitFor("videos", () -> shown(V1) != null);
        // With the server stopped the video fails to load; asking for subtitles before any lines
        // arrive shows a toast and no dialog.
        server.stop();
        tap(V1);
        waitFor("reload button", () -> byId(R.id.btn_reload) != null);
        assertNotNull(shown("Can not load Video. Please check your internet connection"));
        assertNull(language(R.id.item_subtitle));
        assertEquals("Loading Sub, please wait...", ShadowToast.getTextOfLatestToast());

        serve(new File(System.getProperty("content.dir")));
        clip(url("v1"), 30000);
        tap(byId(R.id.btn_reload));
        waitPlaying();
        assertNull(byId(R.id.btn_reload));
        waitFor("subtitles", () -> shown("Listen for the new words.") != null);
        assertNotNull(language(R.id.item_subtitle));
    }

    @Test
    public void resumeTenSecondButtonsAndPlaylistEnds() {
        clip(url("v1"), 30000);
        clip(url("v2"), 30000);
        clip(url("v3"), 30000);
        launchLoaded();
        // Saved times are in seconds: v1 resumes from at least 2000 ms, while v2 with 1 and v3
        // with 29 of 30 start again near zero.
        repo().saveTimeViewed(activity, video("v1"), 2);
        repo().saveTimeViewed(activity, video("v2"), 1);
        repo().saveTimeViewed(activity, video("v3"), 29);
        tap(SCI);
        waitFor("videos", () -> shown(V1) != null);
        tap(V1);
        waitPlaying();
        assertTrue(player().getCurrentPosition() >= 2000);
        // Previous on the first video and next on the last only show a toast and keep the title.
        tap(byId(R.id.btn_previous));
        assertEquals("This is the first video in the playlist.", ShadowToast.getTextOfLatestToast());
        assertEquals(V1, title());

        // At 5000 ms replay is disabled and grey, with less than 10 s to go back, and at 15000 it
        // is enabled and red. At 20000 forward is disabled, since only 10 s of the 30 s clip
        // remain.
        drag(5000);
        assertFalse(byId(R.id.btn_replay).isEnabled());
        assertEquals(R.drawable.ic_replay_10_gray, icon(byId(R.id.btn_replay)));
        assertTrue(byId(R.id.btn_forward).isEnabled());
        drag(15000);
        assertTrue(byId(R.id.btn_replay).isEnabled());
        assertEquals(R.drawable.ic_replay_10_red, icon(byId(R.id.btn_replay)));
        drag(20000);
        assertFalse(byId(R.id.btn_forward).isEnabled());
        assertEquals(R.drawable.ic_forward_10_gray, icon(byId(R.id.btn_forward)));

        tap(byId(R.id.btn_next));
        waitPlaying();
        assertTrue(player().getCurrentPosition() < 1000);
        tap(byId(R.id.btn_next));
        assertEquals(V3, title());
        waitPlaying();
        assertTrue(player().getCurrentPosition() < 1000);
        tap(byId(R.id.btn_next));
        assertEquals("This is the last video in the playlist.", ShadowToast.getTextOfLatestToast());
        assertEquals(V3, title());
    }
}
