// Stand-in for the ad SDK's AdRequest, which no registry here serves. There is no ad server, so a
// request carries nothing and no ad ever loads.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
