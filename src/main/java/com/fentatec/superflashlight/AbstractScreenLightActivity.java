/*
 * Turns the screen into a coloured light. Each subclass picks the switch's background drawable.
 * Switching on raises the window to maximum brightness, and switching off restores it. Every
 * resume switches the light on, and pause restores brightness without changing the switch state.
 */
package com.fentatec.superflashlight;

import android.os.Bundle;

import com.fentatec.superflashlight.util.BrightnessUtil;

public abstract class  AbstractScreenLightActivity extends AbstractTorchActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// btnSwitch is only looked up in the superclass onCreate, so this line must come after the
		// super call.
		btnSwitch.setBackgroundResource(getBG());

	}
	@Override
	protected void turnOnOff(boolean status){
		super.turnOnOff(status);
		if (status) {
			BrightnessUtil.setMaxBrightness(getContentResolver(), getWindow());
		} else {
			BrightnessUtil.restoreBrighness(getContentResolver(), getWindow());
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		turnOnOff(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BrightnessUtil.restoreBrighness(getContentResolver(), getWindow());
	}
	protected abstract int getBG();

	@Override
	protected int getLayout() {
		return R.layout.activity_screen_light;
	}
}
