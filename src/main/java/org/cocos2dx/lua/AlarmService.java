/*
 * Shows delayed local notifications. insertPushData queues messages in two parallel static Vectors
 * sorted by absolute due time in epoch seconds. setApplicationPush writes them to the
 * "cwolPushData" preferences as count, second<i> and content<i>. Once started, the service polls
 * those preferences every second. While isAppForeground is false, it notifies each entry whose
 * time has passed, then deletes that entry's keys.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.cylera.cwol.googlepaly.R;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class AlarmService extends Service {
	/**
	 * Index i in both vectors describes the same message; due times are kept in ascending order.
	 */
	static Vector<String> pushDataContents = new Vector<String>();
	static Vector<Long> pushDataDelaySeconds = new Vector<Long>();

	static boolean isAppForeground = false;

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		// Announces the service's destruction to any receiver registered for this action.
		Intent intent = new Intent("com.mellano.cwol.broadcast");
		sendBroadcast(intent);

		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) {
		this.startTimer();
		return super.onStartCommand(intent, Service.START_STICKY, startid);
	}

	// ////////////////////////////////////////
	// time out process.
	// ////////////////////////////////////////
	private Timer timer = null;
	/**
	 * Every notification uses this one id, so a newly fired message replaces the one already
	 * shown.
	 */
	private int alarmNotificationId = 19901006;

	// notification the application is quit.
	private void notifyInfo() {

		if (isAppForeground == false) {
			SharedPreferences mSharedPreferences = this
					.getSharedPreferences("cwolPushData", Activity.MODE_PRIVATE);
			int count = mSharedPreferences.getInt("count", 0);
			SharedPreferences.Editor mEditor = mSharedPreferences.edit();

			long curTime = System.currentTimeMillis() / 1000;

			for (int i = 0; i < count; i++) {
				long second = mSharedPreferences.getLong("second" + i, 0);
				Log.v("second", "" + second);
				// Deleted entries leave count unchanged, so their indexes read the default 0 and
				// are skipped. For example, with count 3 and entry 1 already fired, later ticks
				// skip index 1.
				if (0 < second && second <= curTime) {

					String content = mSharedPreferences.getString("content"
							+ i, "");

					Intent messageintent = new Intent(this, AppActivity.class);
					PendingIntent messagependingintent = PendingIntent
							.getActivity(this, 0, messageintent, 0);

					Notification alarmNotification = new Notification();

					alarmNotification.icon = R.drawable.icon;
					alarmNotification.tickerText = content;
					alarmNotification.defaults = Notification.DEFAULT_SOUND;
					alarmNotification.flags |= Notification.FLAG_AUTO_CANCEL;
					alarmNotification.setLatestEventInfo(this, "乱战二次元",
							content, messagependingintent);

					NotificationManager notificationManager = (NotificationManager) this
							.getSystemService(Context.NOTIFICATION_SERVICE);
					notificationManager.notify(alarmNotificationId,
							alarmNotification);
					mEditor.remove("second" + i);
					mEditor.remove("content" + i);
					// Commits after each fired entry, so that entry is not shown again on the next
					// tick.
					mEditor.commit();
				}
			}
		}
	}

	private void startTimer() {
		// Repeated start commands reuse the existing timer instead of scheduling another.
		if (timer == null) {
			timer = new Timer();

			TimerTask task = new TimerTask() {
				public void run() {
					notifyInfo();
				}
			};

			// First check after 1 s, then every 1 s, on the Timer's own thread.
			timer.schedule(task, 1000, 1000);
		}
	}

	// ////////////////////////////////////////
	public static void clearPushData() {
		// Clears only the in-memory queue; stored entries remain until setApplicationPush
		// overwrites them.
		pushDataContents.clear();
		pushDataDelaySeconds.clear();
	}

	public static void insertPushData(String content, long delaySeconds) {

		// Turns a relative delay into an absolute time: a delay of 60 at epoch second 1000 gives
		// 1060.
		long nDelaySeconds = delaySeconds + System.currentTimeMillis() / 1000;

		if (pushDataDelaySeconds.size() > 0) {
			// Inserts before the first strictly later entry, so equal times keep their arrival
			// order. For example, 1060 into [1050, 1100] lands at index 1.
			for (int i = 0; i < pushDataDelaySeconds.size(); i++) {
				long delayCur = pushDataDelaySeconds.get(i);
				if (delayCur > nDelaySeconds) {
					pushDataContents.insertElementAt(content, i);
					pushDataDelaySeconds.insertElementAt(nDelaySeconds, i);
					return;
				}
			}
		}

		pushDataContents.add(content);
		pushDataDelaySeconds.add(nDelaySeconds);
	}

	public static void setApplicationPush(Activity activity) {
		SharedPreferences mSharedPreferences = activity.getSharedPreferences(
				"cwolPushData", AppActivity.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		// Wiping all keys first makes the stored set exactly match the queue, dropping unfired
		// older entries.
		mEditor.clear();

		mEditor.putInt("count", pushDataDelaySeconds.size());

		// put newer data.
		for (int i = 0; i < pushDataDelaySeconds.size(); i++) {
			mEditor.putLong("second" + i, pushDataDelaySeconds.get(i));
			mEditor.putString("content" + i, pushDataContents.get(i));
		}

		mEditor.commit();
	}
}
