// Stand-in for Google Mobile Ads (AdMob), which is not rebuilt here: what an ad tells the app.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
