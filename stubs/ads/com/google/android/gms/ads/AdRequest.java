// Stand-in for the ads SDK (com.google.android.gms.ads): see MobileAds.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/** Adds a test device id; without an ad network it changes nothing. */
		public Builder addTestDevice(String testDeviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
