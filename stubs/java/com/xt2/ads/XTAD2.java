/* Stand-in for the XTAD2 ad SDK, an ad service not rebuilt here: no ad ever loads. */
package com.xt2.ads;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

public class XTAD2 {

	public XTAD2(Context context, String newUrl, String allUrl, String market) {
	}

	public void setDownAllAtStart(boolean downAll) {
	}

	public void start() {
	}

	public void showDialog(WindowManager windowManager) {
		Log.i("XTAD2", "showDialog");
	}
}
