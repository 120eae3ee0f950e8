// Stand-in for AndEngine's RenderSurfaceView (org.andengine.opengl.view): the view the game's
// layout holds and the engine takes touches from. It is a plain View: nothing is rendered on it.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The game's screen view; the engine listens to its touches.
 */
public class RenderSurfaceView extends View {

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
