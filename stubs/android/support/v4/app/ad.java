// Stand-in for the support library's NotificationManagerCompat (android.support.v4.app.NotificationManagerCompat), under its shrunk name.
package android.support.v4.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts and cancels notifications through the framework's NotificationManager.
 */
public class ad {
    /** The context. */
    public final Context a;
    /** The framework manager. */
    public final NotificationManager b;

    private ad(Context context) {
        a = context;
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** From a context. */
    public static ad a(Context context) {
        return new ad(context);
    }

    /** Notify. */
    public void a(int id, Notification notification) {
        b.notify(null, id, notification);
    }

    /** Runs a cancel task. */
    public void a(a_2 task) {
        if (task.packageName.equals(a.getPackageName())) b.cancel(null, task.id);
    }

    /** A task that cancels one notification of a package. */
    public static class a_2 {
        final String packageName;
        final int id;

        public a_2(String packageName, int id) {
            this.packageName = packageName;
            this.id = id;
        }
    }
}
