// Stand-in for AndEngine's GLState (org.andengine.opengl.util): the OpenGL state an entity may
// change before it is drawn. The stand-in draws nothing, so its switches do nothing.
package org.andengine.opengl.util;

/**
 * OpenGL state switches; no-ops here.
 */
public class GLState {

	public void enableDither() {
	}
}
