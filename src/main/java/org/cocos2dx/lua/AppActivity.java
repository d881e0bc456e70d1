/*
 * Keeps the latest game activity in a static field for static callers, starts AlarmService on
 * create and keeps its foreground flag in step with resume and pause. Its static helpers open an
 * address in a viewer and run an Alipay payment whose result goes to the Lua function id held in
 * FunctionAndroid._luaFuncId.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppActivity extends Activity {
	public static AppActivity mActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every static method here and in SdkClass dereferences this, so calling one before the
		// first onCreate throws NullPointerException.
		mActivity = this;
		startService(new Intent(this, AlarmService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AlarmService.isAppForeground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AlarmService.isAppForeground = false;
	}

	public static void setApplicationPush() {
		AlarmService.setApplicationPush(mActivity);
	}

	public static void openWebView(final String address) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
			}
		});
	}

	public static void openAliPay(final String message) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The pay call blocks, so it runs on a new thread, and the Lua call is posted back
				// to the UI thread.
				final String result = new PayTask(mActivity).pay(message);
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxLuaJavaBridge.callLuaFunctionWithString(FunctionAndroid._luaFuncId, result);
					}
				});
			}
		}).start();
	}
}
