// Stand-in for AndEngine's AlphaModifier (org.andengine.entity.modifier): fades an entity's alpha from one value to
// another over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Fades an entity's alpha linearly over its duration in seconds.
 */
public class AlphaModifier extends SingleValueSpanEntityModifier {

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setAlpha(pValue);
	}
}
