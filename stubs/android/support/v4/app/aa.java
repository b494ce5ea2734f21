// Stand-in for the support library's NotificationCompat (android.support.v4.app.NotificationCompat), under its shrunk name.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

/**
 * Notification building on the framework's Notification.Builder.
 */
public class aa {

    /** A notification action: title and the intent it fires. */
    public static class a_2 {
        final CharSequence title;
        final PendingIntent intent;

        public a_2(CharSequence title, PendingIntent intent) {
            this.title = title;
            this.intent = intent;
        }
    }

    /** The builder. */
    public static class c {
        private final Context context;
        private final String channelId;
        private CharSequence title, text;
        private int icon, max, progress;
        private boolean autoCancel;
        /** Content intent. */
        public PendingIntent e;
        /** Actions. */
        public ArrayList<a_2> b = new ArrayList<>();

        public c(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /** Content title. */
        public c a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Content text. */
        public c b(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Small icon. */
        public c a(int icon) {
            this.icon = icon;
            return this;
        }

        /** Progress; max 0 shows none. */
        public c a(int max, int progress) {
            this.max = max;
            this.progress = progress;
            return this;
        }

        /** Auto-cancel. */
        public c a() {
            autoCancel = true;
            return this;
        }

        /** Builds the notification. */
        public Notification b() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(icon)
                    .setContentIntent(e)
                    .setAutoCancel(autoCancel)
                    .setProgress(max, progress, false);
            for (a_2 action : b) {
                builder.addAction(new Notification.Action.Builder((Icon) null, action.title, action.intent).build());
            }
            return builder.build();
        }
    }
}
