/*
 * Stand-in for Google Cloud Messaging's GCMRegistrar, a push service not rebuilt here. It keeps
 * the registration id in the app's own preferences: register makes and stores one, unregister
 * clears it.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String ID = "regId";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(ID, "");
	}

	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString(ID, UUID.randomUUID().toString()).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove(ID).commit();
	}
}
