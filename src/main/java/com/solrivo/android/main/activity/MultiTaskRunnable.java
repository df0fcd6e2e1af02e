/*
 * Runnable that runs many small jobs for the app's screens, one per action number, casting target
 * and payload to whatever that action's case expects. Several actions chain: 5 posts 4 with itself
 * as target, 11 posts 10 to the main handler, 17 posts 16, and the default action posts 24 with
 * the loaded records. Each follow-up reaches back through its target's own target and payload
 * fields. Actions 0, 15 and 18 instead hand off to UiActionRunnable on the UI thread. Callers must
 * pair each action with the target and payload types its case casts to.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adapters.BaseWordAdapter;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import database.WordDatabase;
import model.EntryItem;
import model.HistoryEntry;
import model.QuizSettings;
import model.QuoteEntry;
import model.WordEntry;
import model.WordMatch;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

final class MultiTaskRunnable implements Runnable {
    /**
     * The object the action works on. This is often a screen, or another runnable whose own fields
     * are read.
     */
    final Object target;
    public final int action;
    /**
     * Extra data for the action, such as a string, list, file, socket, dialog or entry, depending
     * on the case.
     */
    final Object payload;

    @Override
    public final void run() {
        switch (this.action) {
            // Vacuums the database, then lets UiActionRunnable action 1 finish up on the UI
            // thread.
            case 0: {
                ActivityDBType type = (ActivityDBType) this.target;
                type.database.executeSql("vacuum");
                type.runOnUiThread(new UiActionRunnable(this, 1));
                return;
            }
            // Target is an ActivityCallbacks that wraps the ActivityDBType, and payload is the
            // exception that stopped the initial database download. Dismissal failures are ignored
            // so that the error toast still shows.
            case 1:
                try {
                    ((ActivityDBType) ((ActivityCallbacks) this.target).target).progressDialog.dismiss();
                } catch (Exception ignored) {
                }
                DictionaryUtils.showToastOnMainThread((ActivityDBType) ((ActivityCallbacks) this.target).target,
                        "Error while downloading  initial DB:" + ((Exception) this.payload).getMessage());
                return;
            // The checkbox is inverted before the call, so a checked duplicate box passes false.
            // The ActivityCallbacks built here with action 2 is passed as the last argument.
            case 2: {
                ActivitySubtitle subtitle = (ActivitySubtitle) this.target;
                DictionaryUtils.translateSubtitleFile(subtitle.wordDatabase, subtitle, (File) this.payload,
                        !subtitle.duplicateCheckBox.isChecked(), new ActivityCallbacks(this, 2));
                return;
            }
            // Shows the payload message, drops the progress dialog if there is one, and closes the
            // screen. The field is nulled so that a later check does not dismiss the dialog again.
            case 3: {
                Activity activity = (ActivityWordMatching) this.target;
                DictionaryUtils.showToast(activity, 1, (String) this.payload);
                try {
                    if (((ActivityWordMatching) this.target).progressDialog != null) {
                        ((ActivityWordMatching) this.target).progressDialog.dismiss();
                        ((ActivityWordMatching) this.target).progressDialog = null;
                    }
                } catch (Exception ignored) {
                }
                activity.finish();
                return;
            }
            // Posted by action 5 with that runnable as target, so target.target is the
            // BottomSheetActivity and payload is the entry that was found.
            case 4:
                ((BottomSheetActivity) ((MultiTaskRunnable) this.target).target).showShareDialog((WordEntry) this.payload);
                return;
            // Text for which containsLetter holds is looked up as a word to get its meaning; any
            // other text is looked up as a meaning to get its word.
            case 5: {
                String query = (String) this.payload;
                Activity activity = (BottomSheetActivity) this.target;
                WordDatabase database = DictionaryUtils.openDatabase(activity);
                WordEntry match;
                if (DictionaryUtils.containsLetter(activity, query)) {
                    match = DictionaryUtils.findWordMeaning(database, query);
                } else {
                    match = DictionaryUtils.findWordByMeaning(database, query);
                }
                // When the direct lookup misses, a second database handle is opened and the search
                // is widened.
                WordEntry foundWord = null;
                if (match == null) {
                    WordDatabase fallbackDatabase = DictionaryUtils.openDatabase(activity);
                    if (DictionaryUtils.containsLetter(activity, query)) {
                        // Each inflection variant is tried as an exact word match. The first hit
                        // wins, and break lookup skips the null assignment below.
                        Set variants = DictionaryUtils.getInflectionVariants(query);
                        String word;
                        lookup: {
                            if (fallbackDatabase != null) {
                                try {
                                    for (String variant : (Set<String>) variants) {
                                        // A null or blank variant ends the whole search, not just
                                        // this variant.
                                        if (variant == null || variant.trim().equals("")) {
                                            break;
                                        }
                                        // quotes are doubled so the variant stays inside the SQL literal
                                        Cursor cursor = fallbackDatabase.query("SELECT word from words WHERE word = '"
                                                + variant.replace("'", "''") + "' limit 0,1");
                                        // Each cursor is closed whether or not it matched.
                                        if (cursor != null && cursor.moveToFirst()) {
                                            word = cursor.getString(0);
                                            cursor.close();
                                            break lookup;
                                        }
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                            // Reached when no variant matched, when the handle is null, or when a
                            // query threw.
                            word = null;
                        }
                        if (word != null) {
                            // Only the matched word goes into the WordMatch; its meaning is not
                            // looked up here.
                            foundWord = new WordMatch(word);
                        }
                    } else {
                        foundWord = DictionaryUtils.findWordByMeaning(fallbackDatabase, query);
                    }
                } else {
                    foundWord = match;
                }
                // Nothing is posted when every lookup misses.
                if (foundWord != null) {
                    activity.runOnUiThread(new MultiTaskRunnable(4, this, foundWord));
                }
                return;
            }
            // Target is a BottomSheetTask and payload is a WordMatch. The favorite is only stored
            // when the screen is a DictionaryActivity, but the toast, button state and broadcast
            // happen for any BottomSheetActivity.
            case 6: {
                BottomSheetTask task = (BottomSheetTask) this.target;
                BottomSheetActivity activity = task.activity;
                if (activity instanceof DictionaryActivity) {
                    ((DictionaryActivity) activity).addFavoriteWord((WordMatch) this.payload, true);
                }
                model.WordEntry2 item = task.item;
                String message = "\"" + item.getWord() + "\" added to favorite";
                BottomSheetActivity owner = task.activity;
                DictionaryUtils.showToast(owner, 1, message);
                // The parent of the task's view holds the favorite buttons that get switched.
                owner.toggleFavoriteButtons((View) task.view.getParent(), true);
                String word = item.getWord();
                // The local broadcast carries the word and favorite=true, so receivers registered
                // for this action in the same process can update.
                Intent intent = new Intent("com.example.favorite.component.updated");
                intent.putExtra("favorite", true);
                intent.putExtra("word", word);
                LocalBroadcastManager.getInstance(owner).sendBroadcast(intent);
                return;
            }
            case 7:
                // Runs until the screen closes the server socket. Each accepted socket goes to
                // receiveFrom, failures are ignored, and pendingMessage is rebuilt after every attempt.
                while (!((ServerSocket) this.payload).isClosed()) {
                    try {
                        Socket socket = ((ServerSocket) this.payload).accept();
                        ((DataSharingActivity) this.target).receiveFrom(socket);
                    } catch (Exception ignored) {
                    }
                    DataSharingActivity activity = (DataSharingActivity) this.target;
                    activity.pendingMessage = DataSharingActivity.buildDeviceInfo(activity);
                }
                return;
            case 8:
                try {
                    // A device that left is taken off the list (entries are equal by device_id). A
                    // missing or non-integer device_id is logged and nothing is removed.
                    HistoryEntry device = new HistoryEntry(((JSONObject) this.payload).getInt("device_id"));
                    ((DataSharingActivity) this.target).deviceAdapter.removeItem(device);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            // Payload is the status text for the sharing screen's progress view.
            case 9:
                ((DataSharingActivity) this.target).progressView.setText((String) this.payload);
                return;
            // Posted by action 11 to the main handler, so target.target is the
            // DictionaryWordWatcher and payload is the meaning found, or null.
            case 10: {
                try {
                    ((DictionaryWordWatcher) ((MultiTaskRunnable) this.target).target).existingWord.setText((String) this.payload);
                } catch (Exception ignored) {
                    // If the meaning cannot be shown, the buttons keep their current state.
                    return;
                }
                DictionaryWordWatcher watcher = (DictionaryWordWatcher) ((MultiTaskRunnable) this.target).target;
                // With no meaning for the typed word, clearButton is enabled and highlighted and
                // addButton is disabled. A found meaning gives the reverse, so only one of the two
                // is active at a time.
                if ((String) this.payload == null) {
                    watcher.clearButton.setEnabled(true);
                    watcher.clearButton.setBackground(watcher.activity.getApplicationContext().getResources()
                            .getDrawable(R.drawable.round_button_background_boarder_enable));
                    watcher.addButton.setEnabled(false);
                    watcher.addButton.setBackground(watcher.activity.getApplicationContext().getResources()
                            .getDrawable(R.drawable.round_button_background_boarder));
                    watcher.clearButton.setTextColor(watcher.activity.getResources().getColor(R.color.white));
                    watcher.addButton.setTextColor(watcher.activity.getResources()
                            .getColor(DictionaryUtils.getThemeColor(watcher.activity, 1)));
                } else {
                    watcher.clearButton.setEnabled(false);
                    watcher.addButton.setEnabled(true);
                    watcher.clearButton.setBackground(watcher.activity.getApplicationContext().getResources()
                            .getDrawable(R.drawable.round_button_background_boarder));
                    watcher.addButton.setBackground(watcher.activity.getApplicationContext().getResources()
                            .getDrawable(R.drawable.round_button_background_boarder_enable));
                    watcher.clearButton.setTextColor(watcher.activity.getResources()
                            .getColor(DictionaryUtils.getThemeColor(watcher.activity, 1)));
                    watcher.addButton.setTextColor(watcher.activity.getResources().getColor(R.color.white));
                }
                return;
            }
            // Payload is the typed text. The lookup result goes to action 10 on the main handler,
            // which fills the meaning field and sets the buttons.
            case 11: {
                String text = ((CharSequence) this.payload).toString();
                DictionaryWordWatcher watcher = (DictionaryWordWatcher) this.target;
                String meaning = DictionaryUtils.lookupMeaning(watcher.activity.wordDatabase, text);
                watcher.activity.mainHandler.post(new MultiTaskRunnable(10, this, meaning));
                return;
            }
            // Target is a DictionaryTaskRunnable. The payload is passed as the mail text, together
            // with an export of the activity's word database.
            case 12: {
                DBhandlerActivity activity = ((DictionaryTaskRunnable) this.target).activity;
                DictionaryUtils.sendMail(activity, AppConstants.MAIL_SUBJECT, (String) this.payload,
                        DictionaryUtils.exportWordMeanings(activity.wordDatabase));
                return;
            }
            // If the search presenter has a current item, the search for task.extra runs again.
            // Otherwise the payload entry updates the recent item.
            case 13: {
                BackgroundTask task = (BackgroundTask) this.target;
                boolean active = ((DictionaryActivity) task.activity).searchPresenter.hasCurrentItem();
                AppCompatActivity activity = task.activity;
                if (active) {
                    ((DictionaryActivity) activity).searchPresenter.searchWord((String) task.extra);
                } else {
                    ((DictionaryActivity) activity).searchPresenter.updateRecentItem((model.WordEntry2) this.payload);
                }
                return;
            }
            // Payload is the adapter to refresh.
            case 14:
                ((BaseWordAdapter) this.payload).onRefresh();
                return;
            // Stores the quote's value as a bookmark under the quote's key in the activity's
            // database.
            case 15:
                try {
                    DictionaryUtils.setQuoteBookmark(((QuoteEntry) this.payload).getKey(), ((DictionaryActivity) this.target).wordDatabase,
                            ((QuoteEntry) this.payload).getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                    Activity activity = (DictionaryActivity) this.target;
                    DictionaryUtils.showToastOnMainThread(activity, "Please relaunch the app again");
                    // On failure the user is asked to relaunch, and UiActionRunnable action 24
                    // runs on the UI thread.
                    activity.runOnUiThread(new UiActionRunnable(this, 24));
                }
                return;
            // Target is the action-17 runnable: its payload is the dialog to close and its target
            // is the DictionaryActivity. Dismissal failures are ignored so that sharing still goes
            // ahead.
            case 16: {
                try {
                    ((Dialog) ((MultiTaskRunnable) this.target).payload).dismiss();
                } catch (Exception ignored) {
                }
                String text = (String) this.payload;
                // Null or empty share text goes to handleNoWordShare instead of shareText.
                if (text != null && !text.isEmpty()) {
                    DictionaryUtils.shareText((DictionaryActivity) ((MultiTaskRunnable) this.target).target, text);
                } else {
                    DictionaryActivity.handleNoWordShare((DictionaryActivity) ((MultiTaskRunnable) this.target).target);
                }
                return;
            }
            // Builds the share text and hands it to action 16 on the main handler. If building
            // throws, nothing is posted and the dialog is left open.
            case 17:
                try {
                    String text = DictionaryActivity.buildShareText((DictionaryActivity) this.target);
                    ((DictionaryActivity) this.target).mainHandler.post(new MultiTaskRunnable(16, this, text));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Toggles the long-pressed entry's favorite state using the list config, then
            // UiActionRunnable action 25 runs on the UI thread.
            case 18: {
                WordEntry entry = (WordEntry) this.payload;
                String word = entry.getWord();
                String meaning = entry.getMeaning();
                GreListLongClickListener listener = (GreListLongClickListener) this.target;
                GREListActivity activity = listener.activity;
                DictionaryUtils.toggleFavorite(word, meaning, activity.listConfig, activity);
                UiActionRunnable refresh = new UiActionRunnable(this, 25);
                listener.activity.runOnUiThread(refresh);
                return;
            }
            // Payload is the button. It is shown first, and a failure loading either animation is
            // ignored.
            case 19:
                ((FloatingActionButton) this.payload).show(true);
                try {
                    ((FloatingActionButton) this.payload).setShowAnimation(AnimationUtils.loadAnimation((MCQActivity) this.target, R.anim.show_from_bottom));
                    ((FloatingActionButton) this.payload).setHideAnimation(AnimationUtils.loadAnimation((MCQActivity) this.target, R.anim.hide_to_bottom));
                } catch (Exception ignored) {
                }
                return;
            // Target is the quiz loading task and payload is the generated question list; null
            // means generation failed.
            case 20: {
                MCQActivity activity = ((McqLoadTask) this.target).activity;
                List list = (List) this.payload;
                int none = MCQActivity.NONE;
                if (list == null) {
                    DictionaryUtils.showToast(activity, 1, "Error in generating questions");
                    activity.progressView.setVisibility(View.GONE);
                    activity.progressView.stop();
                } else {
                    // The stored value picks the name used in messages: 2 gives Favorite, 1 gives
                    // History, and any other value gives Log View.
                    int source = com.google.android.gms.internal.consent_sdk.l_2.t(activity, 0, "k107");
                    byte[] keyBytes = DictionaryUtils.KEY_BYTES;
                    String sourceName;
                    if (source == 2) {
                        sourceName = "Favorite";
                    } else if (source == 1) {
                        sourceName = "History";
                    } else {
                        sourceName = "Log View";
                    }
                    // An empty list still sets state 2. In quiz mode 0 the question type dialog
                    // opens; otherwise a toast says the source has too few words.
                    if (list.size() == 0) {
                        activity.progressView.setVisibility(View.GONE);
                        activity.progressView.stop();
                        activity.state = 2;
                        if (new QuizSettings(activity).getQuizMode() == 0) {
                            activity.showQuestionTypeDialog();
                        } else {
                            DictionaryUtils.showToast(activity, 1,
                                    sourceName.concat(" has not enough words to generate a question"));
                        }
                    } else {
                        // A list shorter than the requested count only triggers a warning, and the
                        // quiz still starts with the items that exist.
                        int questionCount = com.google.android.gms.internal.consent_sdk.l_2.t(activity, 20, "k51");
                        if (list.size() < questionCount) {
                            DictionaryUtils.showToast(activity, 1,
                                    sourceName + " has not enough words to generate " + questionCount + " questions");
                        }
                        activity.quiz.setItems(list);
                        // totalQuestions is the list size, and questionIndex gets the size times
                        // 60, the same figure that is formatted as the remaining time. For 7
                        // questions this gives 420 here, with the header showing "Time 7 min" and
                        // "Marks 7".
                        activity.questionIndex = (activity.totalQuestions = list.size()) * 60;
                        int size = list.size();
                        activity.timeRemainingText.setVisibility(View.VISIBLE);
                        activity.timeRemainingText.setText("" + DictionaryUtils.formatDuration(size * 60));
                        activity.generatingText.setText("Time Remaining ");
                        int minutes = list.size();
                        TextView headerTimeText = activity.headerTimeText;
                        // The header labels are only set when both exist.
                        if (headerTimeText != null && activity.marksText != null) {
                            headerTimeText.setText("Time " + minutes + " min");
                            activity.marksText.setText("Marks " + minutes);
                        }
                        // The spinner is hidden before the timer starts. State 2 is set on both
                        // non-null paths.
                        activity.progressView.setVisibility(View.GONE);
                        activity.progressView.stop();
                        activity.startTimer();
                        activity.state = 2;
                    }
                }
                return;
            }
            case 21: {
                // Same flow as action 10, but for the quote editor's meaning field and the buttons
                // held by the QuoteAuthorLookup.
                try {
                    ((EditText) ((QuotesActivity) ((QuoteAuthorLookup) this.target).watcher.activity).dialogView
                            .findViewById(R.id.et_meaning)).setText((String) this.payload);
                } catch (Exception ignored) {
                    return;
                }
                // Target is the QuoteAuthorLookup; its watcher's activity is the QuotesActivity
                // whose dialog holds the meaning field.
                QuoteAuthorLookup task = (QuoteAuthorLookup) this.target;
                // With a null meaning, addView is enabled and highlighted and updateView is
                // disabled. A found meaning swaps them.
                if ((String) this.payload == null) {
                    task.addView.setEnabled(true);
                    SearchTextWatcher watcher = task.watcher;
                    Drawable drawable = ((QuotesActivity) watcher.activity).getApplicationContext().getResources()
                            .getDrawable(R.drawable.round_button_background_boarder_enable);
                    TextView rightButton = task.addView;
                    rightButton.setBackground(drawable);
                    TextView leftButton = task.updateView;
                    leftButton.setEnabled(false);
                    leftButton.setBackground(((QuotesActivity) watcher.activity).getApplicationContext().getResources()
                            .getDrawable(R.drawable.round_button_background_boarder));
                    rightButton.setTextColor(((QuotesActivity) watcher.activity).getResources().getColor(R.color.white));
                    leftButton.setTextColor(((QuotesActivity) watcher.activity).getResources()
                            .getColor(DictionaryUtils.getThemeColor((QuotesActivity) watcher.activity, 1)));
                } else {
                    task.addView.setEnabled(false);
                    TextView leftButton = task.updateView;
                    leftButton.setEnabled(true);
                    SearchTextWatcher watcher = task.watcher;
                    Drawable drawable = ((QuotesActivity) watcher.activity).getApplicationContext().getResources()
                            .getDrawable(R.drawable.round_button_background_boarder);
                    TextView rightButton = task.addView;
                    rightButton.setBackground(drawable);
                    leftButton.setBackground(((QuotesActivity) watcher.activity).getApplicationContext().getResources()
                            .getDrawable(R.drawable.round_button_background_boarder_enable));
                    rightButton.setTextColor(((QuotesActivity) watcher.activity).getResources()
                            .getColor(DictionaryUtils.getThemeColor((QuotesActivity) watcher.activity, 1)));
                    leftButton.setTextColor(((QuotesActivity) watcher.activity).getResources().getColor(R.color.white));
                }
                return;
            }
            // Target is a HistoryLoadTask, and the payload word is opened in that task's activity.
            case 22: {
                String word = (String) this.payload;
                DictionaryUtils.openInDictionary(((HistoryLoadTask) this.target).activity, word);
                return;
            }
            // Hands the payload suggestion list to the screen.
            case 23:
                SuggestionTypeActivity.loadSuggestions((SuggestionTypeActivity) this.target, (List) this.payload);
                return;
            // Target is the default-action runnable: its target is the WordSearchActivity and its
            // payload is the container that rows are added to.
            case 24: {
                List list = (List) this.payload;
                // With no records, a single row shows the empty-list text, on white when
                // isSupported is set and on black otherwise.
                if (list.size() == 0) {
                    MultiTaskRunnable loader = (MultiTaskRunnable) this.target;
                    LayoutInflater.from(((WordSearchActivity) loader.target).getApplicationContext())
                            .inflate(R.layout.record_line, (LinearLayout) loader.payload, true);
                    WordSearchActivity owner = (WordSearchActivity) loader.target;
                    View surface = (LinearLayout) owner.findViewById(R.id.lineSurface);
                    if (surface != null) {
                        if (owner.isSupported) {
                            surface.setBackgroundColor(Color.parseColor("#ffffff"));
                        } else {
                            surface.setBackgroundColor(Color.parseColor("#000000"));
                        }
                    }
                    TextView nameView = (TextView) owner.findViewById(R.id.nomRecord);
                    if (nameView != null) {
                        nameView.setText(owner.getResources().getString(R.string.listEmpty));
                        nameView.setId(0);
                        nameView.setTextColor(DictionaryUtils.getDimmedTextColor(owner));
                    }
                } else {
                    // Rows are numbered from 1, so the first record shows #1.
                    for (int i = 1; i <= list.size(); i++) {
                        EntryItem record = (EntryItem) list.get(i - 1);
                        MultiTaskRunnable loader = (MultiTaskRunnable) this.target;
                        WordSearchActivity owner = (WordSearchActivity) loader.target;
                        LinearLayout container = (LinearLayout) loader.payload;
                        String name = record.getName();
                        int score = record.getScore();
                        // The record whose start time equals the screen's startTime is
                        // highlighted; every other row gets a near-white background.
                        boolean current = record.getStartTime() == ((WordSearchActivity) loader.target).startTime;
                        // findViewById returns the first match, so each row's views are found
                        // right after inflation. Their ids are set to 0 before the next row is
                        // inflated, so later lookups skip them.
                        LayoutInflater.from(owner.getApplicationContext()).inflate(R.layout.record_line, container, true);
                        View surface = (LinearLayout) owner.findViewById(R.id.lineSurface);
                        if (surface != null) {
                            if (current) {
                                surface.setBackgroundColor(Color.parseColor("#559acebd"));
                            } else {
                                surface.setBackgroundColor(Color.rgb(255, 250, 250));
                            }
                            surface.setId(0);
                        }
                        TextView idView = (TextView) owner.findViewById(R.id.idRecord);
                        idView.setTextColor(DictionaryUtils.getDimmedTextColor(owner));
                        idView.setText("#" + Integer.toString(i));
                        idView.setId(0);
                        TextView nameView = (TextView) owner.findViewById(R.id.nomRecord);
                        if (nameView != null) {
                            nameView.setText(name);
                            nameView.setId(0);
                            nameView.setTextColor(DictionaryUtils.getDimmedTextColor(owner));
                        }
                        TextView scoreView = (TextView) owner.findViewById(R.id.scoreRecord);
                        if (scoreView != null) {
                            scoreView.setText(com.google.android.gms.internal.consent_sdk.l_2.i0(score, true));
                            scoreView.setId(0);
                            scoreView.setTextColor(DictionaryUtils.getDimmedTextColor(owner));
                        }
                    }
                }
                return;
            }
            // Any action number without its own case lands here. It loads records for the
            // WordSearchActivity target, then action 24 draws them on the UI thread. The payload
            // must be the row container, because action 24 reads it.
            default: {
                WordSearchActivity activity = (WordSearchActivity) this.target;
                ArrayList records = WordSearchActivity.loadRecords(activity);
                activity.runOnUiThread(new MultiTaskRunnable(24, this, records));
                return;
            }
        }
    }

    /**
     * Arguments come in the order action, target, payload, unlike the other runnables here, which
     * take the owner first.
     */
    public MultiTaskRunnable(int param1, Object param2, Object param3) {
        super();
        this.action = param1;
        this.target = param2;
        this.payload = param3;
    }
}
