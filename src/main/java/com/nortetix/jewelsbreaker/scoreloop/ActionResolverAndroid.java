/*
 * Carries out score service requests for the game on the Android UI thread of the shared
 * JewelsBreaker activity. Each method posts a Runnable through runOnUiThread, and any exception
 * thrown inside it is caught and discarded, so a failure shows nothing to the player.
 * showScoreloop opens the Scoreloop entry screen once the terms of service are accepted, asking
 * for them first if needed. The other methods delegate to a ScoreloopHandler.
 */
package com.nortetix.jewelsbreaker.scoreloop;

import android.content.Intent;
import android.widget.Toast;

import com.scoreloop.client.android.core.controller.TermsOfServiceController;
import com.scoreloop.client.android.core.controller.TermsOfServiceControllerObserver;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;
import com.scoreloop.client.android.ui.EntryScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.nortetix.jewelsbreaker.JewelsBreaker;

import org.andengine.util.debug.Debug;

public class ActionResolverAndroid implements ActionResolver {
	/**
	 * Read once when this object is constructed, so the shared activity instance must exist before
	 * then.
	 */
	private JewelsBreaker activity = JewelsBreaker.getSharedInstance();

	ScoreloopHandler handler = new ScoreloopHandler();

	
	public TermsOfService.Status getTOS() {
		final TermsOfService tos = Session.getCurrentSession()
				.getUsersTermsOfService();
		return tos.getStatus();
	}

	@Override
	public void showScoreloop() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Only an accepted status opens the entry screen directly; any other status
					// goes through the terms dialog below.
					if (getTOS() == TermsOfService.Status.ACCEPTED) {
						activity.startActivity(new Intent(activity,
								EntryScreenActivity.class));
					} else {
						final TermsOfServiceControllerObserver observer = new TermsOfServiceControllerObserver() {

							@Override
							public void termsOfServiceControllerDidFinish(
									TermsOfServiceController controller,
									Boolean accepted) {
								try {
									if (accepted) {
										activity.startActivity(new Intent(
												activity,
												EntryScreenActivity.class));
									} else {

										// Declining leaves the player on the current screen with a
										// reminder.
										Toast.makeText(
												activity,
												"Accept Scoreloop to compare your score.",
												Toast.LENGTH_LONG).show();
									}
								} catch (NullPointerException e) {
									// A NullPointerException in the callback is reported to the
									// player as a missing connection.
									Debug.e("NO INTERNET:" + e);
									Toast.makeText(activity,
											"No internet connection for score.",
											Toast.LENGTH_LONG).show();
								}
							}
						};

						final TermsOfServiceController controller = new TermsOfServiceController(
								observer);
						controller.query(activity.getParent());
					}
				} catch (Exception e) {

				}
			}
		});
	}

	@Override
	public void submitScore(final int level, final int score) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					handler.submitScore(level, score);
					// Requests the ranking for the score just submitted.
					handler.getRankingForScore(score);

				} catch (Exception e) {

				}
			}
		});

	}
	
	@Override
	public void refreshScores() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Toast.makeText(activity, "Refreshing scores", Toast.LENGTH_SHORT).show();
					handler.getGlobalHighscores();
					handler.getTodayHighscores();
				} catch (Exception e) {

				}
			}
		});

	}

	@Override
	public void bootstrap() {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					handler.getGlobalHighscores();
					handler.getTodayHighscores();
					// After loading both score lists, this pushes locally stored scores with a
					// null observer.
					ScoreloopManagerSingleton.get().submitLocalScores(null);
				} catch (Exception e) {
					
				}
			}
		});
	}

}
