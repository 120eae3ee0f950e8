// Stand-in for AndEngine's IBackground (org.andengine.entity.scene.background): what a scene shows
// behind its children. Nothing is drawn.
package org.andengine.entity.scene.background;

/**
 * A scene background.
 */
public interface IBackground {
}
