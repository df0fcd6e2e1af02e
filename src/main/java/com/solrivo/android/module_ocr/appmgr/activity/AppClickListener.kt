/*
 * Handles a tap on an app row: outside selection mode it does nothing; otherwise it toggles the
 * row whose position is stored in the view's tag and refreshes the selection.
 */
package com.solrivo.android.module_ocr.appmgr.activity

import android.view.View

class AppClickListener (val activity: APPManaagerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentMode = APPManaagerActivity.getAdapter(activity)?.isSelectionMode();

        if (!currentMode!!) {
            return;
        }

        val position: Int = v?.tag as Int
        APPManaagerActivity.getAdapter(activity)?.toggleItemAt(position);
        APPManaagerActivity.refreshSelection(activity)
    }
}
