/*
 * Runs one deferred step for ActivitySettings, chosen by kind. Kind 0 runs the overlay check. Kind
 * 1 starts the live wallpaper flow with request code 107. Any other kind builds a new
 * SettingsRegistry, stores it as searchIndex, and then sets up the search view.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.SettingsRegistry;

final class SettingsStartupTask implements Runnable {
	public final int kind;
	final ActivitySettings settings;

	@Override
	public final void run() {
		ActivitySettings activitySettings = this.settings;
		switch (this.kind) {
		case 0:
			ActivitySettings.runOverlayCheck(activitySettings);
			return;
		case 1:
			DictionaryUtils.startLiveWallpaper(activitySettings, 107);
			return;
		default:
			// A new registry replaces any earlier searchIndex each time this branch runs.
			activitySettings.searchIndex = new SettingsRegistry(activitySettings);
			ActivitySettings.setupSearchView(activitySettings);
			return;
		}
	}

	public SettingsStartupTask(ActivitySettings activitySettings, int i) {
		this.kind = i;
		this.settings = activitySettings;
	}
}
