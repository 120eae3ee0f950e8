// Stand-in for AndEngine's PhysicsConnectorManager (org.andengine.extension.physics.box2d): the
// connectors registered with a PhysicsWorld, which updates them after each step. It can be asked
// for a shape's connector; other look-ups of the original are not here.
package org.andengine.extension.physics.box2d;

import org.andengine.entity.shape.IAreaShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The shape-to-body connectors of a physics world.
 */
public class PhysicsConnectorManager {

	private final List<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	void add(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	void remove(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.remove(pPhysicsConnector);
	}

	void update() {
		for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
			this.mPhysicsConnectors.get(i).update();
		}
	}

	/** The connector of the given shape, or null if it has none. */
	public PhysicsConnector findPhysicsConnectorByShape(final IAreaShape pShape) {
		for (int i = 0; i < this.mPhysicsConnectors.size(); i++) {
			final PhysicsConnector physicsConnector = this.mPhysicsConnectors.get(i);
			if (physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
