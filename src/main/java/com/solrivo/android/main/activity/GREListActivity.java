/*
 * Hosts a word list with a strip of 24 tabs, a divider-decorated RecyclerView and a banner ad
 * container. onCreate first creates the main-thread Handler and opens the database, then schedules
 * a java.util.Timer task, which runs on the timer's own background thread rather than the UI
 * thread. setupAdapter builds a WordListAdapter2 from that handler and database, wires the click
 * and long-click listeners and loads words starting at 0. A ScrollSyncListener tied to the tab
 * strip is attached to the list, and the banner loader is released in onDestroy.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.astuetz.SlidingTabStrip;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.Timer;

import adapters.WordListAdapter2;
import ads.BannerAdLoader;
import database.WordDatabase;
import app.scroll.ScrollSyncBuilder;
import app.scroll.ScrollSyncListener;

public class GREListActivity extends AppCompatActivity {

    /**
     * Created by the field initializer, so it already holds this activity before onCreate runs. It
     * is handed to each adapter that setupAdapter builds.
     */
    protected View.OnClickListener itemClickListener = new ActionClickListener(this, 6);
    WordListAdapter2 listAdapter;
    RecyclerView recyclerView;
    protected View.OnLongClickListener itemLongClickListener = new GreListLongClickListener(this);
    SlidingTabStrip tabStrip;
    View englishCharLayout;
    Handler mainHandler;
    WordDatabase listConfig;
    View quickReturnFooter;
    private BannerAdLoader adLoader;
    int scrollOffset;


    /**
     * Depends on mainHandler and listConfig, which onCreate assigns, so it must not run before
     * both are set. Each call replaces listAdapter and reloads from 0.
     */
    protected final void setupAdapter() {

        listAdapter = new WordListAdapter2(this, mainHandler, listConfig,
                new GreListCallback(this));

        listAdapter.setOnItemClickListener(itemClickListener);
        listAdapter.setOnItemLongClickListener(itemLongClickListener);

        listAdapter.loadWords(0);

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gre_list_activity);

        //region enable action bar back button
        try {
            // getSupportActionBar() returns null when the theme has no action bar. The catch then
            // logs the exception and setup goes on.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //endregion

        mainHandler = new Handler(Looper.getMainLooper());

        // The database handle is opened once here and shared with the adapter built in
        // setupAdapter.
        listConfig = DictionaryUtils.openDatabase(this);

        //region tab strip
        this.tabStrip = (SlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setAllCaps(false);

        com.google.android.gms.internal.consent_sdk.l_2.q(this, "k99", AppConstants.DEFAULT_GRE_TAB);

        tabStrip.setShouldExpand(false);
        // Text size comes from an integer resource that is treated as dp and converted to pixels
        // for the current screen density.
        tabStrip.setTextSize(DictionaryUtils.dpToPx(getResources(),
                getResources().getInteger(R.integer.pager_tab_strip_text)));
        tabStrip.setUnderlineHeight(DictionaryUtils.dpToPx(getResources(), 1));
        tabStrip.setDividerColor(getResources().getColor(android.R.color.transparent));
        tabStrip.setIndicatorHeight(DictionaryUtils.dpToPx(getResources(), 4));
        tabStrip.setOnTabClickListener(new GreListCallback(this));

        // tab titles L1 .. L24
        String[] indexMap = new String[24];
        // Index i gets the title "L" + (i + 1), so position 0 shows L1 and position 23 shows L24.
        // A tab's position is always one less than the number it shows.
        for (int i = 0; i < indexMap.length; ++i) {
            indexMap[i] = "L" + (i + 1);
        }
        tabStrip.setTabs(indexMap);
        //endregion


        englishCharLayout = findViewById(R.id.english_char_layout);


        //region recyclerview
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        quickReturnFooter = findViewById(R.id.quick_return_footer);
        // The footer starts hidden, and nothing in this class shows it again.
        quickReturnFooter.setVisibility(View.GONE);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DictionaryUtils.getDividerDrawable(this)));

        // delaying the instantiation of [listAdapter] for 10 ms
        new Timer().schedule(new GameTimerTask(this, 2), 10); // 10 ms
        //endregion

        //region prepare for auto scroll
        final int scrollHeaderHeight = getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
        int tabStripHeight = getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
        int tabStripTopBottomPadding = DictionaryUtils.dpToPx(getResources(), 4);
        // With a header height of 48 px and 4 dp equal to 8 px, the offset is -48 + 8 = -40 px.
        // That is a negative range one header tall, shortened by the strip's padding.
        scrollOffset = -scrollHeaderHeight + tabStripTopBottomPadding;
        //endregion


        ScrollSyncBuilder scrollSyncBuilder = new ScrollSyncBuilder(RecyclerView.VERTICAL);

        // The tab strip is registered as the synced view and scrollOffset as its header range. The
        // listener only takes effect once it is added to recyclerView below.
        scrollSyncBuilder.setScrollView(this.tabStrip);

        scrollSyncBuilder.setHeaderRange(scrollOffset);
        // Enable the snap to top/bottom feature
        scrollSyncBuilder.enableSnap();

        // Build the ScrollSyncListener and attach it to the RecyclerView
        ScrollSyncListener build = scrollSyncBuilder.build();
        recyclerView.addOnScrollListener(build);


        adLoader = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", (ViewGroup) findViewById(R.id.templateContainer));


    }

    @Override
    protected final void onDestroy() {
        // adLoader is assigned only at the end of onCreate, so the null check covers a destroy
        // that comes before that point.
        if (null != adLoader) {
            adLoader.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // The item id is read but never compared, so every menu item, including the home-as-up
        // arrow, closes this screen. Returning true marks the event as handled.
        item.getItemId();
        finish();

        return true;
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }
}
