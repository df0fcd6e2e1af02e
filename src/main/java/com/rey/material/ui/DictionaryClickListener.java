/*
 * Turns a tap on a menu item into a call on DictionaryActivity. The item's position, read from its
 * ActivityHolder, picks the handler, and each handler is invoked with a null argument. The
 * activity comes from the static RadialMenuView.callback, and AdOverlayHelper.hideOverlay() is
 * called before any handler runs.
 */
package com.rey.material.ui;

import android.view.View;

import com.solrivo.android.main.activity.DictionaryActivity;
import menu.circular.MenuCallback;
import app.overlay.AdOverlayHelper;

final class DictionaryClickListener implements View.OnClickListener {
	/**
	 * Read on each click, so the holder's position at click time decides the action.
	 */
	final ActivityHolder owner;

	@Override
	public final void onClick(View v) {
		MenuCallback callback = RadialMenuView.callback;

		int menu = owner.position;

		// Throws ClassCastException if the callback is some other MenuCallback implementation.
		DictionaryActivity activity = (DictionaryActivity) callback;
		// Fails with NullPointerException on a null callback, before the overlay is touched.
		activity.getClass();
		//navigate depending on the action
		AdOverlayHelper.hideOverlay();
		// Position 11 and anything above 26 match no case, so for them only the overlay is hidden;
		// 17 and 18 both open settings.
		switch (menu){

		case 0:
			activity.onArticleClick(null);
			break;

		case 1:
			activity.onGrammarClick(null);
			break;
		case 2:
			activity.onHomonym(null);
			break;

		case 3:
			activity.onHomophones(null);
			break;

		case 4:
			activity.onCategory(null);
			break;
		case 5:
			activity.onQuoteClick(null);
			break;
		case 6:
			activity.onVerbDrawerItemsClick(null);
			break;

		case 7:
			activity.onIdiomsClick(null);
			break;

		case 8:
			activity.onPrepositionClick(null);
			break;
		case 9:
			activity.onQuizClick(null);
			break;
		case 10:
			activity.onMCQClick(null);
			break;

		case 12:
			activity.onHelpAndFeedBackClick(null);
			break;
			
		case 13:
			activity.onGameClick(null);
			break;
		case 14:
			activity.onSpellingGameClick(null);
			break;
		case 15:
			activity.onGame2048Click(null);
			break;
		case 16:
			activity.onGameProntestClick(null);
			break;
			
		case 17:
			activity.onSettingClick(null);
			break;
		case 18:
			activity.onSettingClick(null);
			break;
		case 19:
			activity.onLWPSettingsClick(null);
			break;
		case 20:
			activity.onThemeChangeClick(null);
			break;
		case 21:
			activity.onTabReorderClick(null);
			break;
		case 22:
			activity.onAddOrEditClick(null);
			break;
			
		case 23:
			activity.onBackupAndRestoreClick(null);
			break;
			

		case 24:
			activity.onTranslateClick(null);
			break;


		case 25:
			activity.onFlashCardClick(null);
			break;
		case 26:
			activity.onDisplaySettingClick(null);
			break;

		}
	}

	DictionaryClickListener(ActivityHolder holder) {
		this.owner = holder;
	}
}
