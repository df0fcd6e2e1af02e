/*
 * Drawer listener for DBhandlerActivity that dismisses the soft keyboard once the drawer has
 * opened.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** Hides the soft keyboard when the navigation drawer starts to open. */
final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final DBhandlerActivity activity;

    DrawerStateListener(DBhandlerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // When nothing has focus there is no view to hand to hideKeyboard, so the call is skipped.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            com.solrivo.android.main.utility.DictionaryUtils.hideKeyboard(focus, activity);
        }
    }
}
