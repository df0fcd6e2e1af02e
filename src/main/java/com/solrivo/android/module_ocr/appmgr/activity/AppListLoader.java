/*
 * Runnable that finishes app-manager work on APPManaagerActivity in one of two modes. Mode 0 only
 * reports a finished backup. Any other mode attaches click and long-click listeners to the app
 * list adapter and sets the layout manager. It then shows either the list, a user-app counter and
 * an enabled type spinner, or a "No application" state with the list hidden and the empty view
 * shown. The activity's counter view and empty view must be set before this runs.
 */
package com.solrivo.android.module_ocr.appmgr.activity;

import android.view.View;
import android.widget.TextView;

import app.appmanager.AppListAdapter;
import checks.NullChecksKt;

public final class AppListLoader implements Runnable
{
    public final int mode;
    final  APPManaagerActivity activity;

    @Override
    public final void run()
    {
        switch (mode){
            case 0:
                activity.onBackupSuccess();
                break;
            default:AppListAdapter adapter = APPManaagerActivity.getAdapter(activity);
                if (adapter!=null)
                    adapter.longClickListener=new AppLongClickListener(activity);
                AppListAdapter adapter2 = APPManaagerActivity.getAdapter(activity);
                if (adapter2!=null)
                    adapter2.clickListener=new AppClickListener(activity);
                activity.getRecyclerView().setLayoutManager(APPManaagerActivity.getLayoutManager(activity));
                AppListAdapter adapter4=APPManaagerActivity.getAdapter(activity);
                // The listener steps above skip a missing adapter, but from here on the adapter is
                // required for the item count.
                NullChecksKt.checkNotNull(adapter4);
                if (adapter4.getItemCount() > 0)
            {
                activity.getRecyclerView().setAdapter(APPManaagerActivity.getAdapter(activity));
                // For example, a count text of "12" gives "12 User apps".
                String countText = activity.getUserCountText() + " User apps";
                TextView counterView = activity.appCounterView;
                if (counterView==null)
                {
                    NullChecksKt.throwUninitialized("app_Counter_App_Manager");
                    throw null;
                }
                counterView.setText(countText);
                // The spinner gets its listener, is enabled and is reset to its first entry only
                // when there are apps to filter.
                activity.getAppTypeSpinner().setOnItemSelectedListener(new DictionaryTask(activity));
                activity.getAppTypeSpinner().setEnabled(true);
                activity.getAppTypeSpinner().setSelection(0, true);
            }
            else
            {
                TextView counterView = activity.appCounterView;
                if (counterView==null)
                {
                    NullChecksKt.throwUninitialized("app_Counter_App_Manager");
                    throw null;
                }
                counterView.setText("No application");
                // With no apps, the list is hidden and the spinner disabled, so there is nothing
                // to filter.
                activity.getRecyclerView().setVisibility(View.GONE);
                activity.getAppTypeSpinner().setEnabled(false);
                View emptyView = activity.emptyListView;
                if (emptyView==null)
                {
                    NullChecksKt.throwUninitialized("list_empty_Apps_Appmanager");
                    throw null;
                }
                emptyView.setVisibility(View.VISIBLE);
            }
        }

    }

    public AppListLoader(APPManaagerActivity activity,int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }
};
