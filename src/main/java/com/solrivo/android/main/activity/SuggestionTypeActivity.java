/*
 * Lists suggestion-type choices as radio options in a RecyclerView, starting with "No Suggestion"
 * and adding sample word lists read from the word database. loadSuggestions runs three prefix
 * queries that differ only in ordering. queryAndPublish inserts each result into one shared list
 * and posts a SuggestionUpdateTask to the UI thread. A MultiTaskRunnable started on its own thread
 * in onCreate receives that list, and a banner ad is placed in templateContainer and destroyed in
 * onDestroy.
 */
package com.solrivo.android.main.activity;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAdLoader;
import adapters.RadioSettingsAdapter;
import app.ads.banner.InterstitialAdManager;
import database.WordDatabase;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import model.AnswerOption;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SuggestionTypeActivity extends AppCompatActivity {
    RadioSettingsAdapter adapter;
    AtomicBoolean firstLoad = new AtomicBoolean(true);
    /**
     * Read from the TYPE_KEY intent extra; null when the caller did not set it.
     */
    String suggestionType;
    private BannerAdLoader adView;

    @Override
    protected final void onPause() {
        super.onPause();
    }

    @Override
    protected final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {

        try {
            // A failure here is only logged, so back navigation still reaches super.
            InterstitialAdManager.getInstance().reloadIfDue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);

        suggestionType = getIntent().getStringExtra("TYPE_KEY");

        try {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DictionaryUtils.keepScreenOn(this);
        DictionaryUtils.applyOrientation(this);

        final RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setHasFixedSize(true);

        // Orientation 1 is RecyclerView.VERTICAL, and false keeps the items in their normal order.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        rv.setLayoutManager(linearLayoutManager);

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        rv.setItemAnimator(itemAnimator);

        Drawable d = DictionaryUtils.getDividerDrawable(this);
        DividerItemDecoration itDecoration = new DividerItemDecoration(this, d);
        rv.addItemDecoration(itDecoration);

        adapter = new RadioSettingsAdapter(this);
        adapter.setOnItemClickListener(new ActionClickListener(this, 7));
        rv.setAdapter(adapter);

        final List<AnswerOption> result = new ArrayList<>();
        // Entry 0 is fixed, and queryAndPublish inserts the other options after it by position.
        result.add(new AnswerOption("No Suggestion"));

        Thread t = new Thread(new MultiTaskRunnable(23
                , this, result));
        t.start();

        adView = new BannerAdLoader(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                , (ViewGroup) findViewById(R.id.templateContainer));
    }

    static void loadSuggestions(SuggestionTypeActivity activity, final List<AnswerOption> result) {
        // we have 3 option at max
        WordDatabase database = DictionaryUtils.openDatabase(activity);

        // Without a database no query runs; the user gets a toast and the activity finishes.
        if (database == null) {
            DictionaryUtils.showToast(activity, Toast.LENGTH_LONG, "Please try again later");
            activity.finish();
        } else {
            // Each query matches words starting with "Go" and takes five rows. The first keeps the
            // order the database returns, the second sorts alphabetically, and the third puts the
            // shortest words first with ties broken alphabetically.
            String query = "select word,meaning from words where word like 'Go%' limit 5";
            activity.queryAndPublish(database, query, result, 1);

            query = "select word,meaning from words where word like 'Go%' order by word limit 5";
            activity.queryAndPublish(database, query, result, 2);

            query = "select word,meaning from words where word like 'Go%' order by Length(word),word limit 5";
            activity.queryAndPublish(database, query, result, 3);
        }
    }

    private void queryAndPublish(WordDatabase database, String query, List<AnswerOption> result, int index) {
        Cursor cursor = database.rawQuery(query);
        StringBuilder sb1 = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();

        // A null or empty cursor still produces two options, both empty strings after trim.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                sb1.append(cursor.getString(0)).append("\n");
                sb2.append(cursor.getString(0)).append(" - ").append(cursor.getString(1)).append("\n");
            } while (cursor.moveToNext());
        }

        if (cursor != null)
            cursor.close();

        // Word-only lists are inserted at the given index and word-with-meaning lists are
        // appended. Calls with index 1, 2 and 3 therefore give [No Suggestion, W1, W2, W3, M1, M2,
        // M3], since each insert lands before the earlier appended entries.
        result.add(index, new AnswerOption(sb1.toString().trim()));
        result.add(result.size(), new AnswerOption(sb2.toString().trim()));

        runOnUiThread(new SuggestionUpdateTask(this, result, index));
    }

    @Override
    protected final void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
