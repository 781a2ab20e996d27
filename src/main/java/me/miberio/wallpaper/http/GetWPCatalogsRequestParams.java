/*
 * Holds the query parameters for a catalog list request and turns them into a RequestParams with
 * timestamp, pkg and vcode. The package name and version code are read lazily from the Context
 * when still empty, while the timestamp stays 0 until it is set.
 */
package me.miberio.wallpaper.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import me.miberio.plugin.util.Utility;

public class GetWPCatalogsRequestParams {

	private Long	timestamp		= 0L;
	private String	pkg				= "";
	private String	vCode			= "";
	private Context	context			= null;

	public GetWPCatalogsRequestParams(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Swapping the Context changes only the values not yet cached; a package or version already
	 * filled in stays as it is.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	public String getPkg() {
		// An empty string means unset; a non-empty value from setPkg is never overwritten.
		if (this.pkg.isEmpty()) {
			this.pkg = Utility.getAppPkg(this.context);
		}
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public String getvCode() {
		if (this.vCode.isEmpty()) {
			this.vCode = String.valueOf(Utility.getAppVercode(this.context));
		}
		return vCode;
	}

	public void setvCode(String vCode) {
		this.vCode = vCode;
	}

	/**
	 * Builds a fresh RequestParams on each call, and the first call fills in and caches the
	 * package and version.
	 */
	public RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		params.put("timestamp", getTimestamp());
		params.put("pkg", getPkg());
		params.put("vcode", getvCode());

		return params;
	}
}
