// Stand-in for Alipay's pay call (a billing service, not rebuilt here): no payment is made, and the
// result says so.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={payment not made};result={" + orderInfo + "}";
	}
}
