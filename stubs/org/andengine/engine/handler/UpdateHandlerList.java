// Stand-in for AndEngine's UpdateHandlerList (org.andengine.engine.handler): the list of update
// handlers that an engine or entity runs each tick. Handlers may be registered and unregistered
// from inside an update; one unregistered during a tick is not run later in that tick.
package org.andengine.engine.handler;

import java.util.ArrayList;

/**
 * Runs every handler it holds, in the order they were added.
 */
public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {

	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : this.toArray(new IUpdateHandler[this.size()])) {
			if (this.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for (final IUpdateHandler handler : this.toArray(new IUpdateHandler[this.size()])) {
			handler.reset();
		}
	}
}
