/*
 * Three red flashes, one white, then three blue, separated by black. Durations pair with colours
 * by index and are scaled by 0.7; for example, each red lasts 80 × 0.7 = 56 ms and each short gap
 * 35 ms.
 */
package com.fentatec.superflashlight;

import android.graphics.Color;

public class PoliceThemeLightActivity extends ThemeLightActivity {

	@Override
	protected int[] getColors() {
		return new int[] {
			Color.RED, Color.BLACK, Color.RED, Color.BLACK, Color.RED,
				Color.BLACK, Color.WHITE, Color.BLUE, Color.BLACK, Color.BLUE,
				Color.BLACK, Color.BLUE, Color.BLACK
		};
	}

	@Override
	protected int[] getColorDurations() {
		return new int[] { 80, 50, 80, 50, 80, 220, 115,
			80, 50, 80, 50, 80, 220 };
	}

	@Override
	protected float getSpeed() {
		return 0.7f;
	}

}
