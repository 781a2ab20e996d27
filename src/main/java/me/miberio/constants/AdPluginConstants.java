/*
 * String keys naming ad formats; the interactive type is marked deprecated.
 */
package me.miberio.constants;

public interface AdPluginConstants {
	
	String AD_TYPE_INTERSTITIAL = "interstitial";
	
	String AD_TYPE_BANNER = "banner";
	
	String AD_TYPE_PROMPT = "adprompt";
	
	@Deprecated
	String AD_TYPE_INTERACTIVE = "interactive";
	
	String AD_TYPE_BANNER_TEXT = "banner_text";
}
