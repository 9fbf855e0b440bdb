/*
 * Initialises the core library at process start and caches the device locale's upper-case country
 * code, which getCountry returns and which stays "EN" until onCreate has run.
 */
package com.velvito.escape.main;

import android.app.Application;
import android.util.Log;

import com.lib.core.Bootstrap;

public class App extends Application { // 首先启动
	
	 private static String countryCode = "EN";
	 
	 public static String getCountry() {  // 获取国家代码
		  return countryCode;
	}
	@Override
	 public void onCreate(){ 
		 
		  super.onCreate();
		  	Bootstrap.init();
	       // Computed once at process start, so a later locale change does not update it.
	       countryCode =  getResources().getConfiguration().locale.getCountry().toUpperCase();
	        
	        Log.v("App", "App():onCreate ....ok");
   
	 }


	@Override
	 public void onTerminate(){
	   super.onTerminate();
	  }

}
