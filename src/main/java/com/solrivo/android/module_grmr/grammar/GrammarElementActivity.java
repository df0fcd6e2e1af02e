/*
 * Shows one grammar chapter as a set of swipeable tabs and starts its exercise and quiz screens.
 * onCreate locks both side drawers and fills the ViewPager from GrammarTabsAdapter. It then styles
 * the PagerSlidingTabStrip, binds it to the pager with PageChangeListener as delegate, and
 * highlights the first tab. The chapter index arrives as the "TAB" extra, and the exercise and
 * quiz handlers forward it unchanged as "CHAPTER_POSITION".
 */
package com.solrivo.android.module_grmr.grammar;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ads.BannerAdLoader;
import app.grammar.GrammarTabsAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public class GrammarElementActivity extends AppCompatActivity implements ActionBar.TabListener
{
	/**
	 * The strip's first child, the layout holding the tab views, which
	 * DictionaryUtils.highlightTab works on.
	 */
	LinearLayout tabLayout;
	PagerSlidingTabStrip tabStrip;
	ViewPager pager;
	private BannerAdLoader adTemplate;

	@Override
	protected final void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
		com.google.android.play.core.splitcompat.SplitCompat.install(this);
		com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
	}

	/**
	 * Created during field initialisation with this activity and attached to the strip in
	 * onCreate.
	 */
	private OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{

		DictionaryUtils.applyTheme(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grammar_element);
		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		{
			// Locking both drawers closed means the user cannot open either one on this screen.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
		}

		try
		{
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		Handler uiHandler = new Handler(Looper.getMainLooper());

		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// When l_2.q(this, "kl00", false) is true, the strip is cast to IconTabStrip and given
		// four icons. That cast requires the R.id.tabs view to be of that class.
		if (l_2.q(this, "kl00", false))
		{
			int[] icons = new int[]{R.drawable.ic_home_black_24dp, R.drawable.ic_list_black_24dp, R.drawable.ic_quiz_24dp,R.drawable.ic_mcq_24};
			((com.astuetz.IconTabStrip) tabStrip).setTabIcons(icons);
		}
		pager = (ViewPager) findViewById(R.id.pager);

		GrammarTabsAdapter adapter = new GrammarTabsAdapter(this, this.getSupportFragmentManager());

		pager.setAdapter(adapter);
		tabStrip.setAllCaps(false);

		tabStrip.setTabBackground(com.astuetz.pagerslidingtabstrip.R.drawable.background_tab);

		// The text size is read from an integer resource in dp and converted to pixels, as are the
		// heights set below.
		tabStrip.setTextSize(DictionaryUtils.dpToPx(getResources(), getResources().getInteger(
				R.integer.pager_tab_strip_text)));
		tabStrip.setUnderlineColor(getResources().getColor(R.color.gray8));
		tabStrip.setUnderlineHeight(DictionaryUtils.dpToPx(getResources(), 1));
		tabStrip.setDividerColor(getResources().getColor(android.R.color.transparent));
		tabStrip.setIndicatorHeight(DictionaryUtils.dpToPx(getResources(), 4));
		// The strip passes page events on to this delegate in addition to its own handling.
		tabStrip.delegatePageListener = pageChangeListener;
		tabStrip.setViewPager(pager);

		tabLayout = (LinearLayout) tabStrip.getChildAt(0);
		// Only the first tab is highlighted at start.
		DictionaryUtils.highlightTab(0, tabLayout, false, this);

		adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000",
				(ViewGroup) findViewById(R.id.templateContainer));
	}

	public void onExerciseClick(View mCustomView)
	{
		Intent i = new Intent(GrammarElementActivity.this, MobtopGrammarElementActivity.class);
		// When "TAB" is missing, chapter 2 is sent. The exercise handler sends index 1 and the
		// quiz handler sends 2, under the key spelled exactly "INDEX_POSTION".
		int currentTab = getIntent().getIntExtra("TAB", 2);
		i.putExtra("CHAPTER_POSITION", currentTab);
		i.putExtra("INDEX_POSTION", 1);
		startActivity(i);
	}

	public void onQuizClick(View mCustomView)
	{
		Intent i = new Intent(GrammarElementActivity.this, MobtopGrammarElementActivity.class);
		int currentTab = getIntent().getIntExtra("TAB", 2);
		i.putExtra("CHAPTER_POSITION", currentTab);
		i.putExtra("INDEX_POSTION", 2);
		startActivity(i);
	}


	public void onVerticalBarClick(View mCustomView)
	{
	}

	@Override
	public final void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1)
	{
	}

	@Override
	public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		// Keeps the pager on the page that matches the selected action bar tab.
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public final void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1)
	{
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected final void onDestroy()
	{
		// Null if onCreate stopped before the loader was created.
		if (adTemplate != null)
		{
			adTemplate.destroy();
		}
		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// Any menu item, including the up button, closes the screen.
		finish();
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
