/*
 * Runs a timed word-finding game on a randomized letter board of 3x3 or 4x4 tiles, lasting 300
 * seconds unless the timer is switched off in preferences. When a board is drawn, the
 * BoardSearcher counts every word on it. Each finished touch is checked against the LetterTree,
 * and points shrink as the round goes on. A round ends when every word is found, when the time
 * runs out, or when the player ends it; a positive score may then be written to the wrd_matching
 * table. score, elapsedSeconds, foundWords and the gameOver and gameRunning flags are shared by
 * the touch handler, the timer and the result code. Call order matters: resetGame does nothing
 * until bindViews has found the grid, and initGame needs wordChecker set first because it builds
 * the solver from it.
 */
package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.DialogFragment;
import com.solrivo.android.main.game.CanvasView;
import com.solrivo.android.main.game.CellGridLayout;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.FlowLayout;
import com.solrivo.android.main.view.MyAutoComplete;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.solrivo.android.main.view.pedrovgs.DraggableView;

import adapters.SearchAdapter;
import ads.BannerAdLoader;
import app.boggle.Board;
import app.boggle.BoardSearcher;
import app.boggle.LetterTree;
import app.boggle.TreeWriter;
import app.ads.banner.InterstitialAdManager;
import model.WordEntry2;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Timer;

/**
 * Activity for the word-matching game, built on the DBhandlerActivity base class; it uses the
 * inherited wordDatabase for scores and inflateDialog/dismissDialog for the exit sheet.
 */
public class ActivityWordMatching extends DBhandlerActivity {

    /**
     * Seconds used so far in the current round; the remaining time is always 300 minus this value.
     */
    private int elapsedSeconds;
    /**
     * Set once a round is finished; it blocks further touches, stops the timer from restarting and
     * lets endGame run only once per round.
     */
    private boolean gameOver;
    private CellGridLayout grid;
    /**
     * The single running round timer, or null; startTimer and cancelTimer keep at most one alive.
     */
    Timer timer;
    /**
     * Bound to the main looper, so work posted through it runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView progressText;
    private TextView wordCountText;
    private TextView spareText;
    private ScrollView scroller;
    FlowLayout wordHolder;
    AlertDialog progressDialog;
    SearchAdapter wordHistoryAdapter;

    protected View.OnClickListener itemClickListener;
    Bitmap bitmap;
    boolean gameRunning;
    private BoardSearcher wordSolver;
    private LetterTree wordChecker;
    /**
     * Words the player has found this round, stored as read from the grid. Its size is compared
     * with totalWords to detect a finished board.
     */
    private HashSet foundWords;
    /**
     * Number of words the solver finds on the current board; it is never zero once resetGame
     * finishes, because an empty board is redrawn.
     */
    private int totalWords;
    /**
     * Running score, which can go below zero after wrong guesses.
     */
    private int score;
    private TextView remainingTimeText;
    /**
     * Read from the pref_enable_timer preference, true by default, on each resetGame.
     */
    private boolean timerEnabled;
    /**
     * MATCH_PARENT in both directions, shared by every found-word view added to wordHolder.
     */
    FrameLayout.LayoutParams wordLayoutParams;
    View resultLayout;


    ScaleAnimation shrinkOutAnimation;
    ScaleAnimation growAnimation;
    ScaleAnimation shrinkAnimation;
    View instantResult;
    DraggableView draggableView;
    EditText userName;
    private TextView lastHighlighted;
    ScaleAnimation zoomOutAnimation;
    ScaleAnimation zoomInAnimation;

    private BannerAdLoader adBanner;

    /**
     * Ten grade labels, worst first, indexed by getGrade from the percentage of words found.
     */
    private static final String[] grades;

    private View.OnClickListener wordClickListener;


    /**
     * Both click listeners are WordClickListener instances built with modes 0 and 1. Mode 0 goes
     * on the found-word views and mode 1 on the word history list.
     */
    public ActivityWordMatching()
    {
        itemClickListener = new WordClickListener(this, 0);
        gameRunning = false;
        elapsedSeconds = 0;
        gameOver = false;
        wordClickListener = new WordClickListener(this,1);
    }

    /**
     * Hides the keyboard, then passes the entered name to l_2.T under key k52 only when it has
     * text beyond whitespace, and finally drops focus from the field.
     */
    static void saveUserName(ActivityWordMatching matching)
    {
        DictionaryUtils.hideKeyboard(matching.userName, matching);
        String name = matching.userName.getText().toString();
        if (name != null && !name.trim().isEmpty()) {
            l_2.T(matching, "k52", name);
        }
        matching.userName.clearFocus();
    }

