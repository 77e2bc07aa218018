package com.fentatec.superflashlight;

import android.graphics.Color;

/**
 * Blinks the layout's coloured background: lv shows it through, then hides it with black.
 */
public abstract class HazardLightActivity extends ThemeLightActivity {

	@Override
	protected int[] getColors() {
		return new int[] { Color.TRANSPARENT, Color.BLACK };
	}

	@Override
	protected int[] getColorDurations() {
		return new int[] { 500, 500 };
	}

	@Override
	protected float getSpeed() {
		return 1f;
	}

}
