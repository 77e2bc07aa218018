/*
 * Same torch and strobe screen as the legacy version, but the flash is switched through
 * CameraManager.setTorchMode on the first listed camera id, and the screen labels itself as V2.
 * onStart fetches the manager and starts a StroboRunner thread. The UI thread sets isFlashOn and
 * freq under the runner's lock and notifies it. Without camera permission, turnOnOff asks for it
 * and keeps the requested state in pending_on until a grant arrives. onPause stops the runner,
 * onStop drops the manager reference, and onResume starts a fresh runner after a pause.
 */
package com.fentatec.superflashlight;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import it.sephiroth.android.wheel.view.Wheel;

public class FlashLightActivityV2 extends AbstractTorchActivity {

	/**
	 * Request code used to match the camera permission result to this screen's request.
	 */
	private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
	private CameraManager camManager;
	private String cameraId;
	private boolean hasFlash;
	private Camera.Parameters params;
	private TextView strobeCount = null;

	private Thread t;
	private StroboRunner sr;
	/**
	 * Strobe half-period in ms, set from the wheel as (11 - |y|) × 10. The value 110 (wheel at 0)
	 * means steady light; wheel at 5 gives 60 ms on, then 60 ms off.
	 */
	private int freq = 110;
	/**
	 * Requested on/off state, kept so a permission grant can apply it afterwards.
	 */
	private boolean pending_on = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView v = findViewById(R.id.version);
		v.setText("Using V2");
		// First check if device is supporting flashlight or not
		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
		// Leaves before the wheel listener is set, so the screen only offers the error and its
		// close button.
		if (!hasFlash) {

			// device doesn't support flash
			// Show alert message and close the application
			AlertDialog alert = new AlertDialog.Builder(FlashLightActivityV2.this)
					.create();
			alert.setTitle("Error");
			alert.setMessage("Sorry, your device doesn't support flash light!");
			alert.setButton("OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// closing the application
							finish();
						}
					});
			alert.show();
			return;
		}

		strobeCount = findViewById(R.id.strobe_freq);
		Wheel wheel = findViewById(R.id.wheel);

		wheel.setOnScrollListener(new Wheel.OnScrollListener() {
			@Override
			public void onScroll(Wheel wheel, float x, int y) {
				strobeCount.setText(""  + Math.abs(y));
				// If the light is on, the runner may be waiting, so freq is updated under its lock
				// and it is woken to use the new rate. If the light is off, the runner waits on
				// isFlashOn and the value is just stored.
				if (isFlashOn) {
					synchronized (sr) {
						freq = (11-Math.abs(y)) * 10;
						sr.notify();
					}
				} else {
					freq = (11-Math.abs(y)) * 10;
				}
			}

			@Override
			public void onScrollStarted(Wheel wheel, float x, int y) {
			}

			@Override
			public void onScrollFinished(Wheel wheel, float x, int y) {
			}
		});

	}

	private void getCamera() {
		// The manager is null at first and after onStop, so this fetches it again; a new runner
		// starts only if a camera id is found.
		if (camManager == null) {
			try {
				camManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
				// With no camera ids there is nothing to switch, so the user gets the error dialog
				// and no runner is started.
				if (camManager.getCameraIdList().length == 0){
					AlertDialog alert = new AlertDialog.Builder(FlashLightActivityV2.this)
							.create();
					alert.setTitle("Error");
					alert.setMessage("Sorry, your device doesn't support flash light!");
					alert.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// closing the application
									finish();
								}
							});
					alert.show();
					return;
				}
				// Always uses the first id in the list.
				cameraId = camManager.getCameraIdList()[0];

				sr=new StroboRunner();

				t=new Thread(sr);
				t.start();
			} catch (Throwable e) {
				Log.e("Camera Failed to Open.", e.getMessage());
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_CAMERA: {
				// if request is cancelled, the result arrays are empty.
				if (grantResults.length > 0 &&
						grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					// After the grant, sets up the manager and runner, then applies the state
					// requested before the prompt.
					getCamera();
					turnOnOff(pending_on);

				}
				return;
			}
		}
	}

	private void requestCameraPermission(){
		ActivityCompat.requestPermissions(FlashLightActivityV2.this,
				new String[]{Manifest.permission.CAMERA},
				MY_PERMISSIONS_REQUEST_CAMERA);
	}
	/**
	 * The dialog cannot be cancelled by tapping outside it. Yes repeats the system request, and No
	 * closes it with the light left off.
	 */
	private void showPermissionRationale(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Please grant permission");
		builder.setMessage("Camera permission is required to turn on flashlight, please grant camera permission.");
		builder.setCancelable(false);
		builder.setPositiveButton(
				"Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						requestCameraPermission();
					}
				});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}
	/**
	 * Shows nothing if the permission is already granted.
	 */
	private void checkAndRequestPermissions(){
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {

			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.CAMERA)) {

				showPermissionRationale();

			} else {

				// No explanation needed, we can request the permission.

				requestCameraPermission();
			}

		}
	}
	/**
	 * Once the camera is there, the switch and its sound follow the torch through super.
	 */
	@Override
	protected void turnOnOff(boolean status) {
		pending_on = status;
		// No runner yet means setup has not succeeded, so the permission is checked. The request
		// completes later, so the light stays off for now.
		if (sr == null){
			checkAndRequestPermissions();
		}
		if (sr != null) {
			// The flag change and the notify happen under the runner's lock, so the runner cannot
			// miss the change between reading isFlashOn and waiting.
			synchronized (sr) {
				super.turnOnOff(status);
				sr.notify();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Setting stopRunning under the lock and notifying breaks the runner out of its waits so
		// it can turn the torch off; turnOnOff(false) then syncs the switch and sound.
		if (sr != null) {
			synchronized (sr) {
				sr.stopRunning = true;
				sr.notify();
			}
			// on pause turn off the flash
			turnOnOff(false);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause stopped the runner; after a pause without a stop, start a new one on the same camera
		if (sr != null && sr.stopRunning) {
			sr = new StroboRunner();
			t = new Thread(sr);
			t.start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Does nothing while a manager is still held, for example after a pause without a stop.
		getCamera();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// on stop drop the camera manager
		if (camManager != null) {
			// Clearing the reference makes the next onStart fetch the manager and start a new
			// runner.
			camManager = null;
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_flash_light;
	}

	private class StroboRunner implements Runnable {

		boolean stopRunning = false;
		@Override
		public void run() {
			try {
				while (!stopRunning) {
					synchronized (this) {
						// wait for flash to be turned on.
						while (!isFlashOn) {
							camManager.setTorchMode(cameraId, false);
							wait();
							if (stopRunning)
								break;
						}
						// freq 110 means steady light, so the torch is set once to match isFlashOn
						// and the thread waits rather than toggling.
						while (freq == 110) {
							// wait for frequency to change;
							if (isFlashOn) {
								camManager.setTorchMode(cameraId, true);
							} else {
								camManager.setTorchMode(cameraId, false);
							}
							wait();
							if (stopRunning)
								break;
						}
					}

					// Strobe step done outside the lock, so the UI can change freq or isFlashOn
					// between steps. freq 30 gives a 60 ms cycle, about 16 flashes per second.
					if (!stopRunning) {
						//Quick switch;
						camManager.setTorchMode(cameraId, true);
						Thread.sleep(freq);
						camManager.setTorchMode(cameraId, false);
						Thread.sleep(freq);
					}
				}
				// stopped: the torch goes off with the screen
				camManager.setTorchMode(cameraId, false);

			} catch (Throwable t) {
			}

		}
	}
}
