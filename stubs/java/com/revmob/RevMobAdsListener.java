/* Stand-in for the RevMob ad SDK, an ad service not rebuilt here: no ad ever loads. */
package com.revmob;

public abstract class RevMobAdsListener {
	public void onRevMobSessionStarted() {}
	public void onRevMobSessionNotStarted(String message) {}
	public void onRevMobVideoStarted() {}
	public void onRevMobVideoNotCompletelyLoaded() {}
	public void onRevMobVideoLoaded() {}
	public void onRevMobVideoFinished() {}
	public void onRevMobAdNotReceived(String message) {}
	public void onRevMobAdDismissed() {}
	public void onRevMobAdClicked() {}
}
