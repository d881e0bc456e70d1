// Stand-in for Google Play's expansion DownloaderService: with no Play licence server here its licence
// check always refuses, so it schedules a retry alarm for the app's receiver and stops.
package com.google.android.vending.expansion.downloader;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DownloaderService extends Service {
	private static final long RETRY_MILLIS = 60 * 60 * 1000;

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName());
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_MILLIS,
				PendingIntent.getBroadcast(this, 0, retry, 0));
		stopSelf();
		return START_NOT_STICKY;
	}
}
