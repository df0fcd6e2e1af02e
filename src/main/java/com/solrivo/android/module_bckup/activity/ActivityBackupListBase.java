/*
 * Provides the shared screen for listing backup entries: it applies the theme and screen settings,
 * fills a RecyclerView with a BackupListAdapter, and then asks the subclass to load entries
 * through loadBackupFiles. The adapter is created in onCreate before loadBackupFiles runs, so
 * subclasses can fill it there. A toolbar item opens a popup whose entries re-sort the adapter's
 * list in place. ActivityBackupRestore instances skip all of this and get no layout, no adapter
 * and no menu items.
 */
package com.solrivo.android.module_bckup.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;
import backuplist.BackupListAdapter;

import java.util.Collections;
import java.util.List;

public abstract class ActivityBackupListBase extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * Built when the instance is constructed and handed to the adapter in onCreate as the click
     * handler for every row.
     */
    private View.OnClickListener itemClickListener = new DrawRunnable(this);

    /**
     * Stays null for ActivityBackupRestore, because its onCreate returns before the adapter is
     * built.
     */
    public BackupListAdapter backupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ActivityBackupRestore only needs the platform setup, so it returns before the theme,
        // layout, adapter and loadBackupFiles steps.
        if (this instanceof ActivityBackupRestore) {
            super.onCreate(savedInstanceState);
            return;
        }
        // The theme is applied before super.onCreate so AppCompat inflates the window with it;
        // applying it afterwards would leave the default theme on the decor.
        com.solrivo.android.main.utility.DictionaryUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        com.solrivo.android.main.utility.DictionaryUtils.keepScreenOn(this);
        com.solrivo.android.main.utility.DictionaryUtils.applyOrientation(this);
        setContentView(R.layout.activity_files);

        // getSupportActionBar returns null when the theme has no action bar, and the resulting
        // exception is logged instead of ending onCreate.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RecyclerView filesList = findViewById(R.id.files_list);

        backupAdapter = new BackupListAdapter(this);
        backupAdapter.setOnItemClickListener(itemClickListener);

        filesList.setLayoutManager(new WrapContentLinearLayoutManager());
        filesList.addItemDecoration(new DividerItemDecoration(this, com.solrivo.android.main.utility.DictionaryUtils.getDividerDrawable(this)));
        filesList.setAdapter(backupAdapter);

        // Runs last so the adapter is already attached to the list when the subclass fills it.
        loadBackupFiles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without inflating anything still shows the options menu, but it is empty.
        if (this instanceof ActivityBackupRestore) {
            return true;
        }
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_backupand_restore, menu);
        com.solrivo.android.main.utility.DictionaryUtils.tintMenuIcons(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // This covers the case where onCreate returned early and left no adapter: the click is
        // reported as handled and nothing is sorted.
        if (backupAdapter == null) return true;
        List lst = backupAdapter.getItems();
        int itemId = item.getItemId();
        if (itemId == R.id.sort_by_type) {
            // Sort modes 0 to 3 map to type, date, size and entry. The list from getItems is
            // sorted, then notifyDataSetChanged rebinds every row in the new order.
            Collections.sort(lst, new BackupItemComparator(0));
            backupAdapter.notifyDataSetChanged();
            return true;
        } else if (itemId == R.id.sort_by_date) {
            Collections.sort(lst, new BackupItemComparator(1));
            backupAdapter.notifyDataSetChanged();
            return true;
        } else if (itemId == R.id.sort_by_size) {
            Collections.sort(lst, new BackupItemComparator(2));
            backupAdapter.notifyDataSetChanged();
            return true;
        } else if (itemId == R.id.sort_by_entry) {
            Collections.sort(lst, new BackupItemComparator(3));
            backupAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.option_menu) {
            showPopup(findViewById(R.id.option_menu));
            return true;
        } else {
            // Every item other than option_menu, including the home/up arrow, closes the screen.
            finish();
            return true;
        }
    }

    public void showPopup(View v) {
        PopupMenu popup = com.solrivo.android.main.utility.DictionaryUtils.createPopupWindow(v, this);

        popup.setOnMenuItemClickListener(this);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.backup_restore_list_file_popup, popup.getMenu());
        // Any exception thrown while showing the popup is logged rather than passed to the caller.
        try {
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by subclasses for a row tap; each subclass here reads the row index from the view's
     * tag.
     */
    protected abstract void onBackupItemClick(View v);

    /**
     * Called at the end of onCreate to put entries into backupAdapter.
     */
    protected abstract void loadBackupFiles();
}
