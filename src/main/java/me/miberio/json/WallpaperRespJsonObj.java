/*
 * Groups a list of WallpaperJsonObj entries with a Long timestamp, an rtn string that starts
 * empty, and an int keyStep that starts at -1.
 */
package me.miberio.json;

import java.util.List;

public class WallpaperRespJsonObj {
	/**
	 * Boxed Long, so it stays null until set, and unboxing an unset value throws.
	 */
	private Long timestamp;
	private List<WallpaperJsonObj> list;
	private String rtn = "";
	/**
	 * A primitive int, so keyStep can never be null. getKeyStep returns -1 until setKeyStep is
	 * called.
	 */
	private int keyStep = -1;
	
	public Long getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	public List<WallpaperJsonObj> getList() {
		return list;
	}
	public void setList(List<WallpaperJsonObj> list) {
		this.list = list;
	}
	public String getRtn() {
		return rtn;
	}
	public void setRtn(String rtn) {
		this.rtn = rtn;
	}
	public int getKeyStep() {
		return keyStep;
	}
	public void setKeyStep(int keyStep) {
		this.keyStep = keyStep;
	}

}
