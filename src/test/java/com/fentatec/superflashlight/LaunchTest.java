/*
 * Tests the start screen and the light screens it opens. On launch it opens FlashLightActivityV2
 * once, but not again when recreated. Each icon starts its own light class. A light's setting
 * button finishes the screen with result code 100.
 */
package com.fentatec.superflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * Each call takes the next intent off the shadow's queue of started activities, and gives null
	 * once the queue is empty.
	 */
	private static String nextStarted(Activity activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void launchOpensTheFlashlightOnceNotOnRecreation() {
		ActivityController<TorchSelectActivity> controller =
				Robolectric.buildActivity(TorchSelectActivity.class).setup();
		assertEquals(FlashLightActivityV2.class.getName(), nextStarted(controller.get()));

		// After recreation, no further launch may be queued.
		controller.recreate();
		assertNull(nextStarted(controller.get()));
	}

	@Test
	public void eachIconOpensItsLight() {
		Object[][] icons = {
				{ R.id.screen_light_icon, WhiteThemeLightActivity.class },
				{ R.id.red_icon, RedScreenLightActivity.class },
				{ R.id.green_icon, GreenScreenLightActivity.class },
				{ R.id.blue_icon, BlueScreenLightActivity.class },
				{ R.id.amber_icon, AmberScreenLightActivity.class },
				{ R.id.flash_icon, FlashLightActivityV2.class },
				{ R.id.police_icon, PoliceThemeLightActivity.class },
				{ R.id.fire_icon, FireThemeLightActivity.class },
				{ R.id.warning_icon, HazardThemeLightActivity.class },
				{ R.id.yellow_hazard_icon, YellowHazardLight.class },
				{ R.id.red_hazard_icon, RedHazardLight.class },
				{ R.id.green_hazard_icon, GreenHazardLight.class } };
		TorchSelectActivity select = Robolectric.buildActivity(TorchSelectActivity.class).setup().get();
		// This drops the V2 launch made at creation, so the loop reads only the intents the icons
		// start.
		nextStarted(select);
		for (Object[] icon : icons) {
			select.findViewById((Integer) icon[0]).performClick();
			assertEquals(((Class<?>) icon[1]).getName(), nextStarted(select));
		}
	}

	@Test
	public void settingButtonClosesTheLightWithResult100() {
		Activity light = Robolectric.buildActivity(WhiteThemeLightActivity.class).setup().get();
		light.findViewById(R.id.setting_button).performClick();
		assertEquals(100, shadowOf(light).getResultCode());
		assertTrue(light.isFinishing());
	}
}
