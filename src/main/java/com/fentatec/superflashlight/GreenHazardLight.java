/*
 * Hazard light screen that supplies the green hazard layout.
 */
package com.fentatec.superflashlight;

public class GreenHazardLight extends HazardLightActivity {

	@Override
	protected int getLayout() {
		return R.layout.activity_green_hazard_light;
	}
}
