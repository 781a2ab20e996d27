/*
 * Plain stand-in for the Google Mobile Ads SDK's AdListener (ad services are not rebuilt here):
 * callbacks with empty defaults.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
