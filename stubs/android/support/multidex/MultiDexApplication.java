// Stand-in for the support library's MultiDexApplication (android.support.multidex.MultiDexApplication).
package android.support.multidex;

import android.app.Application;

/**
 * The application base class. On this host every class is already on one class path, so there
 * are no secondary dex files to install.
 */
public class MultiDexApplication extends Application {
}
