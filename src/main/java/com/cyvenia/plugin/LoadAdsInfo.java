/*
 * Reads the ad configuration file saved by LoadAdsConfigFile, parses it with Gson into an
 * AdsListRespJsonObj, and randomly picks one eligible ad of a requested type. The chosen ad is
 * rendered either as an HTML anchor or as a CyveniaRespObj serialized to JSON. Every picker
 * applies the same eligibility rule: the ad type must match, ignoring case, and if the ad names a
 * package, that package must not already be installed. isGoogle decides whether the link uses the
 * ad's Google URL or its ordinary click URL. Every value placed into HTML passes through encode.
 */
package com.cyvenia.plugin;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.miberio.constants.AdPluginConstants;
import me.miberio.json.AdsListRespJsonObj;
import me.miberio.json.AdsRespJsonObj;
import me.miberio.plugin.util.Utility;

import org.apache.http.util.EncodingUtils;

public class LoadAdsInfo {

	/**
	 * Only read by getJsonString; nothing here assigns it, so that getter returns the empty
	 * string.
	 */
	private String jsonStringTmp = "";
	private static final String TAG = "LoadAdsInfo";
	
	private Context context =  null;
	
	/**
	 * Volatile for the same double-checked locking reason as in LoadAdsConfigFile; the first
	 * caller's context is the one kept.
	 */
	private volatile static LoadAdsInfo instance;
	
	private LoadAdsInfo(Context context){
		this.context = context;
	}
	
	public static LoadAdsInfo getInstance(Context context){
		Log.d(TAG,"instance loadAdsInfo object!");
		if (instance == null){
			synchronized(LoadAdsInfo.class){ //当有第一个线程进入同步块并未释放锁时，其他线程只能等待阻塞。
			if (instance == null){
				instance = new LoadAdsInfo(context);
			}
		  }
		}
		return instance;
	}
	
	public String getJsonString(){
		return jsonStringTmp;	
	}

	/**
	 * TextUtils.htmlEncode escapes HTML special characters. A null passes through, and string
	 * concatenation then inserts the text null.
	 */
	private static String encode(String value){
		return value == null ? null : TextUtils.htmlEncode(value);
	}
	/**
	 * Load data from local file and return the string.
	 */
	public String getLocalFileString(){
		String jsonString = "";
		 try {
			  FileInputStream fin = context.openFileInput(LoadAdsConfigFile.AD_INFO_JSON_FILE);
	          // The buffer is sized from available() and filled by one read call. A missing file
	          // throws, is caught below, and the method returns "".
	          int length = fin.available();
	          byte [] buffer = new byte[length];
	          fin.read(buffer);       
	          fin.close();
	          jsonString  = EncodingUtils.getString(buffer, "UTF-8"); 
	          
		 }
		 catch(Exception e){
			 Log.d(TAG, "RRRRRRRRRR,Cannot load the file.");
			 e.printStackTrace();
		 }
		return jsonString;
	}
	
	/**
	 * Builds a banner result. A missing or empty height defaults to "50" and a missing or empty
	 * width to "320". The ad id is empty, cpc is 0 and the domain is fixed.
	 */
	public static CyveniaRespObj getCyveniaBannerRespObj(AdsRespJsonObj adsRespJsonObj,Context context){
		CyveniaRespObj result = new CyveniaRespObj();
		result.setType(AdPluginConstants.AD_TYPE_BANNER);
		String clickurl = null;
		if(isGoogle(context,adsRespJsonObj)){
			clickurl = adsRespJsonObj.getGoogleurl();
		}
		else{
			clickurl = adsRespJsonObj.getClickurl();
		}
		
		String html = "<a href=\""+encode(clickurl)+"\">";
		// With no image URL the anchor wraps the encoded ad text; otherwise it wraps an img tag,
		// for example <a href="u"><img src="i"></a>.
		if(adsRespJsonObj.getImageurl() == null || "".equals(adsRespJsonObj.getImageurl())){
			html += encode(adsRespJsonObj.getAdtext());
		}
		else{
			html += "<img src=\""+encode(adsRespJsonObj.getImageurl())+"\">";
		}
		html += "</a>";
		
		result.setHtml(html);
		if(adsRespJsonObj.getAdHeight() == null || adsRespJsonObj.getAdHeight().length() == 0){
			 result.setAdHeight("50");
		}
		else{
			result.setAdHeight(adsRespJsonObj.getAdHeight());
		}
		
		result.setAdId("");
		result.setAdtext(adsRespJsonObj.getAdtext());
		if(adsRespJsonObj.getAdWidth() == null || adsRespJsonObj.getAdWidth().length() == 0){
			 result.setAdwidth("320");
		}
		else{
			result.setAdwidth(adsRespJsonObj.getAdWidth());
		}
		result.setClickurl(clickurl);
		result.setCpc(0);
		result.setImageurl(adsRespJsonObj.getImageurl());
		result.setDomain("http://zenridex.com");
		return result;
	}
	
