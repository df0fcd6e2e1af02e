/*
 * Builds and drives a floating word-lookup panel that is placed on screen through WindowManager,
 * either as an ordinary application window when the context is an Activity or as an overlay
 * otherwise. The constructor prepares the SearchAdapter and registers this object as its listener,
 * so result changes come back through onDataChanged. The show methods create the view on demand
 * with createView, rebuild the LayoutParams with createLayoutParams and then add or update the
 * view. showQuery hands the text to the adapter. A null rootView is shared state that decides
 * where results go: onDataChanged writes them into the panel when a view exists and otherwise may
 * raise a notification.
 */
package com.solrivo.android.main.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryNavigator;
import com.solrivo.android.main.utility.RecentWordsCache;
import com.solrivo.android.main.view.MyAutoComplete;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

import adapters.SearchAdapter;
import adapters.SuggestionAdapter;
import database.WordDatabase;
import listeners.DriveFileListener;
import model.WordEntry2;
import app.ui.list.SuggestionTask;

/**
 * Implements DriveFileListener only to receive onDataChanged from resultAdapter; the
 * package-private static helpers at the end let this package's listener classes reach private
 * members.
 */
public final class QuickWindow implements DriveFileListener {

   /**
    * Source of every result shown in the list; favourite actions always act on its first item.
    */
   SearchAdapter resultAdapter;
   /**
    * Stays null until createView runs. It is set back to null by dismiss and by the paths that
    * show no panel, and onDataChanged checks it to pick its branch.
    */
   View rootView;
   private SuggestionAdapter suggestionAdapter;
   WindowManager windowManager;
   /**
    * Replaced on every createLayoutParams call; addView and updateViewLayout must be given the
    * current instance.
    */
   WindowManager.LayoutParams layoutParams;
   AppConfig screenConfig;
   WordDatabase preferences;
   AutoCompleteTextView autoText;
   Context context;
   TextView paragraphView, partOfSpeechView;
   Handler handler;
   RecyclerView recyclerView;
   private SuggestionTask historyAdapter;
   /**
    * Shared with the adapter's rows; the numeric code selects which action PopupClickListener
    * performs, and each view in createView gets its own code.
    */
   private View.OnClickListener itemClickListener = new PopupClickListener(this, 6);
   private View.OnClickListener itemLongClickListener = new PopupClickListener(this, 7);
   /**
    * Derived in the constructor as a multiple of five and never below five for non-negative
    * inputs.
    */
   int rowLimit;

   public QuickWindow(Context context) {
      this.context = context;
      // Bound to the main looper, so runnables posted with postDelayed run on the UI thread, where
      // touching views is allowed.
      handler = new Handler(Looper.getMainLooper());
      screenConfig = AppConfig.getInstance(this.context);
      windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
      // Backing store for the favourite checks and updates in onDataChanged and onFavClick.
      preferences = DictionaryUtils.openDatabase(this.context);
      resultAdapter = new SearchAdapter(this.context, new Handler(Looper.getMainLooper()));
      resultAdapter.compactHeader();
      resultAdapter.setListener(this);
      // The adapter gets this object as its listener before anything else, so result changes reach
      // onDataChanged from the start.
      resultAdapter.reloadFromStart();
      resultAdapter.setItemClickListener(itemClickListener);
      resultAdapter.setLoadMoreClickListener(itemLongClickListener);
      // Worked example: a returned value of 0 gives rowLimit 5, and a value of 2 gives (2 + 1) * 5
      // = 15.
      int temp = l_2.t(this.context, 0, "K28");
      rowLimit = (temp + 1) * 5;
      // Runs on its own thread, so the constructor returns without waiting for this work.
      new Thread(new LookupRunnable(this, 4)).start();
   }

   /**
    * Returns true only when the b40 lookup returns 0. The second call in the else branch throws
    * its result away, so the answer there is always false.
    */
   static boolean shouldFocusInput(QuickWindow window) {
      boolean focus = false;
      if (l_2.t(window.context, 0, "b40") == 0) {
         focus = true;
      } else {
         l_2.t(window.context, 0, "b40");
      }
      return focus;
   }

