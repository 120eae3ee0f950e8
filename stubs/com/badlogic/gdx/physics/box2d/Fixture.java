// Stand-in for libgdx's Fixture (com.badlogic.gdx.physics.box2d): a shape attached to a body. The
// wrapper is stored as the jbox2d fixture's user data, so a contact's fixtures lead back to the
// game's own Body objects. It only tells which body it belongs to.
package com.badlogic.gdx.physics.box2d;

/**
 * A shape attached to a body.
 */
public class Fixture {

	private final Body mBody;

	Fixture(final org.jbox2d.dynamics.Fixture pFixture, final Body pBody) {
		this.mBody = pBody;
		pFixture.setUserData(this);
	}

	public Body getBody() {
		return this.mBody;
	}
}
