/*
 * Hazard light screen that supplies the red hazard layout.
 */
package com.fentatec.superflashlight;

public class RedHazardLight extends HazardLightActivity {

	@Override
	protected int getLayout() {
		return R.layout.activity_red_hazard_light;
	}
}
