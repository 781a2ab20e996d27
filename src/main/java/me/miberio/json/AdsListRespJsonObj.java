/*
 * Pairs a list of AdsRespJsonObj entries with a string rtn. Both start null and are read and
 * written only through the plain getters and setters below.
 */
package me.miberio.json;

import java.util.List;

public class AdsListRespJsonObj {
	private List<AdsRespJsonObj> adsRespJsonObj;
	private String rtn;
	
	public List<AdsRespJsonObj> getAdsRespJsonObj() {
		return adsRespJsonObj;
	}
	public void setAdsRespJsonObj(List<AdsRespJsonObj> adsRespJsonObj) {
		this.adsRespJsonObj = adsRespJsonObj;
	}
	public String getRtn() {
		return rtn;
	}
	public void setRtn(String rtn) {
		this.rtn = rtn;
	}

}
