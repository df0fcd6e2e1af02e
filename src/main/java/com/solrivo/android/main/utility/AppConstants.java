/*
 * Holds the app's fixed values: labels, build switches, the defaults that settings fall back to
 * when nothing is stored, name lists for choosers, file locations under the app's storage, and two
 * built-in word lists. Many fields are extra names that point at one earlier value, so changing
 * the first field of a group changes every alias after it. The static block fills LANGUAGE_NAMES
 * from LANGUAGE_CODES when the class is first loaded. The path methods build their result from the
 * given Context on every call, and only getDataDir creates a folder while doing so.
 */
package com.solrivo.android.main.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.tithi.android.kannada.R;

import java.io.File;
import java.util.Locale;

import callbacks.DriveErrorListener;

/**
 * App-wide constants: preference defaults, labels, and the locations of the app's files (all
 * under the app's own storage).
 */
public final class AppConstants {

    /**
     * The class holds only static members, so the private constructor keeps it from being
     * instantiated.
     */
    private AppConstants() {
    }

    // ---- names and addresses ----

    /** Named in the terms text; the publisher is not named in the code. */
    public static final String DEVELOPER_NAME = "the developer";

    /**
     * Every other address field here points to this one value, so changing it changes the
     * feedback, developer and mailed-list recipient addresses together.
     */
    public static final String SUPPORT_EMAIL = "support@example.com";

    public static final String FEEDBACK_EMAIL = SUPPORT_EMAIL;

    public static final String DEVELOPER_EMAIL = SUPPORT_EMAIL;

    /** Recipient of the mailed word list (sendMail's first string). */
    public static final String MAIL_SUBJECT = SUPPORT_EMAIL;

    /**
     * The two labels name the sides of the search screens' language switch, English first.
     */
    public static final String LANGUAGE_ONE_LABEL = "English";

    public static final String LANGUAGE_TWO_LABEL = "Kannada";

    /**
     * The hint names both languages because a lookup can start from either side:
     * DictionaryUtils.lookupWord falls back to a search among the meanings for text that is not
     * English.
     */
    public static final String SEARCH_HINT = "Search English or Kannada word";

    /** Label of the keyboard's language-switch key (code -13). */
    public static final String specialKeyLabel = "\u0C85";

    // ---- build flags ----

    /** This build has the two-language switch (English / Kannada) on its search screens. */
    public static final int languageMode = 1;

    /**
     * mode, messengerSwitchMode and themeMode all copy languageMode (1), so none of them can
     * differ from it unless given its own value.
     */
    public static final int mode = languageMode;

    public static final int messengerSwitchMode = languageMode;

    public static final int themeMode = languageMode;

    /** 0: the in-app keyboard settings are shown. */
    public static final int inAppKeyboardMode = 0;

    /** 0: the search bar's language switch follows the keyboard setting. */
    public static final int DISPLAY_FLAG = 0;

    // ---- preference defaults ----

    /** "k99": messenger-style fixed search bar. */
    public static final boolean DEFAULT_MESSENGER_MODE = false;

    /**
     * The fixed search bar and the tab default both follow DEFAULT_MESSENGER_MODE, so all three
     * start off on a new install.
     */
    public static final boolean defaultFixedSearch = DEFAULT_MESSENGER_MODE;

    public static final boolean fixedSearchBarDefault = DEFAULT_MESSENGER_MODE;

    public static final boolean DEFAULT_GRE_TAB = DEFAULT_MESSENGER_MODE;

    /** "k77": the floating search button acts as search. */
    public static final boolean DEFAULT_SEARCH_FAB = true;

    /**
     * Four aliases of DEFAULT_SEARCH_FAB, all true; changing the first field changes every one of
     * them.
     */
    public static final boolean bottomFabActionDefault = DEFAULT_SEARCH_FAB;

    public static final boolean actionButtonDefault = DEFAULT_SEARCH_FAB;

    public static final boolean defaultGoFlag = DEFAULT_SEARCH_FAB;

    public static final boolean defaultBottomFab = DEFAULT_SEARCH_FAB;

    /** "k46": word-of-the-day notification. */
    public static final boolean WORD_NOTIFICATION_DEFAULT = true;

    /**
     * updateWordOfTheDayAlarm uses WORD_NOTIFICATION_DEFAULT while "k46" has no stored value, so a
     * new install schedules the reminder.
     */
    public static final boolean defaultWordOfDay = WORD_NOTIFICATION_DEFAULT;

    /** "b13": keep the notification / service running. */
    public static final boolean NOTIFICATION_OPTION_DEFAULT = false;

    /**
     * Alias of NOTIFICATION_OPTION_DEFAULT, false, so the service is not kept running on a new
     * install.
     */
    public static final boolean defaultKeepRunning = NOTIFICATION_OPTION_DEFAULT;

