// Stand-in for AndEngine's ITimerCallback (org.andengine.engine.handler.timer): what a TimerHandler
// calls when its time has passed.
package org.andengine.engine.handler.timer;

/**
 * Told each time a timer's period has passed.
 */
public interface ITimerCallback {

	public void onTimePassed(final TimerHandler pTimerHandler);
}
