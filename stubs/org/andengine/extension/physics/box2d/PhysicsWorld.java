// Stand-in for AndEngine's PhysicsWorld (org.andengine.extension.physics.box2d): the physics world,
// simulated by jbox2d. Each update steps the jbox2d world by the elapsed time (8 velocity and 8
// position iterations, no fixed time step) and then moves every registered shape onto its body.
// Bodies, fixtures and contacts come back as the very wrappers the game created. Only mouse joints
// can be created; there are no ray casts, queries or custom iteration counts.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A physics world stepped on every engine update, with the shapes connected to its bodies.
 */
public class PhysicsWorld implements IUpdateHandler {

	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 8;

	private final World mWorld;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	// preSolve and postSolve get these empty stand-ins, since the game never reads them.
	private final Manifold mManifold = new Manifold();
	private final ContactImpulse mContactImpulse = new ContactImpulse();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		this.mPhysicsConnectorManager.update();
	}

	@Override
	public void reset() {
		// Nothing to reset: the world keeps its bodies, as in the original.
	}

	/** Sets the gravity in m/s² (the values are copied). */
	public void setGravity(final Vector2 pGravity) {
		this.mWorld.setGravity(new Vec2(pGravity.x, pGravity.y));
	}

	public Body createBody(final BodyDef pBodyDef) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		switch (pBodyDef.type) {
			case StaticBody:
				bodyDef.type = org.jbox2d.dynamics.BodyType.STATIC;
				break;
			case KinematicBody:
				bodyDef.type = org.jbox2d.dynamics.BodyType.KINEMATIC;
				break;
			default:
				bodyDef.type = org.jbox2d.dynamics.BodyType.DYNAMIC;
				break;
		}
		// Only the type and position are copied. libgdx also applies the angle, velocities,
		// damping, fixedRotation, bullet and the other BodyDef fields.
		bodyDef.position.set(pBodyDef.position.x, pBodyDef.position.y);
		return new Body(this.mWorld.createBody(bodyDef));
	}

	/** Removes the body, its fixtures and any joints on it; not allowed during a step. */
	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody.getJBox2DBody());
	}

	/** Creates a joint; only MouseJointDef is supported, giving a MouseJoint. */
	public Joint createJoint(final JointDef pJointDef) {
		if (!(pJointDef instanceof MouseJointDef)) {
			throw new IllegalArgumentException("Only mouse joints are supported: " + pJointDef);
		}
		final MouseJointDef mouseJointDef = (MouseJointDef) pJointDef;
		final org.jbox2d.dynamics.joints.MouseJointDef jointDef = new org.jbox2d.dynamics.joints.MouseJointDef();
		jointDef.bodyA = mouseJointDef.bodyA.getJBox2DBody();
		jointDef.bodyB = mouseJointDef.bodyB.getJBox2DBody();
		jointDef.collideConnected = mouseJointDef.collideConnected;
		jointDef.target.set(mouseJointDef.target.x, mouseJointDef.target.y);
		jointDef.maxForce = mouseJointDef.maxForce;
		jointDef.frequencyHz = mouseJointDef.frequencyHz;
		jointDef.dampingRatio = mouseJointDef.dampingRatio;
		return new MouseJoint((org.jbox2d.dynamics.joints.MouseJoint) this.mWorld.createJoint(jointDef));
	}

	public void destroyJoint(final Joint pJoint) {
		this.mWorld.destroyJoint(pJoint.getJBox2DJoint());
	}

	/** Sets the listener told about contacts during each step, or none if null. */
	public void setContactListener(final ContactListener pContactListener) {
		if (pContactListener == null) {
			this.mWorld.setContactListener(null);
			return;
		}
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				// A new wrapper is made for each call. libgdx reuses one Contact object, so a
				// reference kept there changes with later callbacks.
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.collision.Manifold pOldManifold) {
				pContactListener.preSolve(new Contact(pContact), PhysicsWorld.this.mManifold);
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.callbacks.ContactImpulse pImpulse) {
				pContactListener.postSolve(new Contact(pContact), PhysicsWorld.this.mContactImpulse);
			}
		});
	}

	/** All of the world's current contacts, touching or not, in a new list. */
	public List<Contact> getContactList() {
		final List<Contact> contacts = new ArrayList<Contact>();
		for (org.jbox2d.dynamics.contacts.Contact contact = this.mWorld.getContactList(); contact != null; contact = contact.getNext()) {
			contacts.add(new Contact(contact));
		}
		return contacts;
	}

	/** Iterates over a snapshot of the world's bodies. */
	public Iterator<Body> getBodies() {
		final List<Body> bodies = new ArrayList<Body>();
		for (org.jbox2d.dynamics.Body body = this.mWorld.getBodyList(); body != null; body = body.getNext()) {
			bodies.add((Body) body.getUserData());
		}
		return bodies.iterator();
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return this.mPhysicsConnectorManager;
	}
}
