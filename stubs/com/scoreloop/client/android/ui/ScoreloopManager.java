// Stand-in for Scoreloop's client: the manager handed out by ScoreloopManagerSingleton. Scores already
// go to the on-device leaderboard when submitted, so submitting local scores has none left to send and
// only tells its observer it is done. It has no screens, no achievements and no other service calls.
package com.scoreloop.client.android.ui;

/**
 * Manager of the Scoreloop screens and local scores.
 */
public final class ScoreloopManager {

	/** Only {@link ScoreloopManagerSingleton} creates managers. */
	ScoreloopManager() {
	}

	/**
	 * @param observer told when done; may be null
	 */
	public void submitLocalScores(final LocalScoresObserver observer) {
		if (observer != null) {
			observer.localScoresSubmitted();
		}
	}
}
