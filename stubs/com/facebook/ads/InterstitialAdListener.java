// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: what an interstitial tells the app.
package com.facebook.ads;

public interface InterstitialAdListener {
	/** Called by the SDK when no ad fills. */
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
