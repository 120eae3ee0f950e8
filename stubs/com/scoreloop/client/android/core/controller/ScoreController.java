// Stand-in for Scoreloop's client (ScoreController): submits a score to the on-device leaderboard of the
// current session, stamped with the time of submission. Nothing is sent over the network.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

/**
 * Submits one score at a time.
 */
public class ScoreController extends RequestController {

	private Score score;

	public ScoreController(final RequestControllerObserver observer) {
		super(observer);
	}

	/** Submits the score; the observer is told before this returns. */
	public void submitScore(final Score score) {
		final Session session = sessionOrFail();
		if (session == null) {
			return;
		}
		final Score submitted = new Score(score.getResult(), score.getLevel(), System.currentTimeMillis());
		this.score = submitted;
		session.getLeaderboard().add(submitted);
		finish();
	}

	/** The score of the last submission, with its submission time; null before any. */
	public Score getScore() {
		return this.score;
	}
}
