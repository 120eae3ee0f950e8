// Stand-in for Scoreloop's client (TermsOfServiceController): stands for Scoreloop's own page where the
// user accepts or refuses the terms, which is not rebuilt: no page is shown and no activity is needed. The
// user accepts, unless a test has set a refusal; the answer is kept in the current session's terms.
package com.scoreloop.client.android.core.controller;

import android.app.Activity;

import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.core.model.TermsOfService;

/**
 * Asks the user to accept the terms of service and tells the observer the answer.
 */
public class TermsOfServiceController {

	private static volatile boolean refusedForTests;

	private final TermsOfServiceControllerObserver observer;

	/**
	 * FOR TESTS ONLY; the app never calls this. When set to true, every later query is answered as refused,
	 * until a test sets it back to false. It is static, so a test that sets it should reset it.
	 */
	public static void setRefusedForTests(final boolean refused) {
		refusedForTests = refused;
	}

	/** @param observer told the answer; may be null */
	public TermsOfServiceController(final TermsOfServiceControllerObserver observer) {
		this.observer = observer;
	}

	/**
	 * Asks the user; the answer is stored in the current session and told to the observer before this
	 * returns.
	 *
	 * @param activity the activity the page would be shown over; not used, may be null
	 * @throws IllegalStateException if no client has been created
	 */
	public void query(final Activity activity) {
		final Session session = Session.getCurrentSession();
		if (session == null) {
			throw new IllegalStateException("No Scoreloop client has been created");
		}
		final boolean accepted = !refusedForTests;
		session.getUsersTermsOfService().setStatus(
				accepted ? TermsOfService.Status.ACCEPTED : TermsOfService.Status.REFUSED);
		if (this.observer != null) {
			this.observer.termsOfServiceControllerDidFinish(this, Boolean.valueOf(accepted));
		}
	}
}
