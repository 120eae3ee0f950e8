// Stand-in for libgdx's ContactListener (com.badlogic.gdx.physics.box2d): the callbacks the stand-in
// PhysicsWorld forwards from jbox2d during a world step.
package com.badlogic.gdx.physics.box2d;

/**
 * Told, during a world step, when two fixtures start and stop touching, and before and after each
 * touching contact is solved.
 */
public interface ContactListener {

	public void beginContact(final Contact pContact);

	public void endContact(final Contact pContact);

	public void preSolve(final Contact pContact, final Manifold pOldManifold);

	public void postSolve(final Contact pContact, final ContactImpulse pImpulse);
}
