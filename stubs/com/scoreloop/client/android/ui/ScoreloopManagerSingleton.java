// Stand-in for Scoreloop's client (ScoreloopManagerSingleton): holds the one ScoreloopManager. init may be
// called again (Robolectric makes a new Application for each test while static fields stay): the new
// manager replaces the old one. It does not create a Client or check the secret.
package com.scoreloop.client.android.ui;

import android.content.Context;

/**
 * Static access to the Scoreloop manager.
 */
public final class ScoreloopManagerSingleton {

	private static ScoreloopManager manager;

	private ScoreloopManagerSingleton() {
	}

	/**
	 * Creates the manager, replacing any earlier one.
	 *
	 * @param gameSecret the game's secret, taken as given and never checked
	 */
	public static synchronized void init(final Context context, final String gameSecret) {
		manager = new ScoreloopManager();
	}

	/**
	 * The current manager.
	 *
	 * @throws IllegalStateException if init was not called, or destroy was called after it
	 */
	public static synchronized ScoreloopManager get() {
		if (manager == null) {
			throw new IllegalStateException("ScoreloopManagerSingleton is not initialised");
		}
		return manager;
	}

	/** Drops the current manager; get() then throws until init is called again. */
	public static synchronized void destroy() {
		manager = null;
	}
}
