// Stand-in for Crashlytics' Answers kit (com.crashlytics.android.answers.Answers).
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/** The answers part of the Crashlytics kit. */
public class Answers extends Kit {
}
