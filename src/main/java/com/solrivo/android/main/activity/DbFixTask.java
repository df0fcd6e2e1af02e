/*
 * A Runnable whose mode picks one of several UI or database steps, with target cast to a different
 * type in each mode. The target is a QuotesRunnable for mode 0 and a QuoteUpdateTask for mode 1.
 * For mode 2 it is another DbFixTask wrapping a TroubleShootActivity, for 3 a
 * TroubleShootActivity, for 4 a DbFixTask wrapping a WordBookActivity, for 5 a WordBookActivity,
 * and for 6 or any other value a WordSearchTask. A mismatched target throws ClassCastException.
 * Modes 3 and 5 do their database work and then post mode 2 and mode 4 to the UI thread, passing
 * this task as the target so the follow-up reaches the activity through its target field.
 */
package com.solrivo.android.main.activity;

import android.database.Cursor;
import android.os.Build;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import adapters.CategoryAdapter;
import adapters.QuoteListAdapter;
import drag.DragController;
import model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

final class DbFixTask implements Runnable {
    public final int mode;
    final Object target;
    public DbFixTask(Object target,int mode) {
        this.mode = mode;
        this.target=target;
    }

    @Override
    public void run() {
        switch (mode) {
            // Follows QuotesRunnable, which loaded the children of group 0, by expanding that
            // group and refreshing the list.
            case 0:
                ((QuotesRunnable) target).activity.quoteList.expandGroup(0);
                ((QuotesRunnable) target).activity.quoteAdapter.notifyDataSetChanged();
                break;
            case 1:
                 {
                    QuoteListAdapter adapter = ((QuoteUpdateTask) target).activity.quoteAdapter;
                    if (adapter != null) {
                        // Re-applies the adapter's current mode, so whatever setMode does runs
                        // again without changing the mode; a null adapter is skipped.
                        adapter.setMode(adapter.getMode());
                    }
                }
                break;
            case 2:
                // A failure opening settings is printed and does not stop the toast below.
                try {
                    DictionaryUtils.openAppSettings((TroubleShootActivity) ((DbFixTask) target).target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The hint toast appears only on API 23 (M) and above.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DictionaryUtils.showToast( (TroubleShootActivity) ((DbFixTask) target).target, Toast.LENGTH_LONG, "If you do not see CLEAR DATA, then please click on Storage Button to reveal CLEAR DATA option");
                }
                break;
            case 3:
                DictionaryUtils.restoreTroubleShootBackup( (TroubleShootActivity) target, DictionaryUtils.openDatabase((TroubleShootActivity) target));
                ((TroubleShootActivity) target).runOnUiThread(new DbFixTask(this, 2));
                break;
            case 4:
                ArrayList<CategoryItem> categoryItems = new ArrayList<>();
                // Position x takes the category whose index is categoryOrder[x] parsed as an int.
                // For example, if categoryOrder holds "2" at x 0, entry 2 of the parallel name,
                // label, color and icon arrays is shown first with position 0. categoryOrder must
                // have at least categoryNames.length numeric entries within range, or parsing or
                // indexing throws.
                for (int x = 0; x < ((WordBookActivity) ((DbFixTask) target).target).categoryNames.length; x++) {
                    int y = Integer.parseInt((String) ((WordBookActivity) ((DbFixTask) target).target).categoryOrder.get(x));
                    String title = ((WordBookActivity) ((DbFixTask) target).target).categoryNames[y];
                    String category = ((WordBookActivity) ((DbFixTask) target).target).categoryLabels[y];
                    int color = ((WordBookActivity) ((DbFixTask) target).target).colorResources[y];
                    int icon = WordBookActivity.iconResources[y];
                    CategoryItem item = new CategoryItem(color, icon, x, title, category);
                    categoryItems.add(item);
                }
                ((WordBookActivity) ((DbFixTask) target).target).recyclerView = (RecyclerView) ((WordBookActivity) ((DbFixTask) target).target).findViewById(R.id.rv);
                GridLayoutManager manager = new GridLayoutManager((WordBookActivity) ((DbFixTask) target).target, 2);
                ((WordBookActivity) ((DbFixTask) target).target).recyclerView.setLayoutManager(manager);
                ((WordBookActivity) ((DbFixTask) target).target).recyclerView.addOnItemTouchListener(new WordBookScrollListener( (WordBookActivity) ((DbFixTask) target).target));
                ((WordBookActivity) ((DbFixTask) target).target).categoryAdapter = new CategoryAdapter(categoryItems, ((WordBookActivity) ((DbFixTask) target).target), ((WordBookActivity) ((DbFixTask) target).target).wordDatabase, ((WordBookActivity) ((DbFixTask) target).target));
                ((WordBookActivity) ((DbFixTask) target).target).recyclerView.setAdapter(((WordBookActivity) ((DbFixTask) target).target).categoryAdapter);
                ((WordBookActivity) ((DbFixTask) target).target).dragController = new DragController(((WordBookActivity) ((DbFixTask) target).target).recyclerView, ((WordBookActivity) ((DbFixTask) target).target).categoryAdapter);
                ((WordBookActivity) ((DbFixTask) target).target).dragController.enable();
                ((WordBookActivity) ((DbFixTask) target).target).recyclerView.setOnDragListener(((WordBookActivity) ((DbFixTask) target).target).dragController);
                ((WordBookActivity) ((DbFixTask) target).target).loadBannerAd();
                ((WordBookActivity) ((DbFixTask) target).target).recyclerView.addOnScrollListener(((WordBookActivity) ((DbFixTask) target).target).bannerAd);
                DictionaryUtils.isCounterSet((WordBookActivity) ((DbFixTask) target).target);
                ((WordBookActivity) ((DbFixTask) target).target).createBackgroundTiles();
                WordBookActivity.initAdBanner((WordBookActivity) ((DbFixTask) target).target);
                break;
            case 5:
                int index = 0;
                // Rows fill categoryNames and categoryLabels in serial order, row i into slot i,
                // so both arrays need room for every row.
                Cursor cursor = ((WordBookActivity) target).wordDatabase.query("select word,meaning from Category order by serial");
                if (cursor != null && cursor.moveToFirst()) {
                    int index2 = cursor.getColumnIndex("word");
                    int meaningTitle = cursor.getColumnIndex("meaning");
                    do {
                        ((WordBookActivity) target).categoryNames[index] = cursor.getString(index2);
                        ((WordBookActivity) target).categoryLabels[index] = cursor.getString(meaningTitle);
                        index++;
                    } while (cursor.moveToNext());
                }
                ((WordBookActivity) target).runOnUiThread(new DbFixTask(this, 4));
                break;
            case 6:
                ((WordSearchTask) target).activity.showPage(0);
                break;
            default:
                ((WordSearchTask) target).activity.showPage(4);
                break;
        }
    }
}
