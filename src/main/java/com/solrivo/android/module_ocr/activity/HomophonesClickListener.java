/*
 * Handles taps for HomophonesActivity in two modes. Mode 0 opens the tapped word row full screen,
 * using the position stored in its tag. Any other mode treats the view as a letter: it sets the
 * current adapter's start word from the letter, reloads the list and refreshes the empty message.
 */
package com.solrivo.android.module_ocr.activity;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

import category.CategoryWordAdapter;

final class HomophonesClickListener implements View.OnClickListener
{
	final HomophonesActivity ac;

	public HomophonesClickListener(HomophonesActivity ac, int mode)
	{
		this.mode = mode;
		this.ac = ac;
	}

	@Override
	public final void onClick(View view)
	{
		switch(mode){
			case 0:{
				HomophonesActivity ac=this.ac;
				if (ac.adapter4 != null)
				{
					int pos=(Integer) view.getTag();
					DictionaryUtils.showFullScreenList(ac, ac.adapter4.getItem(pos));
				}
				break;
			}
			default:{
				TextView textView=(TextView)view;

				CategoryWordAdapter adapter=(CategoryWordAdapter)ac.adapter4;
				adapter.startWord=textView.getText().toString();
				adapter.reload();
				HomophonesActivity.refreshEmptyView(ac);
			}

		} 

	}

	public final int mode;
}
