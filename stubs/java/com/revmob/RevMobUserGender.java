/* Stand-in for the RevMob ad SDK, an ad service not rebuilt here: no ad ever loads. */
package com.revmob;

public enum RevMobUserGender {
	FEMALE
}
