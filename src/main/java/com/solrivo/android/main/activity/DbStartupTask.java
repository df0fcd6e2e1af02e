/*
 * Runs one startup or maintenance step for DBhandlerActivity, chosen by kind. Several steps finish
 * by posting a UiActionRunnable (18, 19 or 20) back to the UI thread. Kind 5 starts a new thread
 * running kind 4, so the class chains its own steps: a task on one thread can launch the next.
 */
package com.solrivo.android.main.activity;

import android.app.WallpaperManager;
import android.widget.Toast;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

final class DbStartupTask implements Runnable {
	public final int kind;
	final DBhandlerActivity activity;

	@Override
	public final void run() {
		switch (this.kind) {
		case 0: {
			byte[] key = DictionaryUtils.KEY;
			try {
				// A failure to clear the wallpaper is printed and ignored, so UI action 18 is
				// still posted.
				WallpaperManager.getInstance(activity).clear();
			} catch (Exception e) {
				e.printStackTrace();
			}

			activity.runOnUiThread(new UiActionRunnable(this, 18));
			return;
		}
		case 1:
			DictionaryUtils.restoreDbBackup(activity);
			return;
		case 2:
			// The word database is loaded only when the intent has no true updated extra and the
			// data file is valid. Otherwise UI action 19 runs on the UI thread.
			if (!activity.getIntent().getBooleanExtra("updated", false) && DictionaryUtils.isDataFileValid()) {
				DBhandlerActivity.loadWordDatabase(activity);
			} else {
				activity.runOnUiThread(new UiActionRunnable(this, 19));
			}
			return;
		case 3:
			activity.onContentReady();
			return;
		case 4:
			l_2.V(activity, "k98");
			// The local backup is restored into the activity's wordDatabase between the l_2 calls.
			// Action 20 is posted only after all of them return.
			DictionaryUtils.restoreLocalBackup(activity, activity.wordDatabase);
			l_2.X(activity);
			l_2.W(activity);
			activity.runOnUiThread(new UiActionRunnable(this, 20));
			return;
		case 5:
			try {
				// This branch calls Toast.makeText, so it must run on a thread with a Looper, such
				// as the UI thread. A value below 16 under a43 (default -1) starts kind 4 on a new
				// thread; otherwise setupDrawer runs. An OutOfMemoryError is swallowed.
				if (l_2.t(activity, -1, "a43") < 16) {
					Toast.makeText(activity,
							"Applicaton is updated with a new Database. Analyzing next action. Please wait", Toast.LENGTH_LONG)
							.show();
					new Thread(new DbStartupTask(activity, 4)).start();
				} else {
					activity.setupDrawer();
				}
			} catch (OutOfMemoryError e) {
			}
			return;
		default:
			// Any kind not listed, such as 6, shows the interstitial ad.
			activity.showInterstitialAd();
			return;
		}
	}

	public DbStartupTask(DBhandlerActivity dBhandlerActivity, int i) {
		kind = i;
		activity = dBhandlerActivity;
	}
}
