/*
 * Runs the word-search game as one activity that swaps page layouts inside contentContainer. Pages
 * are 0 for the menu, 1 for the game, 2 for an option list, 4 for records and 5 for the logo.
 * onCreate starts WordSearchTask 0 on a new thread. loadCategories fills the topic, difficulty,
 * help and word-count lists that the menu, option and records pages index with values from l_2.t,
 * so those lists must exist before those pages are shown. The same four l_2.t keys form the where
 * clause that groups stored records per grid, and a grid keeps its best 15 by lowest duration.
 * Static accessors at the end let the helper runnables and listeners read and change this
 * activity's private state.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.wordsearch.PlayerNameInputActivity;
import com.tithi.android.kannada.R;
import ads.BannerAdLoader;
import database.WordDatabase;
import app.ads.banner.InterstitialAdManager;
import listeners.DriveFileListener;
import models.ScoreRecord;
import wordsearch.WordSearchView;
import menu.circular.DisplayUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * DriveFileListener's onDataChanged reloads data through WordSearchTask 1.
 */
public class WordSearchActivity extends AppCompatActivity implements DriveFileListener {

    // Database helper reference.
    WordDatabase database;

    long startTime = -1;

    // Banner ad instance shown on the main menu.
    private BannerAdLoader adBanner;

    /**
     * Holds topic names in Category serial order. topicList points here on the menu, but
     * setTopicList can swap in another list for page 2.
     */
    private ArrayList categoryWords;
    private List topicList;
    private ArrayList difficultyList;
    private ArrayList helpOptionList;
    private ArrayList combinationList;
    /**
     * The preference key whose stored index marks the highlighted row on page 2. It is null until
     * setSelectedKey is called.
     */
    private String selectedKey = null;
    private int difficultyIndex = 0;
    private int helpIndex = 0;
    private String comboTitle = null;
    // Where the finger went down on an option row, or -1.
    private int touchStartX = -1;
    private int touchStartY = -1;

    // Current game view.
    private WordSearchView gameView = null;

    // Current page identifier.
    private int currentPage = -1;

    // Main content container for page layouts.
    private ViewGroup contentContainer = null;

    // UI handler.
    Handler uiHandler;

    /**
     * Set from DictionaryUtils.isNotDarkTheme during onCreate. It stays false if that block throws
     * before reaching it.
     */
    boolean isSupported;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Apply app theme before standard startup work.
        DictionaryUtils.applyTheme(this);
        // If requestWindowFeature or hiding the action bar throws, the rest of the block is
        // skipped and startup continues without isSupported being set.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getSupportActionBar().hide();

