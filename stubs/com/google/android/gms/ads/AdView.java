// Stand-in for the ad SDK's banner view, which no registry here serves. It is an empty View that
// takes the banner's place; there is no ad server, so loadAd never fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		// no ad server: nothing loads
	}

	public void destroy() {
		// no ad was loaded, so there is nothing to free
	}
}