	/**
	 * Same construction as the banner version, except that the type is interstitial and the
	 * default height is "250".
	 */
	public static CyveniaRespObj getCyveniaInterstitialRespObj(AdsRespJsonObj adsRespJsonObj,Context context){
		CyveniaRespObj result = new CyveniaRespObj();
		result.setType(AdPluginConstants.AD_TYPE_INTERSTITIAL);
		String clickurl = null;
		if(isGoogle(context,adsRespJsonObj)){
			clickurl = adsRespJsonObj.getGoogleurl();
		}
		else{
			clickurl = adsRespJsonObj.getClickurl();
		}
		
		String html = "<a href=\""+encode(clickurl)+"\">";
		if(adsRespJsonObj.getImageurl() == null || "".equals(adsRespJsonObj.getImageurl())){
			html += encode(adsRespJsonObj.getAdtext());
		}
		else{
			html += "<img src=\""+encode(adsRespJsonObj.getImageurl())+"\">";
		}
		html += "</a>";
		
		result.setHtml(html);
		if(adsRespJsonObj.getAdHeight() == null || adsRespJsonObj.getAdHeight().length() == 0){
			 result.setAdHeight("250");
		}
		else{
			result.setAdHeight(adsRespJsonObj.getAdHeight());
		}
		
		result.setAdId("");
		result.setAdtext(adsRespJsonObj.getAdtext());
		if(adsRespJsonObj.getAdWidth() == null || adsRespJsonObj.getAdWidth().length() == 0){
			 result.setAdwidth("320");
		}
		else{
			result.setAdwidth(adsRespJsonObj.getAdWidth());
		}
		result.setClickurl(clickurl);
		result.setCpc(0);
		result.setImageurl(adsRespJsonObj.getImageurl());
		result.setDomain("http://zenridex.com");
		return result;
	}
	
	/**
	 * Empty input, or no eligible banner, yields the literal error JSON; otherwise Gson serializes
	 * the built CyveniaRespObj.
	 */
	public static String CyveniaRespObjJsonStrBanner(String localFileString, Context context){
		String result = "";
		CyveniaRespObj resultObj = new CyveniaRespObj();
		if(localFileString == null || localFileString.length() == 0){
			return "{\"error\":\"\"}";
		}
		AdsListRespJsonObj adsListRespJsonObj = LoadAdsInfo.getAdsListRespJsonObj(localFileString);
		
		// getBannerAds accepts both banner and banner-text ads, so text-only banners can appear
		// here.
		AdsRespJsonObj adsRespJsonObj = LoadAdsInfo.getBannerAds(adsListRespJsonObj,context);
		if(adsRespJsonObj == null){
			return "{\"error\":\"\"}";
		}
		else{
			resultObj = LoadAdsInfo.getCyveniaBannerRespObj(adsRespJsonObj,context);
			Gson gson = new Gson();
			result = gson.toJson(resultObj, CyveniaRespObj.class);
		}
		return result;
	}
	
