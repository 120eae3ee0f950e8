// Stand-in for Scoreloop's client: the observer told the user's answer to the terms of service. The
// stand-in tells it synchronously from TermsOfServiceController.query.
package com.scoreloop.client.android.core.controller;

/**
 * Told the user's answer to the terms of service.
 */
public interface TermsOfServiceControllerObserver {

	/** @param accepted true if the user accepted the terms, false if refused */
	void termsOfServiceControllerDidFinish(TermsOfServiceController controller, Boolean accepted);
}
