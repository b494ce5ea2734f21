/*
 * Starts outside activities from any context. Both rateApp and launch end in openStorePage, which
 * prefers the store app's market: link and falls back to the web store address. launch first tries
 * the target package's own launch intent, so an app that is already installed opens directly
 * instead of its page.
 */
package com.obnorio.learnenglishlistening.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens other apps and store pages: this app's page for rating, and a recommended app itself when
 * it is installed, else its page.
 */
public final class AppLauncher {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void rateApp(Context context) {
        // Rating passes an empty query, so the page link carries only this package's id.
        openStorePage(context, context.getPackageName(), "");
    }

    /**
     * The campaign goes to the store page as the referrer, so the installs it brings can be told
     * apart.
     */
    public static void launch(Context context, String pid, String campaign) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pid);
        if (intent != null) {
            context.startActivity(intent);
            return;
        }
        openStorePage(context, pid, "&referrer=utm_source%3D" + campaign);
    }

    /**
     * The market: page when something handles it, else the web page.
     */
    private static void openStorePage(Context context, String pid, String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pid + query));
        // resolveActivity returns null when no installed activity handles the market: link. In
        // that case the same id and query open on the web store page instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pid + query));
        }
        context.startActivity(intent);
    }
}
