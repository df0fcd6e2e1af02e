/*
 * Pages through word-and-meaning flash cards that are loaded from the word database in batches.
 * reloadCards chooses the table and columns from the stored source number, increments generation
 * and starts a mode-0 CardLoader. createPairView fills either a pair page that shows two words or
 * an info page that shows one word with its meaning. When a card in the next twelve is missing, it
 * starts a CardPageLoader. loadMoreCards reads up to batchSize cards starting at cards.size() and
 * appends them only if no reload happened meanwhile. cards, generation, loading and totalCount are
 * shared between the UI thread and the loader threads.
 */
package com.solrivo.android.main.flashcard;

import android.database.Cursor;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.flipper.FlipPagerAdapter;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.DBhandlerActivity;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import pagesource.PageSource;
import model.WordEntry2;
import model.WordMatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class FlashCardAdapter extends FlipPagerAdapter {
    String wordColumn;
    String meaningColumn;
    String tableName;
    /**
     * Wrapped in a synchronized list by the constructor. The position in this list is the card
     * index, cleared by CardLoader and appended only by loadMoreCards. Entries are created as
     * WordMatch and read back as WordEntry2.
     */
    protected List cards = new ArrayList();
    final FlashCardActivity activity;
    /**
     * Rows fetched per loadMoreCards call; the look-ahead in createPairView separately hard-codes
     * 12.
     */
    int batchSize = 12;
    /**
     * The last card index shown on an info page, used to tell scrolling forward from scrolling
     * back.
     */
    int lastPosition = 0;
    /**
     * Set to true just before a CardPageLoader thread starts, and while it is true createPairView
     * starts no other loader.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Written by CardLoader mode 0; the look-ahead never asks for cards at or beyond this index.
     */
    protected int totalCount;
    Handler handler;
    // Bumped by reloadCards so that a batch read for an earlier source is dropped.
    int generation = 0;
    /**
     * Copy of the source number taken with generation so loadMoreCards can snapshot both under one
     * lock.
     */
    int cardSource = 0;

    public FlashCardAdapter(FlashCardActivity mActivity, DBhandlerActivity activity, PageSource source, Handler handler) {
        super(activity, source);
        this.activity = mActivity;
        // Opened here, before reloadCards, because CardLoader and loadMoreCards do nothing useful
        // while wordDatabase is null.
        mActivity.wordDatabase = DictionaryUtils.openDatabase(activity);
        this.handler = handler;
        // Wrapped before reloadCards starts the first loader thread, so that thread already works
        // on the synchronized list.
        cards = Collections.synchronizedList(cards);
        reloadCards();
    }

    public synchronized void reloadCards() {
        activity.listView.setAdapter(null);
        // card source: 0 GRE list, 1 favorites, 2 history, 3 log, otherwise random words
        int source = l_2.t(activity.getApplicationContext(), 0, "k66");
        // generation is changed under the same lock loadMoreCards uses for its snapshot and
        // commit. For example, a batch snapshotted at generation 3 is discarded once a reload
        // makes it 4.
        generation++;
        cardSource = source;
        // Defaults for the favorites, history and log tables; the GRE and random sources override
        // them with the words table's word and meaning columns.
        wordColumn = "word";
        meaningColumn = "b_meaning";
        if (source == 0) {
            tableName = "EB";
            wordColumn = "word";
            meaningColumn = "meaning";
            activity.setActionBarTitle("Flash - GRE");
        } else if (source == 1) {
            tableName = "wn_lwp_new";
            activity.setActionBarTitle(activity.getResources().getString(R.string.flash_card_from_favorite));
        } else if (source == 2) {
            tableName = "wn_history_new";
            activity.setActionBarTitle(activity.getResources().getString(R.string.flash_card_from_history));
        } else if (source == 3) {
            tableName = "wn_word_of_day";
            activity.setActionBarTitle(activity.getResources().getString(R.string.flash_card_from_log));
        } else {
            tableName = "EB";
            wordColumn = "word";
            meaningColumn = "meaning";
            activity.setActionBarTitle(activity.getResources().getString(R.string.flash_card_from_random));
        }
        // Counting and loading happen off the UI thread; CardLoader then posts the view changes
        // back.
        new Thread(new CardLoader(this, 0)).start();
    }

    @Override
    public View createPairView(int position, View view, ViewGroup parent, int firstIndex, int secondIndex)
    {
        FlashCardActivity owner = activity;
        CardHolder holder;
        // A recycled view already carries its CardHolder, including the separately inflated info
        // view, so inflation happens only once per view.
        if(view == null) {
            holder = new CardHolder();
            view = owner.getLayoutInflater().inflate(R.layout.friends_merge_page, parent, false);
            holder.firstWord = (TextView)view.findViewById(R.id.first);
            holder.secondWord = (TextView)view.findViewById(R.id.second);
            float textSize = (float)owner.settings.searchExampleMeaningTextSize;
            holder.firstWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.secondWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            holder.pairArrow = view.findViewById(R.id.image_right_to_left);


            holder.wordText = (TextView)(holder.infoView = owner.getLayoutInflater().inflate(R.layout.friends_info, parent, false)).findViewById(R.id.word_english);
            holder.meaningText = (TextView)holder.infoView.findViewById(R.id.word_bangla);
            holder.wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)owner.settings.searchExampleMeaningTextSize);
            holder.meaningText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)owner.settings.searchExampleMeaningTextSize);
            holder.firstImage = (ImageView)holder.infoView.findViewById(R.id.image_first);
            holder.secondImage = (ImageView)holder.infoView.findViewById(R.id.image_second);
            holder.wordLayout = (RelativeLayout)holder.infoView.findViewById(R.id.layout_english_bangla);
            view.setTag(holder);
        } else {
            holder = (CardHolder)view.getTag();
        }

        // Position 1 is the pair page showing the cards at firstIndex and secondIndex; a
        // secondIndex of -1 means there is no second card, so the arrow is hidden.
        if (position == 1) {
            TextView firstText = holder.firstWord;
            WordEntry2 entry = null;

            try {
                // get throws when the card is not loaded yet; entry then stays null and
                // "Loading...." is shown instead.
                entry = (WordEntry2)cards.get(firstIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (entry == null) {
                firstText.setText("Loading....");
            } else {
                firstText.setText(entry.getWord());
            }

            if (secondIndex == -1) {
                holder.pairArrow.setVisibility(View.GONE);
            } else {
                holder.pairArrow.setVisibility(View.VISIBLE);
                TextView secondText = holder.secondWord;
                entry = null;

                try {
                    entry = (WordEntry2)cards.get(secondIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entry == null) {
                    secondText.setText("Loading....");
                } else {
                    secondText.setText(entry.getWord());
                }
            }

            return view;
        } else {
            if (position == 0) {
                // Position 0 shows the card at firstIndex; other positions show the card at
                // secondIndex.
                secondIndex = firstIndex;
            }

            int scrollingBack;
            if (secondIndex != -1) {
                WordEntry2 entry = null;

                try {
                    entry = (WordEntry2)cards.get(secondIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (entry == null) {
                    holder.wordText.setText("Loading....");
                    holder.meaningText.setText("Loading....");
                } else {
                    holder.wordText.setText(entry.getWord());
                    holder.meaningText.setText(entry.getMeaning());
                    // The image alternates with the card index. For example, index 5 shows the
                    // second image and index 4 shows the first.
                    if(secondIndex % 2 == 1) {
                        holder.secondImage.setVisibility(View.VISIBLE);
                        holder.firstImage.setVisibility(View.GONE);
                    } else {
                        holder.secondImage.setVisibility(View.GONE);
                        holder.firstImage.setVisibility(View.VISIBLE);
                    }
                }

                // The background follows firstIndex: indexes 0, 4, 8 and so on get white with
                // gray18 tint, and all others get ice_white with gray19 tint.
                if (firstIndex % 4 == 0) {
                    holder.wordLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    DictionaryUtils.setTintColor(activity.getApplicationContext(), holder.firstImage, R.color.gray18);
                    DictionaryUtils.setTintColor(activity.getApplicationContext(), holder.secondImage, R.color.gray18);
                } else {
                    holder.wordLayout.setBackgroundColor(activity.getResources().getColor(R.color.ice_white));
                    DictionaryUtils.setTintColor(activity.getApplicationContext(), holder.firstImage, R.color.gray19);
                    DictionaryUtils.setTintColor(activity.getApplicationContext(), holder.secondImage, R.color.gray19);
                }

                scrollingBack = secondIndex < lastPosition ? 1 : 0;
                // Only forward movement triggers a load. For example, with totalCount 30, 12 cards
                // loaded and secondIndex 3, offset 9 reaches index 12, which is missing, so one
                // batch is started.
                if (!loading.get() && scrollingBack == 0) {
                    // load the next batch when one of the following cards is not loaded yet
                    for(int offset = 1; offset <= 12; ++offset) {
                        int nextIndex = secondIndex + offset;
                        if(nextIndex < totalCount && nextIndex >= cards.size()) {
                            // Without a database the loop stops without setting loading, so a
                            // later view can try again.
                            if(activity.wordDatabase == null) {
                                break;
                            }
                            loading.set(true);
                            new Thread(new CardPageLoader(this)).start();
                            break;
                        }
                    }
                }

                // Updated after the check so the next call compares against this card.
                lastPosition = secondIndex;
            }
        }
        // The info view is returned for every position other than 1, including when secondIndex is
        // -1 and nothing was filled in.
        holder.infoView.setTag(holder);
        return holder.infoView;
    }

    /**
     * Runs on background threads, such as CardLoader mode 0. It queries outside the lock and holds
     * the lock only to snapshot and to commit.
     */
    public final void loadMoreCards() {
        if (cards != null && activity.wordDatabase != null) {
            int gen;
            int source;
            String tableName;
            String wordColumn;
            String meaningColumn;
            int index;
            // Taking table, columns, source and offset together keeps a concurrent reloadCards
            // from mixing old and new values; index = cards.size() is where this batch starts.
            synchronized (this) {
                gen = generation;
                source = cardSource;
                tableName = this.tableName;
                wordColumn = this.wordColumn;
                meaningColumn = this.meaningColumn;
                index = cards.size();
            }
            List loaded = new ArrayList();
            if (source == 0) {
                // Example: with 12 cards loaded, this reads greWords indexes 12–23, never past
                // the list's end. Words with no dictionary row are not added.
                for (int i = index; i < index + batchSize && i < AppConstants.greWords.length; i++) {
                    // The word is capitalized and escaped before matching, and only the first
                    // matching row's meaning is used.
                    String query = "select " + meaningColumn + " from words where word = '" + DictionaryUtils.escapeSql(DictionaryUtils.capitalizeWord(AppConstants.greWords[i][0])) + "' limit 0,1";
                    Cursor cursor = activity.wordDatabase.rawQuery(query);
                    if (cursor != null && cursor.moveToNext()) {
                        WordMatch match = new WordMatch(AppConstants.greWords[i][0],cursor.getString(0));
                        loaded.add(match);
                        cursor.close();
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            } else {
                Cursor cursor;
                if (tableName.equals("EB")) {
                    // The random source draws rows with speciality '1' and a non-empty meaning in
                    // random order, using LIMIT index,batchSize; for example, index 12 gives
                    // "LIMIT 12,12".
                    cursor = activity.wordDatabase.rawQuery("SELECT " + wordColumn + "," + meaningColumn + " FROM words where speciality='1' and (meaning is not NULL and meaning !='') ORDER BY RANDOM() LIMIT " + index + "," + batchSize);
                } else {
                    // Favorites, history and log are read newest first by ins_time, with the limit
                    // clause appended to the ordering argument.
                    cursor = activity.wordDatabase.query(tableName, new String[]{wordColumn, meaningColumn}, null, "ins_time desc limit " + index + "," + batchSize);
                }

                if (cursor != null && cursor.moveToFirst()) {
                    // Column positions are looked up by name from the cursor.
                    int wordIndex = cursor.getColumnIndex(wordColumn);
                    int meaningIndex = cursor.getColumnIndex(meaningColumn);
                    WordMatch match;
                    do {
                        match = new WordMatch(cursor.getString(wordIndex), cursor.getString(meaningIndex));
                        loaded.add(match);
                    } while (cursor.moveToNext());
                }
                if(cursor != null) cursor.close();
            }
            synchronized (this) {
                // A batch read for an earlier source is dropped here, so cards never mixes two
                // sources.
                if (gen == generation) {
                    cards.addAll(loaded);
                }
            }
        }
    }
}
