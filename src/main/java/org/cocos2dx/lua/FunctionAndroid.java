/*
 * Static entry points called from the Lua side of the cocos2d-x game through
 * Cocos2dxLuaJavaBridge. They answer device and locale queries and forward push-notification calls
 * to AlarmService or AppActivity. SDK login, payment and user-centre calls go to SdkClass. Several
 * methods read AppActivity.mActivity, so that activity must be set before they are called.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mellano.cwol.gggplay.SdkClass.SdkClass;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class FunctionAndroid {

	static int _luaFuncId = 0;
	
	/**
	 * Keeps the latest id and retains the Lua function so the bridge keeps it alive for later
	 * calls.
	 */
	public static void registerLuaFunction(int funcID)
	{
		_luaFuncId = funcID;
		Cocos2dxLuaJavaBridge.retainLuaFunction(_luaFuncId);
	}
	
	public static void callLuaMethod(String strFuncName)
	{
		// Calls a global Lua function by name with a single space as its string argument.
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(strFuncName, " ");
	}

	/**
	 * Tries the telephony device id first. If it is null, empty, "0" or "00000000", it uses the
	 * Wi-Fi MAC instead; any exception yields null. On null, it falls back to a value stored in
	 * "com.mellano.cos.codes". That value is created once from the current milliseconds and
	 * persisted, so later calls return the same string.
	 */
	public static String getMacAddress() {
		String macAddress = null;

		try {
			TelephonyManager tm = (TelephonyManager) AppActivity.mActivity.getSystemService(Activity.TELEPHONY_SERVICE);

			macAddress = tm.getDeviceId();
			if (null == macAddress || "".equals(macAddress) || "0".equals(macAddress) || "00000000".equals(macAddress)) {
				WifiManager wifi = (WifiManager) AppActivity.mActivity.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();

				macAddress = info.getMacAddress();
			}
		} catch (Exception e) {
			macAddress = null;
		}
		

		// Only null reaches this step; an empty Wi-Fi MAC is returned unchanged.
		if (null == macAddress) {
			SharedPreferences mSharedPreferences = AppActivity.mActivity.getSharedPreferences("com.mellano.cos.codes",Activity.MODE_PRIVATE);
			macAddress = mSharedPreferences.getString("MacAddress", "");
			if ("".equals(macAddress)) {
				macAddress = System.currentTimeMillis() + "";
				SharedPreferences.Editor mEditor = mSharedPreferences.edit();
				mEditor.remove("MacAddress");
				mEditor.putString("MacAddress", macAddress);
				mEditor.commit();
			}			
		}
		
		// A final constant, applied only if the steps above still left the value null.
		if (null == macAddress) {
			macAddress = "01000010";
		}
		

		return macAddress;
	}

	public static String getIpAddress() {
		return "";
	}

	public static String getPhoneNumber() {
		return "";
	}

	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public static String getAppVersionName() {
		String frameVersion = "";
		try {
			PackageInfo packageInfo;
			packageInfo = AppActivity.mActivity.getPackageManager().getPackageInfo(AppActivity.mActivity.getPackageName(), 0);

			frameVersion = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return frameVersion;
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static String getSystemName() {
		String systemName = Build.VERSION.RELEASE;
		// For example, release "9" becomes "Android9".
		systemName = "Android" + systemName;

		return systemName;
	}

	/**
	 * Tries the SIM country, then the network country, then the default locale, and uppercases the
	 * result. For example, an empty SIM value with network "th" returns "TH".
	 */
	public static String getSystemCountryCode() {
		TelephonyManager telephonyManager = (TelephonyManager) AppActivity.mActivity.getSystemService(Activity.TELEPHONY_SERVICE);
		String country = telephonyManager.getSimCountryIso();
		if (country.equals("")) {
			country = telephonyManager.getNetworkCountryIso();
		}

		if (country.equals("")) {			
			Locale locale = Locale.getDefault();
			country = locale.getCountry();
		}

		return country.toUpperCase();

	}

	/**
	 * Chinese in TW gives 1, any other Chinese gives 0, Thai gives 3, Korean gives 4, and every
	 * other language gives 2. For example, zh_HK returns 0.
	 */
	public static int getSystemLanguageType() {
		int languageType;
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		if (language.equals("zh")) {
			if (Locale.getDefault().getCountry().equals("TW")) {
				languageType = 1;
			} else {
				languageType = 0;
			}
		} else if (language.equals("th")) {
			languageType = 3;
		} else if (language.equals("ko")) {
			languageType = 4;
		} else {
			languageType = 2;
		}

		return languageType;
	}

	public static String getSystemLanguageName() {
		return Locale.getDefault().getLanguage();
	}

	public static String getSystemFontName() {
		return "sans";
	}

	public static void openWebView(String Address) {
		AppActivity.openWebView(Address);
	}

	public static void openAliPay(String Message) {
		AppActivity.openAliPay(Message);
	}

	public static void shareGameToWeChat() {
	}

	public static void clearPushData() {
		AlarmService.clearPushData();
	}

	/**
	 * The int seconds value is widened to long and treated as a delay relative to now.
	 */
	public static void insertPushData(String contentChars, int timerSeconds) {
		AlarmService.insertPushData(contentChars, timerSeconds);
	}

	/**
	 * Goes through AppActivity, which supplies the Activity that AlarmService.setApplicationPush
	 * needs.
	 */
	public static void setApplicationPush() {
		AppActivity.setApplicationPush();
	}

	public static void openUpdateUrl(String Address) {
	}

	public static int getSdkType() {
		return SdkClass.getSdkType();
	}

	public static int getPayType() {
		return SdkClass.getPayType();
	}

	public static int getLoginState() {

		return SdkClass.getLoginState();
	}

	public static String getSdkSID() {

		return SdkClass.getSdkSID();
	}

	public static void sdkLogin() {
		SdkClass.sdkLogin();
	}

	public static void sdkLogout() {
		SdkClass.sdkLogout();
	}

	public static void openSdkUserCenter() {
		SdkClass.openSdkUserCenter();
	}

	public static int isUserCenterNeeded() {
		return SdkClass.isUserCenterNeeded();
	}

	public static void showSdkToolbar(int show) {
		SdkClass.showSdkToolbar(show);
	}
	
	
	
	/**
	 * Only cpOrder, productId, roleid, Subject, Price and Count are passed on; GroupName,
	 * UseCoinCount, RoleLevel and VipLevel are dropped.
	 */
	public static void sdkRecharge(String cpOrder, String productId, String roleid, String GroupName, String Subject, int Price,int Count,int UseCoinCount,int RoleLevel, int VipLevel ) {
		SdkClass.sdkRecharge(cpOrder, productId, roleid, Subject, Price, Count);
	}
	

	
	public static void doLogin(String ServerName,String UID,String RoleName, int RoleID, int CurLevel, int ServerID ) {
		SdkClass.doLogin(ServerName, UID, RoleName, RoleID, CurLevel, ServerID);
	}
	
	/**
	 * Passes every argument to SdkClass.funcReserve and returns an empty string for every key.
	 */
	public static String funcReserve(String funcKey, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6) {
		String strRet = "";
		if ("Log".equals(funcKey)) {
			
		}
		
		SdkClass.funcReserve(funcKey, arg1, arg2, arg3, arg4, arg5, arg6);
		
		return strRet;
	}

}
