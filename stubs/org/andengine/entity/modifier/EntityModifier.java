// Stand-in for AndEngine's EntityModifier (org.andengine.entity.modifier): the common part of the
// entity modifiers, whether a finished modifier unregisters itself from its entity.
package org.andengine.entity.modifier;

/**
 * Base of the modifiers: keeps the auto-unregister flag.
 */
public abstract class EntityModifier implements IEntityModifier {

	/**
	 * False by default here; AndEngine defaults to true.
	 */
	private boolean mAutoUnregisterWhenFinished;

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}
}