	/**
	 * Same flow as the banner variant, but it draws only from interstitial ads.
	 */
	public static String CyveniaRespObjJsonStrInterstitial(String localFileString, Context context){
		String result = "";
		CyveniaRespObj resultObj = new CyveniaRespObj();
		if(localFileString == null || localFileString.length() == 0){
			return "{\"error\":\"\"}";
		}
		AdsListRespJsonObj adsListRespJsonObj = LoadAdsInfo.getAdsListRespJsonObj(localFileString);
		AdsRespJsonObj adsRespJsonObj = LoadAdsInfo.getInterstitialAds(adsListRespJsonObj,context);
		if(adsRespJsonObj == null){
			return "{\"error\":\"\"}";
		}
		else{
			resultObj = LoadAdsInfo.getCyveniaInterstitialRespObj(adsRespJsonObj,context);
			Gson gson = new Gson();
			result = gson.toJson(resultObj, CyveniaRespObj.class);
		}
		return result;
	}
	
	/**
	 * True only when the ad has a non-empty package and a non-empty Google URL, that package is
	 * not installed, and Utility.isAvailableGoogleMarketUrl reports true. Every other case uses
	 * the click URL.
	 */
	public static boolean isGoogle(Context context,AdsRespJsonObj ajso){
        boolean isGoogleUrl = false;
        if(ajso.getPkg() != null && !"".equals(ajso.getPkg()) && ajso.getGoogleurl() != null && !"".equals(ajso.getGoogleurl())){
        	 if(Utility.isPackageExists(context,ajso.getPkg()))
        	 {
        		 isGoogleUrl = false;
        	 }
        	 else{
        		 if(Utility.isAvailableGoogleMarketUrl(context)){
        		 isGoogleUrl = true;
        		 }
        		 else{
        			 isGoogleUrl = false;
        		 }
        	 }
         }
        	return isGoogleUrl;
	}  
	
	/**
	 * To choose one of Ads from AdsRespJsonObj.
	 */
	public static AdsRespJsonObj getInterstitialAds(AdsListRespJsonObj adsListRespJsonObj,Context context){
        
        // An empty or missing list returns null before any filtering is done.
        List<AdsRespJsonObj> adsRespJsonObjList = adsListRespJsonObj.getAdsRespJsonObj();
        List<AdsRespJsonObj> tmpList = new ArrayList<AdsRespJsonObj>();
         if(adsRespJsonObjList ==null || adsRespJsonObjList.isEmpty())
         {
        	 return null;
         }
        
         for(AdsRespJsonObj ajso : adsRespJsonObjList){
        	 
        	 if(AdPluginConstants.AD_TYPE_INTERSTITIAL.equalsIgnoreCase(ajso.getAdtype())){
        		 // An ad whose named package is already installed is skipped; ads with no package
        		 // are always kept.
        		 if(ajso.getPkg() != null && !"".equals(ajso.getPkg())){
	        		 if(Utility.isPackageExists(context,ajso.getPkg()))
	        		 {
	        			 continue;	 
	        		 }
	        		 else{
	        			 tmpList.add(ajso);
	        		 }
        		 }
        		 else{
        			 tmpList.add(ajso);
        		 }
        	 }	 
        }
         if(tmpList.isEmpty())
         {
        	 return null;
         }
        Random r = new Random();
	    // nextInt(size) gives each eligible ad an equal chance, for example 1 in 3 with three
	    // candidates. The empty check above guards against nextInt(0).
	    AdsRespJsonObj ads = tmpList.get(r.nextInt(tmpList.size()));
		
        return ads;	 
		
	}
	
