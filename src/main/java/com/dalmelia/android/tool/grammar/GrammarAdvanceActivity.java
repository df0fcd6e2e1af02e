/*
 * Shows the list of grammar chapters with a search bar and an options popup, and opens the chapter
 * screen for a chosen row. onCreate builds one GrammarItem per entry of
 * GrammarChapters.chapterOrder, hands them to GrammarListAdapter and, one second later on the main
 * thread, runs GrammarInitTask. Row clicks, whether through onItemClick or ChapterClickListener,
 * turn a list position into a chapter id via chapterOrder before starting GrammarElementActivity.
 * The search field is looked up only in setupAutoComplete, so searchView stays null until that
 * runs, and clearSearch checks for this.
 */
package com.dalmelia.android.tool.grammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.MyAutoComplete;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.ArrayList;

import ads.BannerAdLoader;
import lessons.GrammarChapters;

public class GrammarAdvanceActivity extends AppCompatActivity {

    View mainLayout;
    ArrayList items = new ArrayList<>();
    AutoCompleteTextView searchView;
    public GrammarListAdapter adapter;
    private Handler handler;
    private BannerAdLoader adView;

    @Override
    protected final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        com.google.android.play.core.splitcompat.SplitCompat.install(this);
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout picks it up.
        DictionaryUtils.applyTheme(this);
           super.onCreate(savedInstanceState);
           // getSupportActionBar can return null; the catch keeps a missing bar from stopping
           // onCreate.
           try {
               ActionBar actionBar = this.getSupportActionBar();
               actionBar.hide();
           } catch (Exception e) {
               e.printStackTrace();
           }
           setContentView(R.layout.activity_advance_grammar);
        mainLayout = findViewById(R.id.main_layout);
        DictionaryUtils.setThemeBackground(mainLayout, this);
        handler = new Handler(Looper.getMainLooper());
        // The loop variable i is the list position, not the chapter id, and the row shows the
        // title of chapterTitles[chapterOrder[i]], for every entry of chapterOrder.
        for(int i=0;i<GrammarChapters.chapterOrder.length;i++) {
            String[] chapter = GrammarChapters.chapterTitles[GrammarChapters.chapterOrder[i]];
            if(chapter.length == 2)
                items.add(new GrammarItem(i, chapter[0]));
            else
                items.add(new GrammarItem(i, chapter[0]));
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new WrapContentLinearLayoutManager());
        rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new GrammarListAdapter(this, items, new GrammarAdvanceMenuHandler(this));
        rv.setAdapter(adapter);
        // handler is bound to the main looper, so GrammarInitTask runs on the UI thread 1000 ms
        // later, after the adapter is already set on the RecyclerView.
        handler.postDelayed(new GrammarInitTask(this, 0), 1000);
        ViewGroup adContaner = findViewById(R.id.templateContainer);
        adView = new BannerAdLoader(this, "YOUR_AD_UNIT_ID", adContaner);
    }

    @Override
    protected final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void onGoClick(View view) {
        findViewById(R.id.title).setVisibility(View.INVISIBLE);
        findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_right_back).setVisibility(View.VISIBLE);
        findViewById(R.id.search).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_clear_action).setVisibility(View.INVISIBLE);
        EditText editText = findViewById(R.id.auto_text);
        editText.requestFocus();
        DictionaryUtils.showKeyboard(editText, this);
    }

    public void onItemClick(View view) {
        // The tag must be an Integer list position; chapterOrder turns it into the chapter id, so
        // tag 0 opens chapter chapterOrder[0].
        int index = (Integer)view.getTag();
        Intent intent = new Intent(this, GrammarElementActivity.class);
        intent.putExtra("chapter", GrammarChapters.chapterOrder[index]);
        this.startActivity(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The night-mode item flips its checked state and stores it under key "b34". It then
        // finishes and restarts with the same intent, so onCreate runs again.
        if (id == R.id.night_mode) {
            if (item.isChecked()) item.setChecked(false);
            else item.setChecked(true);
            com.google.android.gms.internal.consent_sdk.l_2.U(this, "b34", item.isChecked());
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            return true;
        } else if (id == R.id.text_size) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onSearchBackClick(View v) {
        try {
            clearSearch();
            // The window is set not to adjust while the keyboard is hidden, then switched to pan
            // mode; the keyboard is kept hidden in both.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            DictionaryUtils.hideKeyboard(findViewById(R.id.auto_text), this);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // These five visibility changes undo the ones made in onGoClick and bring the title
            // back.
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            findViewById(R.id.search_layout).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_right_back).setVisibility(View.INVISIBLE);
            findViewById(R.id.search).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_clear_action).setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearSearch() {
        if(searchView == null)
            return;
        // Returning early on empty text avoids a setText call, which would fire the
        // GrammarSearchWatcher added in setupAutoComplete.
        if(searchView.getText().toString().isEmpty())
            return;
        searchView.clearFocus();
        searchView.setText("");
    }

    public void showPopup(View v) {
        PopupMenu popup = DictionaryUtils.createPopupWindow(v, this);
        popup.setOnMenuItemClickListener(new GrammarAdvanceMenuHandler(this));
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        // Item 0 of menu_main shows the value stored under "b34", default false, which is the same
        // key onOptionsItemSelected writes.
        popup.getMenu().getItem(0)
                .setChecked(com.google.android.gms.internal.consent_sdk.l_2.q(GrammarAdvanceActivity.this, "b34", false));
        popup.show();
    }

    static void setupAutoComplete(final GrammarAdvanceActivity act){
        act.searchView = act.findViewById(R.id.auto_text);
        if (act.searchView == null) {
            return;
        }
        act.searchView.setHint("Search Grammar ....");
        // A threshold of 1 lets suggestions appear after a single typed character.
        act.searchView.setThreshold(1);

         if (act.searchView != null) {
            // The auto_text view must be a MyAutoComplete, or this cast throws ClassCastException.
            MyAutoComplete autocomplete = (MyAutoComplete) act.searchView;
            autocomplete.setBackKeyListener(new GrammarAdvanceMenuHandler(act));
        }

        if (act.searchView != null) {
            act.searchView.setOnEditorActionListener(new GrammarEditorActionListener(act));
        }

        if (act.searchView != null) {
            act.searchView.addTextChangedListener(new GrammarSearchWatcher(act));
        }

    }

    public void onClearClick(View v) {
         // Does nothing when no search field has been found yet or when it is already empty.
         clearSearch();
    }

        public void onTopBackClick(View v) {
            finish();
        }
}
