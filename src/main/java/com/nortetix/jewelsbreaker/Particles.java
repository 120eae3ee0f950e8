/*
 * Configures a caller-supplied sprite particle system as a short coloured burst and returns that
 * same instance. Each call draws a fresh random base colour, with every channel in [0.1, 0.99),
 * plus fresh random target channels, so two bursts rarely match.
 */
package com.nortetix.jewelsbreaker;

import android.opengl.GLES20;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;

public class Particles {
	public static float sBloodFinalScale;
	public static SpriteParticleSystem getParticles(SpriteParticleSystem pParticleSystem, float pParticlesScale) {
		final float r = (float) Utils.randInRangeInc(0.1, 0.99);
		final float g = (float) Utils.randInRangeInc(0.1, 0.99);
		final float b = (float) Utils.randInRangeInc(0.1, 0.99);
		
		pParticleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(r, g, b));
		pParticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		// Each particle starts with a random velocity from -5 to 5 on each axis, a constant
		// acceleration of (5, 15) and any starting rotation, and it lives 0.6 seconds.
		pParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-5, -5, 5, 5));
		pParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5,15));
		pParticleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		pParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.6f));

		// Over the whole 0.6 second life, each particle grows from 0.9 to 1.1 times the given
		// scale; with scale 2, that is 1.8 to 2.2.
		pParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 0.6f, 0.9f * pParticlesScale, 1.1f * pParticlesScale));
		// Between 0.2 and 0.4 seconds of life, each channel moves from the base colour to its own
		// new random value in the same range.
		pParticleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0.2f, 0.4f, r, (float) Utils.randInRangeInc(0.1, 0.99),
				g, (float) Utils.randInRangeInc(0.1, 0.99), b, (float) Utils.randInRangeInc(0.1, 0.99)));
		
		pParticleSystem.setZIndex(0);
		
		return pParticleSystem;
	}

}
