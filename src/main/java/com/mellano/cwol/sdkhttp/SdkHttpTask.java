/*
 * Runs one HTTP GET off the UI thread and hands the body to a listener: doGet stores the listener
 * and executes, doInBackground reads the whole answer as UTF-8, and onPostExecute, or onCancelled
 * on cancel, reports back on the UI thread.
 */
package com.mellano.cwol.sdkhttp;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;

public class SdkHttpTask extends AsyncTask<String, Void, String> {
	private SdkHttpListener mListener;

	public SdkHttpTask(Context context) {
	}

	public void doGet(SdkHttpListener listener, String url) {
		// This is set before execute because both callbacks read it; an AsyncTask runs only once,
		// so a second doGet on the same task throws.
		mListener = listener;
		execute(url);
	}

	// the body of the answer, or null when there is none
	@Override
	protected String doInBackground(String... urls) {
		try (InputStream in = new URL(urls[0]).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		mListener.onResponse(result);
	}

	@Override
	protected void onCancelled() {
		mListener.onCancelled();
	}
}
