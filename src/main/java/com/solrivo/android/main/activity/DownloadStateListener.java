package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;

import install.InstallState;
import install.StateUpdateListener;

final class DownloadStateListener implements StateUpdateListener {
	final FeatureInstaller parent;
	final Dialog dialog;

	@Override
	public final void onStateUpdate(Object state) {
		// Only status 5 acts. The listener is removed first, then the dialog is dismissed and
		// onInstallDone runs. Errors in those last two steps are dropped.
		if (((InstallState) state).getStatus() == 5) {
			FeatureInstaller featureInstaller = parent;
			DBhandlerActivity.getInstalledModules(featureInstaller.activity).removeStateListener(featureInstaller.activity.featureInstallManager);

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
