// Stand-in for AndEngine's DrawType (org.andengine.opengl.vbo): how often a vertex buffer changes.
// Kept only as a value.
package org.andengine.opengl.vbo;

/**
 * Vertex buffer usage hints.
 */
public enum DrawType {
	STATIC, DYNAMIC, STREAM
}
