/*
 * Base for the light screens. onCreate builds a fullscreen, title-less window from the subclass
 * layout, makes the toggle call turnOnOff with the opposite of isFlashOn, and makes the settings
 * button finish with result 100. turnOnOff stores the state, syncs the toggle and plays an on or
 * off click, and subclasses extend it to drive the actual light.
 */
package com.fentatec.superflashlight;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ToggleButton;

import com.appguru.util.ads.AdLastPage;

public abstract class AbstractTorchActivity extends AdLastPage {

	protected boolean isFlashOn = false;
	private MediaPlayer mp;
	protected ToggleButton btnSwitch;
	private Button btnSetting;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// hide the title bar and go fullscreen
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The content is set after the title and fullscreen requests, because Android rejects
		// requestWindowFeature once content exists.
		setContentView(getLayout());

		// initialize all visual components
		btnSwitch = findViewById(R.id.btnSwitch);
		btnSetting = findViewById(R.id.setting_button);

		// sync the switch with the current state
		toggleButtonImage();


		// A layout may lack the switch, so its listener is only wired when the switch was found;
		// toggleButtonImage makes the same check.
		if (btnSwitch != null) {
			// flashlight on button click event
			btnSwitch.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
					turnOnOff(!isFlashOn);
				}
			});
		}

		btnSetting.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				setResult(100);
				finish();
			}

		});

		super.onCreate(savedInstanceState);

	}

	protected void turnOnOff(boolean status) {

		// isFlashOn is stored first because the toggle sync and the choice of sound both read it.
		isFlashOn = status;
		toggleButtonImage();
		playSound();

	}

	private void playSound() {
		if (isFlashOn) {

			mp = MediaPlayer.create(this, R.raw.light_switch_on);
		} else {
			mp = MediaPlayer.create(this, R.raw.light_switch_off);
		}

		// Every call creates a new player, and this listener releases that player when its clip
		// finishes.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {

				player.release();
			}
		});

		mp.start();
	}

	// toggle button image
	private void toggleButtonImage() {
		if (btnSwitch == null){
			return;
		}
		if (isFlashOn) {
			btnSwitch.setChecked(true);
		} else {
			btnSwitch.setChecked(false);
		}
	}

	@Override
	protected int getAdHolder() {
		return R.id.adholder;
	}



	@Override
	protected String getBannerAdCode() {
		return "YOUR_BANNER_AD_UNIT_ID";
	}

	@Override
	protected String getInterstitialAdCode() {
		return "YOUR_INTERSTITIAL_AD_UNIT_ID";
	}

	@Override
	protected String getPrivacyURL() {
		return "http://privacy.example/p/drugs-dictionary.html";
	}
	protected abstract int getLayout();

}
