/* Stand-in for the RevMob ad SDK, an ad service not rebuilt here: no ad ever loads. */
package com.revmob;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.revmob.ads.interstitial.RevMobFullscreen;

import java.util.Calendar;
import java.util.List;

public class RevMob {

	/** The session starts when the device is online. */
	public static RevMob startWithListener(Activity activity, RevMobAdsListener listener) {
		NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			listener.onRevMobSessionNotStarted("No connection");
		} else {
			listener.onRevMobSessionStarted();
		}
		return new RevMob();
	}

	public void setUserGender(RevMobUserGender gender) {
	}

	public void setUserAgeRangeMin(int age) {
	}

	public void setUserAgeRangeMax(int age) {
	}

	public void setUserBirthday(Calendar birthday) {
	}

	public void setUserPage(String page) {
	}

	public void setUserInterests(List<String> interests) {
	}

	public RevMobFullscreen createVideo(Activity activity, RevMobAdsListener listener) {
		return new RevMobFullscreen();
	}

	/**
	 * Always false in this stub, where no video loads; the RevMob SDK reports true once a video
	 * has loaded.
	 */
	public boolean isVideoLoaded() {
		return false;
	}

	public void showFullscreen(Activity activity) {
		Log.i("RevMob", "showFullscreen");
	}
}
