/*
 * Whatever broadcast arrives, its intent is ignored and AlarmService is started from the receiving
 * context.
 */
package org.cocos2dx.lua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// restarts AlarmService when it is destroyed
public class AlarmServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, AlarmService.class));
	}
}
