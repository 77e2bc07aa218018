/*
 * Two yellow flashes of 50 × 0.8 = 40 ms with a short black gap between them, then black held 400
 * × 0.8 = 320 ms before repeating.
 */
package com.fentatec.superflashlight;

import android.graphics.Color;

public class HazardThemeLightActivity extends ThemeLightActivity {

	@Override
	protected int[] getColors() {
		return new int[] {
			Color.YELLOW, Color.BLACK, Color.YELLOW, Color.BLACK
		};
	}

	@Override
	protected int[] getColorDurations() {
		return new int[] { 50, 50, 50, 400};
	}

	@Override
	protected float getSpeed() {
		return 0.8f;
	}

}
