/*
 * Supplies a list with exactly one row, which is never enabled, so it cannot be clicked or
 * selected.
 */
package app.appmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * @noinspection ALL
 */
public final class EmptyPlaceholderAdapter extends BaseAdapter {
    private Context context;

    public EmptyPlaceholderAdapter(Context context1) {
        super();
        context = context1;
        context1.getPackageManager();
        LayoutInflater.from(this.context);
    }

    /**
     * arg1 is never reused, so a fresh empty TextView is made each time getView runs.
     */
    @Override
    public final View getView(int position, View arg1, ViewGroup arg2) {
        return new TextView(context);
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final Object getItem(int position) {
        // The single row carries no data, so there is no item and its id is 0.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final boolean isEnabled(int position) {
        return false;
    }
}
