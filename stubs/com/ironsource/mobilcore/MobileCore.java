// Stand-in for the ironSource MobileCore SDK, which is not rebuilt here: it remembers its initialisation and
// says in the log what interstitial it would show.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {
	private static final String TAG = "MobileCore";
	private static String devHash;

	public enum LOG_TYPE {
		DEBUG
	}

	public enum AD_UNITS {
		INTERSTITIAL
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS adUnits) {
		MobileCore.devHash = devHash;
	}

	/** onClosed would run when the interstitial is closed; this stand-in shows none, so it never runs. */
	public static void showInterstitial(Activity activity, Runnable onClosed) {
		if (devHash == null) {
			Log.w(TAG, "showInterstitial before init");
		} else {
			Log.i(TAG, "would show an interstitial for " + devHash + " over " + activity.getClass().getSimpleName());
		}
	}
}