	/**
	 * To choose one of Ads from AdsRespJsonObj.
	 */
	public static AdsRespJsonObj getBannerAds(AdsListRespJsonObj adsListRespJsonObj,Context context){
		        List<AdsRespJsonObj> adsRespJsonObjList = adsListRespJsonObj.getAdsRespJsonObj();
		        List<AdsRespJsonObj> tmpList = new ArrayList<AdsRespJsonObj>();
		
		
		         if(adsRespJsonObjList ==null || adsRespJsonObjList.isEmpty())
		         {
		        	 return null;
		         }
		        
		         for(AdsRespJsonObj ajso : adsRespJsonObjList){
		        	 
		        	 // Unlike getBannerAdsHtml, this picker accepts both the banner and the
		        	 // banner-text types.
		        	 if(AdPluginConstants.AD_TYPE_BANNER.equalsIgnoreCase(ajso.getAdtype()) || AdPluginConstants.AD_TYPE_BANNER_TEXT.equalsIgnoreCase(ajso.getAdtype())){
		        		 if(ajso.getPkg() != null && !"".equals(ajso.getPkg())){
			        		 if(Utility.isPackageExists(context,ajso.getPkg()))
			        		 {
			        			 continue;	 
			        		 }
			        		 else{
			        			 tmpList.add(ajso);
			        		 }
		        		 }
		        		 else{
		        			 tmpList.add(ajso);
		        		 }
		        	 }	 
		        }
		         if(tmpList.isEmpty())
		         {
		        	 return null;
		         }
		        Random r = new Random();
			    AdsRespJsonObj ads = tmpList.get(r.nextInt(tmpList.size()));

		        return ads;	 
				
	}

	/**
	 * Same filter-and-random-pick as the other pickers, applied to prompt ads; returns null when
	 * none qualify.
	 */
	public static AdsRespJsonObj getAdprompt(AdsListRespJsonObj adsListRespJsonObj,Context context){
        
        List<AdsRespJsonObj> adsRespJsonObjList = adsListRespJsonObj.getAdsRespJsonObj();
        List<AdsRespJsonObj> tmpList = new ArrayList<AdsRespJsonObj>();
         if(adsRespJsonObjList ==null || adsRespJsonObjList.isEmpty())
         {
        	 return null;
         }
        
         for(AdsRespJsonObj ajso : adsRespJsonObjList){
        	 
        	 if(AdPluginConstants.AD_TYPE_PROMPT.equalsIgnoreCase(ajso.getAdtype())){
        		 if(ajso.getPkg() != null && !"".equals(ajso.getPkg())){
	        		 if(Utility.isPackageExists(context,ajso.getPkg()))
	        		 {
	        			 continue;	 
	        		 }
	        		 else{
	        			 tmpList.add(ajso);
	        		 }
        		 }
        		 else{
        			 tmpList.add(ajso);
        		 }
        	 }	 
        }
         if(tmpList.isEmpty())
         {
        	 return null;
         }
        Random r = new Random();
	    AdsRespJsonObj ads = tmpList.get(r.nextInt(tmpList.size()));
        return ads;	 

	}
	
	/**
	 * To get the List of AdsRespJsonObj.
	 */
	public static AdsListRespJsonObj getAdsListRespJsonObj(String jsonString){
		AdsListRespJsonObj adsListRespJsonObj = new AdsListRespJsonObj();
		Log.d(TAG,"Now start string to json.");
		try {
			
		// Null or empty input returns the fresh empty object. If Gson throws, the assignment never
		// happens, so the empty object is returned then too.
		if(jsonString == null || "".equals(jsonString))
			{
				Log.d(TAG,"Sorry ,the string is null cannot to json.");
				return adsListRespJsonObj;
			
			 }
		     Gson gson = new Gson();
			 
			 adsListRespJsonObj = gson.fromJson(jsonString,AdsListRespJsonObj.class);
		        
		} 
		catch(Exception e){
			e.printStackTrace();
		}
		 return adsListRespJsonObj;
	}
	
	public static String getBannerWrapToHTML(List<AdsRespJsonObj> adsRespJsonObjList,Context context, int adWidth){
		// A null or empty list gives null, while a list with no eligible banner still produces a
		// page with an empty div.
		if(adsRespJsonObjList ==null || adsRespJsonObjList.isEmpty()){
			return null;
		}
		String data =  getBannerAdsHtml(adsRespJsonObjList,context);
		String adDivCssString = "";
		// A positive width centers a fixed-width div, for example adWidth 320 gives width:320px;
		// zero or a negative width falls back to left alignment.
		if(adWidth >0){
			adDivCssString = "style=\"width:"+adWidth+"px; margin:0 auto; text-align:center;\"";
		}
		else{
			adDivCssString = "align=\"left\"";
		}
		String htmlString = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no' /><title>Advertisement</title> </head><body style=\"margin:0; padding:0; overflow:hidden; background-color:transparent;\"><div "+adDivCssString+">"+data+"</div> </body> </html> ";
		return htmlString;
	}
	
