// Stand-in for Scoreloop's client: the observer a Client tells when its session has been created. The
// stand-in tells it at once, from the Client constructor; it reports no network or login events.
package com.scoreloop.client.android.core.model;

/**
 * Told when a {@link Client} has created its session.
 */
public interface ClientObserver {

	void clientDidCreateSession(Client client, Session session);
}
