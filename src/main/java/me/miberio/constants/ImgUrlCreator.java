/*
 * Builds full resource URLs by joining a host prefix, picked from a domain list, with a path the
 * caller supplies. Image and config requests each have a primary list and a backup list. Each list
 * is rebuilt on every call and holds one host, so every lookup currently returns the first image
 * or config host plus the path.
 */
package me.miberio.constants;

import java.util.ArrayList;
import java.util.List;

public class ImgUrlCreator {

	/**
	 * Image prefixes have no trailing slash, so paths passed to getImgURL need their own leading
	 * separator; config prefixes end with one.
	 */
	public static final String IMG_01_URL = "http://img01.wallpapers.example/wp";

	public static final String IMG_02_URL = "http://img02.wallpapers.example/wp";

	public static final String IMG_03_URL = "http://img03.wallpapers.example/wp";

	public static final String IMG_04_URL = "http://img04.wallpapers.example/wp";

	public static final String IMG_05_URL = "http://img05.wallpapers.example/wp";

	public static final String IMG_06_URL = "http://img06.wallpapers.example/wp";

	public static final String IMG_07_URL = "http://img07.wallpapers.example/wp";

	public static final String IMG_08_URL = "http://img08.wallpapers.example/wp";

	public static final String IMG_09_URL = "http://img09.wallpapers.example/wp";

	public static final String IMG_10_URL = "http://img10.wallpapers.example/wp";

	public static final String CFG_01_URL = "http://img01.wallpapers.example/cfg/";

	public static final String CFG_02_URL = "http://img02.wallpapers.example/cfg/";

	public static final String CFG_03_URL = "http://img03.wallpapers.example/cfg/";

	public static final String CFG_04_URL = "http://img04.wallpapers.example/cfg/";

	public static final String CFG_05_URL = "http://img05.wallpapers.example/cfg/";

	public static final String CFG_06_URL = "http://img06.wallpapers.example/cfg/";

	public static final String CFG_07_URL = "http://img07.wallpapers.example/cfg/";

	public static final String CFG_08_URL = "http://img08.wallpapers.example/cfg/";

	public static final String CFG_09_URL = "http://img09.wallpapers.example/cfg/";

	public static final String CFG_10_URL = "http://img10.wallpapers.example/cfg/";

	/**
	 * Returns a fresh mutable list on each call, so a caller's changes never reach later lookups.
	 */
	public static List<String> getCFGDomains() {
		List<String> domains = new ArrayList<String>();
		domains.add(CFG_01_URL);
		return domains;
	}

	public static List<String> getImgDomains() {
		List<String> domains = new ArrayList<String>();
		domains.add(IMG_01_URL);
		return domains;
	}

	public static List<String> getImgBackupDomains() {
		List<String> domains = new ArrayList<String>();
		domains.add(IMG_01_URL);

		return domains;
	}

	public static List<String> getCFGBackupDomains() {
		List<String> domains = new ArrayList<String>();
		domains.add(CFG_01_URL);

		return domains;
	}

	/**
	 * 根据生成的随机数，得出相应的URL路径
	 * 
	 * @param value
	 * @param URI
	 * @return
	 */
	public static String getImgURL(int value, String URI) {
		List<String> domains = getImgDomains();
		// With one domain, any value gives index 0, negative values included: 7 % 1 = 0, so
		// getImgURL(7, "/a.jpg") yields IMG_01_URL + "/a.jpg". An empty list would throw
		// ArithmeticException here.
		int rand = value % domains.size(); // 按域名数量取模将img路径给分散开
		return domains.get(rand) + URI;
	}

	public static String getBackupImgURL(int value, String URI) {
		List<String> domains = getImgBackupDomains();
		// Same selection as getImgURL, over the backup image list.
		int rand = value % domains.size(); // 按域名数量取模将img路径给分散开
		return domains.get(rand) + URI;
	}

	/**
	 * 根据生成的随机数，得出相应的URL路径
	 * 
	 * @param value
	 * @param URI
	 * @return
	 */
	public static String getCFGURL(int value, String URI) {
		List<String> domains = getCFGDomains();
		// Config prefixes already end in a slash, so a URI without a leading one joins cleanly.
		int rand = value % domains.size(); // 按域名数量取模将cfg路径给分散开
		return domains.get(rand) + URI;
	}

	public static String getBackupCFGURL(int value, String URI) {
		List<String> domains = getCFGBackupDomains();
		// Same selection as getCFGURL, over the backup config list.
		int rand = value % domains.size(); // 按域名数量取模将cfg路径给分散开
		return domains.get(rand) + URI;
	}
}
