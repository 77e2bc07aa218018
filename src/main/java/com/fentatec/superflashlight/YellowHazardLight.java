/*
 * A hazard light screen that supplies only its yellow layout to HazardLightActivity.
 */
package com.fentatec.superflashlight;

public class YellowHazardLight extends HazardLightActivity {
	@Override
	protected int getLayout() {
		return R.layout.activity_yellow_hazard_light;
	}
}
