/*
 * Holds one app listing: several text fields, a download count and a star rating, each behind a
 * plain getter and setter. downloads and stars are boxed types, so they start null and can be set
 * back to null. A caller that unboxes either one into int or float gets a NullPointerException
 * while it is unset.
 */
package me.miberio.json;

public class MoreAppsJsonObj {
	private String adtext;
	private String title;
	private String clickurl;
	private String googleClickUrl;
	private String iconUrl;
	private String bigImageUrl;
	/**
	 * Uses Integer rather than int, so a missing count is null instead of zero.
	 */
	private Integer downloads;
	/**
	 * Uses Float rather than float. The setter accepts any value, including negatives or NaN, with
	 * no range check.
	 */
	private Float stars;
	private String publisher;
	public String getAdtext() {
		return adtext;
	}
	public void setAdtext(String adtext) {
		this.adtext = adtext;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getIconUrl() {
		return iconUrl;
	}
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}
	public String getBigImageUrl() {
		return bigImageUrl;
	}
	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}
	public Integer getDownloads() {
		return downloads;
	}
	public void setDownloads(Integer downloads) {
		this.downloads = downloads;
	}
	public Float getStars() {
		return stars;
	}
	public void setStars(Float stars) {
		this.stars = stars;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public String getClickurl() {
		return clickurl;
	}
	public void setClickurl(String clickurl) {
		this.clickurl = clickurl;
	}
	public String getGoogleClickUrl() {
		return googleClickUrl;
	}
	public void setGoogleClickUrl(String googleClickUrl) {
		this.googleClickUrl = googleClickUrl;
	}
}
