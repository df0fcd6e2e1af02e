package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

final class DownloadStateListener implements SplitInstallStateUpdatedListener {
	final FeatureInstaller parent;
	final Dialog dialog;

	@Override
	public final void onStateUpdate(SplitInstallSessionState state) {
		// Only status 5 acts. The listener is removed first, then the dialog is dismissed and
		// onInstallDone runs. Errors in those last two steps are dropped.
		if (state.status() == 5) {
			FeatureInstaller featureInstaller = parent;
			DBhandlerActivity.getInstalledModules(featureInstaller.activity).unregisterListener(featureInstaller.activity.featureInstallManager);

			try {
				this.dialog.dismiss();
				featureInstaller.callback.onInstallDone();
			} catch (Exception e) {
			}
		}
	}

	DownloadStateListener(FeatureInstaller featureInstaller, AlertDialog dialog) {
		parent = featureInstaller;
		this.dialog = dialog;
	}
}
