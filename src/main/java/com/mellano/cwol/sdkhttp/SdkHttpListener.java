/*
 * Callback for SdkHttpTask: gets the response body or a cancellation notice.
 */
package com.mellano.cwol.sdkhttp;

public interface SdkHttpListener {
	void onResponse(String msg);
	void onCancelled();
}
