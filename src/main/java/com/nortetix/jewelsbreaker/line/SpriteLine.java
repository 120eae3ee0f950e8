/*
 * Stretches one sprite as a thick straight segment between two physics bodies. runDraw places and
 * attaches the sprite at once, then a repeating 0.05 second timer calls updateSpriteLine so the
 * sprite follows the bodies. stopDraw stops the timer, detaches the sprite and drops it, so the
 * next runDraw creates a fresh one. The scene, texture region, engine and both bodies must be set
 * before runDraw.
 */
package com.nortetix.jewelsbreaker.line;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

public class SpriteLine {

	private TimerHandler lightningTimeHandler;

	public Body obj1;
	public Body obj2;

	public Scene scene;
	public TextureRegion textureRegion;
	
	public Engine engine;
	
	public Color color = Color.WHITE;

	public Sprite lineSprite;

	int lineWidth = 12;


	public SpriteLine() {

	}

	public void updateSpriteLine(boolean firstRun) {
		// позиции объектов столкновения
		Vector2 v1 = obj1.getPosition().cpy();
		v1 = v1.mul(32);
		Vector2 v2 = obj2.getPosition().cpy();
		v2 = v2.mul(32);

		float x1 = v1.x;
		float y1 = v1.y;
		float x2 = v2.x;
		float y2 = v2.y;

		if (!firstRun) {
			// обновляем отрезок
		} else {
			// The sprite is built only when absent; stopDraw clears it, so each run after a stop
			// creates a new one.
			if (lineSprite == null) {
				lineSprite = new Sprite(x1, y1, this.textureRegion,
						engine.getVertexBufferObjectManager());
			}
			lineSprite.setZIndex(2);
			lineSprite.setColor(this.color);
		}

		lineSprite.setRotationCenter(0, lineSprite.getHeight() / 2);

		float dy = y1 - y2;
		float dx = x1 - x2;

		// Rotating about the left edge middle, the angle of p1 minus p2 less 180 points the sprite
		// from p1 to p2. For (0,0) and (10,0), atan2(0,-10) is 180 degrees, which gives rotation 0
		// and width 11.
		int angle = (int) (MathUtils.radToDeg((float) Math.atan2(dy, dx)));

		lineSprite.setRotation(angle - 180);
		lineSprite.setPosition(x1, y1 - lineSprite.getHeight() / 2);
		lineSprite.setWidth(MathUtils.distance(x1, y1, x2, y2) + 1);
		lineSprite.setHeight(lineWidth);

		if (firstRun) {
			scene.attachChild(lineSprite);
			// Sorting applies the z-index of 2 set above.
			scene.sortChildren();
		}
	}

	public void runDraw() {
		updateSpriteLine(true);
		if (lightningTimeHandler == null) {
			lightningTimeHandler = new TimerHandler(0.05f, true,
					new ITimerCallback() {
						public void onTimePassed(
								final TimerHandler pTimerHandler) {
							updateSpriteLine(false);
						}
					});
		}
		scene.registerUpdateHandler(lightningTimeHandler);
	}

	public void stopDraw() {

		lineSprite.setVisible(false);
		scene.unregisterUpdateHandler(lightningTimeHandler);
		obj1 = null;
		obj2 = null;

		lineSprite.clearUpdateHandlers();
		scene.detachChild(lineSprite);
		lineSprite = null;
	}

}
