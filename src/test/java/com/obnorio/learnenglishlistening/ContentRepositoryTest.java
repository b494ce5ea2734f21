/*
 * Exercises ContentRepository and LocalSubtitleLoader directly with the Robolectric application,
 * with no server or screens involved. Global state that a test changes is restored afterwards.
 */
package com.obnorio.learnenglishlistening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.Gson;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.data.LocalSubtitleLoader;
import com.obnorio.learnenglishlistening.model.Subtitle;
import com.obnorio.learnenglishlistening.model.Video;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repository's rules: favorites and downloads, subtitle language choice and fallback, local subtitles. */
@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ContentRepository reloaded() {
        // Calling init again makes getInstance return a repository that reads its state afresh.
        // Assertions after this show what was stored, not what stayed in memory.
        ContentRepository.init(context);
        return ContentRepository.getInstance(context);
    }

    private static Subtitle subtitle(String code) {
        Subtitle subtitle = new Subtitle();
        subtitle.setCode(code);
        return subtitle;
    }

    @Test
    public void favoritesAndDownloadsKeptWithoutRepeatsAcrossReloads() {
        // Gson fills the private fields, since Video has no setters for id or titleMap.
        Video a = new Gson().fromJson("{\"id\":\"a\",\"titleMap\":\"a.mp4\"}", Video.class);
        Video b = new Gson().fromJson("{\"id\":\"b\",\"titleMap\":\"b.mp4\"}", Video.class);
        ContentRepository repository = reloaded();
        // a is added twice. Removing it once below must leave no copy behind, which proves the
        // stored lists hold no repeats.
        for (Video video : Arrays.asList(a, b, a)) {
            repository.addFavorite(context, video);
            repository.addDownload(context, video.getId());
        }
        repository = reloaded();
        repository.removeFavorite(context, a);
        repository.removeDownload(context, a);
        repository = reloaded();
        assertFalse(repository.isFavorite(a) || repository.isDownloaded("a"));
        assertTrue(repository.isFavorite(b) && repository.isDownloaded("b"));
    }

    @Test
    public void missingLocalSubtitlesReportAFailure() {
        Video video = new Gson().fromJson("{\"id\":\"a\",\"titleMap\":\"a.mp4\"}", Video.class);
        boolean[] failed = {false};
        // run is called on the test thread, and the assertion that follows expects the callback to
        // have fired by then.
        new LocalSubtitleLoader(reloaded(), context, video, new ContentRepository.LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                fail("no subtitles to read");
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        }).run();
        assertTrue(failed[0]);
    }

    @Test
    public void subtitleLinesFallBackToEnglishThenFirstAndLanguagesDefault() {
        Subtitle vi = subtitle("vi"), en = subtitle("en"), de = subtitle("de");
        // de is found exactly. fr is absent, so English is used. With no English either, the first
        // entry, vi, is used. assertSame checks that the very same list comes back.
        assertSame(de.getSubItems(), ContentRepository.findSubItems(Arrays.asList(vi, en, de), "de"));
        assertSame(en.getSubItems(), ContentRepository.findSubItems(Arrays.asList(vi, en, de), "fr"));
        assertSame(vi.getSubItems(), ContentRepository.findSubItems(Arrays.asList(vi, de), "fr"));

        Locale device = Locale.getDefault();
        // The default locale is global to the JVM, so it is switched to French only inside try and
        // restored in finally.
        Locale.setDefault(Locale.FRENCH);
        try {
            // The two assertions fix the rule: with 0 the answer follows the device language, and
            // with 1 it is en.
            assertEquals("fr", ContentRepository.getSubtitleLang(context, 0));
            assertEquals("en", ContentRepository.getSubtitleLang(context, 1));
        } finally {
            Locale.setDefault(device);
        }
    }
}
