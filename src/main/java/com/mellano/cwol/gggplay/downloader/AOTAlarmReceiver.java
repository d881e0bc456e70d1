package com.mellano.cwol.gggplay.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * When using the Downloader Library in an application that uses alarms to check
 * for updates (or for other purposes), you must add a custom subclass of the
 * {@link BroadcastReceiver} class to your applications. The download library
 * package provides a convenience method called
 * {@link DownloaderClientMarshaller#startDownloadServiceIfRequired(Context,Intent,
 * Class)}
 * that can be called from this
 * BroadcastReceiver to ensure that downloads are attempted again once network
 * connectivity is established.
 */
public class AOTAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // starts the download if necessary
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context,
            		intent, AOTDownloaderService.class);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
