package com.nortetix.jewelsbreaker.scoreloop;

import java.util.List;

import org.andengine.util.debug.Debug;

import com.scoreloop.client.android.core.controller.RankingController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.controller.ScoreController;
import com.scoreloop.client.android.core.controller.ScoresController;
import com.scoreloop.client.android.core.model.Score;

/**
 * Sends scores to Scoreloop and asks it for rankings and highscore lists. Each answer, or failure, is
 * written to the log.
 */
public class ScoreloopHandler {

	/**
	 * Submits a score with the speed level it was played at.
	 */
	public void submitScore(final int level, final int score) {
		// The observer's callbacks receive the answer later; on failure the score and level logged
		// are the arguments captured from this call.
		final ScoreController controller = new ScoreController(new RequestControllerObserver() {
			@Override
			public void requestControllerDidFinish(final RequestController controller) {
				// The cast holds because this observer is only ever given to the ScoreController
				// built here.
				final Score submitted = ((ScoreController) controller).getScore();
				Debug.d("Scoreloop score submitted: " + submitted.getResult() + " at level "
						+ submitted.getLevel());
			}

			@Override
			public void requestControllerDidFail(final RequestController controller,
					final Exception exception) {
				Debug.e("Scoreloop score submission failed: " + score + " at level " + level + ": "
						+ exception);
			}
		});
		// Score takes the result first and the level second; swapping them would submit the level
		// as the score.
		controller.submitScore(new Score(score, level));
	}

	/**
	 * Asks for the rank of a score among all submitted scores (1 = best).
	 */
	public void getRankingForScore(final int score) {
		final RankingController controller = new RankingController(new RequestControllerObserver() {
			@Override
			public void requestControllerDidFinish(final RequestController controller) {
				// The cast holds because this observer is only ever given to the RankingController
				// built here.
				final RankingController ranking = (RankingController) controller;
				Debug.d("Scoreloop rank for score " + score + ": " + ranking.getRank() + " of "
						+ ranking.getTotal());
			}

			@Override
			public void requestControllerDidFail(final RequestController controller,
					final Exception exception) {
				Debug.e("Scoreloop ranking failed for score " + score + ": " + exception);
			}
		});
		controller.loadRankingForScore(score);
	}

	/**
	 * Loads all scores, best first, and logs each entry.
	 */
	public void getGlobalHighscores() {
		loadHighscores(ScoresController.Range.GLOBAL, "global");
	}

	/**
	 * Loads the scores of the last 24 hours, best first, and logs each entry.
	 */
	public void getTodayHighscores() {
		loadHighscores(ScoresController.Range.LAST_24_HOURS, "last 24 hours");
	}

	/**
	 * The range decides which scores are loaded; the name only labels the log lines.
	 */
	private void loadHighscores(final ScoresController.Range range, final String name) {
		final ScoresController controller = new ScoresController(new RequestControllerObserver() {
			@Override
			public void requestControllerDidFinish(final RequestController controller) {
				final List<Score> scores = ((ScoresController) controller).getScores();
				Debug.d("Scoreloop " + name + " highscores: " + scores.size() + " entries");
				// Entries are numbered from 1, best first.
				for (int i = 0; i < scores.size(); i++) {
					final Score entry = scores.get(i);
					Debug.d("Scoreloop " + name + " #" + (i + 1) + ": " + entry.getResult() + " at level "
							+ entry.getLevel());
				}
			}

			@Override
			public void requestControllerDidFail(final RequestController controller,
					final Exception exception) {
				Debug.e("Scoreloop " + name + " highscores failed: " + exception);
			}
		});
		controller.loadScores(range);
	}
}
