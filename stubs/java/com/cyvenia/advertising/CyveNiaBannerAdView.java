/*
 * Plain stand-in for the CyveNia advertising SDK's banner view (ad services are not rebuilt
 * here): an empty view whose every request fails with "no ad service".
 */
package com.cyvenia.advertising;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CyveNiaBannerAdView extends View {
	private BannerAdListener listener;

	public CyveNiaBannerAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void startRequestingAds(CyveNiaAdRequest request) {
		if (listener != null) {
			listener.onBannerAdError(this, "no ad service for zone " + request.zoneId);
		}
	}

	public interface BannerAdListener {
		void onReceiveBannerAd(CyveNiaBannerAdView ad);

		void onBannerAdError(CyveNiaBannerAdView ad, String errorMsg);

		void onBannerAdFullscreen(CyveNiaBannerAdView ad);

		void onBannerAdDismissFullscreen(CyveNiaBannerAdView ad);

		void onBannerAdLeaveApplication(CyveNiaBannerAdView ad);
	}
}
