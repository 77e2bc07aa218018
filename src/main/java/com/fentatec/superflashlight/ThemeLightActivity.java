package com.fentatec.superflashlight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public abstract class ThemeLightActivity extends AbstractTorchActivity {

	private int[] colours = null;
	private int[] colorDuration = null;
	private View colourView = null;

	private Thread t;
	private StroboRunner sr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		colours = getColors();
		colorDuration = getColorDurations();

		super.onCreate(savedInstanceState);
		colourView = findViewById(R.id.lv);

	}

	@Override
	protected void turnOnOff(boolean status) {
		// sr exists only from the first onResume, and locking on null would throw.
		synchronized (sr) {
			this.isFlashOn = status;
			sr.notify();
		}
		if (!status) {
			colourView.setBackgroundColor(Color.BLACK);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		synchronized (sr) {
			sr.stopRunning = true;
			sr.notify();
		}

		// on pause turn off the flash
		turnOnOff(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new runner starts on each resume, since onPause set stopRunning on the old one and it
		// is never cleared.
		sr = new StroboRunner();

		t = new Thread(sr);
		t.start();

		turnOnOff(true);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	protected abstract int[] getColors();

	protected abstract int[] getColorDurations();

	protected abstract float getSpeed();

	@Override
	protected int getLayout() {
		return R.layout.activity_theme_light;
	}

	/**
	 * Shows colours[i] for colorDuration[i] × getSpeed ms each. A pass ends as soon as the light is
	 * switched off or the runner stopped, and no colour is shown once it is off.
	 */
	private class StroboRunner implements Runnable {

		boolean stopRunning = false;

		@Override
		public void run() {

			// colour loop that uses values from onCreate
			try {
				while (!stopRunning) {
					synchronized (this) {
						// wait for flash to be turned on.
						while (!isFlashOn) {
							wait();
							if (stopRunning)
								break;
						}
					}

					for (int i = 0; i < colours.length && isFlashOn && !stopRunning; i++) {
						final int curColor = colours[i];
						// View changes must run on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isFlashOn)
									colourView.setBackgroundColor(curColor);
							}
						});
						// For example, 0.8 × 50 gives a 40 ms step.
						Thread.sleep((long) (getSpeed() * colorDuration[i]));
					}
				}

			} catch (Throwable t) {
				System.out.println(t);
			}

		}
	}

}