   /**
    * When a10 is false the suggestion list is cleared by passing null. When it is true, cached
    * recent words are shown only if there are some; an empty or null cache leaves the current
    * suggestions as they are.
    */
   static void loadRecentSuggestions(QuickWindow window) {
      if (!l_2.q(window.context, "a10", false)) {
         window.updateSuggestions(null);
      } else {
         ArrayList<String> words = RecentWordsCache.getInstance(window.context).getWords();
         if (words != null && words.size() != 0) {
            window.updateSuggestions(words);
         }
      }
   }

   /**
    * Gold marks a favourite. A non-favourite gets a 40 percent black tint when
    * DictionaryUtils.isFlagEnabled is true and white otherwise, so the icon stays visible against
    * either background.
    */
   private void setFavoriteIcon(boolean is, ImageView iv) {
      if (is) {
         DictionaryUtils.setTintColor(context, iv, R.color.gold);
      } else {
         if (DictionaryUtils.isFlagEnabled(context)) {
            DictionaryUtils.setTintColor(context, iv, R.color.black40PercentColor);
         } else {
            DictionaryUtils.setTintColor(context, iv, R.color.white);
         }
      }
   }

   /**
    * Does something only on API 23 and above, and only while overlay drawing is not allowed. It
    * shows a toast and then opens the system overlay-permission screen for this package. Failures
    * are logged and swallowed so the calling catch blocks can finish.
    */
   private void requestOverlayPermission() {
      if (Build.VERSION.SDK_INT >= 23) {
         if (!Settings.canDrawOverlays(context)) {
            try {
               DictionaryUtils.showToast(context, Toast.LENGTH_LONG, "Overlay permission is necessary for Quick Window");
               Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
               context.startActivity(intent);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * Expects rootView to be attached already, because updateViewLayout throws on a view that was
    * never added; that exception is caught and logged here. The flag value differs from the one
    * createView and showResult use, and the view is asked for focus only after the new parameters
    * are applied.
    */
   private void showWithFocus() {
      try {
         createLayoutParams(262144);
         windowManager.updateViewLayout(rootView, layoutParams);
         autoText.requestFocus();
         // The 200 ms delay lets the layout update and focus request take effect before the posted
         // runnable runs.
         handler.postDelayed(new LookupRunnable(this, 0), 200L);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Inflates the panel with the app's theme, attaches resultAdapter to the list and hands the
    * arrow views to HistoryNavigator. It wires the input box and every button to coded listeners
    * and builds the layout parameters. It does not add the view to the window; showWindow and
    * showResult do that.
    */
   private void createView() {
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context));
      rootView = LayoutInflater.from(themedContext).inflate(R.layout.instant_scannin, null);
      // Tag 35 marks the result state; showWindow sets 34 instead, and showResult sets 35 again on
      // reuse.
      rootView.findViewById(R.id.settings).setTag(35);
      recyclerView = this.rootView.findViewById(R.id.rv);
      WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager();
      recyclerView.setLayoutManager(linearLayoutManager);
      recyclerView.addItemDecoration(new DividerItemDecoration(context, DictionaryUtils.getDividerDrawable(context)));
      recyclerView.setAdapter(resultAdapter);
      View leftArrow = this.rootView.findViewById(R.id.left);
      View rightArrow = this.rootView.findViewById(R.id.right);
      HistoryNavigator.getInstance().setArrowViews(leftArrow, rightArrow);
      if ((autoText = rootView.findViewById(R.id.auto_text)) != null) {
         // Row layout follows the theme: a light theme uses item_suggestion, the dark theme with
         // mode 14 uses the telegram variant, and any other dark theme uses
         // item_suggestion_for_dark.
         int itemLayout;
         if (DictionaryUtils.isNotDarkTheme(context)) {
            itemLayout = R.layout.item_suggestion;
         } else if (DictionaryUtils.getThemeMode(context) == 14) {
            itemLayout = R.layout.item_suggestion_for_telegram;
         } else {
            itemLayout = R.layout.item_suggestion_for_dark;
         }

         suggestionAdapter = new SuggestionAdapter(context, itemLayout);
         suggestionAdapter.setNotifyOnChange(true);
         autoText.setHint(AppConstants.SEARCH_HINT);
         autoText.setAdapter(suggestionAdapter);
      }

      ((MyAutoComplete) autoText).setBackKeyListener(new FloatingCallbacks(this));
      autoText.setOnEditorActionListener(new EditorActionListener(this));
      autoText.setOnItemClickListener(new SuggestionClickListener(this, autoText));
      autoText.addTextChangedListener(new InputTextWatcher(this, autoText));
      autoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.settingTitleTextSize);
      autoText.setOnClickListener(new PopupClickListener(this, 9));
      rootView.findViewById(R.id.expand).setOnClickListener(new PopupClickListener(this, 10));
      rootView.findViewById(R.id.left).setOnClickListener(new PopupClickListener(this, 11));
      rootView.findViewById(R.id.right).setOnClickListener(new PopupClickListener(this, 12));
      rootView.findViewById(R.id.volume_up).setOnClickListener(new PopupClickListener(this, 13));
      rootView.findViewById(R.id.icon).setOnClickListener(new PopupClickListener(this, 0));
      rootView.findViewById(R.id.favorite_icon).setOnClickListener(new PopupClickListener(this, 1));
      rootView.findViewById(R.id.settings).setOnClickListener(new PopupClickListener(this, 2));
      rootView.findViewById(R.id.show_more_option).setOnClickListener(new PopupClickListener(this, 3));
      // The drag/touch handling on the whole panel is attached only when k68 is true, which is
      // also its default.
      if (l_2.q(context, "k68", true)) {
         rootView.setOnTouchListener(new TouchListener(this));
      }

      // Initial parameters use the same flag value as showResult, not the one the focus paths use.
      createLayoutParams(262152);
      paragraphView = rootView.findViewById(R.id.paragraph);
      partOfSpeechView = rootView.findViewById(R.id.parts_of_speech);
      paragraphView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.listMeaningTextSize);
      partOfSpeechView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenConfig.listWordTextSize);
      paragraphView.setOnClickListener(new PopupClickListener(this, 4));
      if (partOfSpeechView != null) {
         partOfSpeechView.setOnClickListener(new PopupClickListener(this, 5));
      }

      autoText.requestFocus();
      if (rootView != null) {
         // Hides the parent of templateContainer, not only the container itself.
         ViewGroup templateParent = (ViewGroup) rootView.findViewById(R.id.templateContainer).getParent();
         templateParent.setVisibility(View.GONE);
      }

   }

   /**
    * A non-empty list replaces the adapter contents and opens the dropdown at once. Null or empty
    * only clears the adapter and leaves the dropdown state to the adapter change.
    */
   private void updateSuggestions(List<String> suggestions) {
      if (suggestions != null && suggestions.size() != 0) {
         suggestionAdapter.replaceItems(suggestions);
         suggestionAdapter.notifyDataSetChanged();
         autoText.showDropDown();
      } else {
         suggestionAdapter.clear();
         suggestionAdapter.notifyDataSetChanged();
      }

   }

   /**
    * Runs whenever resultAdapter reports new data. With a view, it shows the result text and
    * refreshes the favourite icon. Without one, it may post a notification instead. In both cases
    * it finally starts a background LookupRunnable with code 2.
    */
   @Override
   public final void onDataChanged() {
      String resultText = resultAdapter.getResultText();
      if (rootView != null) {
         // Value is read but not used
         ((Integer) rootView.findViewById(R.id.settings).getTag()).intValue();
      }

      if (rootView != null) {
         // The result text goes into the part-of-speech view, capped at three lines, and a
         // background runnable with code 3 is started for each update.
         if (partOfSpeechView != null) {
            partOfSpeechView.setVisibility(View.VISIBLE);
            partOfSpeechView.setText((CharSequence) resultText);
            partOfSpeechView.setMaxLines(3);
            (new Thread(new LookupRunnable(this, 3))).start();
         }

         if (rootView != null) {
            View favoriteIcon = rootView.findViewById(R.id.favorite_icon);
            List<WordEntry2> results = resultAdapter.getItems();
            // The icon is refreshed only when there is exactly one result. With two or more
            // results it keeps its previous tint.
            if (results != null && results.size() != 0 && results.size() <= 1) {
               String word = ((WordEntry2) results.get(0)).getWord();
               boolean isFavorite = DictionaryUtils.isWordInNewList(preferences, word);
               setFavoriteIcon(isFavorite, (ImageView) favoriteIcon);
            }
         }
      } else if (!(context instanceof ShareActivity) || l_2.t(context, 0, "b42") != 2) {
         if (l_2.t(context, 0, "a19") == 2) {
            DictionaryUtils.showNotification(context, null, context.getString(R.string.app_name), resultText, resultText, 4, false, 4);
         }
      } else {
         DictionaryUtils.showNotification(context, null, context.getString(R.string.app_name), resultText, resultText, 4, false, 4);
      }

      (new Thread(new LookupRunnable(this, 2))).start();
   }

   /**
    * Removing the view also finishes the hosting Activity, if there is one. The fields are cleared
    * even when removal throws, so the panel always counts as gone afterwards.
    */
   public final void dismiss() {
      View view = rootView;

      try {
         if (windowManager != null && view != null) {
            windowManager.removeView(view);
            if (context instanceof Activity) {
               ((Activity) context).finish();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      rootView = null;
      layoutParams = null;
      windowManager = null;
   }

   /**
    * Works from the clipboard text. Empty, skippable text is ignored, and so is multi-word text
    * when k70 is true. Otherwise a19 selects one of three paths: a background query with no panel,
    * the on-screen panel, or handing the text to the full dictionary.
    */
   public final void showSelectedText() {
      String text = DictionaryUtils.getClipboardText(context);
      if (text != null && !text.isEmpty()) {
         if (DictionaryUtils.isSkippable(text)) {
            return;
         }

         if (l_2.q(context, "k70", false) && !DictionaryUtils.isSingleWord(text)) {
            return;
         }

         // Mode 2 drops the view before querying, so onDataChanged takes its notification
         // branch.
         if (l_2.t(context, 0, "a19") == 2) {
            rootView = null;
            this.showQuery(text);
         } else {
            if (l_2.t(context, 0, "a19") == 0) {
               this.showResult(text);
               boolean focus;
               // The default argument for b41 is 1, so focus is given only when the lookup
               // actually returns 0.
               if (l_2.t(context, 1, "b41") == 0) {
                  focus = true;
               } else {
                  focus = false;
               }

               if (focus) {
                  this.showWithFocus();
               }
            } else {
               // Dropping the view afterwards sends any later onDataChanged into its no-view
               // branch.
               DictionaryUtils.openInDictionary(context, text);
               rootView = null;
            }
         }
      }
   }

   /**
    * Toggles the favourite state of the first result. Removal goes through deleteLateWord, while
    * adding saves the word together with its meaning. Example: if the word was a favourite, it is
    * deleted and the icon is re-tinted for false, so it loses its gold colour.
    */
   public void onFavClick(View view) {
      List<WordEntry2> results = resultAdapter.getItems();
      if (results != null && results.size() != 0) {
         if (results.get(0) == null) {
            return;
         }

         // A null first entry has already returned above, so every getWord call below works on a
         // real entry.
         String key = ((WordEntry2) results.get(0)).getWord();
         boolean isFavorite = DictionaryUtils.isWordInNewList(preferences, key);
         if (isFavorite) {
            String word = ((WordEntry2) results.get(0)).getWord();
            DictionaryUtils.deleteLateWord(preferences, word);

            try {
               ContextThemeWrapper themedContext = new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context));
               Context toastContext = themedContext;
               String message = "\"" + ((WordEntry2) results.get(0)).getWord() + "\" removed from favorite";
               Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            String word = ((WordEntry2) results.get(0)).getWord();
            String meaning = ((WordEntry2) results.get(0)).getMeaning();
            DictionaryUtils.saveLwpEntry(preferences, word, meaning);

            try {
               ContextThemeWrapper themedContext = new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context));
               Context toastContext = themedContext;
               String message = "\"" + ((WordEntry2) results.get(0)).getWord() + "\" added to favorite";
               Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         resultAdapter.notifyItemChanged(1);
         // The new state is the old flag inverted, so the database is not read a second time.
         this.setFavoriteIcon(true ^ isFavorite, (ImageView) view);
      } else {
         return;
      }
   }

   /**
    * The row position comes from the clicked view's Integer tag; holdItem receives it and the
    * returned entry's word is used in the toast.
    */
   public void onHistoryAddToFavoriteClick(View view) {
      int position = (Integer) view.getTag();
      WordEntry2 entry = resultAdapter.holdItem(position);
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context));
      DictionaryUtils.showToast(themedContext, Toast.LENGTH_LONG, "\"" + entry.getWord() + "\" added to favorite");
   }

   public void onHistoryDelClick(View view) {
      resultAdapter.handleClick((Integer) view.getTag());
   }

   /**
    * The toast appears only when releaseItem returns an entry for the tagged position.
    */
   public void onRemoveFromFavoriteClick(View view) {
      int position = (Integer) view.getTag();
      WordEntry2 entry = resultAdapter.releaseItem(position);
      if (entry != null) {
         ContextThemeWrapper themedContext = new ContextThemeWrapper(context, DictionaryUtils.getThemeResId(context));
         DictionaryUtils.showToast(themedContext, Toast.LENGTH_LONG, "\"" + entry.getWord() + "\" removed from favorite");
      }
   }

   /**
    * Speaks only the first space-separated token of the shown result, and only when the context is
    * a BottomSheetActivity. Example: the text "run verb" speaks "run".
    */
   public void onSpeakClick(View view) {
      if (this.partOfSpeechView == null) {
         return;
      }

      String content = this.partOfSpeechView.getText().toString();
      if (content == null || content.trim().isEmpty()) {
         return;
      }

      String[] words = content.split(" ");
      if (words == null || words.length < 1) {
         return;
      }

      Context current = context;
      if (current instanceof BottomSheetActivity) {
         ((BottomSheetActivity) current).speakEnglish(words[0], "");
      }
   }

   /**
    * k110 equal to 0 selects the on-screen panel. Any other value opens the full dictionary with
    * empty text and drops the view. The panel path clears both text views and adds the view only
    * if it is not already shown.
    */
   public final void showWindow() {
      int mode = l_2.t(context, 0, "k110");
      if (mode == 0) {
         if (rootView == null) {
            this.createView();
         }

         rootView.setVisibility(View.VISIBLE);
         rootView.findViewById(R.id.settings).setTag(34);
         paragraphView.setText("");
         partOfSpeechView.setText("");
         if (!rootView.isShown()) {
            try {
               windowManager.addView(rootView, layoutParams);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         // When b33 is false the result container is hidden and focus depends on b40. When b33 is
         // true, its default, the panel is re-laid out for input at once, and on failure overlay
         // permission is requested.
         if (!l_2.q(context, "b33", true)) {
            try {
               if (rootView != null) {
                  rootView.findViewById(R.id.container).setVisibility(View.GONE);
               }

               boolean focus;
               if (l_2.t(context, 0, "b40") == 0) {
                  focus = true;
               } else {
                  focus = false;
                  l_2.t(context, 0, "b40");
               }

               if (focus) {
                  try {
                     this.showWithFocus();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            try {
               createLayoutParams(262144);
               windowManager.updateViewLayout(rootView, layoutParams);
               autoText.requestFocus();
               // Code 1 here differs from the code 0 that showWithFocus posts, even though the
               // steps before it are the same.
               handler.postDelayed(new LookupRunnable(this, 1), 200L);
            } catch (Exception e) {
               e.printStackTrace();
               this.requestOverlayPermission();
            }
         }
      } else {
         DictionaryUtils.openInDictionary(context, "");
         rootView = null;
      }

   }

   /**
    * The arrows are refreshed even when there is no current word, so their state always matches
    * the navigator.
    */
   public final void applySelection() {
      if (HistoryNavigator.getInstance().hasCurrentWord()) {
         this.showResult(HistoryNavigator.getInstance().getCurrentWord());
      }

      HistoryNavigator.getInstance().refreshArrows();
   }

   /**
    * Always empties the input box first. Non-empty text shows the container and starts a search
    * with setSearchText. Null or empty text hides the container. Both visibility changes happen
    * only when a view exists.
    */
   protected final void showQuery(String query) {
      if (autoText != null) {
         autoText.setText("");
      }

      if (query != null && !query.isEmpty()) {
         if (rootView != null) {
            rootView.findViewById(R.id.container).setVisibility(View.VISIBLE);
         }

         int hasWords = query.split("\\s") != null ? 1 : 0;
         if (hasWords != 0) {
            resultAdapter.setSearchText(query);
         } else {
            resultAdapter.onSourceLoaded();
            resultAdapter.notifyDataSetChanged();
         }
      } else if (rootView != null) {
         rootView.findViewById(R.id.container).setVisibility(View.GONE);
      }

   }

   /**
    * Picks the window type from the context: TYPE_APPLICATION for an Activity,
    * TYPE_APPLICATION_OVERLAY on API 26 and above, and TYPE_SYSTEM_ALERT on older versions. The
    * window is full width, wraps its content and is translucent. The caller must still apply the
    * result through addView or updateViewLayout.
    */
   public final void createLayoutParams(int flags) {
      int windowType;

      try {
         if (context instanceof Activity) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION;
         } else if (Build.VERSION.SDK_INT >= 26) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
         } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
         }

         layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, windowType, flags, PixelFormat.TRANSLUCENT);
         // Example: 0 places the panel at the top centre, 1 at the centre, and any other value,
         // such as 2, at the bottom.
         int position = l_2.t(context, 0, "k71");
         if (position == 0) {
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
         } else if (position == 1) {
            layoutParams.gravity = Gravity.CENTER;
         } else {
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Reuses an existing view by resetting its tag, rebuilding its parameters and clearing both
    * texts before the layout update. A new view already gets its parameters from createView. Any
    * failure to update or add the view leads to an overlay-permission request.
    */
   public final void showResult(String query) {
      if (rootView == null) {
         this.createView();
      } else {
         rootView.findViewById(R.id.settings).setTag(35);
         createLayoutParams(262152);

         try {
            paragraphView.setText("");
            partOfSpeechView.setText("");
            windowManager.updateViewLayout(rootView, layoutParams);
         } catch (Exception e) {
            e.printStackTrace();
            this.requestOverlayPermission();
         }
      }

      rootView.setVisibility(View.VISIBLE);
      rootView.findViewById(R.id.card_view).setVisibility(View.VISIBLE);
      // Keeps the query on the icon view, whose click listener has code 0.
      rootView.findViewById(R.id.icon).setTag(query);
      this.showQuery(query);
      if (!rootView.isShown()) {
         try {
            windowManager.addView(rootView, layoutParams);
         } catch (Exception e) {
            this.requestOverlayPermission();
            e.printStackTrace();
         }
      }

   }

   // Static helpers used by the listener classes of this package
   static SuggestionAdapter getSuggestionAdapter(QuickWindow window) {
      return window.suggestionAdapter;
   }

   /**
    * historyAdapter is written only through setHistoryAdapter; nothing else in this class assigns
    * it.
    */
   static SuggestionTask getHistoryAdapter(QuickWindow window) {
      return window.historyAdapter;
   }

   static void setHistoryAdapter(QuickWindow window, SuggestionTask task) {
      window.historyAdapter = task;
   }

   static void focusInput(QuickWindow window) {
      window.showWithFocus();
   }

   static void showSuggestions(QuickWindow window, List<String> suggestions) {
      window.updateSuggestions(suggestions);
   }

   /**
    * Public entry to the protected showQuery, for callers outside the package.
    */
   public final void showQueryText(String query) {
      this.showQuery(query);
   }
}
