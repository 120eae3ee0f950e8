// Stand-in for AndEngine's IEntityModifier (org.andengine.entity.modifier): a change applied to an
// entity over time by the entity's updates.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Changes an entity over its duration; can be reset and run again.
 */
public interface IEntityModifier {

	/**
	 * Advances the modifier and applies it to the entity; returns the seconds it used.
	 */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity);

	public boolean isFinished();

	public void reset();

	public boolean isAutoUnregisterWhenFinished();

	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished);
}
