/*
 * Groups a list of RingtoneJsonObj entries with the strings nextStart and rtn, which start empty
 * rather than null.
 */
package me.miberio.json;

import java.util.List;

public class RtCatalogListRespJsonObj {
	private String nextStart = "";
	private String rtn = "";
	/**
	 * The list starts null even though the strings default to empty, so callers should check it
	 * before iterating.
	 */
	private List<RingtoneJsonObj> list;
	public String getNextStart() {
		return nextStart;
	}
	public void setNextStart(String nextStart) {
		this.nextStart = nextStart;
	}
	public List<RingtoneJsonObj> getList() {
		return list;
	}
	public void setList(List<RingtoneJsonObj> list) {
		this.list = list;
	}
	public String getRtn() {
		return rtn;
	}
	public void setRtn(String rtn) {
		this.rtn = rtn;
	}
}
