// Stand-in for libgdx's Contact (com.badlogic.gdx.physics.box2d): a view of a jbox2d contact between
// two fixtures, whose getBody() are the game's own Body objects. A wrapper is only valid while the
// callback or loop that got it runs, since jbox2d reuses its contacts. No manifold, friction or
// restitution access.
package com.badlogic.gdx.physics.box2d;

/**
 * Two fixtures whose bounding boxes overlap, which may or may not be touching.
 */
public class Contact {

	private final org.jbox2d.dynamics.contacts.Contact mContact;

	/** Wraps a jbox2d contact, for the stand-in PhysicsWorld. */
	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) this.mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) this.mContact.getFixtureB().getUserData();
	}

	/** Turns the contact's collision response on or off for the current step. */
	public void setEnabled(final boolean pEnabled) {
		this.mContact.setEnabled(pEnabled);
	}
}
