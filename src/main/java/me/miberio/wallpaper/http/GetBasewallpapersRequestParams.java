/*
 * Holds the query parameters for a paged wallpaper list request and turns them into a
 * RequestParams. Width, height, package name and version code fill themselves lazily from the
 * Context the first time they are read, unless a setter supplied them first. Timestamp, page
 * number and page size keep their defaults (0, 1, 60) until set.
 */
package me.miberio.wallpaper.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import me.miberio.plugin.util.Utility;

public class GetBasewallpapersRequestParams {

	public static final int DEFAULT_PAGE_SIZE = 60;
	/**
	 * A value of zero or below means unset; getW and getH then replace it with the display size.
	 */
	private int		w				= 0;
	private int		h				= 0;
	private Long	timestamp		= 0L;
	/**
	 * An empty string means unset; getPkg and getvCode then fill it from the Context.
	 */
	private String	pkg				= "";
	private String	vCode			= "";
	private int		pageNo			= 1;
	private int		pageSize		= DEFAULT_PAGE_SIZE;

	/**
	 * Needed only by the lazy getters; a null Context is passed straight to Utility when a value
	 * is still unset.
	 */
	private Context	context			= null;

	public GetBasewallpapersRequestParams(Context context) {
		this.context = context;
	}

	public int getW() {
		// Fetched once and cached through setW; a negative value given to setW is also replaced on
		// the next read.
		if (this.w <= 0) {
			setW(Utility.getDisplayWidth(this.context));
		}

		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		if (this.h <= 0) {
			// Same caching as getW, but the field is written directly instead of through setH.
			this.h = Utility.getDisplayHeight(this.context);
		}
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}

	public String getPkg() {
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

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public Long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * Reads every field through its getter, so unset sizes, package and version are filled here.
	 * For example, on a 1080x1920 screen with nothing set, the request has w=1080, h=1920,
	 * timestamp=0, pageNo=1 and pageSize=60.
	 */
	public RequestParams getRequestParams() {
		RequestParams params = new RequestParams();

		params.put("w", getW());
		params.put("h", getH());
		params.put("timestamp", getTimestamp());
		params.put("pkg", getPkg());
		params.put("vcode", getvCode());
		params.put("pageNo", getPageNo());
		params.put("pageSize", getPageSize());

		return params;
	}
}
