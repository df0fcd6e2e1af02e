/*
 * Shows the saved translation history as a list and lets the user clear it. onCreate sets up the
 * list and hands it to a background HistoryLoader, which later creates historyAdapter on the UI
 * thread, so historyAdapter stays null until that load finishes. The overflow popup built by
 * showPopup sends its clicks to onMenuItemClick, where clearing history deletes the database rows
 * and then empties the adapter. The banner ad made in onCreate is released in onDestroy.
 */
package com.solrivo.android.module_translation.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import adapters.HistoryAdapter3;
import ads.BannerAdLoader;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import database.WordDatabase;

public class ConversationActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Set by HistoryLoader on the UI thread once the history query returns; while it is null,
     * onDeleteAllClick does nothing.
     */
    HistoryAdapter3 historyAdapter;
    private BannerAdLoader adTemplate;

    /**
     * SplitCompat makes the code and resources of installed splits available to this activity, and
     * it needs the base context attached first, hence the call after super.
     */
    @Override
    protected final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        SplitCompat.install(this);
        SplitCompat.installActivity(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_conversation);
        // getSupportActionBar returns null when the theme has no action bar; the resulting
        // exception is only printed.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }

        //Get the widgets reference from XML layout
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        //Set a LayoutManager for recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        recyclerView.addItemDecoration(new DividerItemDecoration(
                recyclerView.getContext(),
                DictionaryUtils.getDividerDrawable(recyclerView.getContext())
        ));

        // Kind 1 runs the database query off the UI thread; the adapter is attached later, so the
        // list starts out with no adapter.
        new Thread(new HistoryLoader(1, this, recyclerView)).start();

        ViewGroup adContainer2 = findViewById(R.id.templateContainer);
        adTemplate = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", adContainer2);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.conversation_more_option, menu);
        DictionaryUtils.tintMenuIcons(this,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        // Clearing history reports the click as handled; any other popup item closes the screen
        // and reports it unhandled.
        if(item.getItemId() == R.id.del_history){

            onDeleteAllClick(null);
        } else {
            finish();
            return false;
        }

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Any other item, including the Up arrow enabled in onCreate, closes the activity.
        if(item.getItemId() == R.id.show_more_option){
            showPopup(this.findViewById(R.id.show_more_option));
        } else {
            finish();
        }

        return true;
    }

    public void onDeleteAllClick(View v){

        // Before the history has loaded, neither the list nor the table is touched.
        if(historyAdapter != null){
            //remove from database
            try {
                WordDatabase db = DictionaryUtils.openDatabase(ConversationActivity.this);
                // The delete is given a null condition on tbl_translation; the list is emptied
                // only if this call does not throw, so a failed delete leaves the list as it was.
                db.delete("tbl_translation", null);

                //remove from list
                historyAdapter.clearItems();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void showPopup(View v) {

        PopupMenu popup = DictionaryUtils.createPopupWindow(v, this);
        popup.setOnMenuItemClickListener(this);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.conversion_menu, popup.getMenu());

        try {
            popup.show();
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    protected final void onDestroy() {
        // The ad loader is released before the activity is torn down.
        if(adTemplate != null){
            adTemplate.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }
}
