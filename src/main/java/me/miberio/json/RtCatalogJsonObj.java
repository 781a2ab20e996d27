/*
 * Holds five string fields for one catalog entry. They are filled either all at once through the
 * five-argument constructor or one at a time through the setters.
 */
package me.miberio.json;

public class RtCatalogJsonObj {
	private String catname;
	private String imageurl;
	private String bk_imageurl;
	private String describtion;
	private String catid;
	/**
	 * The no-argument constructor leaves every field null, so the object can be built empty and
	 * filled in later through the setters.
	 */
	public RtCatalogJsonObj() {
	}
	/**
	 * Arguments are assigned by position in the order catname, imageurl, bk_imageurl, describtion,
	 * catid. All five are strings, so swapping two of them still compiles without warning.
	 */
	public RtCatalogJsonObj(String catname, String imageurl, String bk_imageurl,
			String describtion, String catid) {
		this.catname = catname;
		this.imageurl = imageurl;
		this.bk_imageurl = bk_imageurl;
		this.describtion = describtion;
		this.catid = catid;
	}
	public String getCatname() {
		return catname;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public String getBk_imageurl() {
		return bk_imageurl;
	}
	public void setBk_imageurl(String bk_imageurl) {
		this.bk_imageurl = bk_imageurl;
	}
	public String getDescribtion() {
		return describtion;
	}
	public void setDescribtion(String describtion) {
		this.describtion = describtion;
	}
	public String getCatid() {
		return catid;
	}
	public void setCatid(String catid) {
		this.catid = catid;
	}

}
