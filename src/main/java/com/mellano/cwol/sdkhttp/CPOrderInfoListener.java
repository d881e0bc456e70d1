/*
 * Callback receiving the order server's response text, or null when the request is cancelled.
 */
package com.mellano.cwol.sdkhttp;

public interface CPOrderInfoListener {
	void onGotOrderState(String orderJson);
}
