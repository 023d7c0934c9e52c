// Stand-in for the ads SDK (com.google.android.gms.ads), which can't be had here: no ad network,
// so no ad is ever loaded or shown. Only the members that the app calls, in the form it calls them.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	/** Nothing to set up without an ad network. */
	public static void initialize(Context context, String applicationId) {
	}
}
