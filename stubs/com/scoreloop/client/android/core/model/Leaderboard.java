// Stand-in for Scoreloop's client: the leaderboard, kept in memory on the device instead of on Scoreloop's
// servers. It stores submitted scores with their level and time, ranks a score among them, and lists them
// all or those of the last 24 hours, best first. It is not shared with other devices and not saved.
package com.scoreloop.client.android.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Submitted scores of one session; a higher result is better.
 */
public final class Leaderboard {

	/** Length of the "last 24 hours" list, in milliseconds. */
	public static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

	// Best first; equal results keep the earlier submission first.
	private static final Comparator<Score> BEST_FIRST = new Comparator<Score>() {
		@Override
		public int compare(final Score a, final Score b) {
			if (a.getResult() != b.getResult()) {
				return a.getResult() > b.getResult() ? -1 : 1;
			}
			return a.getSubmittedAt() < b.getSubmittedAt() ? -1
					: (a.getSubmittedAt() == b.getSubmittedAt() ? 0 : 1);
		}
	};

	private final List<Score> scores = new ArrayList<Score>();

	/** Only a {@link Session} creates its leaderboard. */
	Leaderboard() {
	}

	/** Adds a submitted score. */
	public synchronized void add(final Score score) {
		this.scores.add(score);
	}

	public synchronized int size() {
		return this.scores.size();
	}

	/** Rank of a result among the submitted scores: 1 + the number of better ones (ties share a rank). */
	public synchronized int getRank(final int result) {
		int better = 0;
		for (final Score score : this.scores) {
			if (score.getResult() > result) {
				better++;
			}
		}
		return better + 1;
	}

	/** All submitted scores, best first. */
	public synchronized List<Score> getScores() {
		final List<Score> all = new ArrayList<Score>(this.scores);
		Collections.sort(all, BEST_FIRST);
		return all;
	}

	/** Scores submitted less than 24 hours before {@code nowMillis}, best first. */
	public synchronized List<Score> getScoresOfLastDay(final long nowMillis) {
		final List<Score> recent = new ArrayList<Score>();
		for (final Score score : this.scores) {
			if (nowMillis - score.getSubmittedAt() < DAY_MILLIS) {
				recent.add(score);
			}
		}
		Collections.sort(recent, BEST_FIRST);
		return recent;
	}
}
