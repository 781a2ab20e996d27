/*
 * Launch activity that builds a GalaxyHolidayWallpapersAppsConfig and stores it in the
 * process-wide AppsSession under IMAGESCONFIG_SESSION_KEY, then lets SplashActivity run its normal
 * start-up.
 */
package me.miberio.wallpaper.galaxyholidaywallpapers;

import android.os.Bundle;

import me.miberio.wallpaper.SplashActivity;
import me.miberio.wallpaper.util.AppsConfig;
import me.miberio.wallpaper.util.AppsSession;

public class MainAndroidActivity extends SplashActivity {
    
	private AppsConfig appsConfig;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	// 初始化配置信息
    	this.appsConfig = new GalaxyHolidayWallpapersAppsConfig();

    	AppsSession appsSession = AppsSession.getSession();		
		appsSession.put(AppsConfig.IMAGESCONFIG_SESSION_KEY, this.appsConfig);
    	
        // Runs after the session put, so the config is already stored by the time the superclass
        // start-up runs.
        super.onCreate(savedInstanceState);
    }
}
