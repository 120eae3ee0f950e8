/*
 * Text that jitters around a stored home position for a set time and then snaps back. shake()
 * records the home position and resets the timer. Each frame update then places the text at home
 * plus random offsets until the elapsed time passes the duration.
 */
package com.nortetix.jewelsbreaker;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ShakeText extends Text {

	private boolean mShaking;
	private float mX2, mY2;
	private float mDuration, mIntensity, mCurrentDuration;

	public ShakeText(final float pX, final float pY, final IFont pFont,
			final CharSequence pText, int pCharactersMaximum,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pCharactersMaximum,
				pVertexBufferObjectManager, DrawType.STATIC);
	}

	public void shake(float pDuration, float pIntensity) {
		// Stores the start position so the text can return there when the shake ends. A shake
		// that comes while one runs keeps the stored position.
		if (!mShaking) {
			mX2 = this.getX();
			mY2 = this.getY();
		}
		mShaking = true;
		mDuration = pDuration;
		mIntensity = pIntensity;
		mCurrentDuration = 0;
	}

	@Override
	public void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mShaking) {
			mCurrentDuration += pSecondsElapsed;
			if (mCurrentDuration > mDuration) {
				mShaking = false;
				mCurrentDuration = 0;
				// Any position that other code sets during the shake is replaced here by the
				// stored home position.
				setPosition(mX2, mY2);
			} else {
				int signX = 1, signY = 1;
				if (Math.random() < 0.5) {
					signX = -1;
				}
				if (Math.random() < 0.5) {
					signY = -1;
				}
				// Each axis gets an offset below the intensity with a random sign; with intensity
				// 4 and home x 100, x lies strictly between 96 and 104.
				setPosition(
						(float) (mX2 + Math.random() * mIntensity
								* signX), (float) (mY2 + Math
								.random() * mIntensity * signY));
			}
		}
	}
}
