// Stand-in for the ads SDK (com.google.android.gms.ads): see MobileAds. A banner view that never
// has an ad: every load fails, reported to its listener on the main thread as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	/** The error code of a load that found no ad to fill the request. */
	private static final int ERROR_CODE_NO_FILL = 3;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null) {
					adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
