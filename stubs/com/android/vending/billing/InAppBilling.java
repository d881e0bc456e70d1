// Stand-in for Google Play in-app billing (a billing service): it answers unpaid; only a test sets paid.
// A paid purchase answers its data and a SHA-256 digest of it as signature.
package com.android.vending.billing;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;

import org.json.JSONObject;

public class InAppBilling {
	public static boolean paid = false;

	// {purchase data, signature}, or null when not paid
	public static String[] buy(Context context, String productId, String developerPayload) {
		if (!paid) {
			return null;
		}
		try {
			long time = System.currentTimeMillis();
			String data = new JSONObject().put("orderId", "GPA." + time).put("packageName", context.getPackageName())
					.put("productId", productId).put("purchaseTime", time).put("developerPayload", developerPayload)
					.toString();
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8"));
			return new String[] { data, Base64.encodeToString(digest, Base64.NO_WRAP) };
		} catch (Exception e) {
			return null;
		}
	}
}
