/* Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: no ad ever loads. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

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
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.i("GoogleMobileAds", "show");
	}
}
