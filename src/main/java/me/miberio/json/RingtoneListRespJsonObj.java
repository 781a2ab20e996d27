/*
 * Groups a list of RingtoneJsonObj entries with the strings nextStart and rtn. The two strings
 * start empty rather than null, while the list starts null.
 */
package me.miberio.json;

import java.util.List;

public class RingtoneListRespJsonObj {
	private String nextStart = "";
	private String rtn = "";
	/**
	 * The setter stores the caller's list reference itself. Later changes to that list therefore
	 * show through getList.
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
