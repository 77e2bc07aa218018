package com.fentatec.superflashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Device facts that a phone has, set on Robolectric, and waits for the lights' own threads. */
final class Phone {

	private Phone() {
	}

	/** A phone with the camera-flash feature or not, one camera "0" and the two switch sounds. */
	static void setUp(boolean flash) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
		cameras().addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		for (int sound : new int[] { R.raw.light_switch_on, R.raw.light_switch_off }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
					+ app.getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(100, 0));
		}
	}

	/** The phone's cameras, as Robolectric holds them. */
	static ShadowCameraManager cameras() {
		return shadowOf((CameraManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CAMERA_SERVICE));
	}

	/** The switch sound that the light screen played last. */
	static int lastSound(Activity light) {
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(light, "mp"))
				.getSourceResId();
	}

	/** Runs the main looper until the state holds, for at most ms; tells whether it came. */
	static boolean within(long ms, BooleanSupplier state) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (state.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
		return false;
	}
}
