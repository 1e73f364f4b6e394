/* Stand-in for the StartApp ad SDK, an ad service not rebuilt here: no ad ever loads. */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd {

	public enum AdMode {
		REWARDED_VIDEO
	}

	private Context context;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public void showAd() {
		Log.i("StartApp", "showAd");
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void setVideoListener(VideoListener listener) {
	}

	/** No ad network answers: the listener is told at once that no ad came. */
	public void loadAd(AdMode mode, AdEventListener listener) {
		listener.onFailedToReceiveAd(new Ad("no ad network here"));
	}
}
