/*
 * Groups a list of WpCatalogJsonObj entries with an rtn string and a Long timestamp. All three are
 * null until they are set.
 */
package me.miberio.json;

import java.util.List;

public class WpCatalogListRespJsonObj {
	private List<WpCatalogJsonObj> wpCatalogJsonObj;
	private String rtn;
	/**
	 * Boxed Long, so an unset timestamp is null and unboxing it into a long throws.
	 */
	private Long timestamp;
	public List<WpCatalogJsonObj> getWpCatalogJsonObj() {
		return wpCatalogJsonObj;
	}
	public void setWpCatalogJsonObj(List<WpCatalogJsonObj> wpCatalogJsonObj) {
		this.wpCatalogJsonObj = wpCatalogJsonObj;
	}
	public String getRtn() {
		return rtn;
	}
	public void setRtn(String rtn) {
		this.rtn = rtn;
	}
	public Long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
}
