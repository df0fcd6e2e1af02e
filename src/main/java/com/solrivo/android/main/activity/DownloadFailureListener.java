/*
 * Handles a failed start of a split-install request made by FeatureInstaller. It unregisters the
 * state listener stored on the activity, if one exists, and dismisses the progress dialog,
 * ignoring any error from that. Last it reports the failure to the installer's callback, so the
 * callback runs even when the dismiss fails.
 */
package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.tasks.OnFailureListener;

final class DownloadFailureListener implements OnFailureListener {
	final FeatureInstaller parent;
	final Dialog dialog;

	@Override
	public final void onFailure(Exception failure) {
		FeatureInstaller featureInstaller = parent;
		DBhandlerActivity activity = featureInstaller.activity;
		if (activity.featureInstallManager != null) {
			DBhandlerActivity.getInstalledModules(activity).unregisterListener(featureInstaller.activity.featureInstallManager);
		}

		try {
			dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}

		featureInstaller.callback.onInstallFailed(failure);
	}

	DownloadFailureListener(FeatureInstaller featureInstaller, AlertDialog dialog) {
		parent = featureInstaller;
		this.dialog = dialog;
	}
}
