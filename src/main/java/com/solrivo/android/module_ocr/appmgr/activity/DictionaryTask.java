/*
 * A spinner listener that swaps the app manager's list contents in place through the shared
 * adapter and rewrites the counter label to match. A count text of "12" gives "12 User apps".
 */
package com.solrivo.android.module_ocr.appmgr.activity;

import android.view.View;
import android.widget.AdapterView;

import app.appmanager.AppListAdapter;

/** The app type spinner: item 0 lists the user apps, item 1 the system apps. */
final class DictionaryTask implements AdapterView.OnItemSelectedListener {
    final APPManaagerActivity activity;

    DictionaryTask(APPManaagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppListAdapter adapter = APPManaagerActivity.getAdapter(activity);
        // A selection that arrives before the adapter is set changes nothing.
        if (adapter == null) {
            return;
        }
        if (position == 0) {
            adapter.replaceItems(activity.getUserAppList());
            activity.appCounterView.setText(activity.getUserCountText() + " User apps");
        } else {
            adapter.replaceItems(activity.getSystemAppList());
            activity.appCounterView.setText(activity.getSystemCountText() + " System apps");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
