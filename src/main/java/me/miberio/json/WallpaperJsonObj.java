/*
 * Holds one wallpaper record as Gson fills it from JSON. The class has only getters, so its values
 * come only from parsing. A key missing from the JSON leaves a String or Integer field null, while
 * stars, a primitive float, reads as 0.
 */
package me.miberio.json;

/**
 * One wallpaper of a wallpaper list response, read by Gson from the JSON keys of the same names.
 */
public class WallpaperJsonObj {
	/**
	 * Boxed rather than int, so an absent key stays null instead of becoming 0; a caller that
	 * unboxes it must check for null first.
	 */
	private Integer age;
	private String bak_thumbnail;
	private String bak_url;
	private String category;
	private String categoryId;
	private String country;
	private String datetime;
	private Integer downloads;
	private String gender;
	private String id;
	/**
	 * The isBest, isHot, isNew and isFit flags are kept as strings, not booleans, so callers test
	 * them by comparing text.
	 */
	private String isBest;
	private String isHot;
	private String isNew;
	/**
	 * The size is a string, not a number, so it must be parsed before any arithmetic.
	 */
	private String sizekb;
	private Integer sn;
	private float stars;
	private String tags;
	private String title;
	private String uploadedby;
	private String url;
	private String url_thumbnail;
	private String isFit;

	public Integer getAge() {
		return age;
	}

	public String getBak_thumbnail() {
		return bak_thumbnail;
	}

	public String getBak_url() {
		return bak_url;
	}

	public String getCategory() {
		return category;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCountry() {
		return country;
	}

	public String getDatetime() {
		return datetime;
	}

	public Integer getDownloads() {
		return downloads;
	}

	public String getGender() {
		return gender;
	}

	public String getId() {
		return id;
	}

	public String getIsBest() {
		return isBest;
	}

	public String getIsHot() {
		return isHot;
	}

	public String getIsNew() {
		return isNew;
	}

	public String getSizekb() {
		return sizekb;
	}

	public Integer getSn() {
		return sn;
	}

	public float getStars() {
		return stars;
	}

	public String getTags() {
		return tags;
	}

	public String getTitle() {
		return title;
	}

	public String getUploadedby() {
		return uploadedby;
	}

	public String getUrl() {
		return url;
	}

	public String getUrl_thumbnail() {
		return url_thumbnail;
	}

	public String getIsFit() {
		return isFit;
	}
}
