// Stand-in for the ad SDK's full-page ad, which no registry here serves. There is no ad server, so
// loadAd never loads one, isLoaded answers false and show has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// no ad server: nothing loads
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// nothing is ever loaded, so there is nothing to show
	}
}
