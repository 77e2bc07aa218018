/*
 * Checks the colour-cycling lights through the background of view lv. The police light steps
 * through blue, red and white while on, turns black at once when switched off or paused, and
 * restarts on resume. The yellow hazard light blinks lv between transparent, showing the yellow
 * layout beneath it, and black.
 */
package com.fentatec.superflashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeLightTest {

	/**
	 * This reads the colour only from a ColorDrawable background.
	 */
	private static int colour(View view) {
		return view.getBackground() instanceof ColorDrawable
				? ((ColorDrawable) view.getBackground()).getColor() : -1;
	}

	@Test
	public void themeLightStepsThroughItsColoursWhileOnAndStaysBlackOff() {
		ActivityController<PoliceThemeLightActivity> controller =
				Robolectric.buildActivity(PoliceThemeLightActivity.class).setup();
		View lv = controller.get().findViewById(R.id.lv);
		View sw = controller.get().findViewById(R.id.btnSwitch);
		assertTrue(Phone.within(2000, () -> colour(lv) == Color.BLUE));
		assertTrue(Phone.within(2000, () -> colour(lv) == Color.RED));

		sw.performClick();
		assertEquals(Color.BLACK, colour(lv));
		// Once off, lv must stay black for a whole second of polling.
		assertFalse(Phone.within(1000, () -> colour(lv) != Color.BLACK));

		sw.performClick();
		assertTrue(Phone.within(2000, () -> colour(lv) == Color.WHITE));
		controller.pause();
		assertEquals(Color.BLACK, colour(lv));
		controller.resume();
		// Resuming restarts the cycle.
		assertTrue(Phone.within(2000, () -> colour(lv) == Color.RED));
	}

	@Test
	public void hazardLightBlinksItsLayoutColour() {
		YellowHazardLight light = Robolectric.buildActivity(YellowHazardLight.class).setup().get();
		View lv = light.findViewById(R.id.lv);
		// The yellow comes from the layout two levels above lv, which the transparent step lets
		// show through.
		assertEquals(Color.YELLOW, colour((View) lv.getParent().getParent()));
		assertTrue(Phone.within(2000, () -> colour(lv) == Color.TRANSPARENT));
		assertTrue(Phone.within(2000, () -> colour(lv) == Color.BLACK));
		assertTrue(Phone.within(2000, () -> colour(lv) == Color.TRANSPARENT));

		light.findViewById(R.id.btnSwitch).performClick();
		assertEquals(Color.BLACK, colour(lv));
		// 1200 ms spans more than two of the 500 ms blink steps.
		assertFalse(Phone.within(1200, () -> colour(lv) != Color.BLACK));
	}
}