    /**
     * Builds the solver from the already-set wordChecker, so setWordChecker must come first. It
     * then draws the first board and creates the shared scale animations with their listener
     * codes.
     */
    static void initGame(ActivityWordMatching matching)
    {
        // The solver must exist before resetGame, because resetGame counts the words on the new
        // board through it.
        matching.wordSolver = new BoardSearcher(matching.wordChecker);
        matching.foundWords = new HashSet<>();
        // A failing reset is shown to the player as a toast and does not stop the rest of the
        // setup.
        try {
            matching.resetGame();
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryUtils.showToast(matching, 1, "Error while initiating game, Please try again");
        }
        // Scale arguments of type 1 are relative to the view itself, so 0.5 keeps every animation
        // centred. zoomIn triples a repeated word in 500 ms and zoomOut returns it to normal size
        // in 800 ms.
        matching.zoomInAnimation = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f, 1, 0.5f, 1, 0.5f);
        matching.zoomInAnimation.setDuration(500L);
        matching.zoomOutAnimation = new ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        matching.zoomOutAnimation.setDuration(800L);
        matching.zoomInAnimation.setAnimationListener(new WordMatchingAnimationListener(matching, 3));
        // Used for the score popup: it starts at double size and shrinks to nothing over 750 ms.
        matching.shrinkOutAnimation = new ScaleAnimation(2.0f, 0.0f, 2.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        matching.shrinkOutAnimation.setDuration(750L);
        matching.shrinkOutAnimation.setAnimationListener(new WordMatchingAnimationListener(matching, 0));
        matching.draggableView.setDraggableListener(new WordMatchingListener(matching));
        // The shrink and grow pair both run 800 ms, and each gets its own listener code, 1 and 2.
        matching.shrinkAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        matching.growAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        matching.shrinkAnimation.setDuration(800L);
        matching.growAnimation.setDuration(800L);
        matching.shrinkAnimation.setAnimationListener(new WordMatchingAnimationListener(matching, 1));
        matching.growAnimation.setAnimationListener(new WordMatchingAnimationListener(matching, 2));
    }

    /**
     * Applies the theme before super.onCreate so the theme is in place when the window and layout
     * are built.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState)
    {
        DictionaryUtils.applyTheme(this);
        // Flag 128 is FLAG_KEEP_SCREEN_ON, which keeps the display awake during a round.
        getWindow().addFlags(128);

        super.onCreate(savedInstanceState);
        try {
            getSupportActionBar().hide();
        }
        catch (Exception e){e.printStackTrace();}

        setContentView(com.tithi.android.kannada.R.layout.activity_word_matching);
    }

    /**
     * Looks up all game views and sets up the word-history list, then starts a WordMatchingTask in
     * mode 0 on a background thread. It must run before resetGame can do anything, since resetGame
     * returns early while grid is null.
     */
    private void bindViews()
    {
        instantResult = findViewById(com.tithi.android.kannada.R.id.instant_result);

        draggableView = (DraggableView)findViewById(com.tithi.android.kannada.R.id.draggable_view);

        RecyclerView recyclerViewBottom = (RecyclerView)findViewById(com.tithi.android.kannada.R.id.rv_bottom_view);
        recyclerViewBottom.setLayoutManager(new WrapContentLinearLayoutManager());
        recyclerViewBottom.addItemDecoration(new DividerItemDecoration(this, DictionaryUtils.getDividerColor(this)));

        wordHistoryAdapter = new SearchAdapter(this, handler);
        wordHistoryAdapter.setItemClickListener(wordClickListener);
        wordHistoryAdapter.showAppHelp();
        wordHistoryAdapter.compactHeader();
        recyclerViewBottom.setAdapter(wordHistoryAdapter);

        userName = (EditText)findViewById(com.tithi.android.kannada.R.id.user_name);

        // The name field starts with the value l_2.z returns for key k52, with NoName as the
        // default.
        String prevUserName = l_2.z(this, "k52", "NoName");
        userName.setText(prevUserName);

        ((MyAutoComplete)userName).setBackKeyListener(new WordMatchingListener(this));

        userName.setOnEditorActionListener(new EditorActionHandler(this,1));

        grid = (CellGridLayout)findViewById(com.tithi.android.kannada.R.id.grid);
        // The grid draws on a separate CanvasView that is handed to it here.
        grid.setCanvas((CanvasView)findViewById(com.tithi.android.kannada.R.id.canvas));
        spareText = new TextView(this);
        scroller = (ScrollView)findViewById(com.tithi.android.kannada.R.id.scroller);
        progressText = (TextView)findViewById(com.tithi.android.kannada.R.id.progress);
        wordCountText = (TextView)findViewById(com.tithi.android.kannada.R.id.score_devide_rest);
        remainingTimeText = (TextView)findViewById(com.tithi.android.kannada.R.id.remaining_time);
        wordHolder = (FlowLayout)findViewById(com.tithi.android.kannada.R.id.word_holder);
        wordLayoutParams = new FrameLayout.LayoutParams(-1, -1);


        // The background work starts only after every view is bound.
        new Thread(new WordMatchingTask(this, 0)).start();
    }

