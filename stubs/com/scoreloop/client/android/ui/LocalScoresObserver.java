// Stand-in for Scoreloop's client: the observer told when ScoreloopManager.submitLocalScores is done.
// It is told synchronously.
package com.scoreloop.client.android.ui;

/**
 * Told when {@link ScoreloopManager#submitLocalScores(LocalScoresObserver)} is done.
 */
public interface LocalScoresObserver {

	void localScoresSubmitted();
}
