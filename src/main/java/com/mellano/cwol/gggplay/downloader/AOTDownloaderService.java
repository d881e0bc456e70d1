/*
 * Expansion-file download service that names AOTAlarmReceiver as the receiver for its scheduled
 * alarms.
 */
package com.mellano.cwol.gggplay.downloader;

import com.google.android.vending.expansion.downloader.DownloaderService;

public class AOTDownloaderService extends DownloaderService {

	@Override
	public String getAlarmReceiverClassName() {
		return AOTAlarmReceiver.class.getName();
	}
}
