/*
 * Plain stand-in for the CyveNia ad prompt (ad services are not rebuilt here): shows nothing.
 */
package com.cyvenia.adview;

import android.content.Context;
import android.util.Log;

public final class AdPrompt {
	private final String zoneId;

	public AdPrompt(Context context, String zoneId) {
		this.zoneId = zoneId;
	}

	public void showAdPrompt() {
		Log.d("AdPrompt", "no ad service for zone " + zoneId);
	}
}
