/*
 * Plain stand-in for the CyveNia advertising SDK's entry point (ad services are not rebuilt here).
 */
package com.cyvenia.advertising;

import android.content.Context;

public final class CyveNiaAdvertising {
	private static final CyveNiaAdvertising INSTANCE = new CyveNiaAdvertising();

	public static CyveNiaAdvertising get() {
		return INSTANCE;
	}

	public CyveNiaAdRequest.Builder getAdRequestBuilder(String zoneId) {
		return new CyveNiaAdRequest.Builder(zoneId);
	}

	public CyveNiaInterstitialAd getInterstitialAd(Context context, CyveNiaAdRequest request) {
		return new CyveNiaInterstitialAd(request);
	}
}
