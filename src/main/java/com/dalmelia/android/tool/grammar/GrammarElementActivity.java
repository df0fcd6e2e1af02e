/*
 * Shows one grammar chapter as swipeable pages with a tab strip, and launches that chapter's quiz.
 * The chapter id arrives in the "chapter" intent extra; onQuizClick reads it (default 2) and
 * forwards it to PracticeTestAdvance, but only when QuestionBank has questions for it. onCreate
 * wires ChapterPagerAdapter to the ViewPager, styles PagerSlidingTabStrip, attaches it and
 * highlights the first tab, then starts a banner ad that onDestroy releases.
 */
package com.dalmelia.android.tool.grammar;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import ads.BannerAdLoader;
import lessons.ChapterPagerAdapter;
import questionbank.QuestionBank;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public class GrammarElementActivity extends AppCompatActivity implements ActionBar.TabListener {
    ViewPager pager;
    PagerSlidingTabStrip tabStrip;
    LinearLayout tabLayout;
    private BannerAdLoader adView;
    private OnPageChangeListener pageChangeListener = new GrammarElementPanelListener(this);

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        com.google.android.play.core.splitcompat.SplitCompat.install(this);
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_grammar_element);
        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Both drawers are locked closed, so neither can be opened by a swipe from the left or
        // right edge.
        mDrawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        mDrawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        try {
            // getSupportActionBar can return null; the catch lets onCreate continue without an
            // action bar.
            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            actionBar.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper());
        tabStrip = findViewById(R.id.tabs);
        pager = findViewById(R.id.pager);
        ChapterPagerAdapter adapter = new ChapterPagerAdapter(this,
                getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabStrip.setAllCaps(false);
        tabStrip.setTabBackground(com.astuetz.pagerslidingtabstrip.R.drawable.background_tab);
        // Sizes are converted from dp to pixels for the current screen density, as is the 4 dp
        // indicator below.
        tabStrip.setTextSize(DictionaryUtils.dpToPx(this.getResources(), 18));
        tabStrip.setUnderlineColor(this.getResources().getColor(R.color.gray8));
        tabStrip.setUnderlineHeight(DictionaryUtils.dpToPx(this.getResources(), 1));
        tabStrip.setDividerColor(this.getResources().getColor(android.R.color.transparent));
        tabStrip.setIndicatorHeight(DictionaryUtils.dpToPx(getResources(), 4));
        // delegatePageListener is set before setViewPager, so page changes the strip observes are
        // passed on to GrammarElementPanelListener.
        tabStrip.delegatePageListener = pageChangeListener;
        tabStrip.setViewPager(pager);
        // Child 0 of the strip is the LinearLayout that holds the tab views. highlightTab marks
        // tab 0 because the pager starts on its first page.
        tabLayout = (LinearLayout) tabStrip.getChildAt(0);
        DictionaryUtils.highlightTab(0, tabLayout, false, this);
        ViewGroup adContaner = findViewById(R.id.templateContainer);
        adView = new BannerAdLoader(this, "YOUR_AD_UNIT_ID", adContaner);
    }

    @Override
    public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Only a selection moves the pager; unselect and reselect need no action.
        pager.setCurrentItem(tab.getPosition());
    }
    @Override
    public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
    @Override
    public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    protected final void onDestroy() {
        // The ad loader is destroyed together with the activity so that it does not outlive it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void onQuizClick(View view) {
        QuestionBank bank = QuestionBank.getInstance();
        // A missing extra falls back to chapter 2. A chapter with zero questions shows a toast,
        // and no quiz is started.
        int index = this.getIntent().getIntExtra("chapter", 2);
        if (bank.getQuestions(index).length == 0) {
            Toast.makeText(this, "Currently No Quiz is available for this chapter", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, PracticeTestAdvance.class);
        try {
            intent.putExtra("chapter", this.getIntent().getIntExtra("chapter", 2));
        } catch (Exception e) {
            e.printStackTrace();
            intent.putExtra("chapter", this.getIntent().getIntExtra("chapter", 2));
        }
        startActivity(intent);
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, closes this screen and reports the event as handled.
        item.getItemId();
        finish();
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

}
