// Stand-in for Crashlytics' Beta kit (shrunk name com.crashlytics.android.b.c).
package com.crashlytics.android.b;

import a.a.a.a.i;

/** The beta part of the Crashlytics kit. */
public class c extends i {
}
