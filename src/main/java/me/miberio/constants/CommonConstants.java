package me.miberio.constants;

/**
 * 记录一下各种常量。
 */
public class CommonConstants {

	/**
	 * Value is ok
	 */
	public static final String RTN_SUCCESS = "ok";
	
	/**
	 * Value is noresult
	 */
	public static final String RTN_NORESULT = "noresult";
	
	/**
	 * Value is error
	 */
	public static final String RTN_ERROR = "error";
	
	/**
	 * Key is key_img_uri_schema
	 */
	public static final String KEY_IMG_URI_SCHEMA = "key_img_uri_schema";
	
	/**
	 * Key is key_img_bkuri_schema
	 */
	public static final String KEY_IMG_BKURI_SCHEMA = "key_img_bkuri_schema";
}
