/*
 * Handles a long press on an app row, whose position comes from the view's tag: in selection mode
 * it toggles that row, otherwise it calls the adapter's toggleSelectionMode with it, and it always
 * refreshes the selection and returns true.
 */
package com.solrivo.android.module_ocr.appmgr.activity

import android.view.View

class AppLongClickListener(val activity: APPManaagerActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val position: Int = v?.tag as Int
        val currentMode = APPManaagerActivity.getAdapter(activity)?.isSelectionMode();
        return if (currentMode!!) {
            APPManaagerActivity.getAdapter(activity)?.toggleItemAt(position);
            APPManaagerActivity.refreshSelection(activity)
            true
        } else {
            APPManaagerActivity.getAdapter(activity)?.toggleSelectionMode(position);
            APPManaagerActivity.refreshSelection(activity)
            true
        }
    }
}
