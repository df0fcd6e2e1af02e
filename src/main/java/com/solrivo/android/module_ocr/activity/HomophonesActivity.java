/*
 * Shows a word list for the Homophones or Homonyms category in a RecyclerView, with a vertical A
 * to Z letter bar that filters the list by starting letter and a control that swaps between the
 * two categories. onCreate sets the theme and layout. onContentReady then wires the views and
 * builds the list through applyIntent, showCategory and createAdapter. The adapter4 field is
 * shared state: HomophonesClickListener and HomophonesDataObserver read it directly, and every
 * category change replaces it.
 */
package com.solrivo.android.module_ocr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.rey.material.app.DialogFragment;
import com.solrivo.android.main.activity.ActivitySettingListItem;
import com.solrivo.android.main.activity.DBhandlerActivity;
import com.solrivo.android.main.activity.PromptDialogBuilder;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

import ads.BannerAdLoader;
import adapters.BaseWordAdapter;
import adapters.FavoritesAdapter;
import adapters.ItemListAdapter;
import adapters.WordListAdapter;
import category.CategoryWordAdapter;
import model.WordEntry2;

public class HomophonesActivity extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener
{
	/**
	 * Current list adapter, replaced on each showCategory call; the package's click listener and
	 * data observer read this field at the moment they run, so they act on whichever adapter is
	 * current then.
	 */
	BaseWordAdapter adapter4;
	private BannerAdLoader adHelper;
	RecyclerView recyclerView;

	

	/**
	 * Rebuilds the list from the intent's "title" extra, defaulting to "Homophones". Called before
	 * onContentReady has found the RecyclerView, it finishes the activity instead, since
	 * showCategory needs the view.
	 */
	private void applyIntent(Intent intent)
	{
		if(recyclerView == null)
		{
			finish();
			return;
		}
		String title=intent.getStringExtra("title");
		if (title==null)
		   title="Homophones";
		showCategory(title);	
	}

	private void showCategory(String title)
	{
		// An empty title hides the title view; the list is still built for that empty category
		// name.
		if (title.isEmpty())
			findViewById(R.id.title).setVisibility(View.GONE);
		else
		    ((TextView)findViewById(R.id.title)).setText(title);
		// The old adapter is detached before the new one for this category is created, configured
		// and attached.
		recyclerView.setAdapter(null);
		adapter4 = createAdapter(title);
		adapter4.setItemClickListener(clickListener);
		adapter4.showAppHelp();
		recyclerView.setAdapter(adapter4);
		adapter4.compactHeader();
		adapter4.setRecyclerView(recyclerView);
		updateEmptyView();
	}
	
