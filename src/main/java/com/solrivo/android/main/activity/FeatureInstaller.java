/*
 * Starts an on-demand install of one named feature module and reports the outcome to a
 * FontLoadListener. start shows a progress dialog and registers a DownloadStateListener, keeping
 * it in the activity's featureInstallManager so the listeners can unregister it later. It then
 * submits the install request and attaches a DownloadFailureListener for a failed start. cancel
 * reports a failure at once without installing anything.
 */
package com.solrivo.android.main.activity;

import android.app.AlertDialog;

import com.solrivo.android.main.utility.DictionaryUtils;

import callbacks.FontLoadListener;
import callbacks.InstallPrompt;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

final class FeatureInstaller implements InstallPrompt {
	final DBhandlerActivity activity;
	final FontLoadListener callback;
	final String featureName;

	@Override
	public final void start() {
		DBhandlerActivity dBhandlerActivity = activity;
		AlertDialog dialog = DictionaryUtils.showProgressDialog(dBhandlerActivity, "Downloading....", "Please wait", true);
		// The listener is registered before the request is submitted, so state updates from the
		// new session already have a receiver.
		DBhandlerActivity.getInstalledModules(dBhandlerActivity)
				.registerListener(dBhandlerActivity.featureInstallManager = new DownloadStateListener(this, dialog));

		SplitInstallManager installManager = DBhandlerActivity.getInstalledModules(dBhandlerActivity);
		SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
		builder.addModule(featureName);
		// The same dialog goes to both listeners, so whichever path ends the install also
		// dismisses it.
		installManager.startInstall(builder.build()).addOnFailureListener(new DownloadFailureListener(this, dialog));
	}

	@Override
	public final void cancel() {
		// Declining the install is reported through onInstallFailed, so the callback gets the same
		// failure path as a failed download.
		RuntimeException failure = new RuntimeException("selected not to install the feature");
		callback.onInstallFailed(failure);
	}

	FeatureInstaller(DBhandlerActivity dBhandlerActivity, FontLoadListener fontLoadListener, String s) {
		activity = dBhandlerActivity;
		callback = fontLoadListener;
		featureName = s;
	}
}
