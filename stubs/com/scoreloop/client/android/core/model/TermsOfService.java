// Stand-in for Scoreloop's client (com.scoreloop.client.android.core.model.TermsOfService): the user's
// answer to Scoreloop's terms within one session. It starts unanswered in each new session and is set by
// TermsOfServiceController; it has no text of the terms and is not stored beyond the session.
package com.scoreloop.client.android.core.model;

/**
 * The user's answer to the Scoreloop terms of service.
 */
public final class TermsOfService {

	/** Where the user stands with the terms. */
	public enum Status {
		/** Not asked yet, or not answered. */
		UNANSWERED,
		ACCEPTED,
		REFUSED
	}

	private volatile Status status = Status.UNANSWERED;

	/** Only a {@link Session} creates terms. */
	TermsOfService() {
	}

	public Status getStatus() {
		return this.status;
	}

	/** Records the user's answer; called by the terms-of-service controller. */
	public void setStatus(final Status status) {
		this.status = status;
	}
}
