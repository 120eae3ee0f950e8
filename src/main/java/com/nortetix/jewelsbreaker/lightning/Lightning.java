/*
 * Draws a jagged lightning bolt between two physics bodies out of stretched sprites, using
 * recursive midpoint displacement. createLightning scales the body positions by 32 into scene
 * coordinates and starts calculateLightning. That method splits the segment until the displacement
 * falls below detail, then places one sprite per final piece. The first pass only creates and
 * attaches the sprites; runDraw's repeating timer then turns on reuse and rebuilds the bolt every
 * 0.1 seconds, moving the same sprites by index so the bolt flickers and follows the bodies. The
 * bodies, scene, texture region and buffer manager must be set before createLightning.
 */
package com.nortetix.jewelsbreaker.lightning;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.math.MathUtils;

public class Lightning {

	/**
	 * Index into lines of the next sprite to reposition; it is reset at the start of each rebuild.
	 */
	public int linesCounter;

	public boolean linesCounterEnabled;

	public Body obj1;
	public Body obj2;

	int maxDepth = 3;

	int detail = 35;

	int lineWidth = 3;

	int currentDepth;

	/**
	 * Scales the random midpoint offset relative to the current displacement.
	 */
	float razbros = 0.8f;
	
	public Scene scene;
	public TextureRegion textureRegion;
	public VertexBufferObjectManager vertexBufferObjectManager;

	List<Sprite> lines = new ArrayList<Sprite>();

	private TimerHandler lightningTimeHandler;
	
	public Lightning(){
		Debug.d("new lighting");
	}

	public void  createLightning()
	{
		linesCounter = 0;

		Vector2 v1 = obj1.getPosition().cpy();
		v1 = v1.mul(32);
		Vector2 v2 = obj2.getPosition().cpy();
		v2 = v2.mul(32);

		// With displace 100 and detail 35, the segment splits at 100 and 50 and stops at 25, so
		// every bolt has four pieces and the index-based reuse stays within the four sprites made
		// on the first pass.
		calculateLightning(v1.x,v1.y,v2.x,v2.y,100,1);
	}

	public void runDraw(){

		for (Sprite l : lines){
			l.setVisible(true);
		}

		if (lightningTimeHandler == null){
			lightningTimeHandler = new TimerHandler(0.1f, true, new ITimerCallback() {
				public void onTimePassed(final TimerHandler pTimerHandler) {
					linesCounterEnabled = true;
					createLightning();
				}
			});
		}
		scene.registerUpdateHandler(lightningTimeHandler);
	}

	public void stopDraw(){
		for (Sprite l : lines){
			l.setVisible(false);
		}
		scene.unregisterUpdateHandler(lightningTimeHandler);
		obj1 =null;
		obj2 =null;
		
		linesCounter = 0;

	}

	public synchronized void  calculateLightning(  float x1, float y1, float x2, float y2, float displace, int depth)
	{
		if (depth<=maxDepth)
		{
			if (displace< detail)
			{
				if (linesCounterEnabled){
					Sprite line = lines.get(linesCounter);

					line.setRotationCenter(0, line.getHeight()/2);

					float dy = y1-y2;
					float dx = x1-x2;

					int angle =  (int)(MathUtils.radToDeg((float) Math.atan2(dy, dx)) );

					line.setRotation(angle-180);

					line.setPosition(x1, y1 - line.getHeight()/2);

					line.setWidth(MathUtils.distance(x1, y1, x2, y2)+1);

					linesCounter++;
				}
				else {
					Sprite line = new Sprite(x1, y1, textureRegion, vertexBufferObjectManager);

					scene.attachChild(line);
					lines.add(line);
				}
			} else {
				float mid_x = (x2+x1)/2;
				float mid_y = (y2+y1)/2;
				mid_x += (Math.random() - .5) * displace * razbros;
				mid_y += (Math.random() - .5) * displace * razbros;

				depth++;
				calculateLightning( x1, y1, mid_x, mid_y, displace/2, depth-1); 
				depth++;
				calculateLightning( x2, y2, mid_x, mid_y, displace/2, depth-1);
			}
		}
	}


}
