/*
 * Screen light whose switch shows the green LED drawable.
 */
package com.fentatec.superflashlight;

public class GreenScreenLightActivity extends AbstractScreenLightActivity {

	@Override
	protected int getBG() {
		return R.drawable.green_led;
	}

}
