// Stand-in for the support library's NotificationManagerCompat (android.support.v4.app.NotificationManagerCompat).
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts and cancels notifications through the framework's NotificationManager.
 */
public class NotificationManagerCompat {
    public final Context mContext;
    public final NotificationManager mNotificationManager;

    private NotificationManagerCompat(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        mNotificationManager.notify(null, id, notification);
    }

    /** Runs a cancel task (on old platforms, after the framework cancel). */
    public void pushSideChannelQueue(CancelTask task) {
        // Cancels at once and only for this app's package; the library queues the task for side
        // channel listener services.
        if (task.packageName.equals(mContext.getPackageName())) mNotificationManager.cancel(null, task.id);
    }

    /** A task that cancels one notification of a package. */
    public static class CancelTask {
        final String packageName;
        final int id;

        public CancelTask(String packageName, int id) {
            this.packageName = packageName;
            this.id = id;
        }
    }
}
