/*
 * Plain stand-in for the CyveNia advertising SDK's ad request (ad services are not rebuilt here).
 */
package com.cyvenia.advertising;

public final class CyveNiaAdRequest {
	final String zoneId;
	final boolean testMode;

	CyveNiaAdRequest(String zoneId, boolean testMode) {
		this.zoneId = zoneId;
		this.testMode = testMode;
	}

	public static final class Builder {
		private final String zoneId;
		private boolean testMode;

		Builder(String zoneId) {
			this.zoneId = zoneId;
		}

		public Builder setTestMode(boolean testMode) {
			this.testMode = testMode;
			return this;
		}

		public CyveNiaAdRequest getCyveNiaAdRequest() {
			return new CyveNiaAdRequest(zoneId, testMode);
		}
	}
}
