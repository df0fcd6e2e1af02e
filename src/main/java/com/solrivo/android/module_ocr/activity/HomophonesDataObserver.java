/*
 * Callback that, when database results arrive, tells whichever adapter HomophonesActivity holds at
 * that moment to redraw; with no adapter it does nothing.
 */
package com.solrivo.android.module_ocr.activity;

import androidx.recyclerview.widget.RecyclerView;

import data.DatabaseHelper;

final class HomophonesDataObserver implements DatabaseHelper
{
	final HomophonesActivity activity;

	@Override
	public final void onResult(final Object... args)
	{
		RecyclerView.Adapter adapter=activity.adapter4;
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	HomophonesDataObserver(HomophonesActivity activity)
	{
		this.activity = activity;
	}


}
