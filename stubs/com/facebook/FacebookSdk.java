// Stand-in for the Facebook SDK (a sign-in service, not to be had here).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	public static void sdkInitialize(Context applicationContext) {
	}
}
