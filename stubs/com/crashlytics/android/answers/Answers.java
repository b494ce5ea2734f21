// Stand-in for Crashlytics' Answers kit (shrunk name com.crashlytics.android.a.b).
package com.crashlytics.android.a;

import a.a.a.a.i;

/** The answers part of the Crashlytics kit. */
public class b extends i {
}
