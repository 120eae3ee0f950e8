// Stand-in for AndEngine's Vector2Pool (org.andengine.extension.physics.box2d.util): a plain,
// synchronized pool of Vector2 objects, so short-lived vectors can be reused. It does not limit or
// check what is recycled.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

/**
 * Hands out reused Vector2 objects; give each back with recycle once it is no longer used.
 */
public final class Vector2Pool {

	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	private Vector2Pool() {
	}

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = POOL.poll();
		if (vector == null) {
			return new Vector2(pX, pY);
		}
		return vector.set(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector) {
		POOL.push(pVector);
	}
}
