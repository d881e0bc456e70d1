/*
 * Sends an order JSON and its signature to a fixed notify URL as URL-encoded query parameters
 * through SdkHttpTask. The listener gets the response text, or null if the request is cancelled.
 */
package com.mellano.cwol.sdkhttp;

import android.content.Context;

import java.net.URLEncoder;

public class CPOrderInfoTask {
	private final static String TAG = "CPOrderInfoTask";
	private final static String CPAPP_ORDERSERVER_URL = "https://pay.example:8080/google/notify.aspx?mjson=";
	private SdkHttpTask mSdkHttpTask;
	
	public static CPOrderInfoTask newInstance() {
		return new CPOrderInfoTask();
	}

	public void doRequest(Context context, String orderJson,String signature, final CPOrderInfoListener listener) {
		String url = CPAPP_ORDERSERVER_URL + URLEncoder.encode(orderJson)+"&msign="+URLEncoder.encode(signature);
		// Only one request is kept in flight; a new call cancels the previous one.
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}
		mSdkHttpTask = new SdkHttpTask(context);
		mSdkHttpTask.doGet(new SdkHttpListener() {
			@Override
			public void onResponse(String msg) {
				listener.onGotOrderState(msg);
				// Clearing the field means doCancel returns false once a request has finished.
				mSdkHttpTask = null;
			}

			@Override
			public void onCancelled() {
				listener.onGotOrderState(null);
				mSdkHttpTask = null;
			}
		}, url);
	}

	public boolean doCancel() {
		if (mSdkHttpTask != null) {
			return mSdkHttpTask.cancel(true);
		}
		return false;
	}
}
