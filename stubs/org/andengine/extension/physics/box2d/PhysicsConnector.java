// Stand-in for AndEngine's PhysicsConnector (org.andengine.extension.physics.box2d): ties a shape to
// a body, so that after each world step the shape's centre sits on the body's origin (32 pixels a
// metre) and its rotation follows the body's angle. It never moves the body; there is no velocity or
// centre offset.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.util.math.MathUtils;

/**
 * Makes a shape follow a body's position and, if asked, its rotation.
 */
public class PhysicsConnector {

	private static final float PIXEL_TO_METER_RATIO = 32;

	private final IAreaShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final IAreaShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public IAreaShape getShape() {
		return this.mShape;
	}

	public Body getBody() {
		return this.mBody;
	}

	void update() {
		if (this.mUpdatePosition) {
			// Shapes scale about their centre, so the unscaled size places the centre.
			final Vector2 position = this.mBody.getPosition();
			// The size is read on every update. AndEngine caches half the size when the connector
			// is made.
			this.mShape.setPosition(position.x * PIXEL_TO_METER_RATIO - this.mShape.getWidth() * 0.5f,
					position.y * PIXEL_TO_METER_RATIO - this.mShape.getHeight() * 0.5f);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation(MathUtils.radToDeg(this.mBody.getAngle()));
		}
	}
}