	public static String getBannerAdsHtml(List<AdsRespJsonObj> adsRespJsonObjList,Context context){
        String rtn = "";
        // A null list returns null, whereas a list with no eligible banner returns "", so callers
        // can tell the two apart.
        if(adsRespJsonObjList ==null ){
        	return null;
        }
        List<AdsRespJsonObj> tmpList = new ArrayList<AdsRespJsonObj>();
       
         
         for(AdsRespJsonObj ajso : adsRespJsonObjList){
        	 // Only the plain banner type matches here; banner-text ads are excluded.
        	 if(AdPluginConstants.AD_TYPE_BANNER.equalsIgnoreCase(ajso.getAdtype())){
        		 if(ajso.getPkg() != null && !"".equals(ajso.getPkg())){
	        		 if(Utility.isPackageExists(context,ajso.getPkg()))
	        		 {
	        			 continue;	 
	        		 }
	        		 else{
	        			 tmpList.add(ajso);
	        		 }
        		 }
        		 else{
        			 tmpList.add(ajso);
        		 }
        	 }	 
         }
         if(tmpList ==null || tmpList.isEmpty())
         {
        	 return "";
         }
         
         Random r = new Random();
	     int n = r.nextInt(tmpList.size());
         AdsRespJsonObj ads = tmpList.get(n);
         
         // The link target follows isGoogle, the same rule the CyveniaRespObj builders use.
         if(isGoogle(context,ads)){
        	 rtn= "<a href=\""+encode(ads.getGoogleurl())+"\">"; 
         }
         else{
        	 rtn= "<a href=\""+encode(ads.getClickurl())+"\">"; 
         }
         
         if(ads.getImageurl() == null || "".equals(ads.getImageurl())){
        	 rtn= rtn+encode(ads.getAdtext());
         }
         else{
        	 rtn= rtn+"<img src=\""+encode(ads.getImageurl())+"\">";
         }
         rtn= rtn+"</a>";
         Log.d(TAG,"getBannerAdsHtml="+rtn );
        
		return rtn;	 
	}
	
	/**
	 * Mirrors getBannerAdsHtml, but filters for interstitial ads.
	 */
	public static String getInterstitialAdsHtml(List<AdsRespJsonObj> adsRespJsonObjList,Context context){
        String rtn = "";
        if(adsRespJsonObjList ==null ){
        	return null;
        }
        List<AdsRespJsonObj> tmpList = new ArrayList<AdsRespJsonObj>();
       
       
         for(AdsRespJsonObj ajso : adsRespJsonObjList){
        	 
        	 if(AdPluginConstants.AD_TYPE_INTERSTITIAL.equalsIgnoreCase(ajso.getAdtype())){
        		 if(ajso.getPkg() != null && !"".equals(ajso.getPkg())){
	        		 if(Utility.isPackageExists(context,ajso.getPkg()))
	        		 {
	        			 continue;	 
	        		 }
	        		 else{
	        			 tmpList.add(ajso);
	        		 }
        		 }
        		 else{
        			 tmpList.add(ajso);
        		 }
        	 }	 
         }
         if(tmpList ==null || tmpList.isEmpty())
         {
        	 return "";
         }
         Random r = new Random();
	     int n = r.nextInt(tmpList.size());
         AdsRespJsonObj ads = tmpList.get(n);
         
         if(isGoogle(context,ads)){
        	 rtn= "<a href=\""+encode(ads.getGoogleurl())+"\">"; 
         }
         else{
        	 rtn= "<a href=\""+encode(ads.getClickurl())+"\">"; 
         }
         
         if(ads.getImageurl() == null || "".equals(ads.getImageurl())){
        	 rtn= rtn+encode(ads.getAdtext());
         }
         else{
        	 rtn= rtn+"<img src=\""+encode(ads.getImageurl())+"\">";
         }
         rtn= rtn+"</a>";
         
        
         Log.d(TAG,"getInterstitialAdsHtml="+rtn );
		return rtn;	 
	}
	
}
