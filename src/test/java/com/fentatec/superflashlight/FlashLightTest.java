/*
 * Robolectric tests of the flashlight screens on a phone made by Phone.setUp. V2 is checked
 * through Robolectric's torch state for camera "0". V1 is checked through the flash mode of the
 * Camera held in its private field "camera". The screens switch the light from their own threads,
 * so each check polls with Phone.within, which pumps the main looper until the expected state
 * appears or two seconds pass. Each test calls setUp itself before building its screen.
 */
package com.fentatec.superflashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import it.sephiroth.android.wheel.view.Wheel;

/**
 * The Config line installs PhoneCamera in place of Robolectric's Camera shadow for every test in
 * this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashLightTest.PhoneCamera.class)
public class FlashLightTest {

	/**
	 * Robolectric's Camera as a phone's: it can't be opened without the CAMERA permission, and
	 * getParameters hands out a copy of what was last set.
	 */
	@Implements(Camera.class)
	public static class PhoneCamera extends ShadowCamera {

		/**
		 * Without a CAMERA grant this throws, as a phone's camera service refuses.
		 * v1SwitchSetsTheFlashModeAndStopReleasesTheCamera grants the permission before setup.
		 * switchWithoutCameraAsksPermissionAndGrantAppliesIt does not.
		 */
		@Implementation
		protected static Camera open() {
			if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED) {
				throw new RuntimeException("Fail to connect to camera service");
			}
			return ShadowCamera.open();
		}

		/**
		 * Round-tripping through flatten and unflatten gives the caller its own object. Changes to
		 * it reach later reads only once they are passed to setParameters, so flashMode sees what
		 * the screen applied.
		 */
		@Implementation
		protected Camera.Parameters getParameters() {
			Camera.Parameters copy = Camera.getEmptyParameters();
			copy.unflatten(super.getParameters().flatten());
			return copy;
		}
	}

	/**
	 * Camera "0" is the one camera Phone.setUp adds.
	 */
	private static boolean torch() {
		return Phone.cameras().getTorchMode("0");
	}

	/**
	 * The field is read by reflection, and the result is null while the screen holds no camera.
	 */
	private static String flashMode(Activity v1) {
		Camera camera = ReflectionHelpers.getField(v1, "camera");
		return camera == null ? null : camera.getParameters().getFlashMode();
	}

	/**
	 * All three events share one timestamp and y = 10. At a density of 1, the stub Wheel counts 16
	 * pixels per tick, so dx = 5 * 16 moves it five ticks.
	 */
	private static void drag(Wheel wheel, float dx) {
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
	}

	/**
	 * Idling the main looper runs whatever the click posted, and only then is the screen expected
	 * to be finishing.
	 */
	private static void assertErrorDialogCloses(Activity flashLight) {
		AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Error", shadowOf(error).getTitle().toString());
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(flashLight.isFinishing());
	}

	@Test
	public void switchTurnsTheTorchOnAndOffAndPauseTurnsItOff() {
		Phone.setUp(true);
		ActivityController<FlashLightActivityV2> controller =
				Robolectric.buildActivity(FlashLightActivityV2.class).setup();
		FlashLightActivityV2 light = controller.get();
		assertEquals("Using V2", ((TextView) light.findViewById(R.id.version)).getText().toString());
		ToggleButton sw = light.findViewById(R.id.btnSwitch);

		// Each tap flips both the torch and the switch, and plays the matching sound.
		sw.performClick();
		assertTrue(Phone.within(2000, FlashLightTest::torch));
		assertTrue(sw.isChecked());
		assertEquals(R.raw.light_switch_on, Phone.lastSound(light));
		sw.performClick();
		assertTrue(Phone.within(2000, () -> !torch()));
		assertFalse(sw.isChecked());
		assertEquals(R.raw.light_switch_off, Phone.lastSound(light));

		sw.performClick();
		assertTrue(Phone.within(2000, FlashLightTest::torch));
		// Pausing alone must switch the torch off and uncheck the switch.
		controller.pause();
		assertTrue(Phone.within(2000, () -> !torch()));
		assertFalse(sw.isChecked());

		// back again, with or without a stop, the next tap lights the torch and the switch says so
		controller.resume();
		sw.performClick();
		assertTrue(Phone.within(2000, FlashLightTest::torch));
		assertTrue(sw.isChecked());
		// A full pause, stop, start and resume cycle must still leave the next tap able to light
		// the torch.
		controller.pause().stop().start().resume();
		sw.performClick();
		assertTrue(Phone.within(2000, FlashLightTest::torch));
	}

	@Test
	public void withoutFlashTheErrorDialogClosesTheScreen() {
		// Without the camera-flash system feature, the screen shows the error dialog.
		Phone.setUp(false);
		assertErrorDialogCloses(Robolectric.buildActivity(FlashLightActivityV2.class).setup().get());
	}

	@Test
	public void withoutCameraTheErrorDialogClosesTheScreen() {
		Phone.setUp(true);
		// Here the flash feature exists but no camera is registered.
		Phone.cameras().removeCamera("0");
		assertErrorDialogCloses(Robolectric.buildActivity(FlashLightActivityV2.class).setup().get());
	}

	@Test
	public void v1SwitchSetsTheFlashModeAndStopReleasesTheCamera() {
		Phone.setUp(true);
		// The grant comes before setup, so PhoneCamera.open can succeed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		ActivityController<FlashLightActivityV1> controller =
				Robolectric.buildActivity(FlashLightActivityV1.class).setup();
		FlashLightActivityV1 light = controller.get();
		// The Camera is captured now, so that isReleased can be checked on the instance the screen
		// opened.
		Camera camera = ReflectionHelpers.getField(light, "camera");
		ToggleButton sw = light.findViewById(R.id.btnSwitch);
		controller.pause().resume();
		sw.performClick();
		assertTrue(Phone.within(2000, () -> Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode(light))));
		sw.performClick();
		assertTrue(Phone.within(2000, () -> Camera.Parameters.FLASH_MODE_OFF.equals(flashMode(light))));
		controller.pause().stop();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void wheelStrobesTheTorchAndCentreMakesItSteady() {
		Phone.setUp(true);
		FlashLightActivityV2 light = Robolectric.buildActivity(FlashLightActivityV2.class).setup().get();
		Wheel wheel = light.findViewById(R.id.wheel);
		light.findViewById(R.id.btnSwitch).performClick();
		assertTrue(Phone.within(2000, FlashLightTest::torch));

		// Five ticks to the right set a strobe frequency of 5. The torch must then go off and come
		// back on.
		drag(wheel, 5 * 16);
		assertEquals("5", ((TextView) light.findViewById(R.id.strobe_freq)).getText().toString());
		assertTrue(Phone.within(2000, () -> !torch()));
		assertTrue(Phone.within(2000, FlashLightTest::torch));

		// Dragging back to the centre sets the frequency to 0.
		drag(wheel, -5 * 16);
		assertEquals("0", ((TextView) light.findViewById(R.id.strobe_freq)).getText().toString());
		Thread runner = ReflectionHelpers.getField(light, "t");
		// WAITING shows the strobe thread is parked rather than toggling, so the torch stays lit.
		assertTrue(Phone.within(2000, () -> runner.getState() == Thread.State.WAITING));
		assertTrue(torch());
	}

	@Test
	public void switchWithoutCameraAsksPermissionAndGrantAppliesIt() {
		Phone.setUp(true);
		FlashLightActivityV1 light = Robolectric.buildActivity(FlashLightActivityV1.class).setup().get();
		ShadowActivity shadow = shadowOf(light);
		ToggleButton sw = light.findViewById(R.id.btnSwitch);

		// Without a rationale flag, the tap requests CAMERA directly and shows no dialog.
		sw.performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ShadowActivity.PermissionsRequest direct = shadow.getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, direct.requestedPermissions);

		shadowOf(light.getPackageManager())
				.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		// With the rationale flag set, assertSame proves the tap made no new request; the dialog's
		// positive button makes it.
		sw.performClick();
		assertSame(direct, shadow.getLastRequestedPermission());
		AlertDialog rationale = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
		assertArrayEquals(new String[] { Manifest.permission.CAMERA }, request.requestedPermissions);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// The grant is delivered by hand, as Robolectric does not answer permission requests
		// itself.
		light.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		assertTrue(Phone.within(2000, () -> Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode(light))));
		assertTrue(sw.isChecked());
	}
}
