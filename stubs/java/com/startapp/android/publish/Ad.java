/* Stand-in for the StartApp ad SDK, an ad service not rebuilt here: no ad ever loads. */
package com.startapp.android.publish;

public class Ad {

	private String errorMessage;

	Ad(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
