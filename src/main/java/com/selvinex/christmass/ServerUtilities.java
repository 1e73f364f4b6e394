package com.selvinex.christmass;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

/** Registers a push id with the app server, whose address is the string resource "server". */
public final class ServerUtilities {

	private static final int MAX_ATTEMPTS = 3;
	private static final long BACKOFF_MILLIS = 500;

	/** Tries MAX_ATTEMPTS times, waiting twice as long after each failure; true once the server takes the id. */
	public static boolean register(Context context, String regId) {
		String url = context.getString(R.string.server) + "register?regId=" + Uri.encode(regId);
		long backoff = BACKOFF_MILLIS;
		for (int i = 1; i <= MAX_ATTEMPTS; i++) {
			if (new MyHttpGet(url).httpGet() != null) {
				return true;
			}
			if (i < MAX_ATTEMPTS) {
				SystemClock.sleep(backoff);
				backoff *= 2;
			}
		}
		return false;
	}
}
