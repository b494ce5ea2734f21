// Stand-in for the support library's NotificationCompat (android.support.v4.app.NotificationCompat).
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

/**
 * Notification building on the framework's Notification.Builder.
 */
public class NotificationCompat {

    /** A notification action: title and the intent it fires. */
    public static class Action {
        final CharSequence title;
        final PendingIntent intent;

        public Action(CharSequence title, PendingIntent intent) {
            this.title = title;
            this.intent = intent;
        }
    }

    /** The builder. */
    public static class Builder {
        private final Context context;
        private final String channelId;
        private CharSequence title, text;
        private int icon, max, progress;
        private boolean autoCancel;
        public PendingIntent mContentIntent;
        public ArrayList<Action> mActions = new ArrayList<>();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /** Progress; max 0 shows none. */
        public Builder setProgress(int max, int progress) {
            // No indeterminate flag is taken and build always passes false; the library's
            // setProgress takes indeterminate as a third argument.
            this.max = max;
            this.progress = progress;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
            return this;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(icon)
                    .setContentIntent(mContentIntent)
                    .setAutoCancel(autoCancel)
                    .setProgress(max, progress, false);
            for (Action action : mActions) {
                // Actions get no icon; the library's Action also carries an icon resource.
                builder.addAction(new Notification.Action.Builder((Icon) null, action.title, action.intent).build());
            }
            return builder.build();
        }
    }
}
