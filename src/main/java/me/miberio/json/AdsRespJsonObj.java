/*
 * Holds twelve string fields that describe one ad entry, each behind a plain getter and setter
 * with no checks or conversion. Every field starts null, and the setters accept null or any text.
 * Sizes such as adWidth and adHeight therefore stay text and are never parsed into numbers here.
 */
package me.miberio.json;

public class AdsRespJsonObj {
	private String googleurl;
	private String adtitle;
	/**
	 * Width and height are kept as strings. Callers that need numbers must parse them and handle
	 * null or non-numeric text themselves.
	 */
	private String adWidth;
	private String resptype;
	private String adHeight;
	private String imageurl;
	private String pkg;
	private String clickurl;
	private String adtext;
	private String adtype;
	private String declinestring;
	private String calltoaction;
	/**
	 * The accessors do not follow the order of the field declarations. Each getter and setter is
	 * matched to its field only by name.
	 */
	public String getAdWidth() {
		return adWidth;
	}
	public void setAdWidth(String adWidth) {
		this.adWidth = adWidth;
	}
	public String getAdHeight() {
		return adHeight;
	}
	public void setAdHeight(String adHeight) {
		this.adHeight = adHeight;
	}
	public String getAdtitle() {
		return adtitle;
	}
	public void setAdtitle(String adtitle) {
		this.adtitle = adtitle;
	}
	public String getAdtext() {
		return adtext;
	}
	public void setAdtext(String adtext) {
		this.adtext = adtext;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getClickurl() {
		return clickurl;
	}
	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}
	public String getGoogleurl() {
		return googleurl;
	}
	public void setGoogleurl(String googleurl) {
		this.googleurl = googleurl;
	}
	public String getCalltoaction() {
		return calltoaction;
	}
	public void setCalltoaction(String calltoaction) {
		this.calltoaction = calltoaction;
	}
	public String getDeclinestring() {
		return declinestring;
	}
	public void setDeclinestring(String declinestring) {
		this.declinestring = declinestring;
	}
	public String getAdtype() {
		return adtype;
	}
	public void setAdtype(String adtype) {
		this.adtype = adtype;
	}
	public String getResptype() {
		return resptype;
	}
	public void setResptype(String resptype) {
		this.resptype = resptype;
	}
	public String getPkg() {
		return pkg;
	}
	public void setPkg(String pkg) {
		this.pkg = pkg;
	}
	
}
