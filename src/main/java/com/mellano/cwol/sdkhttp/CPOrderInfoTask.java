package com.mellano.cwol.sdkhttp;

import android.content.Context;

import java.net.URLEncoder;

public class CPOrderInfoTask {
	private final static String TAG = "CPOrderInfoTask";
	private final static String CPAPP_ORDERSERVER_URL = "https://pay.example:8080/google/notify.aspx?mjson=";
	private SdkHttpTask sSdkHttpTask;
	
	public static CPOrderInfoTask newInstance() {
		return new CPOrderInfoTask();
	}

	public void doRequest(Context context, String mOrderJson,String mSignature, final CPOrderInfoListener listener) {
		String url = CPAPP_ORDERSERVER_URL + URLEncoder.encode(mOrderJson)+"&msign="+URLEncoder.encode(mSignature);
		if (sSdkHttpTask != null) {
			sSdkHttpTask.cancel(true);
		}
		sSdkHttpTask = new SdkHttpTask(context);
		sSdkHttpTask.doGet(new SdkHttpListener() {
			@Override
			public void onResponse(String msg) {
				listener.onGotOrderState(msg);
				sSdkHttpTask = null;
			}

			@Override
			public void onCancelled() {
				listener.onGotOrderState(null);
				sSdkHttpTask = null;
			}
		}, url);
	}

	public boolean doCancel() {
		if (sSdkHttpTask != null) {
			return sSdkHttpTask.cancel(true);
		}
		return false;
	}
}
