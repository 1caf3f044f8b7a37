// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: every load fills, answered later
// on the main looper as the SDK answers, and show() says in the log what it would show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	static final String TAG = "FacebookAds";
	private final String placementId;
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdLoaded(InterstitialAd.this);
			}
		});
	}

	public void show() {
		Log.i(TAG, "would show the interstitial " + placementId);
	}
}
