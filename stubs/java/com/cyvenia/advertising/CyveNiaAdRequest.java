/*
 * Plain stand-in for the CyveNia advertising SDK's ad request (ad services are not rebuilt here).
 */
package com.cyvenia.advertising;

public final class CyveNiaAdRequest {
	final String zoneId;

	CyveNiaAdRequest(String zoneId) {
		this.zoneId = zoneId;
	}

	public static final class Builder {
		private final String zoneId;

		Builder(String zoneId) {
			this.zoneId = zoneId;
		}

		public Builder setTestMode(boolean testMode) {
			return this;
		}

		public CyveNiaAdRequest getCyveNiaAdRequest() {
			return new CyveNiaAdRequest(zoneId);
		}
	}
}
