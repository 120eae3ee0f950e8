/*
 * An empty help menu scene on the given camera, with no click listener.
 */
package com.nortetix.jewelsbreaker.menuscenes;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;

public class HelpMenuScene extends MenuScene{

	public HelpMenuScene(Camera pCamera) {
		super(pCamera, null);
	}

}
