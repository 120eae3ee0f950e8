/*
 * An empty game menu scene on the given camera, with no click listener.
 */
package com.nortetix.jewelsbreaker.menuscenes;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;

public class GameMenuScene extends MenuScene {

	
	public GameMenuScene (Camera pCamera) {
	super(pCamera, null);
	}
}
