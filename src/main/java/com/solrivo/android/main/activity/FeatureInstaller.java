package com.solrivo.android.main.activity;

import android.app.AlertDialog;

import com.solrivo.android.main.utility.DictionaryUtils;

import callbacks.FontLoadListener;
import callbacks.InstallPrompt;
import install.InstallManager;
import install.InstallRequest;

final class FeatureInstaller implements InstallPrompt {
	final DBhandlerActivity activity;
	final FontLoadListener callback;
	final String featureName;

	@Override
	public final void start() {
		DBhandlerActivity dBhandlerActivity = activity;
		AlertDialog dialog = DictionaryUtils.showProgressDialog(dBhandlerActivity, "Downloading....", "Please wait", true);
		// The state listener is registered and stored in featureInstallManager before the install
		// starts, so the status and failure handlers can remove it. Both handlers close the same
		// progress dialog.
		DBhandlerActivity.getInstalledModules(dBhandlerActivity)
				.addStateListener(dBhandlerActivity.featureInstallManager = new DownloadStateListener(this, dialog));

		InstallManager installManager = DBhandlerActivity.getInstalledModules(dBhandlerActivity);
		InstallRequest builder = new InstallRequest();
		// The request asks for the single module named featureName.
		builder.addModule(featureName);
		installManager.startInstall(new InstallRequest(builder)).addOnFailureListener(new DownloadFailureListener(this, dialog));
	}

	@Override
	public final void cancel() {
		// Declining is reported as a failure, so the callback takes the same onInstallFailed path
		// as a failed download.
		RuntimeException failure = new RuntimeException("selected not to install the feature");
		callback.onInstallFailed(failure);
	}

	FeatureInstaller(DBhandlerActivity dBhandlerActivity, FontLoadListener fontLoadListener, String s) {
		activity = dBhandlerActivity;
		callback = fontLoadListener;
		featureName = s;
	}
}
