// Stand-in for AndEngine's MathUtils (org.andengine.util.math): the angle and distance helpers the
// game calls, computed for real. Nothing else of the original is here.
package org.andengine.util.math;

/**
 * Angle conversion and distance between two points.
 */
public final class MathUtils {

	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}

	public static float degToRad(final float pDegree) {
		return (float) Math.toRadians(pDegree);
	}

	public static float distance(final float pX1, final float pY1, final float pX2, final float pY2) {
		final float dX = pX2 - pX1;
		final float dY = pY2 - pY1;
		return (float) Math.sqrt(dX * dX + dY * dY);
	}
}
