/*
 * Plain stand-in for the Google Mobile Ads SDK's interstitial (ad services are not rebuilt
 * here): it never loads an ad, so it is never shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.d("InterstitialAd", "ad unit " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		Log.d("InterstitialAd", "no ad service: nothing loaded");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
