// Stand-in for Scoreloop's client: base of the controllers that make a request and tell an observer how it
// ended. Requests work on the current session's on-device data and are answered at once; nothing goes over
// the network, and there is no queue, retry or cancel.
package com.scoreloop.client.android.core.controller;

import com.scoreloop.client.android.core.model.Session;

/**
 * A controller that answers one request at a time to its observer.
 */
public abstract class RequestController {

	private final RequestControllerObserver observer;

	/** @param observer told when a request finishes or fails; may be null */
	protected RequestController(final RequestControllerObserver observer) {
		this.observer = observer;
	}

	/** The current session, or null after telling the observer the request failed because there is none. */
	protected final Session sessionOrFail() {
		final Session session = Session.getCurrentSession();
		if (session == null) {
			fail(new IllegalStateException("No Scoreloop client has been created"));
		}
		return session;
	}

	protected final void finish() {
		if (this.observer != null) {
			this.observer.requestControllerDidFinish(this);
		}
	}

	protected final void fail(final Exception exception) {
		if (this.observer != null) {
			this.observer.requestControllerDidFail(this, exception);
		}
	}
}
