/*
 * Shows the grammar chapters as a collapsible list of header rows that open and close, and child
 * rows that open a chapter screen. The rows are built once in onCreate and handed to
 * GrammarAdapter. onHeaderClick edits only the adapter's visible items, copying children back from
 * originalItems when it expands a header. The options menu either closes the screen or opens a
 * popup for creating or removing a dynamic shortcut. A banner ad is loaded at creation and
 * released in onDestroy.
 */
package com.solrivo.android.module_grmr.grammar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;
import app.grammar.GrammarTopics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

public class GrammarActivity extends AppCompatActivity
{
	/**
	 * Full row list in topic order, so each row's index here is its row number in
	 * GrammarTopics.topicDescriptions.
	 */
	ArrayList items = new ArrayList<>();
	GrammarAdapter adapter;

	@Override
	protected final void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		com.google.android.play.core.splitcompat.SplitCompat.install(this);
		com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
	}

	@Override
	public final void onBackPressed()
	{
		try
		{
			// Errors from the ad manager are only logged, so back navigation still proceeds.
			InterstitialAdManager.getInstance().reloadIfExpired();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		super.onBackPressed();
	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState)
	{
		// Runs before super.onCreate and setContentView, so whatever it sets is in place before
		// any view is inflated.
		DictionaryUtils.applyTheme(GrammarActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grammar);
		DictionaryUtils.setThemeBackground(findViewById(R.id.parent_layout), GrammarActivity.this);

		try
		{
			// getSupportActionBar returns null when the theme has no action bar. The resulting
			// exception is caught and logged.
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}

		// Reads exactly the first 40 rows, so topicDescriptions needs at least 40. A two-element
		// row becomes a child built from both strings; a row of any other length becomes a header
		// from its first string.
		for (int index = 0; index < 40; index++)
		{
			String[] mDescription = GrammarTopics.topicDescriptions[index];
			if (mDescription.length == 2)
				items.add(new GrammarChildItem(mDescription[0], mDescription[1]));
			else
				items.add(new GrammarHeaderItem(mDescription[0]));
		}

		findViewById(R.id.outer_layout).setBackgroundColor(Color.TRANSPARENT);
		RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
		rv.setHasFixedSize(true);
		rv.setLayoutManager(new WrapContentLinearLayoutManager());
		rv.setItemAnimator(new DefaultItemAnimator());
		adapter = new GrammarAdapter(this, items);
		rv.setAdapter(adapter);

		adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000",
				(ViewGroup) findViewById(R.id.templateContainer));
	}

	private void showPopup(final View mOutlet)
	{
		PopupMenu popup = DictionaryUtils.createPopupWindow(mOutlet, this);
		popup.getMenuInflater().inflate(R.menu.grammar_popup, popup.getMenu());
		popup.setOnMenuItemClickListener(new ShortcutMenuListener(GrammarActivity.this));
		// Below API 26 both shortcut items are removed. From 26 on exactly one remains, depending
		// on whether shortcut type 6 already exists.
		if (android.os.Build.VERSION.SDK_INT >= 26)
		{
			int shortcutType = 6;
			if (DictionaryUtils.hasDynamicShortcut(this, shortcutType))
			{
				popup.getMenu().removeItem(R.id.create_shortcut);
			}
			else
			{
				popup.getMenu().removeItem(R.id.remove_shortcut);
			}
		}
		else
		{
			popup.getMenu().removeItem(R.id.create_shortcut);
			popup.getMenu().removeItem(R.id.remove_shortcut);
		}
		popup.show();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.grammar, menu);
		DictionaryUtils.tintMenuIcons(this, menu);
		return super.onCreateOptionsMenu(menu);
	}

	private BannerAdLoader adTemplate;

	@Override
	protected final void onDestroy()
	{
		if (adTemplate != null)
		{
			adTemplate.destroy();
		}
		super.onDestroy();
	}

	public void onHeaderClick(View mCustomView)
	{
		GrammarAdapter adapter = this.adapter;
		int clickedGrammarIndex = (Integer) mCustomView.getTag();
		ArrayList allItems = adapter.originalItems;
		// indexOf matches by equals and returns the first match, so the mapping to the full list
		// holds only while rows are distinct.
		int indexInAll = allItems.indexOf(adapter.items.get(clickedGrammarIndex));
		// The last visible row has nothing below it, so clicking it always expands.
		if (clickedGrammarIndex != adapter.items.size() - 1)
		{
			List visibleItems = adapter.items;
			int next = clickedGrammarIndex + 1;
			// Type 0 marks a header. If the next visible row is not a header, this header is open
			// and gets collapsed; otherwise it is expanded.
			if (((GrammarItem) visibleItems.get(next)).getType() != 0)
			{
				//REMOVE all until next header and set tag visite false and NOTIFY
				int size = adapter.items.size();
				// The bound size - next equals the number of rows below the header, so the loop
				// also stops at the end of the list when no header follows.
				for (int i = next; i < size && ((GrammarItem) adapter.items.get(next)).getType() != 0; i++)
				{
					adapter.items.remove(next);
				}
				((GrammarHeaderItem) adapter.items.get(clickedGrammarIndex)).expanded = false;
				adapter.notifyDataSetChanged();
				return;
			}
		}
		// insert the header's children from the full list right after it
		int insertAt = clickedGrammarIndex + 1;
		int source = indexInAll + 1;
		while (source < allItems.size() && ((GrammarItem) allItems.get(source)).getType() != 0)
		{
			adapter.items.add(insertAt, (GrammarItem) allItems.get(source));
			source++;
			insertAt++;
		}
		((GrammarHeaderItem) adapter.items.get(clickedGrammarIndex)).expanded = true;
		adapter.notifyDataSetChanged();
	}

	/**
	 * The tag is the row's index in visibleItems; its index in the full list (= GrammarTopics row)
	 * is passed on as "TAB", which the element screen reads as the chapter.
	 */
	public void onItemClick(View mCustomView)
	{
		int clickedGrammar = adapter.originalItems.indexOf(adapter.items.get((Integer) mCustomView.getTag()));
		Intent i = new Intent(GrammarActivity.this, GrammarElementActivity.class);
		i.putExtra("TAB", clickedGrammar);
		startActivity(i);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// Every other item, including the home/up button, closes the screen. The method always
		// reports the item as handled.
		if (item.getItemId() == R.id.scan_copy)
		{
			showPopup(findViewById(R.id.scan_copy));
		}
		else
		{
			finish();
		}
		return true;
	}

	@Override
	protected final void onPause()
	{
		super.onPause();
	}

	@Override
	protected final void onResume()
	{
		super.onResume();
	}
}
