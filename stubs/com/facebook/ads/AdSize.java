// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: the banner sizes the app asks for.
package com.facebook.ads;

public enum AdSize {
	BANNER_HEIGHT_50
}
