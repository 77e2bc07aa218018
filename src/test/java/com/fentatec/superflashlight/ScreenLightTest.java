/*
 * Checks that a colour screen light sets full manual brightness while on. The test stores the
 * user's brightness and mode beforehand. Switching off or pausing must give those values back in
 * both the system settings and the window.
 */
package com.fentatec.superflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {

	/**
	 * The window's brightness is compared as a fraction of 255. For example, 255 gives 1.0 and 100
	 * gives about 0.392.
	 */
	private static void assertBrightness(Activity light, int brightness, int mode) throws Exception {
		ContentResolver resolver = light.getContentResolver();
		assertEquals(brightness, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(mode, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertEquals(brightness / 255f, light.getWindow().getAttributes().screenBrightness, 0.001f);
	}

	@Test
	public void screenLightShowsItsColourAtFullBrightnessWhileOn() throws Exception {
		Phone.setUp(true);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Starting from 100 and automatic makes the restore visible, because both differ from the
		// lit values.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		ActivityController<AmberScreenLightActivity> controller =
				Robolectric.buildActivity(AmberScreenLightActivity.class).setup();
		AmberScreenLightActivity light = controller.get();
		ToggleButton sw = light.findViewById(R.id.btnSwitch);
		// The switch shows the amber LED drawable.
		assertEquals(R.drawable.amber_led, shadowOf(sw.getBackground()).getCreatedFromResId());

		// The screen starts already on, with its on sound played.
		assertTrue(sw.isChecked());
		assertEquals(R.raw.light_switch_on, Phone.lastSound(light));
		assertBrightness(light, 255, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

		sw.performClick();
		assertFalse(sw.isChecked());
		assertEquals(R.raw.light_switch_off, Phone.lastSound(light));
		assertBrightness(light, 100, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

		sw.performClick();
		assertBrightness(light, 255, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		// Pausing restores the stored settings just as switching off does.
		controller.pause();
		assertBrightness(light, 100, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
	}
}
