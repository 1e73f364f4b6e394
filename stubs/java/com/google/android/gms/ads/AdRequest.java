/* Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: no ad ever loads. */
package com.google.android.gms.ads;

public class AdRequest {

	static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
