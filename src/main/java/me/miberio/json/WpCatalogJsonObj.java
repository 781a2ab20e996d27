/*
 * Holds one catalog entry: five descriptive strings plus strType, intSortby and isDisplay. The
 * five-argument constructor fills only the first five fields. The other three stay null unless
 * their setters are called afterwards.
 */
package me.miberio.json;

public class WpCatalogJsonObj {
	private String catname;
	private String imageurl;
	private String bk_imageurl;
	private String describtion;
	private String catid;
	private String strType;
	/**
	 * Boxed Integer, so an entry built by either constructor has a null sort value. Comparing
	 * entries by unboxing it throws a NullPointerException until it has been set.
	 */
	private Integer intSortby;
	/**
	 * Stored as a string rather than a boolean, and nothing here limits which text it may hold.
	 */
	private String isDisplay;
	
	public WpCatalogJsonObj() {
	}
	/**
	 * Assigns by position in the order catname, imageurl, bk_imageurl, describtion, catid. All
	 * five are strings, so a swapped argument still compiles.
	 */
	public WpCatalogJsonObj(String catname, String imageurl, String bk_imageurl,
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
	public String getStrType() {
		return strType;
	}
	public void setStrType(String strType) {
		this.strType = strType;
	}
	public Integer getIntSortby() {
		return intSortby;
	}
	public void setIntSortby(Integer intSortby) {
		this.intSortby = intSortby;
	}
	public String getIsDisplay() {
		return isDisplay;
	}
	public void setIsDisplay(String isDisplay) {
		this.isDisplay = isDisplay;
	}

}
