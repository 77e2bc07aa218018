/*
 * Stand-in for the ad library's base of the app's first screen, which no registry serves: it
 * declares what that screen overrides and shows no ad.
 */
package com.appguru.util.ads;

import android.app.Activity;

public abstract class AdEntryPage extends Activity {

	protected abstract int getAdHolder();

	protected abstract String getBannerAdCode();

	protected abstract String getInterstitialAdCode();

	protected abstract String getPrivacyURL();

	protected abstract String getPerfKey();

	protected abstract String getPerfName();
}
