/*
 * Plain stand-in for the Google Mobile Ads SDK's AdRequest (ad services are not rebuilt here).
 */
package com.google.android.gms.ads;

public final class AdRequest {
	/** The SDK's code for a request that no ad filled. */
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
