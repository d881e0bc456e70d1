/*
 * Answers the game's SDK calls for one Google Play channel: the getters report the mutable values
 * in SdkType, SdkRechargeType and FaceBookType, while login, the user center and logout all end by
 * replacing the game with SplashScreen. Recharge buys through InAppBilling, passes the purchase
 * data and signature to CPOrderInfoTask, and reports the outcome to the Lua global
 * onSdkRechargeResult. Every UI call goes through AppActivity.mActivity, so an AppActivity must
 * have been created first.
 */
package com.mellano.cwol.gggplay.SdkClass;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.vending.billing.InAppBilling;
import com.example.hellofacebook.FaceBookType;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.mellano.cwol.sdkhttp.CPOrderInfoListener;
import com.mellano.cwol.sdkhttp.CPOrderInfoTask;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;

public class SdkClass {
	private final static String TAG = "SdkClass";

	public static int getSdkType() {
		return SdkType.ANDROID_GOOGLE;
	}

	public static int getPayType() {
		return SdkRechargeType.ANDROID_GOOGLE;
	}

	public static int getLoginState() {
		return FaceBookType._state;
	}

	public static String getSdkSID() {
		return FaceBookType._uid;
	}

	public static void sdkLogin() {
		final AppActivity activity = AppActivity.mActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// SplashScreen is started before the game activity finishes, so the player returns
				// to the account choice.
				activity.startActivity(new Intent(activity, SplashScreen.class));
				activity.finish();
			}
		});
	}

	public static void openSdkUserCenter() {
		sdkLogin();
	}

	public static void sdkLogout() {
		LoginManager.getInstance().logOut();
		// Each field goes back to the value a fresh process starts with, so afterwards the getters
		// report type 0, pay 50, state 0 and an empty id before the new login begins.
		FaceBookType._sdkType = 0;
		FaceBookType._state = 0;
		FaceBookType._uid = "";
		SdkType.ANDROID_GOOGLE = 0;
		SdkRechargeType.ANDROID_GOOGLE = 50;
		sdkLogin();
	}

	// this channel has no user center or toolbar that the game must show
	public static int isUserCenterNeeded() {
		return 0;
	}

	public static void showSdkToolbar(int show) {
	}

	public static void sdkRecharge(final String cpOrder, final String productId, String roleid, String subject,
			int price, int count) {
		final AppActivity activity = AppActivity.mActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String[] purchase = InAppBilling.buy(activity, productId, cpOrder);
				if (purchase == null) {
					rechargeResult(null);
					return;
				}
				// The order answer arrives through the listener, and rechargeResult turns a null
				// answer into "fail", so an unanswered request also fails.
				CPOrderInfoTask.newInstance().doRequest(activity, purchase[0], purchase[1], new CPOrderInfoListener() {
					@Override
					public void onGotOrderState(String orderJson) {
						rechargeResult(orderJson);
					}
				});
			}
		});
	}

	private static void rechargeResult(String orderJson) {
		Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSdkRechargeResult",
				orderJson == null ? "fail" : orderJson);
	}

	public static void doLogin(String ServerName, String UID, String RoleName, int RoleID, int CurLevel, int ServerID) {
		Bundle parameters = new Bundle();
		parameters.putString("ServerName", ServerName);
		parameters.putString("UID", UID);
		parameters.putString("RoleName", RoleName);
		parameters.putInt("RoleID", RoleID);
		parameters.putInt("CurLevel", CurLevel);
		parameters.putInt("ServerID", ServerID);
		AppEventsLogger.newLogger(AppActivity.mActivity).logEvent("RoleLogin", parameters);
	}

	public static void funcReserve(String funcKey, String arg1, String arg2, String arg3, String arg4,
			String arg5, String arg6) {
		// Only the "Log" key acts, writing arg1 at info level under this tag; other keys and
		// arguments are ignored.
		if ("Log".equals(funcKey)) {
			Log.i(TAG, arg1);
		}
	}
}
