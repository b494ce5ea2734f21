// Stand-in for the support library's AlertDialog (android.support.v7.app.AlertDialog).
package android.support.v7.app;

import android.content.Context;

/**
 * The support alert dialog; its builder makes the framework's android.app.AlertDialog.
 */
public class AlertDialog {

    /**
     * Unlike the support library, whose builder is its own class, this one extends the framework
     * builder.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
