/* Stand-in for the StartApp ad SDK, an ad service not rebuilt here: no ad ever loads. */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
