// Stand-in for AndEngine's AccelerationData (org.andengine.input.sensor.acceleration): one
// accelerometer reading turned to the axes of a portrait screen (x to the right, y down), so that
// it can serve as gravity: a device held upright gives (0, 9.81).
package org.andengine.input.sensor.acceleration;

/**
 * Accelerometer values in the screen's axes, in m/s².
 */
public class AccelerationData {

	private final float mX;
	private final float mY;
	private final float mZ;

	public AccelerationData(final float[] pSensorValues) {
		this.mX = -pSensorValues[0];
		this.mY = pSensorValues[1];
		this.mZ = pSensorValues[2];
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getZ() {
		return this.mZ;
	}
}