    /** Suggestion type ("b12", "b44", ...): -1 none, else an index into the orderings. */
    public static final int DEFAULT_SUGGESTION_TYPE = 0;

    /**
     * Three aliases of the same 0, kept in step with DEFAULT_SUGGESTION_TYPE.
     */
    public static final int defaultSuggestionIndex = DEFAULT_SUGGESTION_TYPE;

    public static final int SUGGESTION_TYPE_KEY = DEFAULT_SUGGESTION_TYPE;

    public static final int SUGGEST = DEFAULT_SUGGESTION_TYPE;

    /** "b52": theme. */
    public static final int defaultTheme = 0;

    /**
     * getThemeMode falls back to defaultTheme when "b52" is unset, so index 0 is the theme of a
     * new install unless a dark-mode rule returns the black theme first.
     */
    public static final int defaultThemeIndex = defaultTheme;

    /** "k31" default: the device wallpaper is used as background when it can be read. */
    public static boolean getDefaultWallpaper(Context context) {
        // The result is worked out at call time, so the default flips as soon as the storage
        // permission is granted or revoked; it is not remembered anywhere.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * getK31Default and isCheckEnabled run the very same permission check under other names.
     */
    public static boolean getK31Default(Context context) {
        return getDefaultWallpaper(context);
    }

    public static boolean isCheckEnabled(Context context) {
        return getDefaultWallpaper(context);
    }

    // ---- labels ----

    /** Suggestion choices by position: none, three orderings, the same with meanings. */
    public static final String[] SUGGESTION_NAMES = {"No Suggestion", "Default order", "Alphabetical",
            "Shortest first", "Default order with meaning", "Alphabetical with meaning",
            "Shortest first with meaning"};

    /**
     * suggestionNames and typeNames are the same array object, not copies, so writing into one
     * element changes what all three names show.
     */
    public static final String[] suggestionNames = SUGGESTION_NAMES;

    public static final String[] typeNames = SUGGESTION_NAMES;

    /** Main-screen tab titles by content id (DictionaryActivity.TAB_*). */
    public static final String[] TAB_TITLES = {"Home", "Word", "Meaning", "History", "Favorites", "Log View", "Scan"};

    /**
     * titles, labels and categoryTitles share this array; TAB_TITLES and TAB_ICONS are matched by
     * index (7 entries each), so adding a tab means adding to both in the same place.
     */
    public static final String[] titles = TAB_TITLES;

    public static final String[] labels = TAB_TITLES;

    public static final String[] categoryTitles = TAB_TITLES;

    /**
     * The icon at index i goes with TAB_TITLES[i], e.g. index 3 pairs the history icon with
     * "History".
     */
    public static final int[] TAB_ICONS = {R.drawable.ic_home_black_24dp, R.drawable.ic_search_black_24dp,
            R.drawable.switch_language, R.drawable.menu_history, R.drawable.ic_favorite_white_24dp,
            R.drawable.calendar_date, R.drawable.icon_thin_camera};

    /**
     * codes is the same array object as TAB_ICONS.
     */
    public static final int[] codes = TAB_ICONS;

    /** Text size factors of the 13 size steps ("b50", default 6). */
    public static final float[] textSizeFactors = Constants.textScales;

    /** Languages of the developer's other dictionaries (lower case). */
    public static final String[] LANGUAGES = ("arabic bengali chinese dutch english french german greek gujarati hindi"
            + " indonesian italian japanese kannada korean malayalam marathi nepali odia persian polish portuguese"
            + " punjabi russian spanish swahili tamil telugu thai turkish urdu vietnamese afrikaans albanian amharic"
            + " armenian azerbaijani basque belarusian bosnian bulgarian burmese catalan croatian czech danish"
            + " estonian filipino finnish georgian hebrew hungarian icelandic").split(" ");

    /** Speech languages: ISO codes, and their English names at the same index. */
    public static final String[] LANGUAGE_CODES = ("af sq am ar hy az eu be bn bs bg ca ceb ny zh co hr cs da nl en eo"
            + " et tl fi fr fy gl ka de el gu ht ha haw he hi hmn hu is ig id ga it ja jv kn kk km ko ku ky lo la lv"
            + " lt lb mk mg ms ml mt mi mr mn my ne no or ps fa pl pt pa ro ru sm gd sr st sn sd si sk sl so es su"
            + " sw sv tg ta te th tr uk ur uz vi cy xh yi yo zu").split(" ");

    /**
     * Sized to LANGUAGE_CODES and filled by the static block below, so LANGUAGE_NAMES[i] always
     * names LANGUAGE_CODES[i].
     */
    public static final String[] LANGUAGE_NAMES = new String[LANGUAGE_CODES.length];

    static {
        // Each ISO code is wrapped in a Locale and its name asked for in English, e.g. "de" gives
        // "German"; a code with no known name comes back as the code itself.
        for (int i = 0; i < LANGUAGE_CODES.length; i++) {
            LANGUAGE_NAMES[i] = new Locale(LANGUAGE_CODES[i]).getDisplayLanguage(Locale.ENGLISH);
        }
    }

    // ---- dialogs ----

    /** Single-choice list; the picked index goes to the listener and the dialog closes. */
    public static void showSingleChoiceDialog(Context context, CharSequence[] items, int checkedItem,
                                              final DriveErrorListener listener) {
        // The dialog has no buttons: tapping a row is the way to choose, and checkedItem marks the
        // row shown as selected (-1 marks none).
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, checkedItem, (dialog, which) -> {
                    // which is the 0-based position in items; listener must not be null, or the
                    // tap throws.
                    listener.onItemChosen(which);
                    dialog.dismiss();
                })
                .show();
    }

