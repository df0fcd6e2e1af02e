/*
 * Runs follow-up UI work for many screens. The action code chooses a branch, and target is cast to
 * the object that branch expects, usually the task or listener that created this runnable; the
 * activity is reached through it. For example, BackgroundTask step 0 posts action 11,
 * WordMatchingTask posts 10 and 12, and DbImportTask posts 0. Some branches chain further work: 6
 * posts 5, and 9 starts an animation or schedules DelayedAction runs. A target of the wrong type
 * throws ClassCastException, mostly outside any catch.
 */
package com.solrivo.android.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.Iterator;

import adapters.QuoteListAdapter;
import adapters.WordListAdapter3;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import model.AnswerOption;
import model.MeaningQuiz;
import model.PrefQuizConfig;
import model.QuizConfig;
import model.WordEntry2;

final class UiActionRunnable implements Runnable {
    /**
     * Branch selector. Values 0 to 28 have cases; any other value is treated as a QuoteUpdateTask
     * completion.
     */
    public final int action;
    final Object target;

    public UiActionRunnable(Object target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            // Dismisses the DbImportTask dialog. A failure is printed and ignored.
            case 0:
                {
                    try {
                        DbImportTask dbImportTask = (DbImportTask) target;
                        Dialog progress = dbImportTask.dialog;
                        progress.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    byte[] keyBytes = DictionaryUtils.KEY_BYTES;
                    return;
                }
            // Target is a MultiTaskRunnable whose payload is a Dialog and whose target is an
            // ActivityDBType. Dismissing and closing are guarded separately, so
            // continueAfterParsing still runs if either fails.
            case 1:
                {
                    try {
                        MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) target;
                        Dialog progress = (Dialog) multiTaskRunnable.payload;
                        progress.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        ActivityDBType activity = ((ActivityDBType) ((MultiTaskRunnable) target).target);
                        activity.parsedDatabase.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ActivityDBType activity = ((ActivityDBType) ((MultiTaskRunnable) target).target);
                    ActivityDBType.continueAfterParsing(activity);
                    return;
                }
            // Dismiss errors are ignored entirely. Setup finishes before the database is marked
            // ready, and only then does the dictionary continue.
            case 2:
                {
                    try {
                        ((ActivityDBType) ((ActivityCallbacks) target).target).progressDialog.dismiss();
                    } catch (Exception e) {
                    }
                    ActivityCallbacks captureTarget = (ActivityCallbacks) target;
                    DictionaryUtils.finishDatabaseSetup((ActivityDBType) captureTarget.target);
                    ActivityDBType dbActivity = (ActivityDBType) captureTarget.target;
                    if (dbActivity.firstTime) {
                        l_2.S(dbActivity, 16, "a43");
                    }
                    ActivityDBType.markDatabaseReady(dbActivity);
                    dbActivity.onContinueDictionary(null);
                    return;
                }
            case 3:
                {
                    // Restart the round: score and combo go to 0, life goes to 10 and currentIndex
                    // to -1. Views are reset, then the next word, score and round start follow.
                    ActivityCallbacks resetCallback = (ActivityCallbacks) target;
                    // Target is an ActivityCallbacks whose own target is the
                    // ProntestUpdateRunnable that holds the activity.
                    ProntestUpdateRunnable runnable = (ProntestUpdateRunnable) resetCallback.target;
                    ActivityProntest activity1 = runnable.activity;
                    activity1.score = 0;
                    activity1.life = 10;
                    activity1.combo = 0;
                    activity1.currentIndex = -1;
                    ActivityProntest.refreshLife(activity1);

                    ProntestUpdateRunnable updater = (ProntestUpdateRunnable) resetCallback.target;
                    ActivityProntest.advanceQuestion(updater.activity);
                    ActivityProntest.refreshUi(updater.activity);
                    ActivityProntest.refreshCombo(updater.activity);
                    return;
                }
            case 4:
                {
                    ActivityHolder holder = (ActivityHolder) target;
                    ActivityProntest activityProntest = holder.activity;

                    // There is no lower bound, so 3 points become -2.
                    activityProntest.pointsEarned -= 5;

                    View v = activityProntest.findViewById(R.id.tap);
                    TextView textView1 = (TextView) v;
                    // Concatenating with "" passes a String; setText with a bare int would be read
                    // as a resource id.
                    textView1.setText("" + holder.activity.pointsEarned);
                    return;
                }
            // Target is the action-6 runnable, whose target is the spelling test. The question is
            // loaded before the timer starts.
            case 5:
                {
                    ActivitySpellingTest spellingTest = (ActivitySpellingTest) ((UiActionRunnable) target).target;
                    ActivitySpellingTest.loadQuestionFor(spellingTest);
                    ActivitySpellingTest spellingTest2 = (ActivitySpellingTest) ((UiActionRunnable) target).target;

                    spellingTest2.startTimer();

                    spellingTest2.startGameText.setVisibility(View.GONE);
                    return;
                }
            case 6:
                {
                    ActivitySpellingTest test = (ActivitySpellingTest) target;
                    int challenge = ActivitySpellingTest.UNSET;
                    int challengePref = l_2.t(test, 0, "a20");
                    QuizConfig challengeConfig = new PrefQuizConfig(test);
                    // If the configured count is 0 or no questions come back, the old words list
                    // is kept. Action 5 is posted in every case.
                    if (challengeConfig.getQuestionCount() != 0) {
                        ArrayList<MeaningQuiz> questions = DictionaryUtils.buildQuestionList(test.wordDatabase, test, challengePref, challengeConfig);
                        if (questions.size() != 0) {
                            test.words.clear();
                            Iterator<MeaningQuiz> iterator = questions.iterator();
                            while (iterator.hasNext()) {
                                MeaningQuiz question = iterator.next();
                                String word = question.getWord();
                                // The correct option's text is what gets paired with the word.
                                AnswerOption option = (AnswerOption) question.getOptions().get(question.getCorrectIndexes()[0]);
                                String optionText = option.getText();
                                WordEntry entry = new WordEntry(word, optionText);
                                test.words.add(entry);
                            }
                        }
                    }

                    // Passing this lets action 5 reach the test through this.target.
                    UiActionRunnable uiAction = new UiActionRunnable(this, 5);
                    test.runOnUiThread(uiAction);
                    return;
                }
            // Each tick adds 100 ms. The limit is checked before adding, so with a 1000 ms limit
            // the tick at 1000 moves to 1100, and the following tick shows the answer.
            case 7:
                {
                    GameTimerTask timerTask = (GameTimerTask) target;
                    ActivitySpellingTest test13 = (ActivitySpellingTest) timerTask.activity;
                    int elapsed = test13.elapsedMs;
                    if (elapsed > test13.timeLimitMs) {
                        ActivitySpellingTest.showAnswerFor(test13);
                    } else {
                        int delta = 100;
                        elapsed += delta;
                        test13.elapsedMs = elapsed;
                        try {
                            ActivitySpellingTest test = (ActivitySpellingTest) ((GameTimerTask) target).activity;
                            // Multiplying first keeps integer division from truncating to 0. For
                            // example, 2500 * 100 / 10000 = 25. A zero limit throws
                            // ArithmeticException here, which is caught and printed.
                            int progress = (test.elapsedMs * 100) / test.timeLimitMs;
                            test.progressBar.setProgress(progress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            case 8:
                {
                    // Goes from the listener's owner (a UiActionRunnable) to that runnable's
                    // target (a WordMatchingAnimationListener) to its owner, the
                    // ActivityWordMatching. This matches the listener that action 9 creates with
                    // this.
                    WordMatchingAnimationListener listener = (WordMatchingAnimationListener) target;
                    ActivityWordMatching matching = (ActivityWordMatching) ((WordMatchingAnimationListener) ((UiActionRunnable) listener.owner).target).owner;
                    matching.draggableView.clearAnimation();
                    matching.draggableView.resetState();
                    return;
                }
            case 9:
                {
                    WordMatchingAnimationListener animationListener = (WordMatchingAnimationListener) target;
                    int visibility = ((ActivityWordMatching) animationListener.owner).draggableView.getVisibility();
                    ActivityWordMatching owner = (ActivityWordMatching) animationListener.owner;
                    // 8 is View.GONE. A hidden view is shown and scaled from 0 to full size around
                    // the computed centre over 600 ms. A visible view instead gets DelayedAction 0
                    // after 400 ms and DelayedAction 1 after 900 ms.
                    if (visibility == 8) {
                        owner.draggableView.setVisibility(View.VISIBLE);
                        Animation expand = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
                                DictionaryUtils.getCenterX(owner),
                                DictionaryUtils.getCenterY(owner));
                        WordMatchingAnimationListener hideListener = new WordMatchingAnimationListener(this, 4);
                        expand.setAnimationListener(hideListener);
                        expand.setDuration(600L);
                        owner.draggableView.clearAnimation();
                        owner.draggableView.startAnimation(expand);
                    } else {
                        ActivityWordMatching.getHandler(owner).postDelayed(new DelayedAction(this, 0), 400L);
                        ActivityWordMatching.getHandler(owner).postDelayed(new DelayedAction(this, 1), 900L);
                    }
                    return;
                }
            // Posted by WordMatchingTask step 0 after the letter tree has been loaded.
            case 10:
                ActivityWordMatching.initGame(((WordMatchingTask) target).activity);
                return;
            case 11:
                try {
                    // The dialog is nulled after dismissal, so a repeated post skips it. initViews
                    // runs even if the dismissal failed.
                    if (((ActivityWordMatching) ((BackgroundTask) target).activity).progressDialog != null) {
                        ((ActivityWordMatching) ((BackgroundTask) target).activity).progressDialog.dismiss();
                        ((ActivityWordMatching) ((BackgroundTask) target).activity).progressDialog = null;
                    }
                } catch (Exception e) {
                }
                ActivityWordMatching.initViews((ActivityWordMatching) ((BackgroundTask) target).activity);
                return;
            case 12:
                {
                    WordMatchingTask matchingTask = (WordMatchingTask) target;
                    ImageView imageView = (ImageView) matchingTask.activity.findViewById(R.id.image_view);
                    ActivityWordMatching matchActivity2 = matchingTask.activity;
                    Bitmap bitmap = matchActivity2.bitmap;
                    // WordMatchingTask may leave the bitmap null when drawing failed, so the image
                    // is set only for a live bitmap. The shrink animation starts either way.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        imageView.setImageBitmap(matchActivity2.bitmap);
                    }
                    View viewById2 = matchActivity2.findViewById(R.id.game_screen);
                    viewById2.startAnimation(matchActivity2.shrinkAnimation);
                    return;
                }
            case 13:
                {
                    GameTimerTask timerTask = (GameTimerTask) target;
                    ActivityWordMatching matchActivity5 = (ActivityWordMatching) timerTask.activity;
                    // Adds one second per call and then redraws the time text.
                    ActivityWordMatching.setElapsedSeconds(matchActivity5, ActivityWordMatching.getElapsedSeconds(matchActivity5) + 1);
                    ((ActivityWordMatching) timerTask.activity).updateTimeText();
                    return;
                }
            case 14:
                {
                    BottomSheetTask task9 = (BottomSheetTask) target;
                    BottomSheetActivity activity9 = task9.activity;
                    boolean isDictionary = activity9 instanceof DictionaryActivity;
                    WordEntry2 item = task9.item;
                    // The favorite is removed only for a DictionaryActivity, but the toast, the
                    // button toggle and the broadcast happen for every BottomSheetActivity.
                    if (isDictionary) {
                        ((DictionaryActivity) activity9).addFavoriteWord(item, false);
                    }

                    String message = "\"" + item.getWord() + "\" removed from favorite";
                    BottomSheetActivity sheetActivity = task9.activity;
                    DictionaryUtils.showToast(sheetActivity, 1, message);
                    sheetActivity.toggleFavoriteButtons((View) task9.view.getParent(), false);

                    String word = item.getWord();
                    // A local broadcast carries the word and favorite=false so that receivers in
                    // this app can update their own views.
                    Intent intent = new Intent("com.example.favorite.component.updated");
                    intent.putExtra("favorite", false);
                    intent.putExtra("word", word);
                    LocalBroadcastManager.getInstance(sheetActivity).sendBroadcast(intent);
                    return;
                }
            case 15:
                ((CategoryActivity) target).createBackgroundTiles();
                return;
            case 16:
                ((CategoryRefreshCallback) target).activity.adapter2.notifyDataSetChanged();
                return;
            case 17:
                {
                    ((CategoryRefreshCallback) target).activity.adapter2.notifyDataSetChanged();
                    // If the adapter has no category, or reading it throws, the method returns
                    // without touching the title.
                    String queryKey;
                    try {
                        queryKey = ((WordListAdapter3) ((CategoryRefreshCallback) target).activity.adapter2).getCategory();
                        if (queryKey == null) {
                            return;
                        }
                    } catch (Exception ex) {
                        return;
                    }
                    try {
                        // The title is set from the "title" extra only when the category parses as
                        // an integer and the extra is non-empty. For example, "12" sets it, while
                        // "animals" prints the NumberFormatException and leaves the title
                        // unchanged.
                        Integer.parseInt(queryKey);
                        String categoryValue = ((CategoryRefreshCallback) target).activity.getIntent().getStringExtra("title");
                        if (categoryValue != null && !categoryValue.equals("")) {
                            ((CategoryRefreshCallback) target).activity.setTitleText(categoryValue);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 18:
                {
                    DbStartupTask startupCallback = (DbStartupTask) target;
                    startupCallback.activity.drawerAdapter.findLwpItem().setTitle("Set Wallpaper");
                    startupCallback.activity.drawerAdapter.notifyDataSetChanged();
                    return;
                }
            // Cases 19 and 20 both open ActivityDBType with first_time=true and request code 107;
            // they differ only in the updated extra.
            case 19:
                {
                    ComponentActivity ctx = ((DbStartupTask) target).activity;
                    int state = DBhandlerActivity.INITIAL_STATE;
                    Intent intent = new Intent(ctx, ActivityDBType.class);
                    intent.putExtra("first_time", true);
                    intent.putExtra("updated", false);
                    ctx.startActivityForResult(intent, 107);
                    return;
                }
            case 20:
                {
                    ComponentActivity activity2 = ((DbStartupTask) target).activity;
                    int state = DBhandlerActivity.INITIAL_STATE;
                    Intent intent1 = new Intent(activity2, ActivityDBType.class);
                    intent1.putExtra("first_time", true);
                    intent1.putExtra("updated", true);
                    activity2.startActivityForResult(intent1, 107);
                    return;
                }
            case 21:
                {
                    UserWordBackupTask backupTask = (UserWordBackupTask) target;
                    DictionaryActivity backupActivity = backupTask.activity;
                    // The edited words read from the database are appended after the category,
                    // language and level lines. topicName is passed as the third argument to
                    // sendMail.
                    String to = AppConstants.FEEDBACK_EMAIL;
                    String dataToSend = "Following word " + backupTask.categoryName + " with the application\n"
                            + backupTask.languageCode + ":" + backupTask.levelName
                            + "\nList of all edited words\n\n"
                            + DictionaryUtils.getEditedWordsText(backupTask.activity.wordDatabase);
                    DictionaryUtils.sendMail(backupActivity, to, backupTask.topicName, dataToSend);
                    return;
                }
            case 22:
                ((DictionaryTaskRunnable) target).activity.searchPresenter.reloadAndClean();
                return;
            case 23:
                DictionaryActivity.refreshWordOfTheDay(((DictionaryTaskRunnable) target).activity);
                return;
            case 24:
                ((DictionaryActivity) ((MultiTaskRunnable) target).target).finish();
                return;
            case 25:
                break;
            case 26:
                try {
                    // When no adapter exists, setupAdapter runs and nothing is re-attached.
                    // Otherwise the existing adapter is re-attached and refreshed. Errors are
                    // printed.
                    if (((GREListActivity) ((GameTimerTask) target).activity).listAdapter == null) {
                        ((GREListActivity) ((GameTimerTask) target).activity).setupAdapter();
                        break;
                    }
                    GREListActivity grelistactivity = (GREListActivity) ((GameTimerTask) target).activity;
                    grelistactivity.recyclerView.setAdapter(grelistactivity.listAdapter);
                    grelistactivity.listAdapter.notifyDataSetChanged();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 27:
                {
                    MCQActivity mcqactivity = (MCQActivity) ((GameTimerTask) target).activity;
                    // questionIndex serves as the time limit in seconds. For example, with a limit
                    // of 60 and elapsed 45, formatDuration gets 15. Once elapsed passes the limit,
                    // answers are shown, the timer is cancelled and the result dialog is filled
                    // with the "Your time is finished" text.
                    int elapsed = mcqactivity.elapsedSeconds + 1;
                    mcqactivity.elapsedSeconds = elapsed;
                    int total = mcqactivity.questionIndex;
                    if (elapsed > total) {
                        mcqactivity.quiz.setShowAnswers(true);
                        mcqactivity.cancelTimer();
                        mcqactivity.showResultDialog();
                        int seconds = mcqactivity.elapsedSeconds;
                        mcqactivity.fillResult(mcqactivity.totalQuestions, seconds, "Your time is finished");
                    } else {
                        int remaining = total - elapsed;
                        TextView textView = mcqactivity.timeRemainingText;
                        if (textView != null) {
                            textView.setText(DictionaryUtils.formatDuration(remaining));
                        }
                    }
                    return;
                }
            case 28:
                {
                    // count is used as the group index to expand before the adapter refreshes.
                    ActivityUpdateTask quoteUpdateTask = (ActivityUpdateTask) target;
                    ((QuotesActivity) quoteUpdateTask.owner).quoteList.expandGroup(quoteUpdateTask.count);
                    ((QuotesActivity) quoteUpdateTask.owner).quoteAdapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    // Reports a saved entry, clears focus from both fields, hides the keyboard and
                    // empties only the word field. setMode is called with the adapter's current
                    // mode, which re-applies that mode.
                    QuoteUpdateTask updateTask = (QuoteUpdateTask) target;
                    DictionaryUtils.showToast(updateTask.activity, 1, updateTask.text + " is updated successfully");
                    QuotesActivity quoteActivity1 = updateTask.activity;
                    quoteActivity1.dialogView.findViewById(R.id.et_word).clearFocus();
                    quoteActivity1.dialogView.findViewById(R.id.et_meaning).clearFocus();
                    DictionaryUtils.hideKeyboard(quoteActivity1.dialogView.findViewById(R.id.et_meaning), quoteActivity1);
                    ((EditText) quoteActivity1.dialogView.findViewById(R.id.et_word)).setText("");
                    QuoteListAdapter listAdapter = quoteActivity1.quoteAdapter;
                    if (listAdapter != null) {
                        listAdapter.setMode(listAdapter.getMode());
                    }
                    return;
                }
        }
    }
}
