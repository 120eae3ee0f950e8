// Stand-in for AndEngine's Debug (org.andengine.util.debug): writes to Android's log under the tag
// "AndEngine". It has no log levels to configure and no other outputs.
package org.andengine.util.debug;

import android.util.Log;

/**
 * Static logging helpers used across the game.
 */
public class Debug {

	private static final String TAG = "AndEngine";

	public static void d(final String pMessage) {
		Log.d(TAG, pMessage);
	}

	public static void e(final String pMessage) {
		Log.e(TAG, pMessage);
	}

	public static void e(final Throwable pThrowable) {
		Log.e(TAG, String.valueOf(pThrowable.getMessage()), pThrowable);
	}
}
