// Stand-in for Scoreloop's client (com.scoreloop.client.android.core.model.Session): the current session,
// holding the user's terms of service and the in-memory leaderboard kept on the device. It has no user
// account, no login and no server connection.
package com.scoreloop.client.android.core.model;

/**
 * State of one Scoreloop client: terms of service and leaderboard.
 */
public final class Session {

	private static volatile Session currentSession;

	private final TermsOfService usersTermsOfService = new TermsOfService();
	private final Leaderboard leaderboard = new Leaderboard();

	/** Only a {@link Client} creates sessions. */
	Session() {
	}

	static void setCurrentSession(final Session session) {
		currentSession = session;
	}

	/** The session of the most recently created {@link Client}, or null if none was created. */
	public static Session getCurrentSession() {
		return currentSession;
	}

	/** The terms of service of this session's user; unanswered until the user answers. */
	public TermsOfService getUsersTermsOfService() {
		return this.usersTermsOfService;
	}

	/** The leaderboard kept on the device for this session. */
	public Leaderboard getLeaderboard() {
		return this.leaderboard;
	}
}