            isSupported = DictionaryUtils.isNotDarkTheme(this);
        } catch (Exception e) {
        }
        // requestWindowFeature has to come before setContentView, which is why the window setup
        // runs ahead of the layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrd_main);

        contentContainer = (ViewGroup) findViewById(R.id.surface);

        // This handler is bound to the main looper and is handed to each WordSearchView created on
        // page 1.
        uiHandler = new Handler(Looper.getMainLooper());

        // Loading starts off the UI thread, so no page is shown until the task asks for one.
        new Thread(new WordSearchTask(this, 0)).start();
    }

    /**
     * Called when the activity resumes.
     */
    @Override
    public void onResume() {
        // Call super method.
        super.onResume();

        // Refresh the game view when returning to the playing page.
        if (currentPage == 1) {
            // The redraw runs only on the game page and only when a view exists.
            if (gameView != null) gameView.redraw();
        }
    }

    @Override
    protected void onDestroy() {
        if (adBanner != null) adBanner.destroy();
        super.onDestroy();
    }

    /**
     * Leaves the opened database in context.database, where the record and word queries later
     * reuse it. Fills categoryWords from the Category table, then copies three string-array
     * resources into lists.
     */
    static void loadCategories(WordSearchActivity context){
        // Open database
        context.database = DictionaryUtils.openDatabase(context);
        context.categoryWords = new ArrayList();

        // Load categories
        Cursor cursor = context.database.query("select word from Category order by serial");
        // An empty Category table leaves categoryWords empty, which hides the play button on the
        // menu.
        if(cursor != null && cursor.moveToFirst()){
            do {
                context.categoryWords.add(cursor.getString(0));
            } while(cursor.moveToNext());
        }
        if(cursor != null){
            cursor.close();
        }

        // Indexes into these lists come from l_2.t. Difficulty defaults to 5 and the others
        // default to 0, so the default difficulty needs at least six array entries.
        context.difficultyList = new ArrayList(Arrays.asList(context.getResources().getStringArray(R.array.difficult_level)));
        context.combinationList = new ArrayList(Arrays.asList(context.getResources().getStringArray(R.array.combination)));
        context.helpOptionList = new ArrayList(Arrays.asList(context.getResources().getStringArray(R.array.help_options)));
    }

    @Override
    public void onDataChanged(){
        new Thread(new WordSearchTask(this, 1)).start();
    }

    // Starts a new game.
    public void onPlayClick(View view) {
        // Dropping the view makes page 1 build a new WordSearchView with a fresh word list.
        if (gameView != null) {
            gameView.hideStatus();
            gameView = null;
        }

        showPage(1);
    }

    // Navigation endpoint: opens records page.
    public void onRecordsClick(View view) {
        // A second tap while already on records does not rebuild the page.
        if (currentPage != 4) showPage(4);
    }

    // Determine whether the record should be added to the top 15.
    static boolean canSaveRecord(WordSearchActivity context) {
		/*
		 * Check number of entries in the database for this grid.
		 */
        int count = DictionaryUtils.queryIntResult(context.database, "select count(_id) from wrd_search where " + context.buildWhereClause());
        if (count >= 15) {// Currently there are 15 records and the player
            // needs to surpass the worst record to save it.
            boolean add = false;

            Cursor c = context.database.query("select max(duration) from wrd_search where " + context.buildWhereClause());

            // Compare the current time with the worst stored record.
            if (c != null && c.moveToFirst() && context.gameView.getScore() < c.getInt(0)) {
                add = true;
            }

            if (c != null)
                c.close();

            // The new time beats the worst record, so it can be saved.
            if (add)
                return true;
        } else {
            return true;
        }

        return false;
    }

    // Save current record.
    public void openNameInput() {
        // Save button pressed; start name input screen.
        Intent intent = new Intent(this, PlayerNameInputActivity.class);

        // Pass the current game time.
        if (gameView != null) {
            intent.putExtra("TIME", gameView.getScore());
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Returns the where clause for current grid.
     */

    private String buildWhereClause() {
        // The values are concatenated as integers, so topic 2, help 1, words 0 and level 5 give
        // "topic = 2 and help_enabled = 1 and number_of_word = 0 and difficult_level = 5".
        int wordSearchTopic = l_2.t(this, 0, "b15");
        int wordSearchHelp = l_2.t(this, 0, "b18");

        int difficultLevel = l_2.t(this, 5, "b16");
        int difficultWords = l_2.t(this, 0, "b17");

        return "topic = " + wordSearchTopic + " and " + "help_enabled" + " = " + wordSearchHelp + " and " + "number_of_word" + " = " + difficultWords + " and " + "difficult_level" + " = " + difficultLevel;
    }


    // Register a new record in the database.
    static ContentValues buildRecordValues(WordSearchActivity context, int userId) {
        // Uses the same keys and defaults as buildWhereClause, so a row saved here matches later
        // queries for the same settings.
        int wordSearchTopic = l_2.t(context, 0, "b15");
        int wordSearchHelp = l_2.t(context, 0, "b18");

        int difficultLevel = l_2.t(context, 5, "b16");
        int difficultWords = l_2.t(context, 0, "b17");

        ContentValues args = new ContentValues();
        args.put("user_id", userId);
        // time records when the row was saved, while duration holds the game score that records
        // are ranked by.
        args.put("time", System.currentTimeMillis());
        args.put("topic", wordSearchTopic);
        args.put("difficult_level", difficultLevel);
        args.put("duration", context.gameView.getScore());
        args.put("help_enabled", wordSearchHelp);
        args.put("number_of_word", difficultWords);

        return args;
    }

    // Load records for the current grid.
    static ArrayList loadRecords(WordSearchActivity context) {
        // Rows come back in ascending duration, best first. The LEFT JOIN keeps records whose user
        // row is missing, and those get a null name.
        ArrayList records = new ArrayList<ScoreRecord>();

        // Compose query.
        String queryRecords = "SELECT wrd_search._id,wrd_search.user_id,wrd_search.duration,usertbl.name from wrd_search LEFT JOIN usertbl ON usertbl._id = wrd_search.user_id where " + context.buildWhereClause() + " order by duration";

        // Process cursor.
        Cursor c = context.database.query(queryRecords);

        if (c != null) {
            if (c.moveToFirst()) {
                // Column positions are looked up once, since they are the same for every row.
                int nameIndex = c.getColumnIndex("name");
                int scoreIndex = c.getColumnIndex("duration");
                int idIndex = c.getColumnIndex("_id");

                do {
                    long dataid = c.getLong(idIndex);
                    int score = c.getInt(scoreIndex);
                    String name = c.getString(nameIndex);
                    records.add(new ScoreRecord(score, name, dataid));

                } while (c.moveToNext());

            }

            c.close();

        }

        return records;
    }


    /**
     * Shows the page with the given number and hides any previous one.
     */
    public void showPage(int page) {

        LayoutInflater i;
        int layout = -1;

        // createTable is true only on a page change. Showing the same page again keeps its views
        // but still reruns the setup below for that page.
        boolean createTable = currentPage != page ? true : false;

        // reloadIfDue is called only when leaving the game page for a different page. Any
        // exception is just printed.
        if ((currentPage == 1) && (page != 1)) {
                try {
                    InterstitialAdManager.getInstance().reloadIfDue();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception eix) {
                        eix.printStackTrace();
                    }
                }
        }


        if (createTable) {
            currentPage = page;

            // Pages 1 and 3 map to no layout, so on a change the container is emptied and page 1
            // adds only the game view.
            if (page == 0) {
                // Root page: logo and menu items.
                layout = R.layout.page_main_menu;
            } else if (page == 4) {
                // Classification.
                layout = R.layout.page_records;
            } else if (page == 5) {
                // Logo screen.
                layout = R.layout.page_logo;
            } else if (page == 2) {
                // Option list screen.
                layout = R.layout.page_combobox;
            }

            // Clearing the container also detaches the previous gameView.
            contentContainer.removeAllViews();

            if (layout != -1) {
                i = LayoutInflater.from(this);
                i.inflate(layout, contentContainer, true);
            }
        }

        if (page == 0) {
            // A new banner loader is created in templateContainer on every visit to the menu.
            // onDestroy releases only the latest one.
            adBanner = new BannerAdLoader(this, "ca-app-pub-0000000000000000/0000000000", (ViewGroup) findViewById(R.id.templateContainer));

            if (gameView != null) {
                gameView.hideStatus();
                gameView = null;
            }

            setSpacedText(R.id.sopa1, R.string.sopa1);
            setSpacedText(R.id.sopa2, R.string.sopa2);
            setSpacedText(R.id.sopa3, R.string.sopa3);

            setSpacedText(R.id.play, R.string.newGame);

            // SET TOPIC ACTION

            LinearLayout temaMin = (LinearLayout) findViewById(R.id.temaSurface);
            TextView tema = (TextView) findViewById(R.id.topic);
            // The menu resets topicList to the categories, because page 2 may have pointed it at
            // another list.
            topicList = categoryWords;

            // The stored topic index must be a valid position in categoryWords.
            tema.setText((CharSequence) topicList.get(l_2.t(this, 0, "b15")));

            // Each setting row gets its own action id, from 0 to 3, which tells the shared
            // listener class which setting was tapped.
            temaMin.setOnClickListener(new WordSearchMenuClickListener(this, 0));

            // SET DIFFICULTY ACTION

            LinearLayout dificultadMin = (LinearLayout) findViewById(R.id.dificultatSurface);
            TextView dificultad = (TextView) findViewById(R.id.eDificultat);
            String dList = (String) difficultyList.get(l_2.t(this, 5, "b16"));

            dificultad.setText((dList != null ? dList : "").toUpperCase());

            dificultadMin.setOnClickListener(new WordSearchMenuClickListener(this, 1));

            // SET HELP ACTION

            LinearLayout ayudaMin = (LinearLayout) findViewById(R.id.ajudaSurface);
            TextView ayuda = (TextView) findViewById(R.id.eAjuda);
            ayuda.setText((CharSequence) helpOptionList.get(l_2.t(this, 0, "b18")));

            ayudaMin.setOnClickListener(new WordSearchMenuClickListener(this, 2));

            // SET COMBINATION ACTION

            LinearLayout combinacionMin = (LinearLayout) findViewById(R.id.paraulesSurface);
            TextView combinacion = (TextView) findViewById(R.id.eParaules);

            // The word-count row is optional in the layout and is wired only when both of its
            // views exist.
            if (combinacion != null && combinacionMin != null) {
                combinacion.setText((CharSequence) combinationList.get(l_2.t(this, 0, "b17")));
                combinacionMin.setOnClickListener(new WordSearchMenuClickListener(this, 3));
            }

            LinearLayout playButton = findViewById(R.id.btnPlay);
            if (playButton != null) {
                if (categoryWords != null && categoryWords.size() > 0) {
                    playButton.setVisibility(View.VISIBLE);
                } else {
                    playButton.setVisibility(View.GONE);
                }
            }

        } else if (page == 1) {

            // Page 1 builds its word list from up to 1100 random words of the stored topic.
            int topicWs = l_2.t(this, 0, "b15");

            String sb = buildRandomString(topicWs);
            Vector wordsWs = null;

            // When no words are found, wordsWs stays null, nothing is added, and the page stays
            // empty.
            if (sb != null && sb.length() != 0 && DisplayUtils.isNonEmpty(sb)) {
                wordsWs = new Vector();

                // For each word, add it to the word list.
                String[] words = sb.split(",");

                for (int wsItem = 0; wsItem < words.length; wsItem++) {
                    words[wsItem] = words[wsItem].trim();

                    if (DisplayUtils.isNonEmpty(words[wsItem])) {
                        String word = words[wsItem];
                        String result = null;
                        Enumeration enumeration = wordsWs.elements();

                        // Duplicates are found case-insensitively, so after "Sun", a later "sun"
                        // is skipped and the first spelling is kept.
                        if ((word != null) && (enumeration != null)) {
                            word = word.toLowerCase();

                            while ((result == null) && enumeration.hasMoreElements()) {
                                Object o = enumeration.nextElement();

                                if (o instanceof String) {
                                    String s1 = (String) o;

                                    if (s1 == null)
                                        s1 = "";

                                    if (s1.toLowerCase().equals(word)) {
                                        result = s1;
                                    }
                                }
                            }
                        }

                        boolean exists = (result != null) ? true
                                : false;

                        if (!exists) {
                            // A new word is added only when DisplayUtils.findIndex returns -1 for
                            // it.
                            if (DisplayUtils.findIndex(words[wsItem]) == -1) {
                                wordsWs.add(words[wsItem]);
                            }
                        }
                    }
                }

            }

            if (wordsWs != null) {
                // Create the word search game view.
                if (gameView == null) {
                    // An existing gameView is reused, but onPlayClick and the menu page null it
                    // first, so a new game gets a new view.
                    TextView textView = (TextView) (findViewById(R.id.info_view));
                    gameView = new WordSearchView(this, this, wordsWs, textView, uiHandler);
                }

                contentContainer.addView(gameView);
            }

        } else if (page == 2) {

            // Both colors are the same blue. The first has alpha 0x55 in ARGB form and the second
            // is opaque, and both go to every row's touch listener.
            int selectionColor = Color.parseColor("#559abdee");
            int isDarkTheme = Color.parseColor("#9abdee");

            setSpacedText(R.id.sopa1, R.string.sopa1);
            setSpacedText(R.id.sopa2, R.string.sopa2);
            setSpacedText(R.id.sopa3, R.string.sopa3);

            TextView titol = (TextView) findViewById(R.id.eTitle);

            if (titol != null) {
                titol.setText((comboTitle != null ? comboTitle : "").toUpperCase());
            }

            // Reads the stored index for selectedKey, defaulting to 0. The row at that position is
            // painted dark gray.
            int dIndex = l_2.t(this, 0, selectedKey);

            LinearLayout comboSurface = (LinearLayout) findViewById(R.id.comboSurface);

            if (comboSurface != null) {
                comboSurface.removeAllViews();

                int i1;
                View vista;
                TextView letra;

                for (i1 = 0; i1 < topicList.size(); i1++) {
                    if (topicList != null) {

                        i = LayoutInflater.from(getApplicationContext());
                        // Inflating with attachToRoot true appends the row. findViewById then
                        // returns the first view with that id, so the id is reset to 0 further
                        // down, which lets the next pass find the newly added row.
                        i.inflate(R.layout.combo_option, comboSurface, true);

                        letra = (TextView) findViewById(R.id.layoutOptionText);

                        if (letra != null) {

                            letra.setText((CharSequence) topicList.get(i1));

                            int mode = DictionaryUtils.getThemeMode(WordSearchActivity.this);

                            // Theme modes 13 and 14 give the option text a black background, and
                            // every other mode gives white.
                            int color = mode == 13 || mode == 14 ? getResources()
                                    .getColor(R.color.black) : getResources().getColor
                                    (R.color.white);

                            letra.setBackgroundColor(color);
                            letra.setTextColor(DictionaryUtils.getDimmedTextColor(this));
                            letra.setId(0);
                        }

                        vista = (LinearLayout) findViewById(R.id.layoutOption);

                        if (vista != null) {
                            if (i1 == dIndex) {
                                vista.setBackgroundColor(Color.DKGRAY);
                            }

                            vista.setOnClickListener(new WordSearchMenuClickListener(this, 4));
                            // The touch listener receives the row's position, the selected
                            // position and both colors.
                            vista.setOnTouchListener(new WordSearchTouchListener(this, isDarkTheme, i1, dIndex, selectionColor));
                            vista.setId(0);
                        }
                    }
                }
            }
        } else if (page == 4) {
            // Show classification

            setSpacedText(R.id.sopa1, R.string.sopa1);
            setSpacedText(R.id.sopa2, R.string.sopa2);
            setSpacedText(R.id.sopa3, R.string.sopa3);

            setSpacedText(R.id.play, R.string.newGame);

            TextView cTitle = (TextView) findViewById(R.id.tvClassificacio);

            if (cTitle != null) {
                // The title joins the difficulty name and the help option with " - " and then
                // upper-cases the result.
                String cTitleString = (String) difficultyList.get(l_2.t(this, 5, "b16"));
                cTitleString += " - " + (String) helpOptionList.get(l_2.t(this, 0, "b18"));

                cTitle.setText((cTitleString != null ? cTitleString : "").toUpperCase());
            }

            // Fill the classification table.

            final ViewGroup recordTable0 = (LinearLayout) findViewById(R.id.recordSurface);

            recordTable0.removeAllViews();

            // The record rows are loaded on a new thread by MultiTaskRunnable code 25, which
            // receives the emptied table.
            new Thread(new MultiTaskRunnable(25, this, recordTable0)).start();
        }
    }

    /**
     * Returns up to 1100 random words of the category, each followed by a comma, for example
     * "cat,dog,". A query failure returns whatever was collected, possibly "".
     */
    private String buildRandomString(int indexs) {
        byte[] buff = DictionaryUtils.KEY_BYTES;
        StringBuilder b1 = new StringBuilder();
        String all;
        try {
            Cursor list = database.query("SELECT word from words where catgry" + " = '" + indexs + "'" + " ORDER BY RANDOM() limit 1100");

            if (list != null && list.moveToFirst()) {
                do {
                    b1.append(list.getString(0)).append(",");
                } while (list.moveToNext());
            }
        } catch (SQLException sq) {

        }

        all = b1.toString();

        // The substring keeps the full length, so the trailing comma stays. split(",") later drops
        // the empty last piece.
        all = all.substring(0, b1.length());
        return (all);
    }

    // Shows the string resource on the given text view, or hides the view when the string is empty.
    private void setSpacedText(int viewId, int stringId) {
        TextView textView = (TextView) findViewById(viewId);

        if (textView != null) {
            // The separator is empty, so the spaced text equals the resource string, and only an
            // empty string hides the view.
            StringBuilder separator = new StringBuilder();
            String text = getResources().getString(stringId);
            StringBuilder spaced = new StringBuilder();

            int index = 0;
            while (index < text.length()) {
                spaced.append(text.charAt(index));
                index++;
                if (index != text.length()) {
                    spaced.append(separator);
                }
            }

            if (spaced.length() > 0) {
                textView.setText(spaced.toString());
                textView.setVisibility(View.VISIBLE);
                return;
            }

            textView.setVisibility(View.GONE);
        }
    }

    // Handle back.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from pages 0 or 3 leaves the activity, and back from pages 1, 2, 4 or 5 returns
            // to the menu. Any other value, such as -1, consumes the key and does nothing.
            if (currentPage != 3 && currentPage != 0) {
                if (currentPage == 1) {// Game, go back to the menu.
                    showPage(0);
                } else if (currentPage == 5) {
                    showPage(0);
                } else if (currentPage == 4) {
                    showPage(0);
                } else if (currentPage == 2) {
                    showPage(0);
                }
            } else {
                super.onBackPressed();
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Handles the result of the name input screen.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request 0 is handled. A result code of 1 saves the record on a thread through
        // WordSearchTask 2, and any other code except RESULT_OK opens the records page. RESULT_OK
        // does nothing.
        if ((requestCode == 0) && (resultCode != Activity.RESULT_OK)) {
            if (resultCode == 1) {
                new Thread(new WordSearchTask(this, 2)).start();

            } else {
                showPage(4);
            }

        }

    }

    /**
     * These static accessors give other classes in the package access to the private fields and to
     * buildWhereClause.
     */
    static String getWhereClause(WordSearchActivity context) {
        return context.buildWhereClause();
    }

    static String getSelectedKey(WordSearchActivity context) {
        return context.selectedKey;
    }

    static ArrayList getCombinationList(WordSearchActivity context) {
        return context.combinationList;
    }

    static int getDifficultyIndex(WordSearchActivity context) {
        return context.difficultyIndex;
    }

    static int getHelpIndex(WordSearchActivity context) {
        return context.helpIndex;
    }

    static ArrayList getDifficultyList(WordSearchActivity context) {
        return context.difficultyList;
    }

    static ArrayList getHelpOptionList(WordSearchActivity context) {
        return context.helpOptionList;
    }

    static void setSelectedKey(WordSearchActivity context, String selectedKey) {
        context.selectedKey = selectedKey;
    }

    static void setTopicList(WordSearchActivity context, ArrayList topicList) {
        context.topicList = topicList;
    }

    static void setDifficultyIndex(WordSearchActivity context, int difficultyIndex) {
        context.difficultyIndex = difficultyIndex;
    }

    static void setHelpIndex(WordSearchActivity context, int helpIndex) {
        context.helpIndex = helpIndex;
    }

    static void setComboTitle(WordSearchActivity context, String comboTitle) {
        context.comboTitle = comboTitle;
    }

    /**
     * The touch start coordinates are kept here so that code outside the class can compare later
     * touch positions against them. -1 means no touch has started.
     */
    static int getStartX(WordSearchActivity context) {
        return context.touchStartX;
    }

    static int getStartY(WordSearchActivity context) {
        return context.touchStartY;
    }

    static void setStartX(WordSearchActivity context, int x) {
        context.touchStartX = x;
    }

    static void setStartY(WordSearchActivity context, int y) {
        context.touchStartY = y;
    }
}
