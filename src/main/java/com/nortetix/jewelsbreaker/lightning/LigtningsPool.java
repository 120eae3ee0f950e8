/*
 * Keeps a bounded stack of finished Lightning instances for reuse. newObject takes the most
 * recently freed one, or builds a new one, wires in the rendering context and bodies, and then
 * builds and starts drawing the bolt. freeObject stops the bolt and stores it only while there is
 * room.
 */
package com.nortetix.jewelsbreaker.lightning;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LigtningsPool  {

	/**
	 * Index of the top free instance; -1 means the stack is empty.
	 */
	protected int freeObjectIndex = -1;
	protected final int MAX_FREE_OBJECT_INDEX;

	protected List<Lightning> freeObjects= new ArrayList<Lightning>();

	public LigtningsPool(int maxFreeObjects){
		MAX_FREE_OBJECT_INDEX = maxFreeObjects - 1;
	}
	
	public synchronized Lightning newObject(VertexBufferObjectManager pVertexBufferObjectManager, Scene pScene, TextureRegion pTextureRegion,Body obj1,Body obj2) {
		Lightning object;

		if (this.freeObjectIndex == -1) {
			object = new Lightning();
		} else {
			object = freeObjects.remove(freeObjectIndex);
			freeObjectIndex--;
		}

		object.vertexBufferObjectManager = pVertexBufferObjectManager;
		object.scene = pScene;
		object.textureRegion = pTextureRegion;
		object.obj1 = obj1;
		object.obj2 = obj2;
		
		object.createLightning();
		object.runDraw();
		
		return object;
	}

	public synchronized void freeObject(final Lightning object) {
		if(object != null && !freeObjects.contains(object)) {
			object.stopDraw();
			
			// With maxFreeObjects 2 the limit is 1, so the index goes -1, 0, 1, and a third freed
			// instance is stopped but not kept.
			if(this.freeObjectIndex < MAX_FREE_OBJECT_INDEX) {
				freeObjectIndex++;

				this.freeObjects.add(object);
			} 
		}
	}

}
