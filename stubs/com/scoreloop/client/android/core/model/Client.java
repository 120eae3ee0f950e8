// Stand-in for Scoreloop's client (com.scoreloop.client.android.core.model.Client): creating one starts a
// new current Session, with unanswered terms of service and an empty on-device leaderboard. It does not
// contact any server, and it does not check the game secret: the secret is taken as given.
package com.scoreloop.client.android.core.model;

import android.content.Context;

/**
 * Entry point of the Scoreloop client; each new instance replaces the current session.
 */
public final class Client {

	/**
	 * Creates a new current session.
	 *
	 * @param context the application context; not used by the stand-in
	 * @param gameSecret the game's secret, taken as given and never checked
	 * @param observer told once the session exists; may be null
	 */
	public Client(final Context context, final String gameSecret, final ClientObserver observer) {
		final Session session = new Session();
		Session.setCurrentSession(session);
		if (observer != null) {
			observer.clientDidCreateSession(this, session);
		}
	}
}
