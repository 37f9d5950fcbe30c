// Stand-in for the ad SDK's AdSize, which no registry here serves: only the banner size is called.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
