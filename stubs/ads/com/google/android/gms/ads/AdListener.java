// Stand-in for the ads SDK (com.google.android.gms.ads): see MobileAds. a() to d() are the
// loaded/opened/closed events, which the stand-in never raises since it never has an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void d() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
