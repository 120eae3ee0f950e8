// Stand-in for Scoreloop's client: one score with the game level it was played at and, once submitted,
// the time it was submitted. It has no user, no game mode and no extra context.
package com.scoreloop.client.android.core.model;

/**
 * A score result, its level, and its submission time (or {@link #NOT_SUBMITTED}).
 */
public final class Score {

	/** Submission time of a score that has not been submitted. */
	public static final long NOT_SUBMITTED = -1L;

	private final int result;
	private final int level;
	private final long submittedAt;

	/** A score not submitted yet. */
	public Score(final int result, final int level) {
		this(result, level, NOT_SUBMITTED);
	}

	/**
	 * @param submittedAt submission time in milliseconds since the epoch, or {@link #NOT_SUBMITTED}
	 */
	public Score(final int result, final int level, final long submittedAt) {
		this.result = result;
		this.level = level;
		this.submittedAt = submittedAt;
	}

	public int getResult() {
		return this.result;
	}

	public int getLevel() {
		return this.level;
	}

	/** Milliseconds since the epoch, or {@link #NOT_SUBMITTED}. */
	public long getSubmittedAt() {
		return this.submittedAt;
	}

	@Override
	public String toString() {
		return this.result + " at level " + this.level;
	}
}