    @Override
    protected final void handleIntent(Intent intent)
    {
    }

    @Override
    protected final void speakCouple(String couple)
    {
    }

    /**
     * Restarts the timer unless the round is over; startTimer itself also refuses when no round is
     * running.
     */
    @Override
    protected final void loadContent()
    {
        if (!gameOver)
            startTimer();
    }

    @Override
    protected final void refreshContent()
    {
    }

    @Override
    protected final String getCategoryName()
    {
        return null;
    }

    @Override
    protected final void onDataChanged()
    {
    }

    /**
     * Makes sure the directory for the tree file exists. If the file is missing, it shows a
     * blocking progress dialog and hands a TreeWriter and the file to a BackgroundTask thread;
     * otherwise it binds the views at once.
     */
    @Override
    protected final void onContentReady()
    {

        TreeWriter tw = new TreeWriter();
        File treefile = new File(AppConstants.getTreeFilePath(this));
        File parentFile = treefile.getParentFile();
        if(!parentFile.exists()) {
            parentFile.mkdirs();
        }
         // On first use the views are not bound here, so bindViews has to be reached along the
         // BackgroundTask path.
         if (!treefile.exists()) {
             progressDialog = DictionaryUtils.showProgressDialog(this, "Please Wait...", "Preparing game environment for first time use", false);
            new Thread(new BackgroundTask(this, tw, treefile, 0)).start();
        } else {
            bindViews();
        }


        // Mode 1 of the background task starts on both branches, whether or not the tree file
        // already existed.
        Thread t = new Thread(new WordMatchingTask(this, 1));
        t.start();

         adBanner = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) findViewById(com.tithi.android.kannada.R.id.templateContainer));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Saves the board text, game-over flag, found words, word total, score and elapsed time under
     * fixed keys. It skips everything before the grid is bound.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState)
    {
        // With no grid yet there is no board to store, and super is not called on this path
        // either.
        if (outState == null || grid == null)
            return;
        try {
            outState.putString("grid", grid.getBoard().toString());
            outState.putBoolean("gameOver", gameOver);
            if (foundWords != null) {
                int len = foundWords.size();
                String words[] = new String[len];
                foundWords.toArray(words);
                outState.putStringArray("wordsFound", words);
            }
            outState.putInt("numWords", totalWords);
            outState.putInt("score", score);
            outState.putInt("elapsedSeconds", elapsedSeconds);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Called even when saving a field fails, since the exception is caught above.
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing unless a round is running. Otherwise it replaces any old timer with one that
     * runs a GameTimerTask every second, starting one second from now.
     */
    public final void startTimer()
    {
        if (!gameRunning)
            return;
        // Cancelling first makes sure two timers never tick at the same time.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new GameTimerTask(this, 1), 1000L, 1000L);
    }

    /**
     * Finishes the round at most once. It freezes the grid, fills the result panel, decides from
     * the saved-score table whether the congrats banner shows, lists every word on the board, and
     * starts a mode-2 background task.
     */
    private void endGame()
    {
        // The gameOver check makes repeated calls from the timer, the touch handler or buttons
        // harmless, and nothing is done while the activity is finishing.
        if (gameOver || isFinishing())
            return;
        gameOver = true;
        gameRunning = false;
        if (timerEnabled)
            cancelTimer();

        // Disabling the grid stops any further tile selection after the round ends.
        grid.setEnabled(false);
        grid.invalidate();
        HashMap state = new HashMap();

        state.put("grid", grid.getBoard().toString());
        state.put("found", foundWords);

        TextView time = (TextView)findViewById(com.tithi.android.kannada.R.id.time_taken);
        TextView total = (TextView)findViewById(com.tithi.android.kannada.R.id.total_word);
        TextView level = (TextView)findViewById(com.tithi.android.kannada.R.id.level);
        TextView attempted = (TextView)findViewById(com.tithi.android.kannada.R.id.revealed);

        // Splits elapsed seconds into minutes and seconds; for example, 135 gives 2 minutes and
        // 135 minus 120, which is 15 seconds.
        String min = DictionaryUtils.formatMinutes(elapsedSeconds/60 +"");
        String sec = DictionaryUtils.formatSeconds((elapsedSeconds - (elapsedSeconds/60)*60) + "");
        time.setText(min + " " +sec );
        total.setText("Total Words "+totalWords);
        level.setText(getGrade());
        attempted.setText("You Found " +foundWords.size());

        // The congrats banner's visibility is what saveResult later checks to decide whether to
        // store the score.
        if (score > 0) {
            boolean removelowPlayer;
            int scorelessThan = 0;
            // Counts the rows already saved so the table can be held to about fifty.
            Cursor cursor = wordDatabase.rawQuery("select count(score) from wrd_matching");
            if (cursor != null && cursor.moveToFirst())
                scorelessThan = cursor.getInt(0);
            if (cursor != null)
                cursor.close();
            // with more than 50 saved scores, a new score only enters by replacing the lowest one
            if (scorelessThan > 50) {
                // Sorting by score and then time picks the lowest score, and among equal scores
                // the oldest one.
                Cursor lowScoreCursor = wordDatabase.rawQuery("select _id, score from wrd_matching order by score,time limit 1");
                if (lowScoreCursor != null && lowScoreCursor.moveToFirst())
                    scorelessThan = lowScoreCursor.getInt(lowScoreCursor.getColumnIndex("score"));

                // A tie with the lowest stored score still wins its place, and the old row is
                // deleted straight away.
                if (score >= scorelessThan) {
                    wordDatabase.delete("wrd_matching", "_id=" + lowScoreCursor.getInt(lowScoreCursor.getColumnIndex("_id")));
                    lowScoreCursor.close();
                    removelowPlayer = true;
                } else {
                    if (lowScoreCursor != null)
                        lowScoreCursor.close();
                    removelowPlayer = false;
                }
            } else {
                removelowPlayer = true;
            }
            if (removelowPlayer) {
                findViewById(com.tithi.android.kannada.R.id.congrats).setVisibility(View.VISIBLE);
            }
            else{
                findViewById(com.tithi.android.kannada.R.id.congrats).setVisibility(View.GONE);
            }
        }else{
            findViewById(com.tithi.android.kannada.R.id.congrats).setVisibility(View.GONE);
        }

        ((TextView) findViewById(com.tithi.android.kannada.R.id.score)).setText(score +"");
        // Feedback code 1 is the same one a correct word triggers in onTouchEvent.
        grid.showFeedback(1);
        if(wordHistoryAdapter!=null){
            wordHistoryAdapter.onSourceLoaded();
            // Shows every word the solver finds on this board, not only the ones the player found.
            wordHistoryAdapter.searchWords(wordSolver.findWords(grid.getBoard()));}
        // Mode 2 of the background task starts last, after the result views are filled in.
        Thread showingDialog = new Thread(new WordMatchingTask(this, 2));
        showingDialog.start();

    }

    /**
     * Safe to call repeatedly, because the field is cleared after cancelling.
     */
    public final void cancelTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Scores a finished selection. One-letter selections only get feedback. A word missing from
     * the LetterTree costs points, and a repeat zooms its existing entry. A new word is added to
     * the list and earns points, and the last new word ends the round. The method always returns
     * false.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // only a finished selection (ACTION_UP) is evaluated
         if (this.gameOver || this.grid == null || this.wordChecker == null || event.getActionMasked() != 1) {
            return false;
        }
        // The selection text comes from the grid as shown; only the dictionary lookup lowercases
        // it, so foundWords keeps the grid's own case.
        String word = this.grid.getSelectedText();
        int points;
        if (word.length() <= 1) {
            this.grid.showFeedback(3);
            return false;
        }
        // Bit 1 of the lookup result marks a full word; a word length under 2 cannot reach here
        // after the check above.
        if (word.length() < 2 || (this.wordChecker.lookup(word.toLowerCase()) & 1) != 1) {

            this.grid.showFeedback(3);
            // The penalty is the time factor ceil((300 - elapsed) / 60). At 0 s elapsed it is 5,
            // at 130 s it is ceil(2.83), which is 3, and it never falls below 1 before time is up.
            points = (int) Math.ceil(((double) (300 - this.elapsedSeconds)) / 60.0d);
            this.score = (this.score - points);
            updateScoreViews();
            showScoreFeedback(word, points * -1, false);
        } else if (this.foundWords.contains(word)) {
            this.grid.showFeedback(2);
            int len = this.wordHolder.getChildCount();
            for (int i = 0; i < len; i++) {
                TextView v = (TextView) this.wordHolder.getChildAt(i);
                if (v.getText().toString().equals(word)) {
                    this.lastHighlighted = v;
                    v.clearAnimation();
                    v.startAnimation(this.zoomInAnimation);
                    break;
                }
            }
        } else {
            // The word is recorded before the completion check, so the last word counts toward
            // foundWords.size().
            this.foundWords.add(word);
            // Finding the last word scores it and ends the round right away.
            if (this.foundWords.size() == this.totalWords) {
                // The last word scores the same five times the time factor as any new word. It
                // skips the word list and the clearSelection below because the round ends here.
                this.score += ((int) Math.ceil(((double) (300 - this.elapsedSeconds)) / 60.0d)) * 5;
                endGame();
                return false;
            }

            TextView wordView = new TextView(this);

            wordView.setPadding(DictionaryUtils.dpToPx(getResources(), 10),0,0,0);
            wordView.setTextSize(0, getResources().getDimension(com.tithi.android.kannada.R.dimen.game_result_text));

            wordView.setText(word);
            // Alternating colours follow the number of entries already shown: even counts use
            // white and odd counts the alternate colour.
            if (this.wordHolder.getChildCount() % 2 == 0) {
                wordView.setTextColor(getResources().getColor(com.tithi.android.kannada.R.color.white));
            } else {
                wordView.setTextColor(getResources().getColor(com.tithi.android.kannada.R.color.olternate));
            }
            FlowLayout flowLayout = this.wordHolder;
            flowLayout.addView(wordView, flowLayout.getChildCount(), this.wordLayoutParams);
            wordView.setOnClickListener(this.itemClickListener);
            // 130 is FOCUS_DOWN, which scrolls the list so the new word is in view.
            this.scroller.fullScroll(130);
            this.grid.showFeedback(1);
            // A new word earns five times the time factor: 25 points at the start, 15 at 130 s,
            // and 5 in the last minute.
            points = ((int) Math.ceil(((double) (300 - this.elapsedSeconds)) / 60.0d)) * 5;
            this.score += points;
            showScoreFeedback(word, points, true);
            updateScoreViews();
        }
        this.grid.clearSelection();

        return false;
    }

    /**
     * Fills the floating result view with the word, a tick or cross and the signed point change.
     * Correct words are shown in blue with a leading plus; wrong ones are red, and the negative
     * number already carries its minus sign.
     */
    private void showScoreFeedback(String s, int score, boolean isCorrect) {
        TextView word = (TextView)this.instantResult.findViewById(com.tithi.android.kannada.R.id.drag_word);
        TextView plusMinus=(TextView)this.instantResult.findViewById(com.tithi.android.kannada.R.id.score_plus_minus);
        word.setText(s);
        ImageView indicator=(ImageView)this.instantResult.findViewById(com.tithi.android.kannada.R.id.img_word_indicator);
        if (isCorrect) {
            indicator.setImageResource(com.tithi.android.kannada.R.drawable.ic_check_white_36dp);
            plusMinus.setTextColor(Color.parseColor("#0033cc"));
            plusMinus.setText("+" + score);
            indicator.setColorFilter(Color.parseColor("#0033cc"));
        } else {
            indicator.setImageResource(com.tithi.android.kannada.R.drawable.ic_close_white_24dp);
            indicator.setColorFilter(Color.argb(255, 219, 68, 55));
            plusMinus.setTextColor(Color.argb(255, 219, 68, 55));
            plusMinus.setText("" + score);
        }
        this.instantResult.setVisibility(View.VISIBLE);
        this.instantResult.clearAnimation();
        // Clearing the animation first restarts the shrink from full size even if an earlier popup
        // is still animating.
        this.instantResult.startAnimation(this.shrinkOutAnimation);
    }

    /**
     * Stores the current result in wrd_matching and returns the insert's result. It returns -1 and
     * writes nothing when the score is not positive or the banner shows there was no room for it.
     */
    private long saveResult() {
        if (this.score <= 0) {
            return -1;
        }
        // A hidden congrats banner means endGame found no room for this score among the stored
        // ones.
        if (findViewById(com.tithi.android.kannada.R.id.congrats).getVisibility() == View.GONE) {
            return -1;
        }
        // The name is read from the field at save time, so edits made on the result panel count.
        String prevUserName = userName.getText().toString().trim();
        l_2.T(this, "k52", prevUserName);
        int userId = DictionaryUtils.getUserId(this, this.wordDatabase, prevUserName);
        long time = System.currentTimeMillis();
        String grade = getGrade();
        // The level saved is the k64 value plus one, which is 1 for the 3x3 choice and 2 for the
        // 4x4 choice in the level dialog.
        int level = l_2.t(this, 0, "k64") + 1;
        ContentValues values = new ContentValues();
        values.put("user_id", Long.valueOf(userId));
        values.put("time", Long.valueOf(time));
        values.put("score", Integer.valueOf(this.score));
        values.put("level", Integer.valueOf(level));
        values.put("duration", Integer.valueOf(this.elapsedSeconds));
        values.put("total", Integer.valueOf(this.totalWords));
        values.put("found", Integer.valueOf(this.foundWords.size()));
        values.put("status", grade);
        return this.wordDatabase.insert("wrd_matching", values);
    }

    /**
     * Refreshes the score and the found-out-of-total counter. It also ends the round if exactly
     * 300 seconds have elapsed.
     */
    public final void updateScoreViews() {
        if (300 - this.elapsedSeconds == 0) {
            this.gameOver = true;
            endGame();
        }
        // Zero-padded to four places: 45 shows as 0045, and -5 shows as -005 because the sign
        // takes one place.
        this.progressText.setText(String.format("%04d", new Object[]{Integer.valueOf(this.score)}));
        // Shown as found/total, for example 03/12.
        this.wordCountText.setText(String.format("%02d/%02d", new Object[]{Integer.valueOf(this.foundWords.size()), Integer.valueOf(this.totalWords)}));
    }

    /**
     * Maps the percentage of words found, using integer division, to one of the ten grade labels.
     * A zero word total makes the division throw, and the grade then falls back to 0 percent.
     */
    public final String getGrade() {
        int per;
        try {
            // For example, 7 of 20 words gives 700/20, which is 35, so the grade is grades[3], C
            // Ok.
            per = (this.foundWords.size() * 100) / this.totalWords;
        } catch (Exception e) {
            e.printStackTrace();
            per = 0;
        }
        // Below 5 percent is the lowest grade; 5 to 19 percent both land on grades[1], since 10 to
        // 19 divided by 10 is also 1.
        if (per < 5) {
            return grades[0];
        }
        if (per < 10) {
            return grades[1];
        }
        // A full board and 90 to 99 percent share the top grade; this check keeps 100 from
        // indexing past the array.
        if (per == 100) {
            return grades[9];
        }
        return grades[per / 10];
    }

    /**
     * Starts a fresh round. It saves the previous result, hides the result overlay, draws and
     * randomizes a new board, counts its words, zeroes the score and clock, and restarts the timer
     * if timing is enabled. It does nothing before the views are bound.
     */
    public final void resetGame() {
        if (this.grid == null) {
            return;
        }
        // Saving comes before score and elapsedSeconds are zeroed, so the finished round's figures
        // are the ones stored.
        saveResult();
        this.elapsedSeconds = 0;
        this.gameOver = false;
        // Collapses the result panel if it is showing, so the new board is not covered.
        if (this.draggableView != null && this.draggableView.getVisibility() == View.VISIBLE) {
            this.draggableView.minimize();
        }
        try {
            findViewById(com.tithi.android.kannada.R.id.game_screen_overlay).setVisibility(View.GONE);
            findViewById(com.tithi.android.kannada.R.id.game_screen).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Board board;
        // The board size comes from the same k64 value the level dialog uses as its selected
        // index; index 1 is the 4x4 item.
        if (l_2.t(this, 0, "k64") == 1) {
            board = new Board(4, 4);
        } else {
            board = new Board(3, 3);
        }
        board.randomize();
        this.grid.setBoard(board);
        this.grid.resetTiles();
        this.spareText.setText("");
        this.wordCountText.setText("");
        this.remainingTimeText.setText("");
        if (this.foundWords != null) {
            this.foundWords.clear();
        } else {
            this.foundWords = new HashSet();
        }
        // The total comes from the solver, so it sets how many words the player needs to clear the
        // board.
        this.totalWords = this.wordSolver.findWords(board).size();
        // A board with no words is redrawn by a nested call. When that call returns, this one
        // still goes on to zero the score and clock and restart the timer.
        if (this.totalWords == 0) {
            try {
                resetGame();
            } catch (Exception e2) {
                e2.printStackTrace();
                DictionaryUtils.showToast(this, 1, "Error while initiating game, Please try again");
                return;
            }
        }
        // elapsedSeconds is zeroed again here in case the nested reset left it otherwise, before
        // the views are refreshed.
        this.score = 0;
        this.elapsedSeconds = 0;
        updateScoreViews();
        updateTimeText();
        this.gameRunning = true;
        // gameRunning is set before startTimer, since startTimer does nothing while it is false.
        this.timerEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_timer", true);
        if (this.timerEnabled) {
            startTimer();
        } else {
            cancelTimer();
        }
        this.wordHolder.removeAllViews();
    }


    /**
     * Shows the time left as mm:ss and ends the round when none remains; for example, 75 seconds
     * elapsed leaves 225, shown as 03:45.
     */
    public final void updateTimeText() {
        int time = 300 - this.elapsedSeconds;
        // The round ends only when exactly zero seconds remain; the label is still drawn
        // afterwards.
        if (time == 0) {
            endGame();
        }
        int min = time / 60;
        int sec = time % 60;
        this.remainingTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(min), Integer.valueOf(sec)}));
    }

    /**
     * Saves the result and opens the score screen with the new row's insert result, or -1, as the
     * highlighted extra.
     */
    public void onHighScoreClick(View view) {

        Intent mIntent = new Intent(getApplicationContext(),ScoreActivity.class);
            mIntent.putExtra("highlighted",saveResult());
        // Zeroing the score means later saveResult calls from resetGame or onDestroy return -1
        // instead of storing this round again.
        score = 0;
        startActivity(mIntent);
    }

    /**
     * Lets the player end the round early with the current score.
     */
    public void onGameOverClick(View view) {
        try {
            cancelTimer();
            endGame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onScoreClick(View view) {
        startActivity(new Intent(getApplicationContext(),ScoreActivity.class));
    }

    /**
     * Cancels the current timer and draws a new board. resetGame saves the previous result first.
     */
    public void onNewGmameClick(View view) {
        try {
            cancelTimer();
            resetGame();
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryUtils.showToast(this, 1, "Error while initiating game, Please try again");
        }
    }

    /**
     * Opens the level dialog, whose choice restarts the activity.
     */
    public void onShowOptionClick(View view){
        promptDialog(0);
    }

    /**
     * The row index is carried in the clicked view's tag.
     */
    public void onHistoryDelClick(View view){
        int index =(int)view.getTag();
        wordHistoryAdapter.handleClick(index);
    }

    /**
     * Takes the item out through the adapter and confirms by toast only when an item came back.
     */
    public void onRemoveFromFavoriteClick(View view) {
        int index = (int)view.getTag();
        WordEntry2 wordItem = wordHistoryAdapter.releaseItem(index);
        if(wordItem!=null){
            DictionaryUtils.showToast(this, 1, "\""+wordItem.getWord()+"\""+" removed from favorite");
        }
    }

    /**
     * The result panel can be opened only after the round is over.
     */
    public void onDisplayClick(View view) {
        if (!gameOver)
            return;
        if(draggableView.isMinimized()) {
            draggableView.maximize();
        }
    }

    public void onHistoryAddToFavoriteClick(View view) {
        int index = (int) view.getTag();
        DictionaryUtils.showToast(this, 1, "\"" + wordHistoryAdapter.holdItem(index).getWord() + "\"" + " added to favorite");
    }

    /**
     * Stops the timer before finishing so no tick runs against a closing activity.
     */
    public void onFinishActivity(View view){
        cancelTimer();
        finish();
    }

    /**
     * Pauses the timer and shows the inherited result sheet with only its exit section visible.
     * The timer restarts through onCloseMCQResultBootmSheet if the player stays.
     */
    @Override
    public final void onBackPressed() {
        cancelTimer();
        // inflateDialog may return null, in which case nothing is shown but the timer stays
        // cancelled.
        resultLayout = inflateDialog(com.tithi.android.kannada.R.layout.mcq_result_layout);
        if(resultLayout !=null) {
            resultLayout.findViewById(com.tithi.android.kannada.R.id.linear0).setVisibility(View.GONE);
            resultLayout.findViewById(com.tithi.android.kannada.R.id.mcq_linear1).setVisibility(View.GONE);
            resultLayout.findViewById(com.tithi.android.kannada.R.id.mcq_linear2).setVisibility(View.GONE);
            resultLayout.findViewById(com.tithi.android.kannada.R.id.mcq_linear3).setVisibility(View.GONE);
            resultLayout.findViewById(com.tithi.android.kannada.R.id.mcq_linear4).setVisibility(View.VISIBLE);
            TextView textview =(TextView)resultLayout.findViewById(com.tithi.android.kannada.R.id.tv_time_remaining);
            textview.setText("Do you want to Exit?");
        }
        cancelTimer();
    }

    /**
     * Builds a themed single-choice dialog. For id 0 it offers the two board sizes, with the
     * current k64 value preselected.
     */
    @Override
    public final void promptDialog(final int id) {
        int theme = DictionaryUtils.isLightTheme(this) ? com.tithi.android.kannada.R.style.SimpleDialogLight : com.tithi.android.kannada.R.style.SimpleDialog;
        SimpleDialog.Builder dialog = new SimpleDialog.Builder(theme) {

            @Override
            public final void onNegativeActionClicked(DialogFragment fragment) {
                super.onNegativeActionClicked(fragment);
            }

            @Override
            public final void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);
                // With nothing selected the index falls back to 0, the 3x3 item.
                int i = getSelectedIndex();
                if (i < 0) {
                    i = 0;
                }
                // The new level is passed to l_2.S under k64, and the activity is restarted. The
                // fresh instance's resetGame reads k64 again to size the board.
                if (id == 0) {
                    l_2.S(ActivityWordMatching.this, i, "k64");
                    ActivityWordMatching.this.finish();
                    startActivity(new Intent(ActivityWordMatching.this, ActivityWordMatching.class));
                }
            }
        };
            // Only id 0 gets items, title and buttons; any other id shows a bare dialog.
            if (id == 0) {
                dialog.items(new CharSequence[]{"3*3", "4*4"}, l_2.t(this, 0, "k64"));
                dialog.title("Game Level");
                dialog.positiveAction("OK");
                dialog.negativeAction("CANCEL");
            }
        DialogFragment.newInstance(dialog).show(getSupportFragmentManager(), null);
    }

    /**
     * Stops the timer while the activity is not in the foreground and dismisses any first-use
     * progress dialog, so it is not left attached to a window that is going away.
     */
    @Override
    public final void onPause() {
        super.onPause();
        cancelTimer();
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the clock only if a round is running, as startTimer checks gameRunning.
     */
    @Override
    public final void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        cancelTimer();
    }

    /**
     * Saves any unsaved positive result before the activity goes away, then releases the banner
     * ad.
     */
    @Override
    protected final void onDestroy() {
        // After onHighScoreClick has zeroed the score, this returns -1 and writes nothing.
        saveResult();
        BannerAdLoader bl=adBanner;
        if(bl!=null)
            bl.destroy();
        super.onDestroy();
    }

    /**
     * Leaves the game from the exit sheet and then asks the interstitial manager to show an ad.
     * Any failure there is only logged.
     */
    public void onClickFinish(View view){
        // gameOver is set first so closing the sheet below does not restart the timer.
        gameOver=true;
        onCloseMCQResultBootmSheet(null);
        cancelTimer();
        finish();
        try {
            InterstitialAdManager.getInstance().showAd();
        }
        catch (Exception e){
            try {
                e.printStackTrace();
            }
            catch (Exception e1){e1.printStackTrace();}
        }
    }

    /**
     * Dismisses the exit sheet and resumes the timer only when a round is still running with
     * timing enabled.
     */
    public void onCloseMCQResultBootmSheet(View view){
        dismissDialog();
        resultLayout = null;
        // Without this check, closing the sheet after a round ended would start ticking again.
        if (!gameOver && timerEnabled)
            startTimer();
    }

    /**
     * Static package-private accessors give other classes in this package access to the activity's
     * private fields.
     */
    static int getElapsedSeconds(ActivityWordMatching matching) {
        return matching.elapsedSeconds;
    }

    static boolean isGameOver(ActivityWordMatching matching) {
        return matching.gameOver;
    }

    static Handler getHandler(ActivityWordMatching matching) {
        return matching.handler;
    }

    static TextView getLastHighlighted(ActivityWordMatching matching) {
        return matching.lastHighlighted;
    }

    static LetterTree getWordChecker(ActivityWordMatching matching) {
        return matching.wordChecker;
    }

    static void setElapsedSeconds(ActivityWordMatching matching, int elapsedSeconds) {
        matching.elapsedSeconds = elapsedSeconds;
    }

    static void setWordChecker(ActivityWordMatching matching, LetterTree wordChecker) {
        matching.wordChecker = wordChecker;
    }

    static void initViews(ActivityWordMatching matching) {
        matching.bindViews();
    }



    /**
     * Ten labels, one per tens band of percentage found, with the last band shared by 90 to 100
     * percent.
     */
    static
    {
        grades = (new String[] {
                "F  'Very Bad'", "E  'Bad'", "D  'Not Good'", "C  'Ok'", "C+ 'Fair'",
                "B- 'Good'", "B+ 'Very Good'", "A- 'Excellent!'", "A  'Superb!!'", "A+ 'Genius!!!'"
        });
    }
}