    // ---- files (under the app's own storage) ----

    /** The app's data folder: its external files dir, or its internal files dir without one. */
    public static String getDataDir(Context context) {
        // getExternalFilesDir(null) returns null when shared storage is not available, in which
        // case the internal files folder is used; neither needs a storage permission.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The folder is created on every call and a failed mkdirs is not checked, so the path is
        // returned either way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Folder the grammar pack's files are copied to. */
    public static String getGrammarDir(Context context) {
        // Only the path is built; the grammar folder itself is not created here, though its parent
        // is, by getDataDir.
        return getDataDir(context) + File.separator + "grammar";
    }

    public static String getGrammarPath(Context context) {
        return getGrammarDir(context);
    }

    /** Letter tree of the word game. */
    public static String getTreeFilePath(Context context) {
        // Lives in the internal files folder, not under getDataDir, so it stays put when external
        // storage comes and goes; the "game" folder is not created here.
        return context.getFilesDir().getAbsolutePath() + File.separator + "game" + File.separator + "words.tree";
    }

    public static File getGameDataFile(Context context) {
        return new File(getTreeFilePath(context));
    }

    /**
     * Default folder of local backups: in the public Downloads folder, which the restore page scans
     * for backups (with Documents).
     */
    public static String getDefaultBackupPath(Context context) {
        // The folder name follows the app_name string resource, so a different app name looks for
        // its backups in a different folder; the folder is not created here.
        return android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS)
                + File.separator + context.getString(R.string.app_name) + " Backup";
    }

    /** Folder where a backup is prepared before it is uploaded. */
    public static String getCloudBackupPath(Context context) {
        // The cache folder may be cleared by the system, so a backup prepared here must be
        // uploaded before it is relied on.
        return context.getCacheDir().getAbsolutePath() + File.separator + "cloud_backup";
    }

    /** Tile picture behind the drawer header and bottom items. */
    public static File getBackgroundFile(Context context) {
        // A fixed name in the internal files folder, so each new picture replaces the last one.
        return new File(context.getFilesDir(), "background.png");
    }

    /** Saved copy of the device wallpaper. */
    public static String getImagePath(Context context) {
        // Forwards to Constants.wallpaperPath, so the wallpaper code and this class always share
        // one path.
        return Constants.wallpaperPath(context);
    }

    /** The installed app package. */
    public static String getApkPath(Context context) {
        // sourceDir is the path of the installed base package file of this app.
        return context.getApplicationInfo().sourceDir;
    }

    // ---- word lists ----

