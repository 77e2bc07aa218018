/*
 * A steady white screen light: both colour steps are white, lasting 500 each, so the
 * ThemeLightActivity cycle shows no change.
 */
package com.fentatec.superflashlight;

import android.graphics.Color;

public class WhiteThemeLightActivity extends ThemeLightActivity {

	@Override
	protected int[] getColors() {
		return new int[]{Color.WHITE,Color.WHITE};
	}

	@Override
	protected int[] getColorDurations() {
		return new int[]{500,500};
	}

	@Override
	protected float getSpeed() {
		return 0.8f;
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_white_theme_light;
	}

}
