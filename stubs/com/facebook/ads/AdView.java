// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a banner is a plain View
// that says in the log what it would show.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private final String placementId;
	private final AdSize adSize;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		this.placementId = placementId;
		this.adSize = adSize;
	}

	public void loadAd() {
		Log.i(InterstitialAd.TAG, "would show a " + adSize + " banner for " + placementId);
	}
}
