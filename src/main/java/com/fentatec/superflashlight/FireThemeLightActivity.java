/*
 * Three red flashes separated by black, each 50 × 0.8 = 40 ms, with the final black held 350 × 0.8
 * = 280 ms before the pattern repeats.
 */
package com.fentatec.superflashlight;

import android.graphics.Color;

public class FireThemeLightActivity extends ThemeLightActivity {

	@Override
	protected int[] getColors() {
		return new int[] { Color.RED, Color.BLACK, Color.RED, Color.BLACK,
				Color.RED, Color.BLACK };
	}

	@Override
	protected int[] getColorDurations() {
		return new int[] { 50, 50, 50, 50, 50, 350 };
	}

	@Override
	protected float getSpeed() {
		return 0.8f;
	}

}
