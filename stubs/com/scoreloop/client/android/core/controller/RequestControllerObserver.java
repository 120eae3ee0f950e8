// Stand-in for Scoreloop's client: the observer of a request controller, told when its request has
// finished or has failed. The stand-in tells it synchronously, before the request method returns.
package com.scoreloop.client.android.core.controller;

/**
 * Told the outcome of a {@link RequestController}'s request.
 */
public interface RequestControllerObserver {

	/** The request finished; the controller's getters now hold the answer. */
	void requestControllerDidFinish(RequestController controller);

	/** The request failed with the given exception. */
	void requestControllerDidFail(RequestController controller, Exception exception);
}
