/*
 * Sets the static DownloadService.cancelled flag on any broadcast it receives, which stops the
 * running download loop.
 */
package com.obnorio.learnenglishlistening.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		DownloadService.cancelled = true;
	}
}
