// Stand-in for AndEngine's ScaleModifier (org.andengine.entity.modifier): scales an entity from one value to
// another over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Scales an entity linearly over its duration in seconds.
 */
public class ScaleModifier extends SingleValueSpanEntityModifier {

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		super(pDuration, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}
}
