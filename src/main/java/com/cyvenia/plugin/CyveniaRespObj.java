/*
 * Carries one ad's fields so Gson can serialize them: callers fill it through the setters, and
 * Gson reads the private fields directly, using the field names as JSON keys. Gson leaves out a
 * string that was never set, but cpc is an int and is always written, as 0 if never set.
 */
package com.cyvenia.plugin;

/**
 * A house ad in the CyveNia response form, written out as JSON by Gson.
 */
public class CyveniaRespObj {
	private String type;
	private String html;
	private String adHeight;
	private String adwidth;
	private String adId;
	private String adtext;
	private String clickurl;
	private int cpc;
	private String imageurl;
	private String domain;

	public void setType(String type) {
		this.type = type;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setAdHeight(String adHeight) {
		this.adHeight = adHeight;
	}

	public void setAdwidth(String adwidth) {
		this.adwidth = adwidth;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdtext(String adtext) {
		this.adtext = adtext;
	}

	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}

	public void setCpc(int cpc) {
		this.cpc = cpc;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}
}
