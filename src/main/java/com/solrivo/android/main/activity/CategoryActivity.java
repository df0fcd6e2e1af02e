/*
 * Shows one word category in a list with an A–Z letter strip and a banner ad: favorites "f", verbs
 * "v", prepositions "p", idioms "i", or the general list for anything else. onCreate applies the
 * theme, sets the layout and builds the ad loader. onContentReady then looks up the views and
 * calls loadCategory, which picks the adapter and sets the header buttons for that category.
 * loadCategory runs again from onNewIntent and onActivityResult, replacing adapter2 and moving the
 * old adapter's ads to the new one. adapter2 is the shared state that the category name, favorite
 * updates and ad reuse all read.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.app.DialogFragment;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import adapters.BaseWordAdapter;
import adapters.FavoritesAdapter;
import adapters.ItemListAdapter;
import adapters.WordListAdapter;
import adapters.WordListAdapter3;
import adapters.VerbListAdapter;
import ads.BannerAdLoader;
import model.WordEntry2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryActivity extends DBhandlerActivity implements PopupMenu.OnMenuItemClickListener {
  public static final int DEFAULT_MODE = 0;
  RecyclerView recyclerView;
  BaseWordAdapter adapter2;
  private BannerAdLoader adView;
  /**
   * Code 0 handles taps on list rows and is given to every adapter loadCategory builds; the letter
   * strip uses a separate listener with code 1.
   */
  private View.OnClickListener clickListener = new CategoryClickListener(this, 0);

  /**
   * Needs recyclerView, which only onContentReady assigns; if it is still null the activity closes
   * instead of loading.
   */
  private void loadCategory(Intent intent) {
    if (this.recyclerView == null) {
      this.finish();
      return;
    }
    // Detaching first stops the list from drawing rows from the old adapter while the new one is
    // built.
    this.recyclerView.setAdapter(null);
    // The previous adapter's native ads are carried over, shuffled, to the new one
    List earlyData = this.adapter2 != null ? this.adapter2.getAds() : null;
    // The strip stays visible only for "v", "p" and "i". For example, "w" reaches the check below,
    // fails it and hides the strip.
    this.findViewById(R.id.english_char_layout).setVisibility(View.VISIBLE);
    // Without a category extra the general word list ("w") is shown
    String category = intent.hasExtra("category") ? intent.getStringExtra("category") : "w";
    // Favorites hide the strip and the fab, hide the vertical bar and offer the idioms, prep and
    // verb buttons. The title is categoryTitles[4].
    if (category.equals("f")) {
      this.findViewById(R.id.english_char_layout).setVisibility(View.GONE);
      if (this.fab != null) {
        this.fab.setVisibility(View.GONE);
      }

      this.findViewById(R.id.idioms).setVisibility(View.VISIBLE);
      this.findViewById(R.id.prep).setVisibility(View.VISIBLE);
      this.findViewById(R.id.vertical_bar).setVisibility(View.GONE);
      this.findViewById(R.id.verb).setVisibility(View.VISIBLE);
      this.setTitleText(AppConstants.categoryTitles[4]);
      this.adapter2 = new FavoritesAdapter(this, new Handler(Looper.getMainLooper()), this.recyclerView);
    } else if (category.equals("v")) {
      this.setTitleText("Verbs");
      this.findViewById(R.id.idioms).setVisibility(View.VISIBLE);
      this.findViewById(R.id.prep).setVisibility(View.VISIBLE);
      this.findViewById(R.id.vertical_bar).setVisibility(View.VISIBLE);
      this.findViewById(R.id.verb).setVisibility(View.GONE);
      this.adapter2 = new VerbListAdapter(new CategoryRefreshCallback(this, 0), this, this.mainHandler, category, this.recyclerView);
    } else {
      // "p" and "i" keep the strip, and each hides its own button so the header offers the other
      // two. Every other category only hides the strip and leaves the title and buttons as they
      // were.
      if (!category.equals("p") && !category.equals("i")) {
        this.findViewById(R.id.english_char_layout).setVisibility(View.GONE);
      } else {
        this.findViewById(R.id.vertical_bar).setVisibility(View.GONE);
        this.findViewById(R.id.verb).setVisibility(View.VISIBLE);
        if (category.equals("p")) {
          this.setTitleText("Prepositions");
          this.findViewById(R.id.idioms).setVisibility(View.VISIBLE);
          this.findViewById(R.id.prep).setVisibility(View.GONE);
        } else {
          this.setTitleText("Idioms");
          this.findViewById(R.id.idioms).setVisibility(View.GONE);
          this.findViewById(R.id.prep).setVisibility(View.VISIBLE);
        }
      }

      DictionaryUtils.isCounterSet(this);
      // The category string tells WordListAdapter3 which list to load. Its refresh callback uses
      // code 1, while the verb adapter's uses code 0.
      this.adapter2 = new WordListAdapter3(new CategoryRefreshCallback(this, 1), this, this.mainHandler, category, this.recyclerView);
    }

    // earlyData is null on the first load, so this step only runs when an existing adapter is
    // replaced.
    if (earlyData != null) {
      Collections.shuffle(earlyData);
      this.adapter2.setAds(earlyData);
    }

    // The listener and help row are set before the adapter is attached. compactHeader and
    // setRecyclerView are called only after it is attached.
    this.adapter2.setItemClickListener(this.clickListener);
    this.adapter2.showAppHelp();
    this.recyclerView.setAdapter(this.adapter2);
    this.adapter2.compactHeader();
    this.adapter2.setRecyclerView(this.recyclerView);
    // Registers the empty view on the new adapter, so the placeholder text applies to whichever
    // adapter is current.
    this.showSearchingText();
    this.maybeShowInterstitial();
  }

  @Override
  protected final String getCategoryName() {
    // Returns null until loadCategory has built an adapter; favorites report "f" without asking
    // the adapter.
    if (this.adapter2 == null) {
      return null;
    } else {
      return this.adapter2 instanceof FavoritesAdapter ? "f" : ((WordListAdapter) this.adapter2).getCategory();
    }
  }

  @Override
  protected final void onContentReady() {
    // Runs once the content view exists. These lookups must happen before loadCategory, which
    // needs recyclerView.
    this.fab = (FloatingActionButton) this.findViewById(R.id.fab);
    this.recyclerView = (RecyclerView) this.findViewById(R.id.rv);
    Intent intent = this.getIntent();
    this.setTitle(intent.getStringExtra("title"));
    // If an adapter already exists, it is reattached rather than rebuilt, so its items and ads are
    // kept.
    if (this.adapter2 == null) {
      this.loadCategory(this.getIntent());
    } else {
      this.recyclerView.setAdapter(this.adapter2);
    }

    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager();
    this.recyclerView.setLayoutManager(layoutManager);
    this.recyclerView.addItemDecoration(new DividerItemDecoration(this, DictionaryUtils.getDividerColor(this)));
    this.loadBannerAd();
    // The inherited bannerAd, set up by loadBannerAd, receives the list's scroll events.
    this.recyclerView.addOnScrollListener(this.bannerAd);
    this.adapter2.setRecyclerView(this.recyclerView);
    this.adapter2.showAppHelp();
    RecyclerView letterList = (RecyclerView) this.findViewById(R.id.english_char_layout);
    ArrayList words = new ArrayList();

    // Letters A to Z for the alphabet strip
    for (int i = 0; i < 26; ++i) {
      // 65 is 'A', so i = 0 gives "A" and i = 25 gives "Z".
      words.add("" + (char) (65 + i));
    }

    LinearLayoutManager letterLayoutManager = new WrapContentLinearLayoutManager();
    // 1 is RecyclerView's vertical orientation, so the letters are stacked top to bottom.
    letterLayoutManager.setOrientation(1);
    letterList.setLayoutManager(letterLayoutManager);
    ItemListAdapter itemListAdapter = new ItemListAdapter(R.layout.alphabet_text, this, words);
    letterList.setAdapter(itemListAdapter);
    itemListAdapter.setOnItemClickListener(new CategoryClickListener(this, 1));
    // Starts UiActionRunnable with code 15 on its own thread rather than on the UI thread.
    new Thread(new UiActionRunnable(this, 15)).start();
  }

  @Override
  protected final void promptDialog(int choice) {
    // Uses the light dialog style unless the app is in dark theme.
    int theme = DictionaryUtils.isNotDarkTheme(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
    final PromptDialogBuilder dialog = new PromptDialogBuilder(this, theme, choice);
    this.configureDialog(choice, dialog);
    try {
      // Any exception from showing the dialog is logged, and the dialog is not shown.
      DialogFragment.newInstance(dialog).show(this.getSupportFragmentManager(), null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Placeholder text shown while the list loads. The size comes from AppConfig when an instance
   * exists; otherwise the layout's size is kept.
   */
  protected final void showSearchingText() {
    TextView emptyText = (TextView) this.findViewById(R.id.empty);
    emptyText.setText("Searching word list....");
    AppConfig config = AppConfig.getInstance(this);
    if (config != null) {
      emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.emptyViewTextSize);
    }

    if (this.adapter2 != null) {
      this.adapter2.setEmptyView(emptyText);
    }
  }

  public final void setTitleText(String title) {
    TextView titleView = (TextView) this.findViewById(R.id.title);
    // A null or empty title hides the title view instead of leaving a blank line.
    if (title != null && !title.isEmpty()) {
      titleView.setText(title);
    } else {
      titleView.setVisibility(View.GONE);
    }
  }

  /**
   * Finds the entry by equals in the adapter's items and redraws only that row. It does nothing if
   * the entry, adapter or list is missing, or if the entry is not found.
   */
  protected final void updateFavorite(WordEntry2 entry, boolean flag) {
    if (entry != null) {
      if (this.adapter2 != null) {
        List data = this.adapter2.getItems();
        if (data != null) {
          int index = data.indexOf(entry);
          if (index != -1) {
            // Adapter positions are shifted by one against the data list
            RecyclerView.Adapter recyclerAdapter = this.adapter2;
            // For example, data index 0 is redrawn at adapter position 1.
            recyclerAdapter.notifyItemChanged(index + 1);
          }
        }
      }
    }
  }

  @Override
  protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Reloads the category after any launched activity returns, including the settings screen
    // opened with request code 100.
    super.onActivityResult(requestCode, resultCode, data);
    this.loadCategory(this.getIntent());
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    // The theme and the no-title feature must be set before super.onCreate and setContentView,
    // because window features cannot be requested once content exists.
    DictionaryUtils.applyTheme(this);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    DictionaryUtils.keepScreenOn(this);
    super.onCreate(savedInstanceState);
    // When redirectToDemoIfNeeded returns true, no layout or ad loader is built and adView stays
    // null. onDestroy checks for this, and onResume's call ends in its catch.
    if (!this.redirectToDemoIfNeeded()) {
      DictionaryUtils.updateFullscreen(this);

      try {
        this.getSupportActionBar().hide();
      } catch (Exception e) {
        e.printStackTrace();
      }

      this.setContentView(R.layout.category_activity);

      try {
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      } catch (Exception e) {
        e.printStackTrace();
      }

      DictionaryUtils.isCounterSet(this);
      this.adView = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000001", (ViewGroup) this.findViewById(R.id.templateContainer));
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    Intent intent = this.getIntent();
    // The menu is built only for verbs. The fallback "0" never equals "v", so an intent without a
    // category gets no menu.
    if (!(intent.hasExtra("category") ? intent.getStringExtra("category") : "0").equals("v")) {
      return false;
    } else {
      this.getMenuInflater().inflate(R.menu.game_score, menu);
      DictionaryUtils.tintMenuIcons(this, menu);
      return super.onCreateOptionsMenu(menu);
    }
  }

  @Override
  protected final void onDestroy() {
    if (this.adView != null) {
      this.adView.destroy();
    }

    super.onDestroy();
  }

  public void onHistoryAddToFavoriteClick(View view) {
    // The view's tag must be an Integer position. The adapter lookup and the toast sit in a try
    // whose failures are dropped without a message.
    int tag = (Integer) view.getTag();

    try {
      WordEntry2 wordEntry2 = this.adapter2.holdItem(tag);
      this.updateFavorite(wordEntry2, true);
      DictionaryUtils.showToast(this, 1, "\"" + wordEntry2.getWord() + "\" added to favorite");
    } catch (Exception ignored) {
    }

  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    // The settings list opens for result 100, which leads to a reload in onActivityResult. Any
    // other popup item closes the activity.
    if (item.getItemId() == R.id.setting_list) {
      this.startActivityForResult(new Intent(this, ActivitySettingListItem.class), 100);
      return true;
    } else {
      this.finish();
      return false;
    }
  }

  @Override
  protected final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    this.loadCategory(intent);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The sort icon opens the popup anchored to itself. Any other item, including home/up, closes
    // the activity.
    if (item.getItemId() == R.id.show_sorting_option) {
      this.showPopup(this.findViewById(R.id.show_sorting_option));
      return true;
    } else {
      this.finish();
      return true;
    }
  }

  public void onRemoveFromFavoriteClick(View view) {
    int tag = (Integer) view.getTag();

    try {
      // releaseItem may return null; then no row is redrawn and no toast is shown.
      WordEntry2 wordEntry2 = this.adapter2.releaseItem(tag);
      if (wordEntry2 != null) {
        this.updateFavorite(wordEntry2, false);
        DictionaryUtils.showToast(this, 1, "\"" + wordEntry2.getWord() + "\" removed from favorite");
      }
    } catch (Exception ignored) {
    }

  }

  /**
   * Left empty: this screen refreshes only through loadCategory.
   */
  @Override
  protected final void onDataChanged() {
  }

  @Override
  protected final void onResume() {
    super.onResume();

    try {
      this.adView.refreshIfDue();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  @Override
  protected final void loadContent() {
  }

  /**
   * The vertical bar is visible only in the verb category, so this popup is reached from there.
   */
  public void onVerticalBarClick(View view) {
    this.showPopup(view);
  }

  public void showPopup(View view) {
    PopupMenu popup = DictionaryUtils.createPopupWindow(view, this);
    popup.setOnMenuItemClickListener(this);
    popup.getMenuInflater().inflate(R.menu.category_popup, popup.getMenu());

    try {
      popup.show();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  protected final void refreshContent() {
  }

  @Override
  protected final void handleIntent(Intent intent) {
  }
}