    /**
     * The GRE word list (the GRE tabs, flash cards, word-of-day and wallpaper source): the word and
     * a short English meaning. Every word has a row in the dictionary with speciality='1'.
     */
    public static final String[][] greWords = {
            {"Abate", "to become less intense"}, {"Aberration", "a departure from what is normal"},
            {"Abundant", "existing in large amounts"}, {"Adamant", "refusing to change one's mind"},
            {"Affluent", "wealthy"}, {"Ambiguous", "open to more than one meaning"},
            {"Ancient", "very old"}, {"Arduous", "needing great effort"},
            {"Austere", "strict and plain"}, {"Benevolent", "kind and generous"},
            {"Brave", "ready to face danger"}, {"Brevity", "the use of few words"},
            {"Candid", "frank and honest"}, {"Cautious", "careful to avoid danger"},
            {"Conceal", "to hide"}, {"Copious", "plentiful"},
            {"Diligent", "hardworking and careful"}, {"Diminish", "to make or become smaller"},
            {"Eloquent", "fluent and persuasive in speech"}, {"Enigma", "a mystery"},
            {"Ephemeral", "lasting a very short time"}, {"Fervent", "passionate"},
            {"Freedom", "the state of being free"}, {"Frugal", "careful with money"},
            {"Futile", "useless"}, {"Generous", "willing to give freely"},
            {"Gregarious", "fond of company"}, {"Honest", "truthful"},
            {"Hostile", "unfriendly"}, {"Humble", "not proud"},
            {"Immense", "extremely large"}, {"Knowledge", "what a person knows"},
            {"Lucid", "clear and easy to understand"}, {"Meticulous", "very careful about detail"},
            {"Novice", "a beginner"}, {"Obscure", "unclear or little known"},
            {"Obstinate", "stubborn"}, {"Peace", "freedom from war or trouble"},
            {"Pragmatic", "practical"}, {"Prudent", "wise and careful"},
            {"Reluctant", "unwilling"}, {"Scarce", "hard to find"},
            {"Tranquil", "calm and quiet"}, {"Truth", "what is true"},
            {"Verbose", "using too many words"}, {"Vivid", "bright and clear"},
            {"Wary", "cautious"}, {"Wise", "having good judgement"},
            {"Zeal", "great energy and eagerness"},
    };

    /**
     * The levelled vocabulary quiz, ten questions a level: the English word, four Kannada
     * meanings to choose from, and the column (1 to 4) of the right one.
     */
    public static final String[][] quizQuestions = {
            {"Book", "ಪುಸ್ತಕ", "ಮರ", "ನದಿ", "ಕುದುರೆ", "1"},
            {"Water", "ಬೆಂಕಿ", "ನೀರು", "ಗಾಳಿ", "ಮಣ್ಣು", "2"},
            {"Mother", "ತಂದೆ", "ಅಕ್ಕ", "ತಾಯಿ", "ಮಗು", "3"},
            {"Tree", "ಹೂವು", "ಎಲೆ", "ಹಣ್ಣು", "ಮರ", "4"},
            {"House", "ಮನೆ", "ಶಾಲೆ", "ರಸ್ತೆ", "ಹಳ್ಳಿ", "1"},
            {"Sun", "ಚಂದ್ರ", "ಸೂರ್ಯ", "ನಕ್ಷತ್ರ", "ಮೋಡ", "2"},
            {"Happy", "ದುಃಖದ", "ಕೋಪ", "ಸಂತೋಷದ", "ಭಯ", "3"},
            {"Eat", "ಕುಡಿ", "ಓಡು", "ಬರೆ", "ತಿನ್ನು", "4"},
            {"Friend", "ಸ್ನೇಹಿತ", "ಶಿಕ್ಷಕ", "ರೈತ", "ರಾಜ", "1"},
            {"Sky", "ಭೂಮಿ", "ಆಕಾಶ", "ಸಮುದ್ರ", "ಬೆಟ್ಟ", "2"},
            {"Abundant", "ವಿರಳ", "ಕ್ಷಣಿಕ", "ಹೇರಳವಾದ", "ಅಸ್ಪಷ್ಟ", "3"},
            {"Candid", "ಹಠಮಾರಿ", "ಉದಾರ", "ವಿನಮ್ರ", "ನೇರವಾದ", "4"},
            {"Diligent", "ಶ್ರದ್ಧೆಯುಳ್ಳ", "ಪ್ರಾಚೀನ", "ವ್ಯರ್ಥ", "ಪ್ರಶಾಂತ", "1"},
            {"Ephemeral", "ಅಪಾರ", "ಕ್ಷಣಿಕ", "ಶ್ರೀಮಂತ", "ಜಾಗರೂಕ", "2"},
            {"Frugal", "ವಾಚಾಳಿ", "ಸ್ಪಷ್ಟ", "ಮಿತವ್ಯಯದ", "ಹೊಸಬ", "3"},
            {"Humble", "ಪ್ರತಿಕೂಲ", "ಕಠಿಣ", "ಉತ್ಕಟ", "ವಿನಮ್ರ", "4"},
            {"Lucid", "ಸ್ಪಷ್ಟ", "ಮೊಂಡ", "ವಿರಳ", "ಕಟ್ಟುನಿಟ್ಟಿನ", "1"},
            {"Novice", "ಒಗಟು", "ಹೊಸಬ", "ಸಂಕ್ಷಿಪ್ತತೆ", "ಉತ್ಸಾಹ", "2"},
            {"Scarce", "ಹೇರಳವಾದ", "ಪ್ರಶಾಂತ", "ವಿರಳ", "ಉದಾರ", "3"},
            {"Tranquil", "ವೈರತ್ವದ", "ಹಿಂಜರಿಯುವ", "ನಿಷ್ಫಲ", "ಪ್ರಶಾಂತ", "4"},
    };
}
