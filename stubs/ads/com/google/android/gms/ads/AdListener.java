// Stand-in for the ads SDK (com.google.android.gms.ads): see MobileAds. Of the ad events, the
// stand-in raises only onAdFailedToLoad, since it never has an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdLeftApplication() {
	}

	public void onAdClosed() {
	}
}
