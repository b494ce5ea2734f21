/*
 * Downloads a lesson's files in the background under a foreground progress notification, and
 * records the lesson as downloaded once every listed URL has been saved. onHandleIntent reads the
 * URL array, title, directory name and lesson id from the intent. It streams each URL into a
 * temporary file named from a hash of the URL, and renames that file when the stream ends. The
 * read loop polls the static cancelled flag, which DownloadBroadcastReceiver sets through the
 * notification's cancel action. An exception ends the batch with a failure notification, a cancel
 * removes the notification, and a full pass posts a success notification.
 */
package com.obnorio.learnenglishlistening.download;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.obnorio.learn.english.listening.R;
import com.obnorio.learnenglishlistening.MainActivity;
import com.obnorio.learnenglishlistening.analytics.AnalyticsTracker;
import com.obnorio.learnenglishlistening.data.ContentRepository;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class DownloadService extends IntentService {
    /**
     * DownloadBroadcastReceiver writes this and the worker thread reads it, and volatile makes the
     * write visible to the loop without locking. Being static, it outlives one request, so it is
     * reset before each batch.
     */
    public static volatile boolean cancelled = false;
    /**
     * Each request takes the current value as its notification id and increments it, wrapping back
     * to 1000 once it passes 100000.
     */
    private int notificationId = 1000;


    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The URLs arrive as a serialized String array, and without them there is nothing to
        // download.
        String[] uris = (String[]) intent.getSerializableExtra("PARAM_URL");
        if (uris == null) {
            return;
        }
        String messageStr;
        File file;
        final int MAX = 100;
        String title = intent.getStringExtra("PARAM_TITLE");
        String filepath = intent.getStringExtra("filepath");
        String lessonId = intent.getStringExtra("PARAM_LESSON_ID");
        // A lesson that ContentRepository already records is not fetched again, and no
        // notification is shown.
        if (ContentRepository.getInstance(getApplicationContext()).isDownloaded(lessonId)) {
            return;
        }

        // Channels exist only from Android O on. A failure to create one is only logged, so the
        // download still runs with the builder below naming this channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id of the channel.
            String id = "channel_teded";
            // The user-visible name of the channel.
            CharSequence name = "English Listening";
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            try {
                NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                mNotificationManager.createNotificationChannel(mChannel);
            } catch (Exception ex) {
                AnalyticsTracker.logError(ex);
            }
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, "channel_teded");

        messageStr = getString(R.string.downloading);
        mBuilder.setContentTitle(messageStr)
                .setContentText(title)
                .setSmallIcon(R.mipmap.ic_app_round);
        Intent resultIntent = new Intent();
        PendingIntent resultPendingIntent = PendingIntent.getService(this, 0, resultIntent, 0);
        mBuilder.mContentIntent = resultPendingIntent;

        // The cancel action sends a broadcast to DownloadBroadcastReceiver, which sets cancelled;
        // the loop below sees it after its next read.
        String ACTION = "com.obnorio.learn.english.listening.science.ACTION_CANCEL_DOWNLOAD";
        Intent intentCancel = new Intent(this, DownloadBroadcastReceiver.class);
        intentCancel.setAction(ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intentCancel, 0);
        String cancel = getString(R.string.cancel);
        mBuilder.mActions.add(new NotificationCompat.Action(cancel, pendingIntent));


        // Creates an explicit intent for an Activity in your app
        Intent resultIntentLastPlayTed = new Intent(this, MainActivity.class);
        PendingIntent resultPendingIntentLastPlayTed = PendingIntent.getActivity(this, 0, resultIntentLastPlayTed, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.mContentIntent = resultPendingIntentLastPlayTed;
        NotificationManagerCompat mNotifyMgr =
                NotificationManagerCompat.from(this);
        if (notificationId > 100000)
            notificationId = 1000;
        int mNotificationId = notificationId++;

        // Start the progress indicator at zero
        mBuilder.setProgress(MAX, 0);

        // Running as a foreground service keeps the worker alive while the notification shows
        // progress.
        startForeground(mNotificationId, mBuilder.build());

        // Clears a cancel left over from an earlier batch, since the flag is static.
        cancelled = false;
        for (int j = 0; j < uris.length; j++) {
            String uri = uris[j];
            if (uri == null || uri.length() == 0) {
                continue;
            }
            // The stored file name comes from the URL, so the same URL always maps to the same
            // file.
            String name = md5(uri);
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {

                File dir = DownloadService.getDownloadDirectory(this, filepath);

                URL url = new URL(uri);
                // Data goes to a _tmp file first and is renamed only after the stream ends, so a
                // file under the final name is complete. A _tmp file left by a cancelled or failed
                // run is deleted here.
                file = new File(dir, name + "_tmp");
                if (file.exists())
                    file.delete();
                // Overall progress spans 100 units per URL. With 3 URLs, starting the second one
                // (j = 1) shows 100 of 300.
                mBuilder.setProgress(MAX * uris.length, MAX * j);
                mNotifyMgr.notify(mNotificationId, mBuilder.build());
                URLConnection conexion = url.openConnection();
                conexion.setConnectTimeout(15_000);
                conexion.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conexion.getContentLength();
                // A zero length would divide by zero in the progress maths below, so it is treated
                // as 1.
                if (lenghtOfFile == 0) {
                    lenghtOfFile = 1;
                }

                // download the file
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];

                long total = 0;
                long lastPublish = 0;

                // Cancel is checked after each read of up to 1024 bytes, so the chunk just read is
                // not written when the flag is set.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (cancelled) {
                        break;
                    }
                    // publishing the progress....
                    if ((total - lastPublish) * 100L / lenghtOfFile > 2) {
                        mBuilder.setProgress(MAX * uris.length, (int) (100L * total / lenghtOfFile) + MAX * (j));
                        startForeground(mNotificationId, mBuilder.build());
                        lastPublish = total;
                    }
                    // writing data to file
                    output.write(data, 0, count);
                }

                // count is -1 only when the loop reached end of stream, so any other value means
                // the break above ran.
                if (count != -1) {
                    // the download was cancelled: remove the progress notification and stop
                    mNotifyMgr.mNotificationManager.cancel(null, mNotificationId);
                    if (Build.VERSION.SDK_INT <= 19) {
                        mNotifyMgr.pushSideChannelQueue(new NotificationManagerCompat.CancelTask(mNotifyMgr.mContext.getPackageName(), mNotificationId));
                    }
                    // Returns without renaming or recording the lesson. The finally block still
                    // closes both streams, and the _tmp file is deleted on the next attempt.
                    return;
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                file.renameTo(new File(dir, name));
            } catch (Exception e) {
                // One failing URL stops the whole batch. The title becomes the failure text,
                // setProgress(0, 0) removes the bar, and the lesson is not recorded.
                AnalyticsTracker.logError(e);
                messageStr = getString(R.string.download_fail);
                mBuilder.setContentTitle(messageStr).setProgress(0, 0);
                mNotifyMgr.notify(mNotificationId, mBuilder.build());
                return;
            } finally {
                // Closes both streams also on a cancel or a failure; closing twice does no harm.
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                    AnalyticsTracker.logError(e);
                }
            }
        }
        // Reached only after every URL was saved or skipped. stopForeground(true) removes the
        // progress notification, then the lesson is recorded and the result is posted under the
        // same id.
        stopForeground(true);
        ContentRepository.getInstance(getApplicationContext()).addDownload(this, lessonId);
        // Create new notification to replace the existing
        // with "download complete" and appropriate data
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, "channel_teded");

        messageStr = getString(R.string.downloaded_success);
        builder.setContentTitle(messageStr)
                .setContentText(title)
                .setSmallIcon(R.mipmap.ic_app_round);
        builder.setAutoCancel(true);

        // The success notification opens MainActivity with a "video" extra and dismisses itself
        // when tapped.
        Intent otherIntent = new Intent(this, MainActivity.class);

        otherIntent.putExtra("video", "bla");
        PendingIntent intent1 = PendingIntent.getActivity(this, 0, otherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.mContentIntent = intent1;

        mNotifyMgr.notify(mNotificationId, builder.build());
    }

    public static File getDownloadDirectory(Context context, String filepath) {
        // Context.getDir returns an app-private directory of this name, creating it if absent.
        File file = context.getDir(filepath, Context.MODE_PRIVATE);
        return file;
    }

    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            // Each byte becomes one or two hex digits with no zero padding, so 0x05 adds "5" and
            // the name can be shorter than 32 characters.
            for (byte b : messageDigest)
                hexString.append(Integer.toHexString(0xFF & b));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            AnalyticsTracker.logError(e);

            // Without MD5, the last path segment of the URL becomes the file name.
            return Uri.parse(s).getLastPathSegment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
