/*
 * Exercises favorites, downloading a video from the player and the Downloaded Videos screen
 * through the UI, checking both what is shown and what ContentRepository records. files writes a
 * downloaded video's two files directly. startDownload drives the player to ask for a download and
 * returns the service intent that request produced. notifications reads what the shadow
 * notification manager holds. The download tests then run DownloadService through Robolectric's
 * IntentServiceController, so handleIntent does the whole download on the test thread before
 * anything is asserted.
 */
package com.obnorio.learnenglishlistening;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.data.ContentRepository;
import com.obnorio.learnenglishlistening.download.DownloadBroadcastReceiver;
import com.obnorio.learnenglishlistening.download.DownloadService;
import com.obnorio.learnenglishlistening.model.Video;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Favorites, the download from the player and the Downloaded Videos screen, then their rules. */
public class LibraryTest extends VideoTestBase {
    /**
     * Root of the sample content tree, taken from the content.dir system property; Paths.get
     * throws at class load if the property is unset. Subtitle files and the expected video bytes
     * are read from it.
     */
    static final Path CONTENT = Paths.get(System.getProperty("content.dir"));

    /**
     * A fresh folder for each test, deleted afterwards; only the cancel test uses it, for its own
     * copy of the content.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Looks the entry up on the whole activity, so the drawer does not have to be opened first.
     */
    void drawer(int entry) {
        tap(activity.findViewById(entry));
    }

