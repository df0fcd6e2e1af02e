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
		// Status 5 (installed) and 6 or 7 (failed, cancelled) act. The listener is removed first,
		// then the dialog is dismissed and onInstallDone or onInstallFailed runs. Errors in the
		// installed case's last two steps are dropped.
		if (state.status() == 5) {
			FeatureInstaller featureInstaller = parent;
			DBhandlerActivity.getInstalledModules(featureInstaller.activity).unregisterListener(featureInstaller.activity.featureInstallManager);

			try {
				this.dialog.dismiss();
				featureInstaller.callback.onInstallDone();
			} catch (Exception e) {
			}
		} else if (state.status() == 6 || state.status() == 7) {
			FeatureInstaller featureInstaller = parent;
			DBhandlerActivity.getInstalledModules(featureInstaller.activity).unregisterListener(featureInstaller.activity.featureInstallManager);

			try {
				this.dialog.dismiss();
			} catch (Exception e) {
			}
			featureInstaller.callback.onInstallFailed(new RuntimeException("install ended with status " + state.status() + ", error " + state.errorCode()));
		}
	}

	DownloadStateListener(FeatureInstaller featureInstaller, AlertDialog dialog) {
		parent = featureInstaller;
		this.dialog = dialog;
	}
}
