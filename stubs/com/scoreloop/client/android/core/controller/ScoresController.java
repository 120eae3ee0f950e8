// Stand-in for Scoreloop's client (ScoresController): loads a highscore list, best first, from the current
// session's on-device leaderboard: either all scores, or those submitted in the last 24 hours. It has no
// paging, no per-mode lists and no lists of friends or countries.
package com.scoreloop.client.android.core.controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.scoreloop.client.android.core.model.Score;
import com.scoreloop.client.android.core.model.Session;

/**
 * Loads one highscore list at a time.
 */
public class ScoresController extends RequestController {

	/** Which scores a list holds. */
	public enum Range {
		/** Every submitted score. */
		GLOBAL,
		/** Scores submitted in the last 24 hours. */
		LAST_24_HOURS
	}

	private List<Score> scores = Collections.emptyList();

	public ScoresController(final RequestControllerObserver observer) {
		super(observer);
	}

	/** Loads the list; the observer is told before this returns. */
	public void loadScores(final Range range) {
		final Session session = sessionOrFail();
		if (session == null) {
			return;
		}
		// Read on the device; Scoreloop's client asks its servers and answers later.
		this.scores = range == Range.GLOBAL ? session.getLeaderboard().getScores()
				: session.getLeaderboard().getScoresOfLastDay(System.currentTimeMillis());
		finish();
	}

	/** Scores of the last load, best first. */
	public List<Score> getScores() {
		return new ArrayList<Score>(this.scores);
	}
}
