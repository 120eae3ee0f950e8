// Stand-in for AndEngine's MoveYModifier (org.andengine.entity.modifier): moves an entity's y position from one value to
// another over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Moves an entity's y position linearly over its duration in seconds.
 */
public class MoveYModifier extends SingleValueSpanEntityModifier {

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, pFromY, pToY);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setPosition(pEntity.getX(), pValue);
	}
}
