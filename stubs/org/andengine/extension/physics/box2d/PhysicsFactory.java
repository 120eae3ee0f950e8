// Stand-in for AndEngine's PhysicsFactory (org.andengine.extension.physics.box2d): makes fixture
// definitions and single-fixture box and circle bodies from sizes in pixels, at 32 pixels a metre.
// The fixture definition passed in is left holding the new shape. Other shapes (lines, polygons,
// triangulated meshes) and custom pixel ratios are not here.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.util.math.MathUtils;

/**
 * Builds bodies from pixel measures.
 */
public final class PhysicsFactory {

	private static final float PIXEL_TO_METER_RATIO = 32;

	private PhysicsFactory() {
	}

	/** A fixture definition; elasticity is the restitution. */
	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	/** A box body covering the shape: its scene centre, scaled size and rotation. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final IAreaShape pAreaShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final float[] sceneCenter = pAreaShape.convertLocalToSceneCoordinates(pAreaShape.getWidth() * 0.5f, pAreaShape.getHeight() * 0.5f);
		return createRotatedBoxBody(pPhysicsWorld, sceneCenter[0], sceneCenter[1], pAreaShape.getWidthScaled(), pAreaShape.getHeightScaled(),
				MathUtils.degToRad(pAreaShape.getRotation()), pBodyType, pFixtureDef);
	}

	/** An unrotated box body centred on the given point. */
	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		return createRotatedBoxBody(pPhysicsWorld, pCenterX, pCenterY, pWidth, pHeight, 0, pBodyType, pFixtureDef);
	}

	/** A circle body centred on the given point. */
	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pRadius, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createEmptyBody(pPhysicsWorld, pCenterX, pCenterY, pBodyType);
		final CircleShape circleShape = new CircleShape();
		circleShape.setRadius(pRadius / PIXEL_TO_METER_RATIO);
		pFixtureDef.shape = circleShape;
		body.createFixture(pFixtureDef);
		circleShape.dispose();
		return body;
	}

	private static Body createRotatedBoxBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight, final float pAngle, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createEmptyBody(pPhysicsWorld, pCenterX, pCenterY, pBodyType);
		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pWidth * 0.5f / PIXEL_TO_METER_RATIO, pHeight * 0.5f / PIXEL_TO_METER_RATIO);
		pFixtureDef.shape = boxShape;
		body.createFixture(pFixtureDef);
		boxShape.dispose();
		if (pAngle != 0) {
			body.setTransform(body.getPosition(), pAngle);
		}
		return body;
	}

	private static Body createEmptyBody(final PhysicsWorld pPhysicsWorld, final float pCenterX, final float pCenterY, final BodyType pBodyType) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(pCenterX / PIXEL_TO_METER_RATIO, pCenterY / PIXEL_TO_METER_RATIO);
		return pPhysicsWorld.createBody(bodyDef);
	}
}
