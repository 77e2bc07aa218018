/*
 * A full-screen picker screen where each icon opens a light screen, and on a fresh launch it opens
 * the camera flashlight straight away. Every icon except the flash icon gets an ActivityLauncher
 * bound to one activity class. The flash icon goes through openFlashLight, which picks the
 * flashlight screen by API level. All screens are started for result with request code 1, and each
 * click records its listener in lastLaunched. The remaining overrides hand the AdEntryPage base
 * class its preference names, ad unit codes, privacy page and ad container ID.
 */
package com.fentatec.superflashlight;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.appguru.util.ads.AdEntryPage;

public class TorchSelectActivity extends AdEntryPage {
	private static final String PREFS_NAME = "flash_light_app";

	private static final String PREF_KEY = "rate_never";

	private ActivityLauncher lastLaunched = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or Android throws
		// an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dialog_switch_torch);
		findViewById(R.id.screen_light_icon).setOnClickListener(
				new ActivityLauncher(WhiteThemeLightActivity.class));
		findViewById(R.id.red_icon).setOnClickListener(
				new ActivityLauncher(RedScreenLightActivity.class));
		findViewById(R.id.green_icon).setOnClickListener(
				new ActivityLauncher(GreenScreenLightActivity.class));
		findViewById(R.id.blue_icon).setOnClickListener(
				new ActivityLauncher(BlueScreenLightActivity.class));
		findViewById(R.id.amber_icon).setOnClickListener(
				new ActivityLauncher(AmberScreenLightActivity.class));
		// The flash icon has no fixed class, so its launcher defers to openFlashLight and its
		// API-level choice.
		findViewById(R.id.flash_icon).setOnClickListener(
				new FlashActivityLauncher());

		findViewById(R.id.police_icon).setOnClickListener(
				new ActivityLauncher(PoliceThemeLightActivity.class));
		findViewById(R.id.fire_icon).setOnClickListener(
				new ActivityLauncher(FireThemeLightActivity.class));
		findViewById(R.id.warning_icon).setOnClickListener(
				new ActivityLauncher(HazardThemeLightActivity.class));

		findViewById(R.id.yellow_hazard_icon).setOnClickListener(new ActivityLauncher(YellowHazardLight.class));
		findViewById(R.id.red_hazard_icon).setOnClickListener(new ActivityLauncher(RedHazardLight.class));
		findViewById(R.id.green_hazard_icon).setOnClickListener(new ActivityLauncher(GreenHazardLight.class));
		super.onCreate(savedInstanceState);
		// The flashlight screen opens at once when the app is launched, not when Android recreates
		// this screen from its saved state.
		if (savedInstanceState == null) {
			openFlashLight();
		}
	}

	/**
	 * On API 23 (M) and above this starts FlashLightActivityV2, and below that
	 * FlashLightActivityV1; for example, API 21 gets V1.
	 */
	public void openFlashLight() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Log.d("Flash Class","Selected V2");
			Intent intent = new Intent(this, FlashLightActivityV2.class);
			startActivityForResult(intent, 1);
		} else {
			Log.d("Flash Class","Selected V1");
			Intent intent = new Intent(this, FlashLightActivityV1.class);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Passes null as the class because its onClick never builds an Intent from cls.
	 */
	private class FlashActivityLauncher extends ActivityLauncher {
		public FlashActivityLauncher() {
			super(null);
		}

		@Override
		public void onClick(View v) {
			lastLaunched = this;
			openFlashLight();
		}
	}

	/**
	 * The shared click handler remembers itself as the last launcher, then starts its bound
	 * activity with request code 1.
	 */
	private class ActivityLauncher implements View.OnClickListener {
		private Class<?> cls = null;

		public ActivityLauncher(Class<?> cls) {
			this.cls = cls;
		}

		@Override
		public void onClick(View v) {
			lastLaunched = this;
			Intent intent = new Intent(TorchSelectActivity.this, cls);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * This key and the preference file name below are returned to the AdEntryPage base class.
	 */
	@Override
	protected String getPerfKey() {
		return PREF_KEY;
	}

	@Override
	protected String getPerfName() {
		return PREFS_NAME;
	}

	@Override
	protected String getBannerAdCode() {
		return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	}

	@Override
	protected String getInterstitialAdCode() {
		return "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	}

	@Override
	protected String getPrivacyURL() {
		return "http://apps.example/p/drugs-dictionary.html";
	}

	@Override
	protected int getAdHolder() {
		return R.id.adholder;
	}
}
