/*
 * Shows the saved score sessions for one table in a vertical list. The table name comes from the
 * "table" extra, with "wrd_matching" as the default, and the optional "highlighted" id goes to
 * ScoreAdapter. A toolbar action opens a popup of sort choices. Each choice sorts the adapter's
 * own list in place with an EntryComparator mode and then redraws the list.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ScoreAdapter;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.Collections;

public class ScoreActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    ScoreAdapter scoreAdapter;
    String tableName;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        // The window feature is requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DictionaryUtils.keepScreenOn(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_activity);
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // When the extra is missing or can't be read, tableName stays null and the fallback
            // below applies.
            tableName = (String) getIntent().getStringExtra("table");
        } catch (Exception e) {
        }
        if (tableName == null)
            tableName = "wrd_matching";
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        // The value 1 is LinearLayoutManager.VERTICAL, and false keeps the normal top-to-bottom
        // order.
        rv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        rv.setItemAnimator(new DefaultItemAnimator());
        // When there is no "highlighted" extra, -1 is passed.
        rv.setAdapter(scoreAdapter = new ScoreAdapter(getIntent().getLongExtra("highlighted", -1), this, tableName));
        scoreAdapter.loadSessions(tableName);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.game_score, menu);
        DictionaryUtils.tintMenuIcons(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.sort_by_name) {
            Collections.sort(scoreAdapter.getItems(), new EntryComparator(0));
            scoreAdapter.notifyDataSetChanged();
            return true;
        }
        if (id == R.id.sort_by_date) {
            Collections.sort(scoreAdapter.getItems(), new EntryComparator(1));
            scoreAdapter.notifyDataSetChanged();
            return true;
        }
        if (id == R.id.sort_by_point) {
            Collections.sort(scoreAdapter.getItems(), new EntryComparator(1));
            scoreAdapter.notifyDataSetChanged();
            return true;
        }
        if (id == R.id.sort_by_duration) {
            Collections.sort(scoreAdapter.getItems(), new EntryComparator(3));
            scoreAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menu) {
        // The sort popup is anchored on the toolbar item's own view. Any other item, including the
        // up arrow, finishes the activity.
        if (menu.getItemId() == R.id.show_sorting_option) {
            showPopup(findViewById(R.id.show_sorting_option));
            return true;
        }
        finish();
        return true;
    }

    public void showPopup(View view) {
        PopupMenu popup = DictionaryUtils.createPopupWindow(view, this);
        popup.setOnMenuItemClickListener(this);
        popup.getMenuInflater().inflate(R.menu.game_score_popup, popup.getMenu());
        // If the popup can't be shown, the error is printed and the screen stays as it is.
        try {
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
    }
}
