// Stand-in for AndEngine's IUpdateHandler (org.andengine.engine.handler): what the engine and its
// entities call on every tick. Nothing else of the original is here.
package org.andengine.engine.handler;

/**
 * Called once per engine tick with the seconds since the last one.
 */
public interface IUpdateHandler {

	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
