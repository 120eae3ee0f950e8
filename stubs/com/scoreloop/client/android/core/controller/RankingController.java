// Stand-in for Scoreloop's client (RankingController): finds the rank of a score among the scores on the
// current session's on-device leaderboard (1 = best). It has no per-user or per-mode rankings.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;

/**
 * Loads the rank of a score.
 */
public class RankingController extends RequestController {

	private int rank;
	private int total;

	public RankingController(final RequestControllerObserver observer) {
		super(observer);
	}

	/** Ranks the given result; the observer is told before this returns. */
	public void loadRankingForScore(final int result) {
		final Session session = sessionOrFail();
		if (session == null) {
			return;
		}
		this.rank = session.getLeaderboard().getRank(result);
		this.total = session.getLeaderboard().size();
		finish();
	}

	/** Rank found by the last load (1 = best); 0 before any. */
	public int getRank() {
		return this.rank;
	}

	/** Number of scores on the leaderboard at the last load. */
	public int getTotal() {
		return this.total;
	}
}
