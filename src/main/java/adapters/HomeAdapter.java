/*
 * Feeds a RecyclerView with a dictionary screen that is either a home feed of daily cards (word,
 * quote, history, quiz and ad rows, types 1000 and up) or a looked-up word card with a meaning
 * header and grouped result sections. Entries arrive through addDataItems into dataItems, and
 * buildDisplayItems copies them into displayItems, cutting each category to a configured limit and
 * adding Show More rows that toggleShowMore and toggleExpand later grow or shrink. Adapter
 * positions run one ahead of displayItems because position 0 is a header placeholder, so every
 * notify call adds 1 to a display index. Lookups, quiz loading and answering run on new threads
 * through task classes, while uiHandler posts work back to the main thread; a local broadcast
 * receiver keeps favorite stars in step until release unregisters it.
 */
package adapters;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryNavigator;
import com.solrivo.android.main.utility.RecentWordsCache;
import com.solrivo.android.main.view.CustomFontTextView;
import com.solrivo.android.main.view.FlowLayout;
import com.tithi.android.kannada.R;

import database.WordDatabase;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import callbacks.WordCallback;
import app.scroll.ScrollSyncListener;
import o6.AdItem;
import model.AnswerOption;
import o6.ExpandableItem;
import model.FeedItem;
import model.MeaningQuiz;
import model.PartsOfSpeechItem;
import model.ProfileItem;
import model.QuestionItem;
import model.SynonymItem;
import model.WordEntry;
import r5.WordClickSpan;
import r5.WordMovementMethod;
import ads.NativeAdLoader;
import app.ads.banner.InterstitialAdManager;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Database handle passed to DictionaryUtils.saveWord; loadExamples, loadExamplesForCurrentWord
     * and restoreWord return early while it is null.
     */
    WordDatabase provider;

    /**
     * Rows actually shown, in display order; adapter position p reads index p - 1. It can hold
     * fewer rows than dataItems, plus generated Show More/Show Less rows that exist only here.
     */
    ArrayList displayItems;
    /**
     * Full set of entries from addDataItems. toggleShowMore and toggleExpand slice it by index and
     * find rows with indexOf, so entries of one type must sit next to each other.
     */
    ArrayList dataItems;
    /**
     * Per-type cap on how many rows of a category collectVisibleItems shows before adding a Show
     * More row; a type with no entry is copied without a cut.
     */
    HashMap visibleLimits;
    /**
     * Per-type number of entries in dataItems, counted in buildDisplayItems; typeCounts minus
     * visibleLimits is the number of rows a Show More row hides.
     */
    HashMap typeCounts;
    /**
     * Time-of-day name used in card titles, and its upper-cased first letter used after "W/",
     * "Q/", "H/" or "M/" in the circle badges.
     */
    String periodName, periodInitial;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread even when the caller
     * is a worker thread.
     */
    Handler uiHandler;
    /**
     * Spacing of 4 dp converted to pixels in the constructor and handed to the card and result
     * view holders.
     */
    public int gap;

    /**
     * Set by hideHeader and read only when a header placeholder view is inflated.
     */
    boolean headerHidden;

    WordCallback callback;

    Context context;

    AppConfig settings;

    /**
     * Favorite-update receiver, registered in the constructor and unregistered and set to null by
     * release.
     */
    FavoriteReceiver fr;

    /**
     * Created on the first successful loadNativeAd and reused through reload afterwards; release
     * destroys it.
     */
    private NativeAdLoader adLoader;


    /**
     * Word shown by the card. getCurrentWordText, saveCurrentWord, reloadCurrentCard and favorite
     * sync all work from it, and most return early or yield null when it is null.
     */
    WordEntry currentCard;

    /**
     * Set with setScrollListener and read only through scrollListenerOf.
     */
    private ScrollSyncListener listener;

    /**
     * Set with setRecyclerView and read only through recyclerViewOf.
     */
    private RecyclerView recyclerView;

    /**
     * Shared long-click handler attached to every clickable word text, word span and derived-form
     * view the adapter builds.
     */
    protected View.OnLongClickListener longClickListener;

    /**
     * Shared click handler, attached alongside longClickListener to the same word views.
     */
    private View.OnClickListener clickListener;

    /**
     * Starts UiTask in mode 0 on a new thread. onBindViewHolder calls it with false whenever the
     * quiz row has no question yet, so every such bind can start another load.
     */
    public final void loadQuestion(boolean load_more) {
        new Thread(new UiTask(0, this, load_more)).start();
    }

    /**
     * Flips the checked flag of option i in the quiz model and mirrors the new state onto the
     * button when one was found; calling it twice restores the first state.
     */
    public static void toggleOption(int i, MeaningQuiz q, CompoundButton cb) {
        AnswerOption temp = (AnswerOption) q.getOptions().get(i);
        temp.setChecked(!temp.isChecked());
        if (cb != null) {
            cb.setChecked(temp.isChecked());
        }
    }

    /**
     * Needs a Context that can reach assets and resources. DictionaryUtils is initialised before
     * dpToPx and getTimeOfDay use it, and the receiver registered at the end stays registered
     * until release runs.
     */
    public HomeAdapter(Context context, WordDatabase provider, WordCallback callback) {
        gap = 0;
        currentCard = null;
        headerHidden = false;
        this.longClickListener = new WordLongClickListener(this);
        this.clickListener = new WordClickListener(this, 0);
        this.callback = callback;
        this.provider = provider;

        this.uiHandler = new Handler(Looper.getMainLooper());
        this.context = context;

        settings = AppConfig.getInstance(context);
        DictionaryUtils.init(this.context);
        Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-LightItalic.ttf");
        gap = DictionaryUtils.dpToPx(context.getResources(), 4);
        periodName = DictionaryUtils.getTimeOfDay(this.context);
        // The period name must be non-empty, since substring(0, 1) throws on an empty string.
        periodInitial = this.periodName.substring(0, 1).toUpperCase();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.favorite.component.updated");
        if (fr == null) {
            fr = new FavoriteReceiver(this);
        }
        // Only broadcasts sent through LocalBroadcastManager with this action reach the receiver;
        // system-wide broadcasts do not.
        LocalBroadcastManager.getInstance(this.context).registerReceiver(fr, intentFilter);

    }

    /**
     * Takes a display index, not an adapter position; an out-of-range index or a null list gives
     * null instead of throwing.
     */
    public final FeedItem getItemAt(int pos) {
        try {
            return (FeedItem) displayItems.get(pos);
        } catch (Exception ex) {
            return null;
        }
    }

    public final View.OnLongClickListener getLongClickListener() {
        return longClickListener;
    }

    /**
     * Hides a row without removing it from the list by also shrinking its layout size to 0 by 0;
     * making it visible restores full width and wrapped height. The row's layout params must be
     * RecyclerView.LayoutParams or the cast throws.
     */
    private static void setHolderVisibility(RecyclerView.ViewHolder holder, int visibility) {
        View itemView = holder.itemView;
        itemView.setVisibility(visibility);

        // collapse the row's layout size together with its visibility
        ViewGroup.MarginLayoutParams params =
                (RecyclerView.LayoutParams) itemView.getLayoutParams();

        if (visibility == View.VISIBLE) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }

    /**
     * Places a freshly loaded native ad. An existing ad row (type 23, 22 or 1008) just takes the
     * new ad; otherwise a new AdItem is inserted, either among a word card's sections or as the
     * second row of the home feed, and the list is redrawn.
     */
    public final void onNativeAdLoaded(NativeAdLoader loader) {
        if (context == null) return;
        if (displayItems == null) return;
        if (loader == null) return;

        // Refresh existing banner
        boolean refreshed = false;
        FeedItem bannerItem = null;
        for (Object element : displayItems) {
            FeedItem item = (FeedItem) element;
            if (item == null) continue;
            int type = item.getType();
            // Only the first ad row found is refreshed, and it is cast to AdItem, so any row with
            // one of these types must be an AdItem.
            if (type == 23 || type == 22 || type == 1008) {
                bannerItem = item;
                break;
            }
        }

        NativeAd bannerAd = loader.getAd();

        if (bannerItem != null) {
            AdItem adItem = (AdItem) bannerItem;

            if (bannerAd != null) {
                adItem.setAd(bannerAd);
                // Only rows of type 22 are rebound here, whatever type the refreshed row has.
                refreshItemsOfType(22);
                refreshed = true;
            }
        }
        if (refreshed) return;

        boolean isEmpty = false;

        if (displayItems == null || displayItems.size() == 0) {
            isEmpty = true;
        }

        // A non-empty list that does not start with a home card holds a word card, so the ad goes
        // among its sections.
        if (!isEmpty && !startsWithHomeCard()) {

            NativeAd newAd = loader.getAd();
            if (newAd == null) return;
            if (displayItems == null) return;

            AdItem adItem = new AdItem(newAd);

            int insertPos;

            try {
                // Example: a derived-forms row (type 19) at display index 6 gives 6, and the +1
                // below inserts the ad at 7, right after it. Without one, the backward scan finds
                // the last section header (types 0 to 3); a header at 8 gives 7, so the ad lands
                // at 8, just before that header. With no header the default 3 yields 4.
                int derivedIndex = indexOfType(19);
                insertPos = derivedIndex;
                if (derivedIndex == -1) {
                    insertPos = 3;
                    for (int i = displayItems.size() - 1; i >= 0; i--) {
                        int type = ((FeedItem) displayItems.get(i)).getType();
                        if (type == 2
                                || type == 3
                                || type == 1
                                || type == 0) {
                            insertPos = i - 1;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while scanning falls back to 500; after the +1 this is usually past
                // the end, so the ad is appended instead.
                insertPos = 500;
            }

            insertPos = insertPos + 1;

            // ArrayList.add accepts an index equal to the size as an append; anything larger goes
            // through addItem instead of throwing IndexOutOfBoundsException.
            if (insertPos <= displayItems.size()) {
                insertItem(adItem, insertPos);
            } else {
                addItem(adItem);
            }
            notifyDataSetChanged();

            refreshItemsOfType(22);
            return;
        }

        // Home feed or empty list: the ad becomes the second row, after the first home card, or
        // the only row when the list is empty.
        int adIndex = 0;

        if (displayItems.size() != 0) {
            adIndex = 1;
        }
        if (adIndex == -1) return;

        NativeAd ad = loader.getAd();
        if (ad != null) {
            insertItem(new AdItem(ad), adIndex);
            notifyDataSetChanged();
            refreshItemsOfType(22);
        }
    }

    /**
     * Appends without notifying; callers issue the notify themselves.
     */
    public final void addItem(FeedItem item) {
        if (displayItems == null) {
            displayItems = new ArrayList();
        }
        displayItems.add(item);
    }

    /**
     * Inserts at a display index without notifying; the position must lie between 0 and the size
     * or ArrayList throws.
     */
    public final void insertItem(FeedItem feedItem, int position) {
        if (this.displayItems == null) {
            this.displayItems = new ArrayList();
        }
        this.displayItems.add(position, feedItem);
    }

    // true when the list starts with one of the home cards (types 1000 and above)
    public final boolean startsWithHomeCard() {
        if (this.displayItems == null || this.displayItems.size() == 0) {
            return false;
        }
        if (((FeedItem) this.displayItems.get(0)).getType() < 1000) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first quiz row (type 1004), or null when there is none; onOptionClicked and
     * submitAnswer use the result without a null check.
     */
    public final QuestionItem getQuestionItem() {
        for (int i = 0; i < displayItems.size(); i++) {
            if (((FeedItem) displayItems.get(i)).getType() == 1004) {
                return (QuestionItem) displayItems.get(i);
            }
        }
        return null;
    }

    /**
     * Click handler for the four option rows of the quiz card. The first CompoundButton child of
     * the clicked row is passed along so its check mark follows the model. Ids other than the four
     * option rows change nothing, and once the question is answered every toggle is refused with a
     * message.
     */
    public final void onOptionClicked(View view) {
        QuestionItem questionItem = getQuestionItem();
        if (questionItem.isAnswered()) {
            DictionaryUtils.showMessage(context, 1, "Sorry you already tried this question");
            return;
        }
        CompoundButton rb2 = null;
        ViewGroup vg = (ViewGroup) view;
        for (int i = 0; i < vg.getChildCount(); i++) {
            if (vg.getChildAt(i) instanceof CompoundButton) {
                rb2 = (CompoundButton) vg.getChildAt(i);
                break;
            }
        }

        switch (view.getId()) {
            case R.id.mcq_linear1:
                toggleOption(0, questionItem.getQuiz(), rb2);
                break;
            case R.id.mcq_linear2:
                toggleOption(1, questionItem.getQuiz(), rb2);
                break;
            case R.id.mcq_linear3:
                toggleOption(2, questionItem.getQuiz(), rb2);
                break;
            case R.id.mcq_linear4:
                toggleOption(3, questionItem.getQuiz(), rb2);
                break;
        }
    }

    /**
     * Shows the holder's adsView only while InterstitialAdManager reports a loaded ad; any
     * exception from the check hides it.
     */
    private static void updateSoundIcon(WordOfDayViewHolder2 viewHolder) {
        try {
            if (InterstitialAdManager.getInstance().isAdLoaded()) {
                viewHolder.adsView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.adsView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            viewHolder.adsView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the shared header of the word, quote and history cards. Type 1003 is titled as the
     * quote card, 1001 as the word card, and any other type as the history card, which hides the
     * star and returns before the WordEntry cast, so only 1001 and 1003 items must be WordEntry.
     */
    private void bindWordHeader(WordOfDayViewHolder2 viewHolder, ProfileItem profileItem) {
        viewHolder.details.setText(profileItem.getDetail());
        viewHolder.details2.setText(profileItem.getText());
        // The text is set first and the view is hidden afterwards when it is null, so a missing
        // second line takes no space.
        if (profileItem.getText() == null) {
            viewHolder.details2.setVisibility(View.GONE);
        } else {
            viewHolder.details2.setVisibility(View.VISIBLE);
        }
        Context ctx = this.context;
        viewHolder.circularImage.setImageDrawable(DictionaryUtils.getLogo(ctx));
        String text1 = "";
        String text2 = "";
        if (profileItem.getType() == 1003) {
            text1 = "Quote of the " + periodName;
            text2 = "Q/" + periodInitial;
            viewHolder.title.setText(text1);
            viewHolder.circle.setText(text2);
        } else if (profileItem.getType() == 1001) {
            text1 = "Word of the " + periodName;
            text2 = "W/" + periodInitial;
            viewHolder.title.setText(text1);
            viewHolder.circle.setText(text2);

        } else {
            text1 = "History of the " + periodName;
            text2 = "H/" + periodInitial;
            viewHolder.title.setText(text1);
            viewHolder.circle.setText(text2);
            viewHolder.favorite.setVisibility(View.GONE);
            return;
        }
        setStarIcon(((WordEntry) profileItem).isFavorite(), viewHolder.favorite);

    }

    /**
     * Favorites are tinted gold; other stars take the theme color DictionaryUtils.getThemeColor
     * returns for index 9.
     */
    private void setStarIcon(boolean favorite, ImageView viewToBeSet) {
        if (favorite) {
            DictionaryUtils.tintImage(this.context, viewToBeSet, R.color.gold);
        } else {
            Context ctx = this.context;
            DictionaryUtils.tintImage(ctx, viewToBeSet, DictionaryUtils.getThemeColor(ctx, 9));
        }
    }

    /**
     * Shows a word list as one clickable text, or hides both the list and its label when the list
     * is null or empty. The text comes from List.toString, so a list of "big" and "large" appears
     * as "[big, large]".
     */
    private void bindWordList(TextView listView, TextView labelView, List items, String name) {
        if (items == null || items.size() == 0) {
            listView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
            return;
        } else {
            listView.setVisibility(View.VISIBLE);
            labelView.setVisibility(View.VISIBLE);
        }
        DictionaryUtils.setClickableText(listView, items.toString(), clickListener, this.longClickListener, this.uiHandler);
    }

    /**
     * Replaces the whole list with a word card. The callback is asked to reset its search first;
     * then the card row is added and MultiTaskRunnable starts in mode 3 on a new thread with the
     * entry.
     */
    private void loadCard(WordEntry wordEntry, String word) {
        if (callback != null)
            callback.onResetSearch();
        clearItems();
        // The list is cleared before the null check, so a word that is not found leaves an empty
        // list and only reports onSuggestion.
        if (wordEntry == null || (wordEntry.getText() == null && wordEntry.getWord() == null)) {

            if (this.callback != null) {
                this.callback.onSuggestion(word);
            }
            return;
        }

        addCardItem(wordEntry);
        new Thread(new MultiTaskRunnable(3, this, wordEntry)).start();
    }

    /**
     * Keeps favorite stars in step when a word's favorite state changes elsewhere. The current
     * card is updated on a case-insensitive match. The card row is refreshed when the word matches
     * the current word text or, on the home feed, the value l_2.z returns for "k44". Any
     * exception, including the null getCurrentWordText returns without a card, is printed and the
     * update is skipped.
     */
    public final void onFavoriteChanged(String word, boolean isFavorite) {
        try {
            if (currentCard != null && currentCard.getWord().equalsIgnoreCase(word)) {
                currentCard.setFavorite(isFavorite);
            }
            boolean wordFavMatch = false;
            if (startsWithHomeCard()) {
                if (word.equalsIgnoreCase(l_2.z(context, "k44", null))) {
                    wordFavMatch = true;
                }
            }
            if (wordFavMatch || getCurrentWordText().equalsIgnoreCase(word)) {
                updateCardState(isFavorite);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the favorite flag on the first row of type 1001, which must be a WordEntry, then posts
     * BackgroundTask in mode 1 so that its work runs on the main thread.
     */
    private void updateCardState(boolean isFavored) {
        int index = indexOfType(1001);
        if (index != -1) {
            FeedItem item = getItemAt(index);
            if (item != null) {
                try {
                    ((WordEntry) item).setFavorite(isFavored);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        uiHandler.post(new BackgroundTask(this, 1));
    }

    // Copies data items into display order, cutting each category at its limit and adding a "Show More" row
    private ArrayList collectVisibleItems(int startIndex, int endIndex) {
        // Works over dataItems from startIndex up to endIndex and expects entries of a type to be
        // contiguous, since it jumps over a whole run at once. Example: five type-15 entries
        // starting at i with limit 3 add entries i to i+2 and one Show More row, and i becomes i+4
        // before the loop step moves past the run. With a limit of 5 or more all five are copied.
        ArrayList result = new ArrayList();
        for (int i = startIndex; i < endIndex; i++) {
            FeedItem current = (FeedItem) dataItems.get(i);
            if (AdapterHelpers.valueForType(current, visibleLimits) == null) {
                result.add(current);
            } else if (((Integer) AdapterHelpers.valueForType(current, visibleLimits)).intValue() >= ((Integer) AdapterHelpers.valueForType(current, typeCounts)).intValue()) {
                // The whole run of count entries is copied, then i skips to its last entry so the
                // loop step lands on the next type.
                result.addAll(dataItems.subList(i, i + ((Integer) AdapterHelpers.valueForType(current, typeCounts)).intValue()));
                i += ((Integer) AdapterHelpers.valueForType(current, typeCounts)).intValue() - 1;
            } else if (((Integer) AdapterHelpers.valueForType(current, visibleLimits)).intValue() < ((Integer) AdapterHelpers.valueForType(current, typeCounts)).intValue()) {
                try {
                    result.addAll(dataItems.subList(i, i + ((Integer) visibleLimits.get(current.getType())).intValue()));
                    i += ((Integer) typeCounts.get(current.getType())).intValue() - 1;
                    // The Show More row is a new ProfileItem of type 6 that exists only in
                    // displayItems; toggleShowMore locates its category through the row just above
                    // it.
                    result.add(new ProfileItem(6, "Show More..."));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    // one extra row for the header placeholder, and one for the footer while the list is short
    @Override
    public final int getItemCount() {
        // Example: five items give 7 rows (header, five items, footer); thirteen give 14, with the
        // header only, so the footer slot disappears once the list passes 12 items.
        if (displayItems != null) {
            if (displayItems.size() > 12) {
                return displayItems.size() + 1;
            }
            return displayItems.size() + 2;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Position 0, and position size + 1 when present, map to type -1. onCreateViewHolder() inflates that as the
        // header placeholder. Every other position reads display index position - 1.
        if (i != 0 && i != displayItems.size() + 1) {
            return ((FeedItem) displayItems.get(i - 1)).getType();
        }
        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder f1, int i) {
        int position = i - 1;
        Integer tag = position;
        View view1 = f1.itemView;
        // The display index becomes the row view's tag before any branch runs, so the header
        // placeholder gets -1 and the footer gets the list size.
        view1.setTag(tag);
        if (f1 instanceof DividerHolder) {
            return;
        }

        // The placeholder check above must stay first, since it keeps positions 0 and size + 1
        // from indexing displayItems.
        FeedItem item = (FeedItem) displayItems.get(position);
        int adapterToUse = item.getType();
        boolean doit = false;
        switch (adapterToUse) {
            case 1008:
            case 22: {

                if (item instanceof AdItem) {
                    AdItem adItem = (AdItem) item;
                    NativeAd nativeAd = (NativeAd) adItem.getAd();
                    NativeAdViewHolder viewHolder = (NativeAdViewHolder) f1;
                    // Without an ad, or without an ad view in the holder, the row collapses to
                    // zero size instead of leaving a blank slot.
                    if (nativeAd == null) {
                        setHolderVisibility(viewHolder, View.GONE);
                    } else {
                        NativeAdView adView = viewHolder.getAdView();
                        if (adView == null) {
                            setHolderVisibility(viewHolder, View.GONE);
                        } else {
                            setHolderVisibility(viewHolder, View.VISIBLE);
                            DictionaryUtils.populateNativeAd(nativeAd, adView);
                        }
                    }
                } else {
                    // A row of an ad type that is not an AdItem is flattened to zero height.
                    view1.getLayoutParams().height = 0;
                }
                return;
            }
            case 24:
                return;
            case 1011:
            case 1012:
            case 1013:
            case 1014:
            case 1015:
            case 1016:
            case 1006:
            case 1000:
            case 1010:
            case 1005:
            case 1002:
            case 1031:
                // These home types only carry a text, which is bound below into a TextViewHolder.
                doit = true;
                break;
        }

        if (doit) {
            TextViewHolder textViewHolder;
            ProfileItem profileItem;
            textViewHolder = (TextViewHolder) f1;
            profileItem = (ProfileItem) item;
            textViewHolder.textView.setText(profileItem.getText());
            return;
        }

        // Word-of-day cards also refresh their ads icon; quote (1003) and history (1007) cards
        // only get the shared header.
        if (adapterToUse == 1001) {

            bindWordHeader((WordOfDayViewHolder2) f1, (ProfileItem) item);
            updateSoundIcon((WordOfDayViewHolder2) f1);
            return;

        } else if (adapterToUse == 1003 || adapterToUse == 1007) {

            bindWordHeader((WordOfDayViewHolder2) f1, (ProfileItem) item);
            return;

        } else if (adapterToUse == 1004) {

            QuizResultViewHolder objResultHolder = (QuizResultViewHolder) f1;
            QuestionItem questionItem = (QuestionItem) item;
            // Without a question a load is started and the row stays unbound until a later rebind.
            if (questionItem.getQuiz() == null) {
                loadQuestion(false);
            } else {
                Context ctx = this.context;
                objResultHolder.circularImage.setImageDrawable(DictionaryUtils.getLogo(ctx));
                String s = "MCQ of the " + this.periodName;
                String s2 = "M/" + this.periodInitial;
                TextView t2 = objResultHolder.titleText;
                TextView t1 = objResultHolder.circleText;
                t2.setText(s);
                t1.setText(s2);
                MeaningQuiz activeQuiz = questionItem.getQuiz();
                List answerList = activeQuiz.getOptions();
                CompoundButton radioButtons[] = objResultHolder.checkBoxes;
                TextView textViews[] = objResultHolder.optionTexts;
                View optionViews[] = objResultHolder.iconViews;
                // The card has four fixed option slots, so the quiz must supply at least four
                // options. Every answer icon is hidden first and only the correct ones reappear
                // once the question is answered.
                for (int i1 = 0; i1 < 4; i1++) {
                    optionViews[i1].setVisibility(View.GONE);
                    radioButtons[i1].setChecked(((AnswerOption) answerList.get(i1)).isChecked());
                    textViews[i1].setText(((AnswerOption) answerList.get(i1)).getText());
                }
                // The score text shows whatever int l_2.t returns for these arguments.
                int correctAnswers = l_2.t(this.context, 0, "k81");
                objResultHolder.scoreText.setText("" + correctAnswers);
                objResultHolder.questionText.setText(activeQuiz.getQuestion());
                if (questionItem.isAnswered()) {
                    // Answer positions index the four option slots, so each must be between 0 and
                    // 3.
                    int correctAnswerPositions[] = activeQuiz.getAnswerPositions();
                    for (int i1 = 0; i1 < correctAnswerPositions.length; i1++) {
                        optionViews[correctAnswerPositions[i1]].setVisibility(View.VISIBLE);
                    }
                }
            }
            return;
        } else if (adapterToUse == 4) {
            MeaningViewHolder objMeaningHolder = (MeaningViewHolder) f1;
            WordEntry wordEntry = (WordEntry) item;
            AppConfig mSettings = this.settings;
            if (wordEntry.getWord() != null) {

                objMeaningHolder.englishText.setText(wordEntry.getWord());
                // When the headword equals the detail, the card's text is shown instead so the
                // headword is not repeated.
                if (wordEntry.getWord().equals(wordEntry.getDetail())) {
                    DictionaryUtils.setClickableText(objMeaningHolder.banglaText, wordEntry.getText(), clickListener, this.longClickListener, this.uiHandler);

                } else {
                    DictionaryUtils.setClickableText(objMeaningHolder.banglaText, wordEntry.getDetail(), clickListener, this.longClickListener, this.uiHandler);

                }
            }
            if (wordEntry.getLabel() != null) {
                objMeaningHolder.secondaryText.setVisibility(View.VISIBLE);
                objMeaningHolder.secondaryText.setText(wordEntry.getLabel());
            } else {
                objMeaningHolder.secondaryText.setVisibility(View.GONE);
            }
            if (wordEntry.getPronunciation() != null) {
                objMeaningHolder.primaryText.setVisibility(View.VISIBLE);
                DictionaryUtils.setClickableText(objMeaningHolder.primaryText, wordEntry.getPronunciation(), clickListener, this.longClickListener, this.uiHandler);
                objMeaningHolder.primaryText.setTextSize(0, mSettings.searchUccharonTextSize);
            } else {
                objMeaningHolder.primaryText.setVisibility(View.GONE);
            }
            setStarIcon(wordEntry.isFavorite(), objMeaningHolder.favoriteButton);
            {
                // The navigator keeps the arrow views so refreshArrows can update them later; the
                // backward button gets WordClickListener mode 1 and the forward button mode 2.
                HistoryNavigator nav = HistoryNavigator.getInstance();
                nav.setArrowViews(objMeaningHolder.backwardButton, objMeaningHolder.forwardButton);
                objMeaningHolder.backwardButton.setOnClickListener(new WordClickListener(this, 1));
                objMeaningHolder.forwardButton.setOnClickListener(new WordClickListener(this, 2));
            }
            return;
        } else if (adapterToUse == 6 || adapterToUse == 7) {
            BaseWordViewHolder textViewHolder;
            ProfileItem profileItem;
            textViewHolder = (BaseWordViewHolder) f1;
            profileItem = (ProfileItem) item;
            textViewHolder.englishText.setText(profileItem.getText());
            textViewHolder.englishText.setTextColor(this.context.getResources().getColor(R.color.suggesion_primary));
            return;
        } else if (f1 instanceof BasicToggleHolder) {
            BasicToggleHolder objFilterHolder = (BasicToggleHolder) f1;
            ProfileItem profileItem = (ProfileItem) item;
            objFilterHolder.labelText.setText(profileItem.getText());
            objFilterHolder.settingsView.setTag(profileItem.getType());
            // The compress icon marks an expanded section and the enlarge icon a collapsed one.
            if (((ExpandableItem) profileItem).isExpanded()) {
                DictionaryUtils.setImage(this.context, objFilterHolder.pointerIcon, R.drawable.thin_compress);
            } else {
                DictionaryUtils.setImage(this.context.getApplicationContext(), objFilterHolder.pointerIcon, R.drawable.thin_enlarge);
            }
            return;
        } else if (f1 instanceof InfoViewHolder) {

            // Type 5 rows: the same holder is read as LabelViewHolder2 for the main text and as
            // InfoViewHolder for the detail line, which is hidden when the detail is null or
            // empty.
            TextView antonyms = ((LabelViewHolder2) f1).labelText;
            TextView definations = ((InfoViewHolder) f1).infoView;
            ProfileItem deedItem = (ProfileItem) getItemAt(position);
            String text = deedItem.getText();
            DictionaryUtils.setClickableText(antonyms, text, clickListener, this.longClickListener, this.uiHandler);
            String def = deedItem.getDetail();
            if (def != null && !def.isEmpty()) {
                definations.setVisibility(View.VISIBLE);
                DictionaryUtils.setClickableText(definations, def, clickListener, this.longClickListener, this.uiHandler);
            } else {
                definations.setVisibility(View.GONE);
            }
            return;
        } else if (f1 instanceof DerivedViewHolder) {
            // Derived forms (type 19): list k of the PartsOfSpeechItem goes into layout k with
            // labels[k], so at most four lists are expected. Each non-empty list rebuilds its
            // FlowLayout from scratch, because a recycled holder still carries the views of an
            // earlier bind.
            DerivedViewHolder derivedHolder = ((DerivedViewHolder) f1);
            PartsOfSpeechItem posItem = (PartsOfSpeechItem) item;
            Typeface tf = Typeface.createFromAsset(this.context.getAssets(), "fonts/Roboto-Medium.ttf");
            List lists = posItem.getWordLists();
            String labels[] = new String[]{"Noun: ", "Verb: ", "Adjective: ", "Adverb: "};
            for (int k = 0; k < lists.size(); k++) {

                List rightList = (List) lists.get(k);
                if (rightList == null || rightList.size() <= 0) {
                    derivedHolder.derivedLayouts[k].setVisibility(View.GONE);
                    continue;
                }
                derivedHolder.derivedLayouts[k].setVisibility(View.VISIBLE);
                derivedHolder.derivedLayouts[k].removeAllViews();
                FlowLayout flowLayout = (FlowLayout) derivedHolder.derivedLayouts[k];
                TextView prefix = new CustomFontTextView(this.context);
                prefix.setText(labels[k]);
                prefix.setTypeface(tf);
                prefix.setTextSize(0, this.settings.listMeaningTextSize);

                prefix.setTextColor(DictionaryUtils.getTextColor(this.context));
                flowLayout.addView(prefix);
                // Each word is its own view with the shared click listeners; a comma view goes
                // between words but not after the last, so three words give word, comma, word,
                // comma, word.
                for (int j = 0; j < rightList.size(); j++) {
                    TextView textView = new CustomFontTextView(this.context);
                    textView.setText((CharSequence) rightList.get(j));
                    textView.setTextSize(0, this.settings.listMeaningTextSize);

                    textView.setTextColor(DictionaryUtils.getTextColor(this.context));

                    flowLayout.addView(textView);
                    textView.setOnClickListener(this.clickListener);
                    textView.setOnLongClickListener(this.longClickListener);
                    if (j < rightList.size() - 1) {
                        TextView t3 = new com.rey.material.widget.TextView(this.context);
                        t3.setText(", ");

                        t3.setTextSize(0, this.settings.listMeaningTextSize);

                        t3.setTextColor(DictionaryUtils.getTextColor(this.context));

                        flowLayout.addView(t3);
                    }
                }
            }
            return;
        }
        // Remaining rows are result entries. The text is made clickable first; detail holders
        // (types 15 to 18) then add numbering, bulleted examples and word lists, and Bangla
        // holders (types 10 to 14, 20 and 21) add the detail line.
        BaseWordViewHolder tghWordHolder = ((BaseWordViewHolder) f1);
        ProfileItem profileItem = (ProfileItem) item;
        DictionaryUtils.setClickableText(tghWordHolder.englishText, profileItem.getText(), clickListener, this.longClickListener, this.uiHandler);
        if (f1 instanceof DetailViewHolder) {
            DetailViewHolder detailHolder = (DetailViewHolder) f1;
            // Types 19 and 21 get no number; every other detail row must be a SynonymItem, whose
            // count becomes the number.
            if (profileItem.getType() == 19 || profileItem.getType() == 21) {
                detailHolder.numbering.setText("");
            } else {
                detailHolder.numbering.setText(((SynonymItem) profileItem).getCount() + "");
            }
            if (profileItem.getDetail() == null) {
                detailHolder.example.setVisibility(View.GONE);
            } else {
                detailHolder.example.setVisibility(View.VISIBLE);
                TextView detailView = detailHolder.example;
                String detail = profileItem.getDetail();
                if (detail != null) {
                    // every "::"-separated entry becomes a bulleted line; each word is made clickable
                    String[] parts = detail.split("::");
                    StringBuilder builder = new StringBuilder("");
                    int k;
                    // Example: "run fast:: walk" splits into "run fast" and " walk", giving "• run
                    // fast\n• walk". The last part is added after the loop so no trailing newline
                    // appears, and all double quotes are then removed.
                    for (k = 0; k < parts.length - 1; k++) {
                        builder.append("\u2022 ");
                        builder.append(parts[k].trim());
                        builder.append("\n");
                    }
                    String formatted = (builder.toString() + "\u2022 " + parts[k].trim()).replaceAll("\"", "");
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setMovementMethod(WordMovementMethod.getInstance(this.uiHandler));
                    detailView.setText(formatted, TextView.BufferType.SPANNABLE);
                    Spannable text = (Spannable) detailView.getText();
                    BreakIterator wordInstance = BreakIterator.getWordInstance(Locale.US);
                    wordInstance.setText(formatted);
                    // Each word-boundary segment that starts with a letter or digit, such as
                    // "run", "fast" and "walk" above, gets its own WordClickSpan; bullets, spaces
                    // and newlines get none.
                    int start = wordInstance.first();
                    for (int end = wordInstance.next(); end != BreakIterator.DONE; start = end, end = wordInstance.next()) {
                        String word = formatted.substring(start, end);
                        if (Character.isLetterOrDigit(word.charAt(0))) {
                            text.setSpan(new WordClickSpan(word, this.clickListener, this.longClickListener), start, end, 33);
                        }
                    }
                } else {
                    detailView.setVisibility(View.GONE);
                }
            }
            TextView adjectiveList = detailHolder.synonyms;
            TextView gap1View = detailHolder.antonyms;
            TextView verbList = detailHolder.synonymsTitle;
            TextView gap2View = detailHolder.antonymsTitle;
            SynonymItem synonymItem = (SynonymItem) profileItem;
            // Synonyms and antonyms each go through bindWordList, which hides both the list and
            // its title when the list is empty.
            bindWordList(adjectiveList, verbList, synonymItem.getSynonyms(), "synonym");
            bindWordList(gap1View, gap2View, synonymItem.getAntonyms(), "antonym");


        } else if (f1 instanceof BanglaViewHolder) {

            BanglaViewHolder tghWordHolder2 = ((BanglaViewHolder) f1);
            DictionaryUtils.setClickableText(tghWordHolder2.banglaText, profileItem.getDetail(), clickListener, this.longClickListener, this.uiHandler);
        }
    }

    /**
     * Runs AnswerTask in mode 1 on a new thread, passing the spelling and the search text.
     */
    public final void searchWord(String searchText, String spelling) {
        new Thread(new AnswerTask(this, spelling, searchText, 1)).start();
    }

    public final String getCurrentDetail() {
        if (currentCard == null) {
            return null;
        }
        return currentCard.getDetail();
    }

    /**
     * Prefers the card's text and falls back to its word; null when no card is set.
     */
    public final String getCurrentWordText() {
        ProfileItem profileItem = currentCard;
        if (profileItem == null) {
            return null;
        }
        if (profileItem.getText() != null) {
            return currentCard.getText();
        }
        return currentCard.getWord();
    }

    public final void prepare() {
    }

    /**
     * Only header placeholders inflated after this call are collapsed; header views that already
     * exist keep their height.
     */
    public final void hideHeader() {
        headerHidden = true;
    }

    /**
     * The question is marked answered before the AnswerTask (mode 2) thread starts, so a second
     * call returns at once. A quiz row must be present in the list.
     */
    public final void submitAnswer() {
        QuestionItem question = getQuestionItem();
        if (question.isAnswered()) {
            return;
        }
        question.markAnswered();
        List answers = question.getQuiz().getOptions();
        new Thread(new AnswerTask(this, question, answers, 2)).start();
    }

    /**
     * Clears both lists in place and redraws; with an empty list getItemCount still returns 2, the
     * header and footer placeholders.
     */
    public final void clearItems() // remove card and all other items
    {
        if (this.displayItems != null) {
            this.displayItems.clear();
        }

        if (this.dataItems != null) {
            this.dataItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Destroys the ad loader and unregisters the favorite receiver. fr is set to null so a
     * repeated call skips the unregister, and a failed unregister is only printed.
     */
    public final void release() {
        if (this.adLoader != null) {
            this.adLoader.destroy();
        }
        try {
            if (this.fr != null) {
                LocalBroadcastManager.getInstance(this.context).unregisterReceiver(fr);
                fr = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the limits and counts, appends the visible rows for all of dataItems to
     * displayItems, then starts BackgroundTask in mode 0 on a new thread. Existing display rows
     * are kept and the new ones go after them. Both lists must already exist, which addDataItems
     * ensures.
     */
    public final void buildDisplayItems() {

        int[] categories = {10, 11, 12, 13, 14, 15, 16, 17, 18, 20, 21};
        this.visibleLimits = new HashMap();
        this.typeCounts = new HashMap();
        for (int i = 0; i < categories.length; i++) {
            // Types 10 to 18, 20 and 21 each take their limit from their own settings field; type
            // 19 is not in the array and gets no entry.
            this.visibleLimits.put(Integer.valueOf(categories[i]), categories[i] == 18 ? Integer.valueOf(settings.configValue4) : categories[i] == 19 ? Integer.valueOf(4) : categories[i] == 15 ? Integer.valueOf(settings.configValue1) : categories[i] == 16 ? Integer.valueOf(settings.configValue2) : categories[i] == 17 ? Integer.valueOf(settings.configValue3) : categories[i] == 10 ? Integer.valueOf(settings.configValue5) : categories[i] == 11 ? Integer.valueOf(settings.configValue6) : categories[i] == 12 ? Integer.valueOf(settings.configValue7) : categories[i] == 13 ? Integer.valueOf(settings.configValue8) : categories[i] == 14 ? Integer.valueOf(settings.configValue9) : categories[i] == 20 ? Integer.valueOf(settings.configValue10) : categories[i] == 21 ? Integer.valueOf(settings.configValue11) : Integer.valueOf(5));
        }
        for (int i = 0; i < this.dataItems.size(); i++) {
            // Counts each type over the whole of dataItems; for example, three type-15 entries
            // leave typeCounts holding 3 for type 15.
            this.typeCounts.put(((FeedItem) this.dataItems.get(i)).getType(), Integer.valueOf((int) (AdapterHelpers.valueForType((FeedItem) this.dataItems.get(i), this.typeCounts) == null ? 0 : ((Integer) AdapterHelpers.valueForType((FeedItem) this.dataItems.get(i), this.typeCounts)).intValue()) + 1));
        }
        int currentSize = this.dataItems.size();
        this.displayItems.addAll(collectVisibleItems(0, currentSize));
        notifyDataSetChanged();
        new Thread(new BackgroundTask(this, 0)).start();
    }

    /**
     * Returns the first display row with the given type, or null when there is none or the list
     * does not exist.
     */
    public final FeedItem findItemByType(int type) {
        if (this.displayItems == null) {
            return null;
        }
        for (int i = 0; i < this.displayItems.size(); i++) {
            if (((FeedItem) this.displayItems.get(i)).getType() == type) {
                return (FeedItem) this.displayItems.get(i);
            }
        }
        return null;
    }

    /**
     * Returns a display index, so callers add 1 for an adapter position; an exception during the
     * scan is printed and gives -1.
     */
    public final int indexOfType(int type) {
        if (this.displayItems == null) {
            return -1;
        }
        try {
            for (int i = 0; i < this.displayItems.size(); i++) {
                if (((FeedItem) this.displayItems.get(i)).getType() == type) {
                    return i;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Display index of the first row of a card section (DictionaryUtils.collectResults): 0
     * translation (types 10-14), 1 English (15-19), 2 synonyms (20), 3 antonyms (21); -1 if absent.
     */
    public final int getSectionPosition(int section) {
        if (this.displayItems == null) {
            return -1;
        }
        for (int i = 0; i < this.displayItems.size(); i++) {
            int type = ((FeedItem) this.displayItems.get(i)).getType();
            // Sections above 3 follow the same formula, so section 4 would look for type 22.
            if (section == 0 ? type >= 10 && type <= 14 : section == 1 ? type >= 15 && type <= 19 : type == 18 + section) {
                return i;
            }
        }
        return -1;
    }

    public final WordEntry getCurrentCard() {
        return this.currentCard;
    }

    // Expands or collapses the hidden part of a category when its "Show More"/"Show Less" row is tapped
    public final void toggleShowMore(int dataIndex) {


        // dataIndex is the display index of a Show More (6) or Show Less (7) row; the row just
        // above it anchors the slice of dataItems to add or remove. Other row types and
        // out-of-range indexes change nothing.
        FeedItem clicked;
        try {
            clicked = (FeedItem) this.displayItems.get(dataIndex);
        } catch (Exception ex) {
            return;
        }

        if (clicked.getType() == 6) {
            FeedItem previousItem = (FeedItem) this.displayItems.get(dataIndex - 1);
            int sourceIndex = this.dataItems.indexOf(previousItem);
            // Example: a category of 7 entries with limit 3 shows a, b, c and a Show More row at
            // display 5. The four hidden entries d to g are inserted at 5, pushing the row to
            // display 9, where it becomes Show Less. Adapter positions 6 to 9 are reported
            // inserted, and every position from 10 on is rebound so tags and the changed row
            // refresh.
            this.displayItems.addAll(dataIndex, this.dataItems.subList(sourceIndex + 1, (sourceIndex + 1 + ((Integer) AdapterHelpers.valueForType(previousItem, this.typeCounts)).intValue()) - ((Integer) AdapterHelpers.valueForType(previousItem, this.visibleLimits)).intValue()));
            ((ProfileItem) clicked).update(7, "Show Less...");
            int extraInsertIndex = dataIndex + 1;
            notifyItemRangeInserted((dataIndex + 1), ((Integer) AdapterHelpers.valueForType(previousItem, this.typeCounts)).intValue() - ((Integer) AdapterHelpers.valueForType(previousItem, this.visibleLimits)).intValue());
            int updateStartIndex = (extraInsertIndex + ((Integer) AdapterHelpers.valueForType(previousItem, this.typeCounts)).intValue()) - ((Integer) AdapterHelpers.valueForType(previousItem, this.visibleLimits)).intValue();
            while (updateStartIndex < this.displayItems.size()) {
                notifyItemChanged(updateStartIndex);
                updateStartIndex++;
            }
            return;
        }
        if (clicked.getType() == 7) {
            // For Show Less the row above is the last extra entry, and the extra entries are the
            // count minus limit entries of dataItems ending at it. Same example: the row at
            // display 9 after g removes d to g, prefixRemove is 9 - 4 = 5, positions 6 to 9 are
            // reported removed, and every row from position 6 on is rebound.
            FeedItem previousItem = (FeedItem) this.displayItems.get(dataIndex - 1);
            int sourceIndex = this.dataItems.indexOf(previousItem);
            int innerPos = dataIndex;
            int prefixRemove = innerPos - (((Integer) AdapterHelpers.valueForType(previousItem, this.typeCounts)).intValue() - ((Integer) AdapterHelpers.valueForType(previousItem, this.visibleLimits)).intValue());
            List removePart = this.dataItems.subList((sourceIndex + 1) - (((Integer) AdapterHelpers.valueForType(previousItem, this.typeCounts)).intValue() - ((Integer) AdapterHelpers.valueForType(previousItem, this.visibleLimits)).intValue()), sourceIndex + 1);
            this.displayItems.removeAll(removePart);
            ((ProfileItem) clicked).update(6, "Show More...");
            notifyItemRangeRemoved(prefixRemove + 1, ((Integer) AdapterHelpers.valueForType(previousItem, this.typeCounts)).intValue() - ((Integer) AdapterHelpers.valueForType(previousItem, this.visibleLimits)).intValue());
            for (int k = prefixRemove; k < this.displayItems.size(); k++) {
                notifyItemChanged(k + 1);
            }
        }
    }

    /**
     * Loads or reloads the native ad for a word. Nothing happens until l_2.t returns more than 5
     * for "k106", or while DictionaryUtils.canShowAds refuses. The loader is built once with a
     * ClickForwarder in mode 2; later calls only call reload, which takes no word.
     */
    public final void loadNativeAd(String word) {
        if (this.context == null) {
            return;
        }
        int launchCount = l_2.t(context, 0, "k106");
        if (launchCount <= 5) {
            return;
        }

        if (!DictionaryUtils.canShowAds(this.context, 1)) {
            return;
        }
        if (this.adLoader == null) {
            this.adLoader = new NativeAdLoader(this.context, word, new ClickForwarder(this, 2));
        } else {
            this.adLoader.reload();
        }
    }

    /**
     * Notifies every row of the given type with feedItems as the payload, at adapter position
     * display index + 1. The payload bind reads the first payload's toString, so a list holding
     * only the number 1 prints as "[1]" and refreshes the star of a 1001 row, while any other
     * payload refreshes its ads icon.
     */
    public final void updateItemsOfType(int type, ArrayList feedItems) {
        if (this.displayItems == null) {
            return;
        }
        for (int i = 0; i < this.displayItems.size(); i++) {
            if (((FeedItem) this.displayItems.get(i)).getType() == type) {
                int start = i + 1;
                try {
                    notifyItemChanged(start, feedItems);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Asks for a full rebind of every row of the type, at display index + 1; notify failures are
     * ignored.
     */
    public final void refreshItemsOfType(int type) {
        if (this.displayItems == null) {
            return;
        }
        for (int i = 0; i < this.displayItems.size(); i++) {
            if (((FeedItem) this.displayItems.get(i)).getType() == type) {
                int start = i + 1;
                try {
                    notifyItemChanged(start);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * position is the display index of a section header that must be an ExpandableItem; its
     * children are the next getChildCount entries in dataItems. Example: a header at data index 20
     * with 8 children uses entries 21 to 28. Expanding re-inserts them through
     * collectVisibleItems, so each category starts cut at its limit again with a fresh Show More
     * row.
     */
    public final void toggleExpand(int position) {
        ExpandableItem expandableItem = (ExpandableItem) this.displayItems.get(position);
        expandableItem.toggle();
        int size = expandableItem.getChildCount();
        int location = this.dataItems.indexOf(expandableItem);
        if (!expandableItem.isExpanded()) {
            int displayLocation = this.displayItems.indexOf(expandableItem);
            this.displayItems.removeAll(this.dataItems.subList(location + 1, (location + 1) + size));
            // also drop the "Show More"/"Show Less" rows that followed the collapsed children
            for (int i = 0; i < 5; i++) {
                // Stops at the end of the list or at the first row that is neither Show More nor
                // Show Less, and removes at most five such rows.
                if (displayLocation + 1 >= this.displayItems.size() || (((FeedItem) this.displayItems.get(displayLocation + 1)).getType() != 6 && ((FeedItem) this.displayItems.get(displayLocation + 1)).getType() != 7)) {
                    break;
                }
                this.displayItems.remove(displayLocation + 1);
            }
        } else {
            this.displayItems.addAll(this.displayItems.indexOf(expandableItem) + 1, collectVisibleItems((location + 1), (location + 1) + size));
        }
        notifyDataSetChanged();
    }

    /**
     * Only fills dataItems; nothing appears until buildDisplayItems runs. Both lists are created
     * on first use even when items is null, which buildDisplayItems relies on.
     */
    public final void addDataItems(List items) {
        if (this.displayItems == null) {
            this.displayItems = new ArrayList();
        }
        if (this.dataItems == null) {
            this.dataItems = new ArrayList();
        }
        if (items == null) {
            return;
        }
        this.dataItems.addAll(items);

    }

    /**
     * Runs WordSearchTask on a new thread set to the highest thread priority.
     */
    public final void lookUpWord(String word, boolean isUserTyped) {
        Thread thd = new Thread(new WordSearchTask(this, word, isUserTyped));
        thd.setPriority(Thread.MAX_PRIORITY);
        thd.start();
    }

    /**
     * Looks up the navigator's current word as a user-typed search when one exists.
     */
    public final void goToHistoryWord() {

        if (HistoryNavigator.getInstance().hasCurrentWord()) {
            lookUpWord(HistoryNavigator.getInstance().getCurrentWord(), true);
        }
        // The arrows are refreshed even when nothing was pending.
        HistoryNavigator.getInstance().refreshArrows();
    }

    /**
     * Drops the card's cached result and reloads the same entry through loadCard with no search
     * word; a card with neither text nor word ends in onSuggestion with null.
     */
    public final void reloadCurrentCard() {

        if (this.currentCard == null) {
            return;
        }
        this.currentCard.setCachedResult(null);
        loadCard(this.currentCard, null);
    }

    public final void addCardItem(WordEntry obj) {
        if (this.displayItems == null) {
            this.displayItems = new ArrayList();
        }
        this.displayItems.add(obj);
        notifyDataSetChanged();
    }

    /**
     * Saves the current word and returns the value from DictionaryUtils.saveWord, or -1 when there
     * is no card or no word text. Afterwards the navigator's current word is replaced and the word
     * is added to RecentWordsCache.
     */
    public final int saveCurrentWord() {

        if (this.currentCard == null) {
            return -1;
        }

        String text = this.getCurrentWordText();
        if (text == null) {
            return -1;
        }

        // Examples are loaded first, on their own thread, whenever a word is saved.
        this.loadExamplesForCurrentWord();

        // On Android O and later shortcut 5 is removed and added again with the label text + "-" +
        // detail, so word "run" with detail "x" gives "run-x".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DictionaryUtils.removeShortcut(5, context, ShareActivity.class);
            DictionaryUtils.addShortcut(context, text + "-" + currentCard.getDetail(), R.drawable.menu_history, ShareActivity.class, 5);
        }
        int insertion = DictionaryUtils.saveWord(text, currentCard.getDetail(), this.provider, this.context);
        HistoryNavigator.getInstance().replaceCurrentWord(text);
        RecentWordsCache.getInstance(context).addWord(text);
        return insertion;

    }

    /**
     * Falls back to the value l_2.z returns for "k44" when the card has no usable text, and does
     * nothing when that value is also null or blank.
     */
    public final void loadExamplesForCurrentWord() {
        if (provider == null) {
            return;
        }
        String text = this.getCurrentWordText();
        if (text == null || text.trim().isEmpty()) {
            text = l_2.z(context, "k44", null);

        }
        if (text != null && !text.trim().isEmpty()) {
            this.loadExamples(text);
        }

    }

    /**
     * Restores a word on a new AnswerTask thread in mode 0; needs a context, a provider and at
     * least one non-null word or meaning.
     */
    public final void restoreWord(String word, String meaning) {
        if (this.context == null) {
            return;
        }
        if (this.provider == null) {
            return;
        }
        if (word == null && meaning == null) {
            return;
        }
        new Thread(new AnswerTask(this, word, meaning, 0)).start();
    }

    /**
     * Passes the values l_2.z returns for "k44" and "k45"; when both are null, restoreWord does
     * nothing.
     */
    public final void restoreLastWord() {
        restoreWord(l_2.z(this.context, "k44", null), l_2.z(this.context, "k45", null));

    }

    /**
     * Removes only the first row of type 1002 and redraws; without one, nothing changes.
     */
    public final void removeAdsItem() {
        int index = indexOfType(1002);
        if (index != -1) {
            displayItems.remove(index);
            notifyDataSetChanged();
        }

    }

    /**
     * Resumes the ad loader when one exists; failures are printed and ignored.
     */
    public final void resumeNativeAd() {
        if (this.adLoader == null) {
            return;
        }
        try {
            this.adLoader.resume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts MultiTaskRunnable in mode 1 with the term on a new thread; skipped without a
     * provider.
     */
    public final void loadExamples(String term) {
        if (this.provider == null) {
            return;
        }
        new Thread(new MultiTaskRunnable(1, this, term)).start();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder f1, int i, List list) {

        if (list == null || list.isEmpty()) {
            onBindViewHolder(f1, i);
        } else {
            // Payload binds use the same one-row offset as onBindViewHolder(). An index out of range is logged
            // and the bind is skipped.
            i = i - 1;

            FeedItem item = null;
            try {
                item = (FeedItem) this.displayItems.get(i);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            int type = item.getType();
            if (type == 1001) {
                // For 1001 the first payload is compared through toString: one printing as "[1]"
                // updates the star, anything else updates the ads icon.
                if (list.get(0).toString().equals("[1]")) {
                    setStarIcon((((WordEntry) item).isFavorite()), ((WordOfDayViewHolder2) f1).favorite);
                } else {
                    updateSoundIcon(((WordOfDayViewHolder2) f1));
                }
            } else if (type == 1003) {
                // Quote cards and meaning headers always refresh their star, so their items must
                // be WordEntry.
                setStarIcon((((WordEntry) item).isFavorite()), ((WordOfDayViewHolder2) f1).favorite);
            } else if (type == 4) {
                setStarIcon((((WordEntry) item).isFavorite()), ((MeaningViewHolder) f1).favoriteButton);
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        if (i == 1008) {
            itemView = inflater.inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(itemView);
        }
        if (i == 22) {
            itemView = inflater.inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(itemView);
        }

        if (i == 24) {
            itemView = inflater.inflate(R.layout.immediate_interestitial, parent, false);
            return new TextViewHolder(itemView, settings);
        }

        if (i == 1006 || i == 1031 || i == 1010 || i == 1000 || i == 1005) {

            itemView = inflater.inflate(R.layout.instant_scanning_item, parent, false);
            return new TextViewHolder(itemView, settings);
        }
        if (i == 1001) {
            itemView = inflater.inflate(R.layout.word_of_day_item, parent, false);
            return new WordOfDayViewHolder2(itemView, settings, gap);
        } else if (i == 1003) {
            itemView = inflater.inflate(R.layout.quotes_of_day_item, parent, false);
            return new CircularImageHolder(itemView, settings, gap);
        } else if (i == 1007) {
            itemView = inflater.inflate(R.layout.quotes_of_day_item, parent, false);
            return new CollapsedBottomViewHolder(itemView, settings, gap);
        } else if (i == 1004) {
            itemView = inflater.inflate(R.layout.home_mcq_item, parent, false);
            return new QuizResultViewHolder(itemView, settings);
        } else if (i == 1002) {
            itemView = inflater.inflate(R.layout.remove_ads_item, parent, false);
            return new SimpleTextViewHolder(itemView, settings);
        } else if (i >= 1011 && i <= 1016) {
            itemView = inflater.inflate(R.layout.tithi_apps_item, parent, false);
            return new SimpleTextViewHolder(itemView, settings);
        } else if (i == -1) {
            itemView = inflater.inflate(R.layout.view_header_placeholder, parent, false);
            if (headerHidden) {
                // A hidden header placeholder keeps its view but takes no height.
                itemView.getLayoutParams().height = 0;
            }
            return new DividerHolder(itemView);
        } else if (i == 4) {
            View savedView = inflater.inflate(R.layout.meaning_header, parent, false);
            return new MeaningViewHolder(this, savedView, settings, this.context, gap);
        } else if (i == 10 || i == 11 || i == 12 || i == 13 || i == 14 || i == 21 || i == 20) {
            itemView = inflater.inflate(R.layout.top_bottom, parent, false);
            return new BanglaViewHolder(itemView, settings, this.gap);
        } else if (i == 6 || i == 7) {
            itemView = inflater.inflate(R.layout.more_less, parent, false);
            // Show More and Show Less rows share WordClickListener mode 3, set once when the row
            // is created.
            itemView.setOnClickListener(new WordClickListener(this, 3));
            return new BaseWordViewHolder(itemView, settings);
        } else if (i == 19) {
            itemView = inflater.inflate(R.layout.derived_layout, parent, false);
            return new DerivedViewHolder(itemView);
        } else if (i == 15 || i == 16 || i == 17 || i == 18) {

            itemView = inflater.inflate(R.layout.english_example, parent, false);

            return new DetailViewHolder(itemView, settings);
        } else if (i == 5) {
            itemView = inflater.inflate(R.layout.sub_header, parent, false);
            return new InfoViewHolder(itemView, settings);
        } else if (i == 3 || i == 2 || i == 0 || i == 1) {

            itemView = inflater.inflate(R.layout.master_header, parent, false);
            itemView.setOnClickListener(new WordClickListener(this, 4));
            View showBasicIcon = itemView.findViewById(R.id.basic_toggle_settings);
            showBasicIcon.setOnClickListener(new WordClickListener(this, 5));

            return new BasicToggleHolder(itemView, settings);
        } else {
            // Every type produced by getItemViewType() must have a branch here; an unknown type throws.
            throw new RuntimeException("there is no type that matches the type " + i + " + make sure your using types correctly");
        }
    }

    /**
     * Package-level accessors and forwards that let other classes in the package reach the private
     * ad loader, recycler view, scroll listener, updateCardState and loadCard.
     */
    static NativeAdLoader adLoaderOf(HomeAdapter adapter) {
        return adapter.adLoader;
    }

    static RecyclerView recyclerViewOf(HomeAdapter adapter) {
        return adapter.recyclerView;
    }

    static ScrollSyncListener scrollListenerOf(HomeAdapter adapter) {
        return adapter.listener;
    }

    static void applyCardState(HomeAdapter adapter, boolean isFavored) {
        adapter.updateCardState(isFavored);
    }

    static void showCard(HomeAdapter adapter, WordEntry wordEntry, String word) {
        adapter.loadCard(wordEntry, word);
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public final void setScrollListener(ScrollSyncListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the word that getCurrentWordText, saveCurrentWord and reloadCurrentCard work from; the
     * displayed rows are not changed.
     */
    public final void setCurrentCard(WordEntry wordEntry) {
        this.currentCard = wordEntry;
    }

    /**
     * Afterwards getCurrentWordText returns null and saveCurrentWord returns -1 until a new card
     * is set.
     */
    public final void clearCurrentCard() {
        this.currentCard = null;
    }
}
