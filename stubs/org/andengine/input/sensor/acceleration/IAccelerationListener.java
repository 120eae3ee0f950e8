// Stand-in for AndEngine's IAccelerationListener (org.andengine.input.sensor.acceleration): told of
// accelerometer readings while the sensor is enabled.
package org.andengine.input.sensor.acceleration;

/**
 * Gets accelerometer readings.
 */
public interface IAccelerationListener {

	public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData);

	public void onAccelerationChanged(final AccelerationData pAccelerationData);
}
