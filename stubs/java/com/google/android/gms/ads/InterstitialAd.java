/* Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	/** The error code that loadAd reports: no ad network answers here. */
	private static final int NO_AD_NETWORK = 1;

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** No ad network answers: the listener is told at once that no ad came. */
	public void loadAd(AdRequest request) {
		listener.onAdFailedToLoad(NO_AD_NETWORK);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.i("GoogleMobileAds", "show");
	}
}