	/**
	 * Sets the empty-list text from the adapter's start word, and then registers that view with
	 * the adapter as its empty view.
	 */
	private void updateEmptyView()
	{
		TextView emptyView = findViewById(R.id.empty);
		WordListAdapter adapter= (WordListAdapter)adapter4;
		emptyView.setText("No word found starting with :" +adapter.startWord );
		AppConfig config = AppConfig.getInstance(this);
		// The text size comes from AppConfig only when an instance is returned; otherwise the
		// layout's size stays.
		if (config != null)
			emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.emptyViewTextSize);
		if (adapter4 == null)
			return;
		adapter4.setEmptyView(emptyView);
	}

	/**
	 * Returns null with no adapter, "f" for a favorites list, and otherwise the adapter's own
	 * category name.
	 */
	@Override
	protected final String getCategoryName()
	{
		if (adapter4 == null)
			return null;
		if (adapter4 instanceof FavoritesAdapter)
			return "f";
		return ((WordListAdapter) adapter4).getCategory();
	}

	@Override
	protected final void onContentReady()
	{
		findViewById(R.id.idioms).setVisibility(View.GONE);
		findViewById(R.id.prep).setVisibility(View.GONE);
		findViewById(R.id.vertical_bar).setVisibility(View.GONE);
		ImageView verbView = findViewById(R.id.verb);
		verbView.setVisibility(View.VISIBLE);
		verbView.setImageResource(R.drawable.ic_compare_arrows_white_18dp);
		fab = findViewById(R.id.fab);
		recyclerView = findViewById(R.id.rv);
		// The list is built from the launching intent only when no adapter exists; an existing
		// adapter is reattached rather than rebuilt.
		if (adapter4 == null)
			applyIntent(getIntent());
		else
		    recyclerView.setAdapter(adapter4);
		WrapContentLinearLayoutManager lm = new WrapContentLinearLayoutManager();
		recyclerView.setLayoutManager(lm);
		recyclerView.addItemDecoration(new DividerItemDecoration(this, DictionaryUtils.getDividerDrawable(this)));
		loadBannerAd();
		recyclerView.addOnScrollListener(bannerAd);
		adapter4.setRecyclerView(recyclerView);
		adapter4.showAppHelp();
		// alphabet bar A..Z
		RecyclerView charLayout = findViewById(R.id.english_char_layout);
		ArrayList<String> charList = new ArrayList<>();
		// Builds the 26 letter labels: i = 0 gives "A" and i = 25 gives "Z".
		for (int i = 0; i < 26; i++)
		{
			charList.add(""+(char) (i + 'A'));
		}
		WrapContentLinearLayoutManager lm2 = new WrapContentLinearLayoutManager();
		lm2.setOrientation(1);
		charLayout.setLayoutManager(lm2);
		ItemListAdapter adapter2 = new ItemListAdapter(R.layout.alphabet_text, this, charList);
		charLayout.setAdapter(adapter2);
		// Mode 1 makes each letter tap set the adapter's start word and reload the list.
		adapter2.setOnItemClickListener(new HomophonesClickListener(this,1));
		adHelper = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", findViewById(R.id.templateContainer));
		new Thread(new VisibilityListener(this,2)).start();
	}
	@Override
	protected final void loadContent(){

	}
	/**
	 * Mode 0 listener for word rows: it opens the tapped item full screen.
	 */
	private final View.OnClickListener clickListener = new HomophonesClickListener(this,0);
	
	@Override
	protected final void refreshContent()
	{
		
		
	}

	@Override
	protected final void handleIntent(Intent intent)
	{

	}

	@Override
	protected final void onDataChanged()
	{

	}
	@Override
	protected final void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(newBase);
		// SplitCompat is installed after the base context is attached, so this activity can reach
		// code and resources from a dynamic feature split.
		SplitCompat.install(this);
		SplitCompat.installActivity(this);
	}
	/**
	 * Each call builds a new adapter with its own data observer; recyclerView must already be set,
	 * because it is passed in.
	 */
	public final BaseWordAdapter createAdapter(String category)
	{
		HomophonesDataObserver homophonesRunnable = new HomophonesDataObserver(this);
		return new CategoryWordAdapter(homophonesRunnable, this, mainHandler, category, recyclerView);
	}

	@Override
	protected final void promptDialog(int id)
	{
		// Light dialog style for light themes and the dark style otherwise; configureDialog fills
		// the builder for this id before it is shown.
		int theme = DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight: R.style.SimpleDialog;
		PromptDialogBuilder builder =new PromptDialogBuilder(this, theme,id);
		configureDialog(id, builder);
		try
		{
			DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Whatever the request code, returning here rebuilds the list from the launching intent,
		// including after the settings screen started with code 100.
		applyIntent(getIntent());
	}
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		// Without a "category" extra the value is "0". The menu is inflated only when the extra is
		// exactly "v"; returning false shows no options menu.
		String category  = getIntent().hasExtra("category") ? getIntent().getStringExtra("category") : "0";

		if (!category.equals("v"))
		{
			return false;
		}
		MenuInflater mi = getMenuInflater();

		mi.inflate(R.menu.game_score, menu);
		DictionaryUtils.tintMenuIcons(this,menu);
		return super.onCreateOptionsMenu(menu);
	}

	
	
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		DictionaryUtils.applyTheme(this);
		// The no-title feature is requested before setContentView, which is the order the window
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DictionaryUtils.keepScreenOn(this);
		super.onCreate(savedInstanceState);
		// After a demo redirect no layout is set for this instance.
		if (redirectToDemoIfNeeded())
		{
			return;
		}
		DictionaryUtils.updateFullscreen(this);
		try
		{
			// getSupportActionBar can return null; the resulting exception is caught and printed
			// in both blocks.
			getSupportActionBar().hide();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		setContentView(R.layout.category_activity);
		try
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected final void onDestroy()
	{
		// The ad loader exists only after onContentReady has run, hence the null check.
		if (adHelper != null)
			adHelper.destroy();
		super.onDestroy();
	}

	public void onHistoryAddToFavoriteClick(View v)
	{
		// The view's tag must hold the row position. Failures from holdItem onward are swallowed
		// without feedback.
		int pos=(Integer) v.getTag();
		try
		{
			WordEntry2 model = adapter4.holdItem(pos);
			setFavoriteState(model, true);
			DictionaryUtils.showToast(this, 1, "\"" + model.getWord() + "\" added to favorite");
		}
		catch (Exception e)
		{
		}
	}

	public final boolean onMenuItemClick(MenuItem item)
	{
		// The settings item opens the settings screen for result with request code 100. Any other
		// popup item closes the activity and reports the click as unhandled.
		if (item.getItemId() == R.id.setting_list)
		{
			Intent i = new Intent(this, ActivitySettingListItem.class);
			startActivityForResult(i, 100);
		}
		else
		{
			finish();
			return false;
		}
		return true;
	}

	@Override
	protected final void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		applyIntent(intent);
	}

	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// The sorting item opens the category popup anchored on its own view; any other item, such
		// as Up, finishes the activity.
		if (item.getItemId() == R.id.show_sorting_option)
		{
			showPopup(findViewById(R.id.show_sorting_option));
		}
		else
		{
			finish();
		}
		return true;
	}

	public final void onPause()
	{
		super.onPause();
	}

	public void onRemoveFromFavoriteClick(View v)
	{
		int pos=(Integer) v.getTag();
		try
		{
			WordEntry2 model = adapter4.releaseItem(pos);
			// A toast appears only when releaseItem returned an entry.
			if (model != null)
			{
				setFavoriteState(model, false);
				DictionaryUtils.showToast(this, 1, "\"" + model.getWord() + "\" removed from favorite");
			}
		}
		catch (Exception e)
		{
		}
	}

	protected final void onResume()
	{
		super.onResume();
	}

	public void onVerbDrawerItemsClick(View v)
	{
		closeDrawerIfOpen();
		if (adapter4 == null)
			return;

		// Switches categories: "Homophones" becomes "Homonyms" and any other category becomes
		// "Homophones". Other adapter types are left as they are.
		if (adapter4 instanceof CategoryWordAdapter)
		{

			CategoryWordAdapter adapter = (CategoryWordAdapter) adapter4;
			String category=adapter.getCategory();
			if (category.equals("Homophones"))
			showCategory("Homonyms");
			else
				showCategory("Homophones");


		}

	}

	public void onVerticalBarClick(View v)
	{
		showPopup(v);
	}

	/**
	 * Only redraws the entry's row and does not change the data. The position is shifted by one,
	 * so list index 3 refreshes adapter position 4. A null entry, adapter or list, or an entry not
	 * in the list, does nothing.
	 */
	protected final void setFavoriteState(WordEntry2 model, boolean fav)
	{
		if (model == null)
			return;
		if (adapter4 == null)
			return;

		List<WordEntry2> items = adapter4.getItems();
		if (items == null)
			return;
		int p = items.indexOf(model);

		if (p == -1)
			return;
		adapter4.notifyItemChanged(p + 1);

	}

	public void showPopup(View anchor)
	{
		PopupMenu popup = DictionaryUtils.createPopupWindow(anchor, this);
		// The activity is the listener, so popup clicks arrive in onMenuItemClick.
		popup.setOnMenuItemClickListener(this);
		popup.getMenuInflater().inflate(R.menu.category_popup, popup.getMenu());
		try
		{
			popup.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	/**
	 * Static bridges for the package's helper classes. forwardRefresh passes a dialog button and
	 * mode on to handleDialogButton, and refreshEmptyView lets HomophonesClickListener update the
	 * empty message after a reload.
	 */
	static void forwardRefresh(HomophonesActivity activity, int which, int mode)
	{
		 
		activity.handleDialogButton(which,mode);
	}
	static void refreshEmptyView(HomophonesActivity activity){
		activity.updateEmptyView();
	}
	

}
