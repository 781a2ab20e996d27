/*
 * Groups a list of MoreAppsJsonObj entries with two strings, rtn and nextStart. All three stay
 * null until they are set.
 */
package me.miberio.json;

import java.util.List;

public class MoreAppsListRespJsonObj {
	private List<MoreAppsJsonObj> moreAppsJsonObj;
	private String rtn;
	/**
	 * Kept as a string. Nothing here parses or checks it, so any numeric use is up to the caller.
	 */
	private String nextStart;
	
	public String getNextStart() {
		return nextStart;
	}
	public void setNextStart(String nextStart) {
		this.nextStart = nextStart;
	}
	public List<MoreAppsJsonObj> getMoreAppsJsonObj() {
		return moreAppsJsonObj;
	}
	public void setMoreAppsJsonObj(List<MoreAppsJsonObj> moreAppsJsonObj) {
		this.moreAppsJsonObj = moreAppsJsonObj;
	}
	public String getRtn() {
		return rtn;
	}
	public void setRtn(String rtn) {
		this.rtn = rtn;
	}

}
