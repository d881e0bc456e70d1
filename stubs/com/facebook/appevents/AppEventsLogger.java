// Stand-in for Facebook's app events: none reach Facebook here; each is written to the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
	private static final String TAG = "AppEventsLogger";

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public static void activateApp(Context context) {
	}

	public static void deactivateApp(Context context) {
	}

	public void logEvent(String eventName, Bundle parameters) {
		Log.i(TAG, eventName + " " + parameters);
	}
}
