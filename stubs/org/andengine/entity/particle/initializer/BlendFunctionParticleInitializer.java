// Stand-in for AndEngine's BlendFunctionParticleInitializer (org.andengine.entity.particle.initializer): a plain holder of the
// values the game gives it; no particle is changed.
package org.andengine.entity.particle.initializer;

/**
 * Blend function of a new particle.
 */
public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {

	private final int mSourceBlendFunction;
	private final int mDestinationBlendFunction;

	public BlendFunctionParticleInitializer(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}
}