    /**
     * Presses the negative button of the latest dialog, which the remove confirmations label
     * Remove, then idles 300 ms so the removal and the list update finish before the caller
     * asserts.
     */
    void remove() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(300);
    }

    /** Both files of a download, as the service leaves them. */
    void files(String id) throws IOException {
        // The video file gets a single byte, enough for it to exist; the subtitle is a real copy
        // so the player can show its lines. Files.copy throws if the subtitle file is already
        // there.
        Video v = video(id);
        Files.write(ContentRepository.getVideoFile(activity, v).toPath(), new byte[1]);
        Files.copy(CONTENT.resolve("ted-ed/api/subs/" + id), ContentRepository.getSubtitleFile(activity, v).toPath());
    }

    Intent startDownload() {
        // Registers a 30000 ms clip for v1's remote URL so playback can start before the download
        // button is tapped.
        clip(url("v1"), 30000);
        open(SCI, V1);
        waitPlaying();
        tap(byId(R.id.btn_download_remove));
        assertEquals("Downloading", toast());
        // Robolectric records the started service instead of running it, so the caller runs it
        // with this intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    List<Notification> notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void favoritesToggleInPlayerAndRowsAndListNewestFirst() {
        clip(url("v1"), 30000);
        open(SCI, V1);
        waitPlaying();
        tap(byId(R.id.btn_favorite));
        assertEquals(activity.getString(R.string.noti_add_video_to_playlist), toast());
        assertEquals(R.drawable.ic_favorite_red, icon(byId(R.id.btn_favorite)));
        tap(byId(R.id.btn_favorite));
        assertEquals(activity.getString(R.string.noti_remove_video_from_playlist), toast());
        assertFalse(repo().isFavorite(video("v1")));
        // Favorites v1 again before leaving, so v1 is added first and v2 second; the favorites
        // list is then expected newest first, V2 then V1.
        tap(byId(R.id.btn_favorite));
        back();
        tap(rowButton(V2, R.id.btn_favorite));
        assertTrue(repo().isFavorite(video("v2")));

        drawer(R.id.nav_favorite);
        waitFor("favorites", () -> rows().size() == 2);
        assertEquals("Favorite Videos", title());
        assertEquals(Arrays.asList(V2, V1), rows());
        tap(V1);
        waitPlaying();
        assertEquals(R.drawable.ic_favorite_red, icon(byId(R.id.btn_favorite)));
        back();
        // Unfavoriting from the favorites list drops the row at once; once nothing is left,
        // reopening the screen shows the empty message.
        tap(rowButton(V2, R.id.btn_favorite));
        assertEquals(Collections.singletonList(V1), rows());
        assertFalse(repo().isFavorite(video("v2")));
        tap(rowButton(V1, R.id.btn_favorite));
        drawer(R.id.nav_favorite);
        waitFor("empty message", () -> shown(activity.getString(R.string.no_favorite_video)) != null);
    }

    @Test
    public void downloadFromPlayerSavesFilesNotifiesAndPlaysLocally() throws Exception {
        Intent intent = startDownload();
        IntentServiceController<DownloadService> service = Robolectric.buildIntentService(DownloadService.class, intent).create();
        // The download runs to its end inside handleIntent, so files and notifications can be
        // checked straight after.
        service.handleIntent();

        File dir = DownloadService.getDownloadDirectory(activity, "EnglishScience");
        File local = ContentRepository.getVideoFile(activity, video("v1"));
        // The subtitle and the cover are stored in the category's download directory under the md5
        // of their source URL.
        assertTrue(new File(dir, DownloadService.md5("https://s2.media-host.example/ted-ed/api/subs/v1")).isFile());
        assertTrue(new File(dir, DownloadService.md5("https://s2.media-host.example/images/v1.png")).isFile());
        assertArrayEquals(Files.readAllBytes(CONTENT.resolve("ted/videos/v1.mp4")), Files.readAllBytes(local.toPath()));
        assertTrue(repo().isDownloaded("v1"));
        // Exactly one notification remains, the finished one, and tapping it opens MainActivity
        // with a video extra.
        Notification done = notifications().get(0);
        assertEquals(1, notifications().size());
        assertEquals(activity.getString(R.string.downloaded_success), done.extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertNotNull(opens.getStringExtra("video"));

        // The player now plays the local file and reads the local subtitles.
        back();
        // With the server stopped and v1's remote source set to throw, playback can only succeed
        // from the local file registered next.
        server.stop();
        ShadowMediaPlayer.addException(DataSource.toDataSource(url("v1")), new IOException());
        clip(local.getPath(), 30000);
        tap(V1);
        waitPlaying();
        assertEquals(R.drawable.ic_delete_white_24dp, icon(byId(R.id.btn_download_remove)));
        waitFor("local subtitles", () -> shown("Listen for the new words.") != null);
    }

    @Test
    public void cancelLeavesNoFileUnderTheFinalName() throws Exception {
        Path root = folder.getRoot().toPath();
        // Files.walk lists each directory before its contents, so directories are created before
        // their files. The first path is CONTENT itself, which relativizes to an empty path and
        // resolves to root, an existing empty folder that REPLACE_EXISTING lets the copy replace.
        try (Stream<Path> paths = Files.walk(CONTENT)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Files.copy(p, root.resolve(CONTENT.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Replaces v1's video with 1 << 20 = 1048576 zero bytes, so the transfer lasts long enough
        // for the partial file to be seen.
        Files.write(root.resolve("ted/videos/v1.mp4"), new byte[1 << 20]);
        serve(root.toFile());
        Intent intent = startDownload();
        File video = ContentRepository.getVideoFile(activity, video("v1"));
        // The in-progress file is the final path with _tmp appended.
        File partial = new File(video.getPath() + "_tmp");
        // Spins until the partial file appears, then cancels through the receiver with a null
        // context and intent. The thread is a daemon, so one still spinning never keeps the JVM
        // alive.
        Thread canceller = new Thread(() -> {
            while (!partial.exists()) Thread.onSpinWait();
            new DownloadBroadcastReceiver().onReceive(null, null);
        });
        canceller.setDaemon(true);
        canceller.start();
        IntentServiceController<DownloadService> service = Robolectric.buildIntentService(DownloadService.class, intent).create();
        service.handleIntent();

        // Waits at most 5 s for the canceller once the service has returned.
        canceller.join(5000);
        assertFalse(video.exists());
        assertFalse(repo().isDownloaded("v1"));
        assertTrue(notifications().isEmpty());
        // The progress notification posted during the download is still readable from the service
        // shadow. Its progress stood between 200 and 299 of 300 when the cancel came, and its
        // Cancel action targets DownloadBroadcastReceiver.
        Notification progress = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(activity.getString(R.string.downloading), progress.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(300, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        int at = progress.extras.getInt(Notification.EXTRA_PROGRESS);
        assertTrue(at >= 200 && at < 300);
        assertEquals(activity.getString(R.string.cancel), progress.actions[0].title.toString());
        Intent cancel = shadowOf(progress.actions[0].actionIntent).getSavedIntent();
        assertEquals(DownloadBroadcastReceiver.class.getName(), cancel.getComponent().getClassName());
    }

    @Test
    public void downloadedScreenListsRemovesAndEmpties() throws Exception {
        launchLoaded();
        tap(SCI);
        waitFor("videos", () -> shown(V3) != null);
        files("v3");
        // Downloads are added v3 then v1, and the screen lists them newest first: V1, V3.
        repo().addDownload(activity, "v3");
        files("v1");
        repo().addDownload(activity, "v1");

        drawer(R.id.nav_download);
        waitFor("downloads", () -> rows().size() == 2);
        assertEquals("Downloaded Videos", title());
        assertEquals(Arrays.asList(V1, V3), rows());
        assertEquals(2, shownById(R.id.btn_download_remove).size());
        tap(rowButton(V1, R.id.btn_download_remove));
        // The dialog's negative button carries the Remove label; removing deletes both files as
        // well as the record.
        assertEquals(activity.getString(R.string.remove),
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        remove();
        assertEquals(Collections.singletonList(V3), rows());
        assertFalse(repo().isDownloaded("v1"));
        assertFalse(ContentRepository.getVideoFile(activity, video("v1")).exists());
        assertFalse(ContentRepository.getSubtitleFile(activity, video("v1")).exists());

        File v3 = ContentRepository.getVideoFile(activity, video("v3"));
        clip(v3.getPath(), 30000);
        tap(V3);
        waitPlaying();
        // Removing from the player works the same way and turns the button back into a download
        // button.
        tap(byId(R.id.btn_download_remove));
        remove();
        assertEquals(R.drawable.ic_file_download_white, icon(byId(R.id.btn_download_remove)));
        assertFalse(repo().isDownloaded("v3"));
        assertFalse(v3.exists());
        drawer(R.id.nav_download);
        waitFor("empty message", () -> shown(activity.getString(R.string.no_downloaded_video)) != null);
    }

    @Test
    public void playerCountsADownloadOnlyWithBothItsFiles() throws Exception {
        // v1 gets only a video file, yet is recorded as downloaded, while v2 gets both files
        // through files. Opening v1 drops its record and deletes the lone file, and the remote
        // clip registered here still lets it play. Next then plays v2 from its local file, and v2
        // keeps the delete icon.
        clip(url("v1"), 30000);
        launchLoaded();
        File v1 = ContentRepository.getVideoFile(activity, video("v1"));
        Files.write(v1.toPath(), new byte[1]);
        repo().addDownload(activity, "v1");
        files("v2");
        clip(ContentRepository.getVideoFile(activity, video("v2")).getPath(), 30000);
        tap(SCI);
        waitFor("videos", () -> shown(V1) != null);
        tap(V1);
        waitPlaying();
        assertFalse(repo().isDownloaded("v1"));
        assertFalse(v1.exists());
        assertEquals(R.drawable.ic_file_download_white, icon(byId(R.id.btn_download_remove)));
        tap(byId(R.id.btn_next));
        waitPlaying();
        assertTrue(repo().isDownloaded("v2"));
        assertEquals(R.drawable.ic_delete_white_24dp, icon(byId(R.id.btn_download_remove)));
    }
}
