/*
 * Saves the system brightness mode and level, switches to manual mode at full brightness, and
 * later writes the saved values back. The saved values live in static fields, so setMaxBrightness
 * must run before restoreBrighness has anything to restore.
 */
package com.fentatec.superflashlight.util;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

public class BrightnessUtil {

	/**
	 * A second setMaxBrightness before a restore saves the already-raised values, so a later
	 * restore returns to full brightness.
	 */
	private static int prevMode;
	private static int prevBrightness;
	private static boolean prev;

	public static void setMaxBrightness(ContentResolver resolver, Window window) {
		try {
			prevMode = Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE);
			prevBrightness = Settings.System.getInt(resolver,
					Settings.System.SCREEN_BRIGHTNESS);
			setBrightness(resolver, window, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL,
					255);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static void setBrightness(ContentResolver resolver, Window window, int mode,
			int brightness) {
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		WindowManager.LayoutParams attr = window.getAttributes();
		// The window takes brightness as 0 to 1, so 255 becomes 1.0 and a saved 128 becomes about
		// 0.50.
		attr.screenBrightness = brightness / (float) 255;
		window.setAttributes(attr);
		// The flag is also set when a restore runs, so calling restore again reapplies the saved
		// values.
		prev = true;
	}

	public static void restoreBrighness(ContentResolver resolver, Window window) {
		// Without an earlier successful setMaxBrightness the flag is false and nothing changes.
		if (prev)
			setBrightness(resolver, window, prevMode, prevBrightness);
	}
}
