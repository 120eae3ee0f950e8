// Stand-in for AndEngine's VertexBufferObjectManager (org.andengine.opengl.vbo): handed to every
// drawable entity. The stand-in has no vertex buffers, so it holds nothing.
package org.andengine.opengl.vbo;

/**
 * Owner of the vertex buffers of drawn entities; empty here.
 */
public class VertexBufferObjectManager {
}
