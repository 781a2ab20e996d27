/*
 * Plain stand-in for the Google Mobile Ads SDK's banner view (ad services are not rebuilt here):
 * an empty view whose every request ends in "no fill".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		Log.d("AdView", "ad unit " + adUnitId);
	}

	public void setAdSize(AdSize adSize) {
		Log.d("AdView", "ad size " + adSize);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
