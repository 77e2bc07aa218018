/*
 * Stand-in for the ad library's base of the light screens, which no registry serves: it declares
 * what those screens override and shows no ad.
 */
package com.appguru.util.ads;

import android.app.Activity;

public abstract class AdLastPage extends Activity {

	protected abstract int getAdHolder();

	protected abstract String getBannerAdCode();

	protected abstract String getInterstitialAdCode();

	protected abstract String getPrivacyURL();
}
