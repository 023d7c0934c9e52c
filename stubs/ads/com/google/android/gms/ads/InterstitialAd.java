// Stand-in for the ads SDK (com.google.android.gms.ads): see MobileAds. An interstitial that is
// never loaded, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/** Whether an ad is loaded: never, without an ad network. */
	public boolean isLoaded() {
		return false;
	}

	/** Shows the loaded ad: there is none. */
	public void show() {
	}
}
