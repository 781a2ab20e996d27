/*
 * Plain stand-in for the CyveNia advertising SDK's interstitial (ad services are not rebuilt
 * here): every load fails with "no ad service".
 */
package com.cyvenia.advertising;

public final class CyveNiaInterstitialAd {
	private final CyveNiaAdRequest request;
	private CyveNiaInterstitialAdListener listener;

	CyveNiaInterstitialAd(CyveNiaAdRequest request) {
		this.request = request;
	}

	public void setListener(CyveNiaInterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		if (listener != null) {
			listener.interstitialDidFail(this, "no ad service for zone " + request.zoneId);
		}
	}

	public void show() {
	}

	public interface CyveNiaInterstitialAdListener {
		void interstitialDidLoad(CyveNiaInterstitialAd interstitial);

		void interstitialDidClose(CyveNiaInterstitialAd interstitial);

		void interstitialDidFail(CyveNiaInterstitialAd interstitial, String errorMessage);

		void interstitialActionWillLeaveApplication(CyveNiaInterstitialAd interstitial);
	}
}
