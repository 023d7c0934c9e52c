package welrario.all.language.translator.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial when the main screen starts. The rule: with AdPolicy(firstStart, everyStarts)
 * no start before the firstStart-th one shows an ad; that start does, and so does every
 * everyStarts-th start after it (with AdPolicy(3, 5): starts 3, 8, 13, ...). The starts are counted
 * in the default preferences, so the count goes on across launches.
 */
public class AdController {
	private static final String KEY_STARTS = "adStarts";
	private static AdPolicy policy;

	public static class AdPolicy {
		final int firstStart;
		final int everyStarts;

		public AdPolicy(int firstStart, int everyStarts) {
			this.firstStart = firstStart;
			this.everyStarts = everyStarts;
		}

		boolean isDue(int starts) {
			return starts >= firstStart && (starts - firstStart) % everyStarts == 0;
		}
	}

	public static void setPolicy(AdPolicy adPolicy) {
		policy = adPolicy;
	}

	/** Counts one start. */
	public static void start(Activity activity) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		prefs.edit().putInt(KEY_STARTS, prefs.getInt(KEY_STARTS, 0) + 1).apply();
	}

	/** Loads and shows an interstitial when the policy says that this start is due one. */
	public static void show(Activity activity) {
		int starts = PreferenceManager.getDefaultSharedPreferences(activity).getInt(KEY_STARTS, 0);
		if (!policy.isDue(starts)) {
			return;
		}
		InterstitialAd interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(R.string.admob_inter));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
}
