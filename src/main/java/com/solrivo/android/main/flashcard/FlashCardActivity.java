/*
 * Screen that shows flash cards through a FlashCardAdapter and lets the user pick where the cards
 * come from. onCreate applies the theme, sets the layout and looks up the list and empty-state
 * views. onContentReady later builds the adapter, whose constructor opens the word database and
 * starts the first load. Each source item in the popup menu passes a source number to l_2.S under
 * "k66" and then calls reloadCards, which picks the table from l_2.t for the same key. Back
 * presses and unmatched action-bar items leave through exitApp.
 */
package com.solrivo.android.main.flashcard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import ads.BannerAdLoader;
import app.ads.banner.InterstitialAdManager;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DBhandlerActivity;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import pagesource.PageSource;
import pagesource.PageSourceBuilder;

public class FlashCardActivity extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Stays null until onContentReady runs; onMenuItemClick checks for this, and the item click
     * listener reads cards from it.
     */
    FlashCardAdapter adapter3;
    /**
     * reloadCards detaches this list's adapter each time the source changes.
     */
    ListView listView;
    private BannerAdLoader adView;
    AppConfig settings;
    /**
     * Read by CardLoader in mode 1 to show or hide the empty-state message.
     */
    View noDataView;

    @Override
    protected void loadContent() {

    }

    @Override
    protected void onDataChanged() {

    }

    @Override
    protected void promptDialog(int category) {

    }

    @Override
    protected String getCategoryName() {
        return null;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void onContentReady() {

        PageSourceBuilder builder = new PageSourceBuilder();
        builder.applyDefaults();
        PageSource src = builder.build();
        // The FlashCardAdapter constructor opens the word database into wordDatabase and calls
        // reloadCards, so a CardLoader thread is already running when this returns.
        adapter3 = new FlashCardAdapter(this, this, src, new Handler(Looper.getMainLooper()));
        listView.setOnItemClickListener(new FlashCardItemClickListener(this));

        // ActivityTask mode 0 is run on its own thread so it does not block the UI thread.
        new Thread(new ActivityTask(this, 0)).start();

        adView = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) findViewById(R.id.templateContainer));

    }


    @Override
    protected void refreshContent() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        settings = AppConfig.getInstance(this);

        DictionaryUtils.applyOrientation(this);

        // This layout must provide the friends list, layout_no_data and templateContainer views
        // that are looked up below and in onContentReady.
        setContentView(R.layout.activity_friends);

        listView = (ListView) findViewById(R.id.friends);

        noDataView = findViewById(R.id.layout_no_data);

        // getSupportActionBar returns null when the theme has no action bar; the catch keeps that
        // from stopping onCreate.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getWordDatabase();

        adView = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) findViewById(R.id.templateContainer));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.flash_card, menu);
        DictionaryUtils.applyMenuStyle(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * On selecting action bar icons
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The help item inflates the help dialog and sizes its text in pixels from the stored
        // settings.
        if(id == R.id.question) {
            View view = inflateDialog(R.layout.flash_card_help);

            TextView detailsView =(TextView) view.findViewById(R.id.text_details);
            TextView titleView =(TextView) view.findViewById(R.id.title);

            detailsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    settings.searchExampleMeaningTextSize);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    settings.copyScanTextSize);
        } else if ( id == R.id.scan_copy) {
            View menuItemView = findViewById(R.id.scan_copy);
            showPopup(menuItemView);
        }else{
            // Every other item, including the home/up arrow, closes the screen the same way a back
            // press does.
            exitApp();
        }
        return true;
    }

    private void exitApp() {
        try {
            // Ad errors are caught so that finish() is still reached.
            InterstitialAdManager.getInstance().reloadIfDue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Back is routed through exitApp instead of the default handling, so the ad check runs first.
     */
    public void onBackPressed() {
        exitApp();
    }


    public void showPopup(View v) {
        PopupMenu popup = DictionaryUtils.createPopupWindow(v, this);
        popup.setOnMenuItemClickListener(this);
        popup.getMenuInflater().inflate(R.menu.flash_card_popup, popup.getMenu());

        // Dynamic shortcuts need API 26 (O). Shortcut ID 2 decides whether "create" or "remove" is
        // offered, and both are removed on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(DictionaryUtils.hasDynamicShortcut(this, 2))
                popup.getMenu().removeItem(R.id.create_shortcut);
            else
                popup.getMenu().removeItem(R.id.remove_shortcut);
        } else {
            popup.getMenu().removeItem(R.id.create_shortcut);
            popup.getMenu().removeItem(R.id.remove_shortcut);
        }

        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // onContentReady creates the adapter; until then a source change would have nothing to
        // reload, so the tap is consumed with a toast.
        if(adapter3==null) {
            DictionaryUtils.showToast(this, 1, "Please wait while loading data");
            return true;
        }
        // Source numbers 0 (GRE), 1 (favorites), 2 (history), 3 (log) and 4 (random) match the
        // branches in reloadCards, where 4 falls to the random branch. reloadCards also sets the
        // title itself from the source.
        if(menuItem.getItemId() == R.id.id_gre) {
            setActionBarTitle("FLash - GRE");
            l_2.S(this, 0, "k66");
                adapter3.reloadCards();
            return true;
        } else if(menuItem.getItemId() == R.id.id_favorite) {
            setActionBarTitle(getResources().getString(R.string.flash_card_from_favorite));
            l_2.S(this, 1, "k66");
                adapter3.reloadCards();
            return true;
        } else if(menuItem.getItemId() == R.id.id_history) {
            setActionBarTitle(getResources().getString(R.string.flash_card_from_history));
            l_2.S(this, 2, "k66");
                adapter3.reloadCards();
            return true;
        } else if(menuItem.getItemId() == R.id.id_log) {
            setActionBarTitle(getResources().getString(R.string.flash_card_from_log));
            l_2.S(this, 3, "k66");
                adapter3.reloadCards();
            return true;
        } else if(menuItem.getItemId() == R.id.id_random) {
            setActionBarTitle(getResources().getString(R.string.flash_card_from_random));
            l_2.S(this, 4, "k66");
                adapter3.reloadCards();
            return true;
        } else if(menuItem.getItemId() == R.id.create_shortcut) {
            // Uses the same shortcut ID 2 that showPopup checks.
            DictionaryUtils.addShortcut(this, "Flash Card", R.drawable.home_screen_flash_card, FlashCardActivity.class, 2);
            l_2.U(this, "b71", false);
        } else if(menuItem.getItemId() == R.id.remove_shortcut) {
            DictionaryUtils.removeShortcut(2, this, FlashCardActivity.class);
            l_2.U(this, "b71", true);
        }
        else {
            setActionBarTitle(getResources().getString(R.string.flash_card_from_random));
        }
        return true;
    }

    /**
     * Callers such as FlashCardAdapter.reloadCards use this; the catch covers a missing action
     * bar.
     */
    public void setActionBarTitle(String title) {
        try {
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFriendsInfoClick(View view) {
        DictionaryUtils.showToast(this, 1, "clicked");
    }

}
