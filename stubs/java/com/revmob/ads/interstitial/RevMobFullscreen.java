/* Stand-in for the RevMob ad SDK, an ad service not rebuilt here: no ad ever loads. */
package com.revmob.ads.interstitial;

import android.util.Log;

public class RevMobFullscreen {
	public void showVideo() {
		Log.i("RevMob", "showVideo");
	}
}
