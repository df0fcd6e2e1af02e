/*
 * Collects the static helpers that almost every screen uses: toasts and dialogs, sizes, theme and
 * colour lookups from the settings, intents, dates, notifications and alarms, and the SQL work on
 * the shared WordDatabase for words, history, favourites, word of the day, quotes, quizzes and
 * backups. The class keeps no state of its own; state lives in the settings and the database, so a
 * call sees whatever another screen last wrote there. Database methods take an open WordDatabase
 * and run on the caller's thread, except updateWidgets and showWordSearch, which start their own
 * threads. Backups are tab-separated text files that createBackupFile and exportHistory write and
 * importBackup reads back through insertRow and saveUserWord.
 */
package com.solrivo.android.main.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.CategoryActivity;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.WordBookActivity;
import com.solrivo.android.main.dynamic.LiveService;
import com.solrivo.android.main.receiver.BootTimeReceiver;
import com.solrivo.android.main.receiver.SimpleWidgetProvider;
import com.solrivo.android.main.service.DictionaryService;
import com.tithi.android.kannada.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.boggle.LetterTree;
import app.boggle.TrieBuilder;
import database.WordDatabase;
import backup.BackupData;
import model.MeaningQuiz;
import model.ProfileItem;
import model.QuoteItem;
import model.WordEntry;
import model.WordEntry2;
import model.WordMatch;
import model.WordRange;

/**
 * The app's static helpers: messages, sizes, theme lookups, keyboard, dialogs, intents, dates, and
 * the word, history, favourite, quiz and backup work on the database.
 */
public final class DictionaryUtils {

    // What is left of the code's hidden strings; kept only for the code that reads them.
    public static final byte[] KEY_BYTES = new byte[0];
    public static final byte[] ENCODED_BYTES = new byte[0];
    public static final byte[] KEY = new byte[0];
    public static final byte[] BYTES = new byte[0];
    public static final byte[] byteTable = new byte[0];
    public static final byte[] byteData = new byte[0];

    /** The dictionary's other language. */
    private static final String LANGUAGE = "Kannada";
    /** Theme indexes (pref "b52") whose colours are dark. */
    private static final int THEME_BLACK = 13, THEME_TELEGRAM = 14;
    /**
     * Ordered by range index: getDateRange switches on the position, so inserting a label shifts
     * every stored range choice; index 8 is the custom range that callers handle themselves.
     */
    private static final String[] RANGE_LABELS = {"All Time", "Today", "Yesterday", "Last 7 Days",
            "Last 30 Days", "This Month", "Last Month", "This Year", "Custom Range"};
    /**
     * The history, favourite and word-of-day log tables; insertRow writes word, b_meaning and
     * ins_time into each, and ins_time holds epoch milliseconds.
     */
    private static final String HISTORY = "wn_history_new", FAVORITE = "wn_lwp_new", WORD_OF_DAY = "wn_word_of_day";

    private DictionaryUtils() {
    }

    // ---------------------------------------------------------------- messages

    public static void showToast(final Context context, final int duration, final String text) {
        // A null context drops the toast instead of throwing.
        if (context == null) return;
        // A toast needs the main thread, so a call from another thread posts itself there and
        // returns; the repeat call then passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, duration, text));
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    public static void showToastOnMainThread(Context context, String text) {
        // Always posts, even from the main thread, so the toast appears only after the current
        // main-thread work is done; the duration is always long.
        new Handler(Looper.getMainLooper()).post(() -> showToast(context, Toast.LENGTH_LONG, text));
    }

    public static void showMessage(Context context, int duration, String text) {
        showToast(context, duration, text);
    }

    // ---------------------------------------------------------------- sizes and screen

    public static int dpToPx(Resources res, int dp) {
        // The result is truncated, e.g. 6 dp at density 2.625 is 15.75 and becomes 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static int convertDimension(Resources res, int sp) {
        // sp also follows the user's font scale, so the same sp value gives more pixels with
        // larger system text.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenSize(Context context) {
        // Gives the height only, the same as getScreenHeight.
        return getScreenHeight(context);
    }

    public static int getCenterX(Activity activity) {
        // Integer division, so an odd width rounds down, e.g. 1081 gives 540.
        return getScreenWidth(activity) / 2;
    }

    public static int getCenterY(Activity activity) {
        return getScreenHeight(activity) / 2;
    }

    /** Largest text size (px) at which the text still fits on one line of the screen width. */
    public static int fitTextSize(Context context, String text) {
        // A new Paint has the default typeface, so the measured width can differ from a TextView
        // that uses another font.
        android.graphics.Paint paint = new android.graphics.Paint();
        int width = getScreenWidth(context);
        // Grows one pixel at a time and stops before the first size whose text is wider than the
        // screen, e.g. if size 41 overflows the result is 40; text that never overflows, such as
        // "", gives the screen width.
        int size = 1;
        while (size < width) {
            paint.setTextSize(size + 1);
            if (paint.measureText(text) > width) break;
            size++;
        }
        return size;
    }

    public static int getDefaultTextSize(Context context, String text) {
        return fitTextSize(context, text);
    }

    /** The text size of the tab-bar labels (AppConfig's bottom text, which follows the font size setting). */
    public static void setTextViewSizes(Context context, TextView first, TextView second, TextView third) {
        // bottomTextSize is already in pixels, so the views are set in px, not sp.
        float size = AppConfig.getInstance(context).bottomTextSize;
        for (TextView view : new TextView[]{first, second, third}) {
            // Null views are skipped, so a caller may pass fewer than three.
            if (view != null) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static View createTextView(Context context, String text, float textSize, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextColor(color);
        // 6 dp of padding on every side, converted for the screen's density.
        int pad = dpToPx(context.getResources(), 6);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    // ---------------------------------------------------------------- theme

    /** Theme index from "b52"; the black theme while the automatic or system dark mode is on. */
    public static int getThemeMode(Context context) {
        // The order sets priority: following the system's night mode ("b69") wins, then the time
        // schedule ("b54"), then the chosen theme "b52"; both night rules return THEME_BLACK.
        if (l_2.q(context, "b69", false) && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) return THEME_BLACK;
        if (l_2.q(context, "b54", false)) {
            // "HH:mm" is zero-padded 24-hour text, so comparing strings gives the same order as
            // comparing times.
            String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
            String start = l_2.z(context, "b55", "18:00"), end = l_2.z(context, "b56", "06:00");
            // When start is not after end the night is one same-day window [start, end); otherwise
            // it wraps past midnight. With the defaults 18:00 to 06:00, "23:10" and "05:59" are
            // night and "12:00" is not; start equal to end gives no night at all.
            boolean night = start.compareTo(end) <= 0 ? now.compareTo(start) >= 0 && now.compareTo(end) < 0
                    : now.compareTo(start) >= 0 || now.compareTo(end) < 0;
            if (night) return THEME_BLACK;
        }
        return l_2.t(context, AppConstants.defaultTheme, "b52");
    }

    public static int getDialogTheme(Context context) {
        return getThemeMode(context);
    }

    public static boolean isNotDarkTheme(Context context) {
        // Only indexes 13 and 14 count as dark; any other index, even one without a colour entry,
        // counts as light.
        int mode = getThemeMode(context);
        return mode != THEME_BLACK && mode != THEME_TELEGRAM;
    }

    public static boolean isDarkMode(Context context) {
        return !isNotDarkTheme(context);
    }

    public static boolean isLightTheme(Context context) {
        return isNotDarkTheme(context);
    }

    /** The theme's primary colour is light, so text on it should be dark. */
    public static boolean isLightColorTheme(Context context) {
        // Luminance runs from 0 (black) to 1 (white); above 0.5 the primary colour is light enough
        // that dark text reads better on it.
        return androidx.core.graphics.ColorUtils.calculateLuminance(getPrimaryColor(context)) > 0.5;
    }

    public static boolean isFlagEnabled(Context context) {
        return isNotDarkTheme(context);
    }

    /** Style "AppTheme<index>" when the resources have one, else AppTheme, or AppCompat's dark theme for the dark themes. */
    public static int getThemeResId(Context context) {
        int mode = getThemeMode(context);
        // The style is found by name at run time, e.g. mode 3 looks for "AppTheme3"; 0 means no
        // such style exists.
        int id = context.getResources().getIdentifier("AppTheme" + mode, "style", context.getPackageName());
        if (id != 0) return id;
        // Used only when no numbered style exists; the dark themes fall back to AppCompat's dark
        // base theme.
        return isNotDarkTheme(context) ? R.style.AppTheme : androidx.appcompat.R.style.Theme_AppCompat;
    }

    public static void applyTheme(Activity activity) {
        // setTheme only affects views inflated after it, so it must be called before the activity
        // sets its content view.
        activity.setTheme(getThemeResId(activity));
    }

    /**
     * Colour resource of the chosen theme (theme.ThemeColors) for a role: 0 dark primary,
     * 1 primary, 2 accent, 3 text, 4 secondary text, 5 background, 6 bar background, 7 text on the
     * bar, 8 shade, 9 accent.
     */
    public static int getThemeColor(Context context, int kind) {
        // The index is clamped to the primary table's bounds, e.g. 20 with a 15-entry table uses
        // entry 14; the other ThemeColors tables are read with the same index, so they must be at
        // least as long.
        int mode = Math.max(0, Math.min(getThemeMode(context), theme.ThemeColors.primaryColorIds.length - 1));
        boolean dark = !isNotDarkTheme(context);
        // Returns a colour resource id, not a colour; colorOf resolves it. Kinds 1 and 6 and any
        // unknown kind fall to the primary colour.
        switch (kind) {
            case 0: return theme.ThemeColors.secondaryColorIds[mode];
            case 2: case 9: return theme.ThemeColors.accentColorIds[mode];
            // Text colours come from the platform's light or dark text colours, not the theme
            // table, so they follow only the dark or light choice.
            case 3: return dark ? android.R.color.primary_text_dark : android.R.color.primary_text_light;
            case 4: return dark ? android.R.color.secondary_text_dark : android.R.color.secondary_text_light;
            case 5: return theme.ThemeColors.itemBackgroundColorIds[mode];
            case 7: return theme.ThemeColors.highlightColorIds[mode];
            case 8: return theme.ThemeColors.shadeColorIds[mode];
            default: return theme.ThemeColors.primaryColorIds[mode];
        }
    }

    /** Primary colour value of the chosen theme. */
    public static int getThemeColor(Context context) {
        // Resolves kind 1, the primary colour, to its ARGB value.
        return colorOf(context, 1);
    }

    public static int getThemeBorderOrColor(Context context, int kind) {
        return getThemeColor(context, kind);
    }

    private static int colorOf(Context context, int kind) {
        // Resolves the theme's resource id for the role into a colour value for the current
        // configuration.
        return ContextCompat.getColor(context, getThemeColor(context, kind));
    }

    public static int getPrimaryColor(Context context) {
        return colorOf(context, 1);
    }

    public static int getBackgroundColor(Context context) {
        return colorOf(context, 1);
    }

    public static int getTextColor(Context context) {
        return colorOf(context, 3);
    }

    public static int getDimmedTextColor(Context context) {
        return colorOf(context, 4);
    }

    /** Faint line colour that suits the light or dark theme. */
    public static int getDividerColor(Context context) {
        // Alpha 0x1F is 31 of 255, about 12%, over black on light themes and over white on dark
        // ones.
        return isNotDarkTheme(context) ? 0x1F000000 : 0x1FFFFFFF;
    }

    public static Drawable getDividerDrawable(Context context) {
        // Half a dp, rounded down but never below 1 px: density 3 gives 3 / 2 = 1, density 1 gives
        // 0 and then 1.
        final int height = Math.max(1, dpToPx(context.getResources(), 1) / 2);
        // A plain ColorDrawable reports -1 as its height, so this subclass reports the computed
        // height, which item dividers use to size the line.
        return new ColorDrawable(getDividerColor(context)) {
            @Override
            public int getIntrinsicHeight() {
                return height;
            }
        };
    }

    public static void setThemeBackground(View view, Context context) {
        // Kind 5 is the item background role of the theme table.
        if (view != null) view.setBackgroundColor(colorOf(context, 5));
    }

    public static void setTintColor(Context context, ImageView view, int colorRes) {
        // colorRes is a colour resource id, not a colour value; a null view is ignored.
        if (view != null) view.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    public static void tintImage(Context context, ImageView view, int colorRes) {
        setTintColor(context, view, colorRes);
    }

    public static void setImage(Context context, ImageView view, int drawableRes) {
        // Unlike setTintColor, a null view here throws.
        view.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    public static void setThemedDrawable(Context context, ImageView view, int drawableRes) {
        setImage(context, view, drawableRes);
        // The image is tinted with the theme's secondary text colour so icons match nearby text.
        view.setColorFilter(getDimmedTextColor(context));
    }

    /** Gives a theme-preview icon the size that goes with the preview text. */
    public static void setThemeIconSize(Context context, View view) {
        ViewGroup.LayoutParams params = view == null ? null : view.getLayoutParams();
        if (params == null) return;
        // 1.5 times the theme_text dimension, truncated to pixels; only an ImageView also gets
        // that width, so a text view keeps its own width.
        int size = (int) (context.getResources().getDimension(R.dimen.theme_text) * 1.5f);
        params.height = size;
        if (view instanceof ImageView) params.width = size;
        view.setLayoutParams(params);
    }

    public static Drawable getLogo(Context context) {
        // The app's launcher icon as the package manager loads it.
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static void tintMenuIcons(Context context, Menu menu) {
        // Kind 7 is the colour of text and icons on the bar.
        int color = colorOf(context, 7);
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // Icons loaded from one resource share their state, so mutate keeps the tint from
                // reaching other menus that show the same icon.
                icon = icon.mutate();
                icon.setTint(color);
                menu.getItem(i).setIcon(icon);
            }
        }
    }

    public static void applyMenuStyle(Context context, Menu menu) {
        tintMenuIcons(context, menu);
    }

    public static void styleMenu(Context context, Menu menu) {
        tintMenuIcons(context, menu);
    }

    /** Marks the tab at position as selected and dims the others. */
    public static void highlightTab(int position, LinearLayout tabs, boolean highlight, Context context) {
        if (tabs == null) return;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Every tab is visited, so the old selection is cleared as the new one is set; tabs
            // that are not selected drop to 60% opacity.
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
            // Text colours change only when highlight is true and the tab is a TextView; other
            // tabs keep only the alpha change.
            if (highlight && tab instanceof TextView) ((TextView) tab).setTextColor(i == position
                    ? colorOf(context, 7) : getDimmedTextColor(context));
        }
    }

    public static void styleTabLayout(int position, LinearLayout tabs, boolean highlight, Context context) {
        highlightTab(position, tabs, highlight, context);
    }

    public static void setFloatingImageAlpha(Context context, ImageView view, int transparency) {
        // transparency is a percentage turned into image alpha: 40 gives 40 * 255 / 100 = 102 and
        // alpha 153; values are clamped, so 150 gives alpha 0 and -10 gives 255.
        if (view != null) view.setImageAlpha(255 - Math.max(0, Math.min(255, transparency * 255 / 100)));
    }

    public static void updateTransparencyIndicator(Context context, ImageView view, int transparency) {
        setFloatingImageAlpha(context, view, transparency);
    }

    // ---------------------------------------------------------------- window

    /** Screen rotation from "k37": 0 as the device, 1 portrait, 2 landscape. */
    public static void applyOrientation(Activity activity) {
        if (activity == null) return;
        // "k37" defaults to 0, and any value other than 1 or 2 leaves the rotation to the device.
        int lock = l_2.t(activity, 0, "k37");
        activity.setRequestedOrientation(lock == 1 ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : lock == 2 ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** Keeps the screen on while "k36" is set. */
    public static void keepScreenOn(Activity activity) {
        // The flag is set or cleared on every call, so turning the setting off takes effect the
        // next time this runs.
        if (l_2.q(activity, "k36", false)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Hides the status bar in landscape, where the screen height is short. */
    public static void updateFullscreen(Activity activity) {
        // Reads the orientation at call time, so it must run again after a rotation, such as when
        // the activity is recreated.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setupActivity(Activity activity) {
        // Rotation is applied before the screen-on flag; both read settings each time they run.
        applyOrientation(activity);
        keepScreenOn(activity);
    }

    public static void setupWindow(Activity activity) {
        updateFullscreen(activity);
    }

    public static void setupSystemBars(Activity activity) {
        // Kind 0 is the theme's dark primary colour, used for the status bar.
        activity.getWindow().setStatusBarColor(colorOf(activity, 0));
    }

    // ---------------------------------------------------------------- keyboard and clipboard

    public static void hideKeyboard(View view, Context context) {
        if (view == null) return;
        // The keyboard is closed through the view's window token; a null view is ignored.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view, Context context) {
        // The view takes focus first so the keyboard has a field to type into; SHOW_IMPLICIT lets
        // the system decline the request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The in-app keyboard exists for the dictionary's script. */
    public static boolean isKeyboardAvailable() {
        // Always true, so getBooleanFlagAsInt and getDefaultKeyboardMode always return 0.
        return true;
    }

    /** Default of "b27", the keyboard choice: 0 the in-app keyboard when there is one, else 1 the system keyboard. */
    public static int getBooleanFlagAsInt() {
        return isKeyboardAvailable() ? 0 : 1;
    }

    public static int getDefaultKeyboardMode() {
        return getBooleanFlagAsInt();
    }

    public static String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // null when there is no clip or the clip has no items.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) return null;
        // coerceToText turns non-text items such as a URI into text, so the first item always
        // gives a string or null.
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is "text"; a confirmation toast follows every copy.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast(context, Toast.LENGTH_SHORT, "Copied to clipboard");
    }

    // ---------------------------------------------------------------- dialogs and popups

    public static ProgressDialog showProgressDialog(Activity activity, String title, String message, boolean cancelable) {
        // Indeterminate spinner; cancelable decides whether back closes it.
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        // Cannot be cancelled, so the caller must dismiss it when the work ends.
        dialog.setCancelable(false);
        return dialog;
    }

    /** Two-button dialog; the listener is told which button was pressed. */
    public static void showSimpleDialog(Activity activity, String title, String message, String positive,
                                        String negative, final Object listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        // The positive button is always added; the negative only when its text is not null, so a
        // null negative gives a one-button dialog.
        builder.setPositiveButton(positive, (d, w) -> onDialogButton(listener, true));
        if (negative != null) builder.setNegativeButton(negative, (d, w) -> onDialogButton(listener, false));
        builder.show();
    }

    private static void onDialogButton(Object listener, boolean positive) {
        // The first matching type wins; an unknown type or null is ignored and the tap just closes
        // the dialog. An OnClickListener gets a null dialog, so it must not use its first
        // argument.
        if (listener instanceof dialogs.DialogListener) {
            if (positive) ((dialogs.DialogListener) listener).onPositive();
            else ((dialogs.DialogListener) listener).onNegative();
        } else if (listener instanceof callbacks.InstallPrompt) {
            if (positive) ((callbacks.InstallPrompt) listener).start();
            else ((callbacks.InstallPrompt) listener).cancel();
        } else if (listener instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener) listener).onClick(null, positive
                    ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        }
    }

    public static com.rey.material.app.BottomSheetDialog createDialogBuilder(Activity activity, View content) {
        com.rey.material.app.BottomSheetDialog dialog = new com.rey.material.app.BottomSheetDialog(activity);
        // Only sets the content; the caller shows the sheet.
        dialog.contentView(content);
        return dialog;
    }

    public static void showTimePicker(Context context, int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        // false means the picker shows 12-hour time.
        new TimePickerDialog(context, listener, hour, minute, false).show();
    }

    /** Shows a text (or a word with its meaning) in a full-screen scrolling dialog. */
    public static void showFullScreenList(Context context, Object item) {
        // A WordEntry2 shows its word, a blank line and its meaning; any other object goes through
        // String.valueOf, so null shows as "null".
        String text = item instanceof WordEntry2 ? ((WordEntry2) item).getWord() + "\n\n" + ((WordEntry2) item).getMeaning()
                : String.valueOf(item);
        TextView view = new TextView(context);
        int pad = dpToPx(context.getResources(), 16);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Selectable text lets the user copy part of a long meaning.
        view.setTextIsSelectable(true);
        view.setText(text);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(view);
        // Always the full-screen light device theme, whatever the app theme; "Close" has no
        // listener, so it only dismisses.
        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
                .setView(scroll).setPositiveButton("Close", null).show();
    }

    public static void showWordDialog(Context context, Object item) {
        showFullScreenList(context, item);
    }

    public static PopupMenu createPopupWindow(View anchor, Context context) {
        PopupMenu popup = new PopupMenu(context, anchor);
        // Only a context that implements the listener is wired up; otherwise the caller must set
        // one before showing the menu.
        if (context instanceof PopupMenu.OnMenuItemClickListener) {
            popup.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) context);
        }
        return popup;
    }

    public static PopupMenu createPopupMenu(View anchor, Context context) {
        return createPopupWindow(anchor, context);
    }

    /** Makes every word of the text clickable; the word is the clicked view's tag. */
    public static void setClickableText(TextView view, String text, final View.OnClickListener click,
                                        final View.OnLongClickListener longClick, Handler handler) {
        if (view == null || text == null) return;
        SpannableString span = new SpannableString(text);
        // A word is any run of characters other than whitespace, , ; . ( ) [ ] : ! ? and the
        // double quote, so apostrophes and hyphens stay inside words, e.g. "don't stop (now)."
        // gives "don't", "stop" and "now".
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[^\\s,;.()\\[\\]:!?\"]+").matcher(text);
        while (m.find()) {
            final String word = m.group();
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The span hands the tapped word over as the view's tag, so the click handler
                    // reads getTag(); every tap replaces the tag.
                    widget.setTag(word);
                    if (click != null) click.onClick(widget);
                }

                @Override
                public void updateDrawState(android.text.TextPaint ds) {
                    // No underline, so the text reads as plain text although every word is a link.
                    ds.setUnderlineText(false);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
        // LinkMovementMethod is what passes taps on to ClickableSpan.onClick; without it the spans
        // never fire.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        if (longClick != null) view.setOnLongClickListener(longClick);
    }

    /** One clickable text view per word, added to the layout. */
    public static void addWordViews(String[] words, ViewGroup layout, View.OnClickListener click,
                                    View.OnLongClickListener longClick, AppConfig style, Context context, boolean bold) {
        for (String word : words) {
            // Blank entries are skipped; a null entry would throw on trim.
            if (word.trim().isEmpty()) continue;
            // The text size is AppConfig's searchExampleEnglishTextSize in pixels, with the
            // theme's text colour.
            TextView view = (TextView) createTextView(context, word, style.searchExampleEnglishTextSize, getTextColor(context));
            if (bold) view.setTypeface(null, android.graphics.Typeface.BOLD);
            // The word rides on the tag, so one shared click listener can tell which word was
            // tapped.
            view.setTag(word);
            if (click != null) view.setOnClickListener(click);
            if (longClick != null) view.setOnLongClickListener(longClick);
            layout.addView(view);
        }
    }

    // ---------------------------------------------------------------- intents

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context.
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void shareApp(Context context) {
        // The shared text is the app name and its store page link on the next line.
        shareText(context, context.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id="
                + context.getPackageName());
    }

    /** Content URI of the file (files outside the shared folders, such as the APK, are copied to the cache first). */
    private static Uri fileUri(Context context, File file) {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured folders, which leads to the copy into the cache folder.
        String authority = context.getPackageName() + ".MEDIA_FILE_PROVIDER";
        try {
            return androidx.core.content.FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            // The copy keeps the original name, so it replaces an earlier copy of a file with the
            // same name; a failed copy is only logged.
            File copy = new File(context.getCacheDir(), file.getName());
            try {
                copyFile(file, copy);
            } catch (IOException io) {
                io.printStackTrace();
            }
            return androidx.core.content.FileProvider.getUriForFile(context, authority, copy);
        }
    }

    public static void shareFile(Context context, String path, String action) {
        // Any file type; the read grant lets the receiving app open the content URI.
        Intent intent = new Intent(action).setType("*/*").putExtra(Intent.EXTRA_STREAM, fileUri(context, new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openFileWithAction(Context context, String path, String action) {
        Uri uri = fileUri(context, new File(path));
        Intent intent = new Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // ACTION_SEND gets the file as a stream extra; any other action, such as ACTION_VIEW, gets
        // it as data with a text/plain type.
        if (Intent.ACTION_SEND.equals(action)) intent.setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri);
        else intent.setDataAndType(uri, "text/plain");
        // The chooser is started without FLAG_ACTIVITY_NEW_TASK, and any failure, including having
        // no app to open it, ends in the toast.
        try {
            context.startActivity(Intent.createChooser(intent, "Open with"));
        } catch (Exception e) {
            showToast(context, Toast.LENGTH_SHORT, "No application found to open this file");
        }
    }

    public static void sendMail(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with "mailto:" limits the chooser to mail apps; the recipient goes in
        // EXTRA_EMAIL as an array.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, new String[]{to})
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
        try {
            context.startActivity(Intent.createChooser(intent, "Send mail").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            showToast(context, Toast.LENGTH_SHORT, "No mail application found");
        }
    }

    public static void sendEmail(Context context, String to, String subject, String body) {
        sendMail(context, to, subject, body);
    }

    private static void startView(Context context, String url) {
        try {
            // Opens any URL in a viewing app; when none can handle it, a toast explains.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            showToast(context, Toast.LENGTH_SHORT, "No application found to open the link");
        }
    }

    public static void openUrl(Context context, String url) {
        startView(context, url);
    }

    public static void openPlayStore(Context context, String packageName) {
        try {
            // The store app's market link is tried first; when nothing handles it, the web page
            // opens in a browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            startView(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openPlayStore(Context context) {
        openPlayStore(context, context.getPackageName());
    }

    public static void rateApp(Context context) {
        openPlayStore(context);
    }

    public static void openDeveloperPage(Context context) {
        // The developer name is URL-encoded into the query.
        startView(context, "https://play.google.com/store/apps/developer?id=" + Uri.encode(AppConstants.DEVELOPER_NAME));
    }

    public static void openAppOrStore(Context context, String packageName) {
        // No launch intent means the app is not installed or has no launcher screen; then its
        // store page opens.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else openPlayStore(context, packageName);
    }

    public static void openAppSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void searchWeb(Context context, String word) {
        // The system web-search action; when no app handles it, a search URL opens in the browser.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(android.app.SearchManager.QUERY, word);
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            startView(context, "https://www.google.com/search?q=" + Uri.encode(word));
        }
    }

    public static void webSearch(Context context, String word) {
        searchWeb(context, word);
    }

    /** Opens the main screen with the system search keyboard. */
    public static void openSearch(Context context) {
        // CLEAR_TOP reuses an open DictionaryActivity and closes the screens above it; the
        // "search_keyboard" extra is read there.
        context.startActivity(new Intent(context, DictionaryActivity.class).putExtra("search_keyboard", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Opens the main screen searching the text, as a shared text is handled there. */
    public static void openInDictionary(Context context, String text) {
        // Sent as ACTION_SEND with text/plain so DictionaryActivity treats it like text shared
        // from another app.
        context.startActivity(new Intent(context, DictionaryActivity.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Reopens the screen that started the troubleshoot screen ("source" 1 word book, 2 category). */
    public static void openSourceActivity(Activity activity, Intent from) {
        // A missing intent counts as source 0, which returns to the main screen.
        int source = from == null ? 0 : from.getIntExtra("source", 0);
        Intent intent = new Intent(activity, source == 1 ? WordBookActivity.class
                : source == 2 ? CategoryActivity.class : DictionaryActivity.class);
        // Only the category screen needs its category passed back.
        if (source == 2) intent.putExtra("category", from.getStringExtra("category"));
        // Started from an activity, so no FLAG_ACTIVITY_NEW_TASK is needed.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Fallback when the package manager gives no launch intent.
        if (intent == null) intent = new Intent(activity, DictionaryActivity.class);
        // CLEAR_TASK empties the task so the app starts fresh, and the current activity is
        // finished as well.
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Any package info at all means installed; the lookup throwing NameNotFoundException
            // means not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getApkPath(PackageManager pm, String packageName) {
        try {
            // null when the package is not found.
            return pm.getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Last part of the app id, e.g. "kannada". */
    public static String getAppSuffix() {
        // Uses the R class's package: "com.tithi.android.kannada.R" gives
        // "com.tithi.android.kannada" and then "kannada"; it does not read the installed package
        // name.
        String pkg = R.class.getName().substring(0, R.class.getName().lastIndexOf('.'));
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "" when the package lookup fails.
            return "";
        }
    }

    public static String getLauncherActivityName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to DictionaryActivity's class name when there is no launcher component.
        return launch == null || launch.getComponent() == null ? DictionaryActivity.class.getName()
                : launch.getComponent().getClassName();
    }

    public static String getDeviceName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        // The maker is left out when the model already starts with it (case-insensitive): maker
        // "abc" with model "abc x1" gives "Abc x1", maker "abc" with model "Q5" gives "Abc Q5";
        // capitalizeWord also lower-cases the rest of that word.
        return model.toLowerCase(Locale.US).startsWith(maker.toLowerCase(Locale.US)) ? capitalizeWord(model)
                : capitalizeWord(maker) + " " + model;
    }

    public static boolean isNetworkConnected(Context context) {
        // No context (no screen of the app alive) counts as no network.
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // Below API 23 the older NetworkInfo is used; from 23 the active network's capabilities.
        // The internet capability does not prove a working connection.
        if (Build.VERSION.SDK_INT < 23) {
            android.net.NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /** Sends the message to the port the data-sharing screen receives on (setting sharing.udp.port, 5001). */
    public static void sendUdpMessage(DatagramSocket socket, String message, InetAddress address) {
        try {
            byte[] data = message.getBytes("UTF-8");
            // The port comes from the system property "sharing.udp.port", 5001 when unset; the
            // message goes as UTF-8 bytes and send errors are only logged.
            socket.send(new DatagramPacket(data, data.length, address, Integer.getInteger("sharing.udp.port", 5001)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- shortcuts

    private static ShortcutInfoCompat shortcut(Context context, String label, int icon, Class<?> target, int id) {
        // The action carries the id (the share screen opens the last history word for id 5).
        Intent intent = new Intent(context, target).setAction("shortcut_" + id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The id is the number as text, so pushing the same id again replaces the earlier
        // shortcut.
        return new ShortcutInfoCompat.Builder(context, String.valueOf(id)).setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, icon)).setIntent(intent).build();
    }

    /** Adds a launcher (long-press) shortcut. */
    public static void addShortcut(Context context, String label, int icon, Class<?> target, int id) {
        // pushDynamicShortcut adds the shortcut or updates the one with the same id.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut(context, label, icon, target, id));
    }

    /** Asks the launcher to pin a home-screen shortcut. */
    public static void createShortcut(Context context, String label, int icon, Class<?> target, int id) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            // No callback is passed, so the caller is not told whether the user pinned it.
            ShortcutManagerCompat.requestPinShortcut(context, shortcut(context, label, icon, target, id), null);
        } else {
            // Launchers that cannot pin get a dynamic shortcut instead.
            addShortcut(context, label, icon, target, id);
        }
    }

    public static void removeShortcut(int id, Context context, Class<?> target) {
        List<String> ids = Collections.singletonList(String.valueOf(id));
        // Dynamic shortcuts can be removed; a pinned one can only be disabled, which shows the
        // message when it is tapped. Disable errors are logged.
        ShortcutManagerCompat.removeDynamicShortcuts(context, ids);
        try {
            ShortcutManagerCompat.disableShortcuts(context, ids, "Shortcut removed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean hasShortcut(Context context, int id, int flags) {
        for (ShortcutInfoCompat info : ShortcutManagerCompat.getShortcuts(context, flags)) {
            // Only an enabled shortcut with the id counts, so one disabled by removeShortcut is
            // reported as missing.
            if (info.getId().equals(String.valueOf(id)) && info.isEnabled()) return true;
        }
        return false;
    }

    public static boolean hasDynamicShortcut(Context context, int id) {
        // Looks in both the dynamic and the pinned shortcuts.
        return hasShortcut(context, id, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC | ShortcutManagerCompat.FLAG_MATCH_PINNED);
    }

    public static boolean hasShortcut(Context context, int id) {
        return hasDynamicShortcut(context, id);
    }

    // ---------------------------------------------------------------- text

    public static String capitalizeWord(String word) {
        if (word == null) return null;
        word = word.trim();
        // Trims, then upper-cases the first character and lower-cases the rest in the default
        // locale: " hELLO World" gives "Hello world"; null stays null and "" stays "".
        return word.isEmpty() ? word : word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
    }

    public static String normalizeWord(String word) {
        // Runs of whitespace become one space before capitalising; a null word throws.
        return capitalizeWord(word.replaceAll("\\s+", " "));
    }

    public static String escapeSql(String text) {
        // Doubles single quotes for a quoted SQL literal, e.g. O'Neil becomes O''Neil; null
        // becomes "".
        return text == null ? "" : text.replace("'", "''");
    }

    public static String escapeQuotes(String text) {
        return escapeSql(text);
    }

    public static String toUpperLetters(String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }

    public static String stripPunctuation2(String text) {
        // Punctuation other than apostrophe and hyphen becomes a space and spaces collapse:
        // "well-known, isn't it?" gives "well-known isn't it".
        return text == null ? null : text.replaceAll("[\\p{Punct}&&[^'-]]", " ").replaceAll("\\s+", " ").trim();
    }

    /** True when the text holds an English (Latin) letter, i.e. is looked up as an English word. */
    public static boolean containsLetter(Context context, String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only the ASCII letters a to z count, so "café" passes through 'c' but "ಮನೆ" has no
            // match; context is not read.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) return true;
        }
        return false;
    }

    public static boolean isSingleWord(String text) {
        // Only a space splits words; a tab inside the text still counts as a single word.
        return text != null && !text.trim().isEmpty() && !text.trim().contains(" ");
    }

    /** Text not worth looking up: empty, without any letter, a link, or very long. */
    public static boolean isSkippable(String text) {
        // Tests run in order: null, blank, over 500 characters, no letter in any script (\p{L}),
        // or an http/https link anywhere; (?s) lets the patterns match across line breaks.
        return text == null || text.trim().isEmpty() || text.length() > 500 || !text.matches("(?s).*\\p{L}.*")
                || text.matches("(?s).*https?://.*");
    }

    public static int indexOfValue(int value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            // Compares trimmed entries with the decimal text of value: 5 in {"1", " 5"} gives 1;
            // -1 when absent.
            if (values[i].trim().equals(String.valueOf(value))) return i;
        }
        return -1;
    }

    /** "0:1:...:n-1", the default order of n items. */
    public static String buildIndexList(int count) {
        StringBuilder sb = new StringBuilder();
        // count 4 gives "0:1:2:3"; 0 or less gives "".
        for (int i = 0; i < count; i++) sb.append(i == 0 ? "" : ":").append(i);
        return sb.toString();
    }

    public static String readStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is read to its end but not closed; the caller owns it.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        // The bytes are decoded once at the end, so a multi-byte UTF-8 character split across two
        // reads stays whole.
        return out.toString("UTF-8");
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap, not a copy.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables without a size, such as a ColorDrawable (-1), become a 1 x 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // ---------------------------------------------------------------- language

    public static String getLanguageName() {
        // Every language-name method returns the same fixed name whatever the context.
        return LANGUAGE;
    }

    public static String getLanguageName(Context context) {
        return LANGUAGE;
    }

    public static String getDisplayName() {
        return LANGUAGE;
    }

    public static String getModeTitle(Context context) {
        return LANGUAGE;
    }

    public static String getFirstLetter() {
        // The first letter of LANGUAGE.
        return LANGUAGE.substring(0, 1);
    }

    /** The dictionary's other language is not English. */
    public static boolean isEnglish() {
        // Always false: the other language of this dictionary is not English.
        return false;
    }

    public static boolean isMeaningHidden() {
        return false;
    }

    // ---------------------------------------------------------------- dates and numbers

    public static String formatDateTime(Context context, long time) {
        Date date = new Date(time);
        // Date and time follow the user's locale and their 12- or 24-hour setting.
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /** Seconds as "mm:ss". */
    public static String formatDuration(long seconds) {
        // 125 gives "02:05"; minutes are not folded into hours, so 3725 gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** "5" or "05" as "5 minutes". */
    public static String formatMinutes(String minutes) {
        // Throws NumberFormatException on text that is not a whole number; only 1 takes the
        // singular.
        int n = Integer.parseInt(minutes.trim());
        return n + (n == 1 ? " minute" : " minutes");
    }

    public static String formatSeconds(String seconds) {
        int n = Integer.parseInt(seconds.trim());
        return n + (n == 1 ? " second" : " seconds");
    }

    /** 24-hour "HH:mm", the form the time settings are stored in. */
    public static String formatTime(int hour, int minute) {
        // 9 and 5 give "09:05", which sorts correctly as text.
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    public static String convertTimeFormat(String time, String from, String to) {
        try {
            // Parses with from and formats with to, e.g. "18:30" from "HH:mm" to "hh:mm a" gives
            // "06:30 PM"; text that does not parse is returned unchanged.
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    public static String reformatDate(String time, String from, String to) {
        return convertTimeFormat(time, from, to);
    }

    public static String getTodayKey() {
        // Day-month-year of today, used as the home screen's day key.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    public static void setToStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    public static void setToEndOfDay(Calendar cal) {
        // The last millisecond of the day, so a range ending here includes the whole day.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
    }

    public static String getTimeOfDay(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 0-11 morning, 12-16 afternoon, 17-20 evening, 21-23 night.
        return hour < 12 ? "Morning" : hour < 17 ? "Afternoon" : hour < 21 ? "Evening" : "Night";
    }

    public static CharSequence[] getDateRangeLabels() {
        // A copy, so callers cannot change the shared labels.
        return RANGE_LABELS.clone();
    }

    public static CharSequence[] getRangeLabels() {
        return getDateRangeLabels();
    }

    /** Labels of the wallpaper's word time frames ("k102"), the same ranges. */
    public static String[] getTimeFrames() {
        return RANGE_LABELS.clone();
    }

    /** Start and end time (ms) of a range of getDateRangeLabels(); the custom range (8) is kept by its callers. */
    public static WordRange getDateRange(int index) {
        // Every range starts from today 00:00:00.000 to 23:59:59.999 and only moves what differs.
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        setToStartOfDay(from);
        setToEndOfDay(to);
        switch (index) {
            case 1: break;
            // Yesterday: both ends move back one day.
            case 2: from.add(Calendar.DAY_OF_MONTH, -1); to.add(Calendar.DAY_OF_MONTH, -1); break;
            // Last 7 days is today plus the six days before it, so 29 back gives 30 days.
            case 3: from.add(Calendar.DAY_OF_MONTH, -6); break;
            case 4: from.add(Calendar.DAY_OF_MONTH, -29); break;
            // This month: from the 1st at midnight to the end of today.
            case 5: from.set(Calendar.DAY_OF_MONTH, 1); break;
            case 6:
                // Last month: the start moves back a month and to its 1st; the end goes to the 1st
                // of this month and back one day, so on the 15th the range runs from the 1st of
                // last month to last month's final day.
                from.add(Calendar.MONTH, -1);
                from.set(Calendar.DAY_OF_MONTH, 1);
                to.set(Calendar.DAY_OF_MONTH, 1);
                to.add(Calendar.DAY_OF_MONTH, -1);
                break;
            // This year: from the first day of the year.
            case 7: from.set(Calendar.DAY_OF_YEAR, 1); break;
            // All time, the custom range 8 and any unknown index run from the epoch to the end of
            // today.
            default: from.setTimeInMillis(0L); break;
        }
        // Both ends in epoch milliseconds, the same unit as ins_time.
        return new WordRange(from.getTimeInMillis(), to.getTimeInMillis());
    }

    public static WordRange getWordRange(int index) {
        return getDateRange(index);
    }

    public static String formatRangeValue(Context context, long time) {
        // Date only, in the user's medium date format.
        return android.text.format.DateFormat.getMediumDateFormat(context).format(new Date(time));
    }
    // ---------------------------------------------------------------- usage, ads and consent

    /** The launch counter "k106" has been set (the app was opened before). */
    public static boolean isCounterSet(Context context) {
        // Any stored launch count above 0 means the app has run before.
        return l_2.t(context, 0, "k106") > 0;
    }

    public static boolean isCounterAbove20(Context context) {
        // Strictly more than 20 launches.
        return l_2.t(context, 0, "k106") > 20;
    }

    /** At least the given days since the first run ("k100", written by l_2.d0), else since installation. */
    public static boolean isInstalledForDays(Context context, int days) {
        // 0 means "k100" was never written, so the package's first install time is used instead.
        long installed = l_2.u(0L, context, "k100");
        if (installed == 0L) {
            try {
                installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        // 24L keeps the product in long arithmetic; in int, more than 24 days would overflow. 3
        // days is 259,200,000 ms.
        return System.currentTimeMillis() - installed >= days * 24L * 60 * 60 * 1000;
    }

    /** Consent is needed while GDPR applies and no consent string has been stored yet (IAB TCF keys). */
    public static boolean shouldShowConsent(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The IAB TCF keys are written to the default preferences by the consent SDK; gdprApplies
        // 1 with an empty TC string means consent is still missing.
        return prefs.getInt("IABTCF_gdprApplies", 0) == 1 && prefs.getString("IABTCF_TCString", "").isEmpty();
    }

    /** Ads stay off once the remove-ads purchase ("a40") is owned, while consent is pending, and on the first launches. */
    public static boolean canShowAds(Context context, int minLaunches) {
        // All three must hold: no remove-ads purchase, no pending consent, and at least
        // minLaunches launches.
        return !l_2.q(context, "a40", false) && !shouldShowConsent(context) && l_2.t(context, 0, "k106") >= minLaunches;
    }

    public static com.google.android.gms.ads.AdRequest buildAdRequest(Context context) {
        // A plain request without extras; context is not read.
        return new com.google.android.gms.ads.AdRequest.Builder().build();
    }

    public static void populateNativeAd(com.google.android.gms.ads.nativead.NativeAd ad,
                                        com.google.android.gms.ads.nativead.NativeAdView view) {
        // Each asset is set only when the view has a slot of the right type; a missing icon is
        // left out.
        if (view.getHeadlineView() instanceof TextView) ((TextView) view.getHeadlineView()).setText(ad.getHeadline());
        if (view.getBodyView() instanceof TextView) ((TextView) view.getBodyView()).setText(ad.getBody());
        if (view.getCallToActionView() instanceof TextView) ((TextView) view.getCallToActionView()).setText(ad.getCallToAction());
        if (view.getIconView() instanceof ImageView && ad.getIcon() != null) {
            ((ImageView) view.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }
        // setNativeAd comes after the asset views are filled, so the ad is registered with its
        // final content.
        view.setNativeAd(ad);
    }

    public static void bindNativeAd(Object ad, View view) {
        // A TemplateView lays out the ad itself; ad is cast without a check, so it must be a
        // NativeAd.
        if (view instanceof com.solrivo.android.main.ads.admob.TemplateView) {
            ((com.solrivo.android.main.ads.admob.TemplateView) view).setNativeAd((com.google.android.gms.ads.nativead.NativeAd) ad);
        } else if (view instanceof com.google.android.gms.ads.nativead.NativeAdView) {
            populateNativeAd((com.google.android.gms.ads.nativead.NativeAd) ad, (com.google.android.gms.ads.nativead.NativeAdView) view);
        }
        // The view is made visible in every case, even when neither type matched.
        view.setVisibility(View.VISIBLE);
    }

    // ---------------------------------------------------------------- permissions, notifications, alarms

    /** Throws when the storage cannot be read. */
    public static void checkReadPermission(Activity activity) {
        // Checked only below API 33; from 33 on nothing is thrown. Callers must catch the
        // SecurityException.
        if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Storage read permission not granted");
        }
    }

    public static boolean canShowNotifications(Context context) {
        // Reflects the app-wide notification switch in system settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity,
                "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // Request code 121; the answer arrives in the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 121);
        }
    }

    /** Posts a notification on the app's channel; ongoing keeps it in the shade. */
    public static void showNotification(Context context, PendingIntent intent, String title, String text,
                                        String bigText, int importance, boolean ongoing, int id) {
        // One channel per importance, e.g. importance 3 gives "<package>.channel3", because a
        // channel's importance cannot be changed once it exists.
        String channel = context.getPackageName() + ".channel" + importance;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not change its importance, so calling
            // this every time is harmless.
            manager.createNotificationChannel(new NotificationChannel(channel, context.getString(R.string.app_name), importance));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText != null ? bigText : text))
                .setOngoing(ongoing).setAutoCancel(!ongoing);
        if (intent != null) builder.setContentIntent(intent);
        try {
            // A SecurityException from notify is logged instead of thrown.
            manager.notify(id, builder.build());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Sends the broadcast intent at the given time. */
    public static void scheduleAlarm(Context context, long time, Intent intent, int requestCode) {
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The same request code and an equal intent give the same PendingIntent, so a new alarm
        // replaces the earlier one; FLAG_IMMUTABLE is required on newer Android versions.
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP wakes the device at wall-clock time; set is inexact, so the alarm may fire
        // somewhat late.
        alarm.set(AlarmManager.RTC_WAKEUP, time, pi);
    }

    /** Reminder times ("HH:mm" and on/off), stored as "HH:mm,1;HH:mm,0" under "k47". */
    public static void saveReminderTimes(Context context, List items) {
        StringBuilder sb = new StringBuilder();
        for (Object o : items) {
            model.AlarmTime time = (model.AlarmTime) o;
            // [08:00 on, 20:30 off] is stored as "08:00,1;20:30,0".
            sb.append(sb.length() == 0 ? "" : ";").append(time.getTime()).append(time.isEnabled() ? ",1" : ",0");
        }
        l_2.T(context, "k47", sb.toString());
    }

    public static ArrayList getNotificationTimes(Context context) {
        ArrayList list = new ArrayList();
        // With nothing stored there is one enabled reminder at 08:00.
        String stored = l_2.z(context, "k47", "08:00,1");
        for (String part : stored.split(";")) {
            if (part.isEmpty()) continue;
            String[] f = part.split(",");
            // A missing flag counts as enabled; any flag other than "1" counts as off.
            list.add(new model.AlarmTime(f[0], f.length < 2 || f[1].equals("1")));
        }
        return list;
    }

    /** Sets the alarm for the next enabled reminder time (word of the day notification). */
    public static void updateWordOfTheDayAlarm(Context context) {
        // The component and action, with request code 5, must equal the cancel below so that it
        // finds this alarm.
        Intent intent = new Intent(context, com.solrivo.android.main.receiver.WordOfTheDay.class).setAction("wordoftheday");
        long now = System.currentTimeMillis(), next = Long.MAX_VALUE;
        for (Object o : getNotificationTimes(context)) {
            model.AlarmTime time = (model.AlarmTime) o;
            if (!time.isEnabled()) continue;
            String[] hm = time.getTime().split(":");
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            cal.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            cal.set(Calendar.SECOND, 0);
            // A time at or before now moves to tomorrow: at 09:00 with 08:00 and 20:30, tomorrow's
            // 08:00 and today's 20:30 are compared and 20:30 wins. Milliseconds are not cleared.
            if (cal.getTimeInMillis() <= now) cal.add(Calendar.DAY_OF_MONTH, 1);
            next = Math.min(next, cal.getTimeInMillis());
        }
        // An alarm is set only when some time is enabled and "k46" is on (default true); otherwise
        // any pending alarm is cancelled.
        if (next != Long.MAX_VALUE && l_2.q(context, "k46", AppConstants.WORD_NOTIFICATION_DEFAULT)) {
            scheduleAlarm(context, next, intent, 5);
        } else {
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // cancel needs an equal PendingIntent: same request code 5, component and action.
            alarm.cancel(PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    public static void scheduleWordOfTheDay(Context context) {
        updateWordOfTheDayAlarm(context);
    }

    // ---------------------------------------------------------------- service, widgets, wallpaper

    /**
     * Runs the background service while the clipboard scan ("k67") or the floating icon ("k108") is
     * on, and sets the word-of-the-day ("k46") and automatic backups' alarms.
     */
    public static void updateDictionaryService(Context context) {
        Intent intent = new Intent(context, DictionaryService.class);
        try {
            // The service runs while either the clipboard scan or the floating icon is on, and is
            // stopped otherwise.
            if (l_2.q(context, "k67", false) || l_2.q(context, "k108", false)) context.startService(intent);
            else context.stopService(intent);
            // The alarm is worked out again on every call, so changed reminder times take effect
            // here.
            updateWordOfTheDayAlarm(context);
            // The automatic backups ("b5" SD card, "b46" Dropbox, "b48" Google Drive) run from the
            // sync alarm on the schedule "b49".
            if (l_2.q(context, "b5", false) || l_2.q(context, "b46", false) || l_2.q(context, "b48", false)) {
                // Passed the application context, so the schedule does not hold on to a screen.
                BootTimeReceiver.scheduleNext(context.getApplicationContext(), 0);
            }
        } catch (Exception e) {
            // Any failure, such as the system refusing to start a service while the app is in the
            // background, is logged.
            e.printStackTrace();
        }
    }

    /** Redraws the home-screen widgets (the service calls this from onStartCommand). */
    public static void refreshHomeScreen(Context context) {
        updateWidgets(context);
    }

    /** Word of the day ("k44", "k45") for the home-screen widget. */
    public static RemoteViews buildWidgetView(Context context, WordDatabase db) {
        // A null default tells "never set" apart from an empty word.
        String word = l_2.z(context, "k44", null), meaning = l_2.z(context, "k45", null);
        if (word == null && db != null) {
            // The first time, a word is picked, then re-read with "" defaults so the widget never
            // shows null.
            updateWordOfDay(context, db);
            word = l_2.z(context, "k44", "");
            meaning = l_2.z(context, "k45", "");
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_word_of_day);
        views.setTextViewText(android.R.id.text1, word);
        views.setTextViewText(android.R.id.text2, meaning);
        // The action "wordnotclick" tells DictionaryActivity the widget was tapped; only the word
        // line is clickable.
        Intent open = new Intent(context, DictionaryActivity.class).setAction("wordnotclick");
        views.setOnClickPendingIntent(android.R.id.text1, PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return views;
    }

    public static RemoteViews buildWidgetViews(Context context, WordDatabase db) {
        return buildWidgetView(context, db);
    }

    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        ComponentName name = new ComponentName(context, SimpleWidgetProvider.class);
        int[] ids = manager.getAppWidgetIds(name);
        // No placed widgets means nothing to do.
        if (ids == null || ids.length == 0) return;
        // The database work runs on a new thread so the caller is not blocked.
        new Thread(new ListLoadRunnable(context, openDatabase(context), manager, name)).start();
    }

    public static boolean isLiveWallpaperActive(Context context) {
        android.app.WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // True only when the live wallpaper in use belongs to this app; a still wallpaper gives no
        // info.
        return info != null && info.getPackageName().equals(context.getPackageName());
    }

    /** Opens the system screen that sets the app's live wallpaper. */
    public static void setLiveWallpaper(Activity activity, int requestCode) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, LiveService.class));
        try {
            // First asks for this app's wallpaper service directly; devices without that screen
            // get the general chooser.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
        }
    }

    public static void startLiveWallpaper(Activity activity, int requestCode) {
        setLiveWallpaper(activity, requestCode);
    }

    /** The current home-screen wallpaper, scaled to the given height. */
    public static Bitmap getWallpaperBitmap(Context context, int height) {
        Drawable drawable = null;
        try {
            // Reading the wallpaper can fail, for example without permission; errors are logged.
            drawable = WallpaperManager.getInstance(context).getDrawable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a wallpaper the theme's primary colour is used; its 1 x 1 bitmap is never scaled
        // because of the height > 1 check.
        if (drawable == null) drawable = new ColorDrawable(getPrimaryColor(context));
        Bitmap bitmap = drawableToBitmap(drawable);
        if (height > 0 && bitmap.getHeight() > 1 && bitmap.getHeight() != height) {
            // Keeps the aspect ratio with integer maths: 1080 x 2400 to height 600 gives width
            // 1080 * 600 / 2400 = 270, never below 1.
            int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    /** Table of the wallpaper's words ("k101"): 0 favourites, 1 history, 2 word-of-day log, 3 the special words (TOEFL); GRE (4) has none (null): its words are Constants.builtInWords. */
    public static String getTableName(Context context) {
        // "k101" defaults to 1, the history.
        int source = l_2.t(context, 1, "k101");
        // Source 3 is the words table; 4 and any unknown value give null, so callers must check
        // for null and use Constants.builtInWords.
        return source == 0 ? FAVORITE : source == 1 ? HISTORY : source == 2 ? WORD_OF_DAY : source == 3 ? "words" : null;
    }

    public static String getWordTableName(Context context) {
        return getTableName(context);
    }

    // ---------------------------------------------------------------- speech and translation languages

    /** English voice from "b32": 0 US, 1 UK, otherwise India. */
    public static void setSpeechLanguage(TextToSpeech tts, Context context) {
        if (tts == null) return;
        // "b32" defaults to 2, the Indian English voice.
        int accent = l_2.t(context, 2, "b32");
        tts.setLanguage(accent == 0 ? Locale.US : accent == 1 ? Locale.UK : new Locale("en", "IN"));
    }

    private static int indexOfCode(List languages, String code) {
        for (int i = 0; i < languages.size(); i++) {
            if (((model.LanguageItem) languages.get(i)).getCode().equals(code)) return i;
        }
        // An unknown code gives index 0, the first language, not -1.
        return 0;
    }

    /** Index of the user's language, the translation screen's first side ("b19", Kannada by default). */
    public static int getLanguageIndex(Context context, ArrayList languages) {
        return indexOfCode(languages, l_2.z(context, "b19", "kn"));
    }

    /** Index of the foreign language, the second side ("b20", English by default). */
    public static int findSelectedIndex(Context context, ArrayList languages) {
        return indexOfCode(languages, l_2.z(context, "b20", "en"));
    }

    public static String getDefaultLanguage(Context context, ArrayList languages) {
        // With no list, the stored code (or "kn") is returned directly.
        if (languages == null || languages.isEmpty()) return l_2.z(context, "b19", "kn");
        return ((model.LanguageItem) languages.get(getLanguageIndex(context, languages))).getCode();
    }

    public static String pickLanguage(Context context, ArrayList languages) {
        if (languages == null || languages.isEmpty()) return l_2.z(context, "b20", "en");
        return ((model.LanguageItem) languages.get(findSelectedIndex(context, languages))).getCode();
    }

    // ---------------------------------------------------------------- files

    /** The phone's storage first, then each removable storage (SD card) mounted under /storage. */
    public static String[] getStorageDirectories() {
        Set<String> dirs = new LinkedHashSet<>();
        // A LinkedHashSet keeps the phone's storage first and drops any path listed twice.
        dirs.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] volumes = new File("/storage").listFiles();
        if (volumes != null) {
            for (File v : volumes) {
                // "emulated" and "self" are skipped because they lead back to the phone's own
                // storage; unreadable folders are skipped too.
                if (v.isDirectory() && v.canRead() && !v.getName().equals("emulated") && !v.getName().equals("self")) {
                    dirs.add(v.getAbsolutePath());
                }
            }
        }
        return dirs.toArray(new String[0]);
    }

    /** Adds the paths of the files under dir whose names end with one of the suffixes. */
    public static void collectFilesBySuffix(String dir, ArrayList files, String[] suffixes) {
        File[] list = new File(dir).listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) {
                // Subfolders are searched recursively, so the whole tree under dir is walked.
                collectFilesBySuffix(f.getAbsolutePath(), files, suffixes);
                continue;
            }
            for (String suffix : suffixes) {
                // Suffixes match regardless of case, and the first match adds the file once.
                if (f.getName().toLowerCase(Locale.US).endsWith(suffix.toLowerCase(Locale.US))) {
                    files.add(f.getAbsolutePath());
                    break;
                }
            }
        }
    }

    /** Sorts the backup files under dir by kind: history, favourites, word-of-day log, user words, preferences. */
    public static void collectFilesByExtension(String dir, ArrayList history, ArrayList favorites, ArrayList wordOfDay,
                                               ArrayList userWords, ArrayList preferences) {
        File[] list = new File(dir).listFiles();
        if (list == null) return;
        for (File f : list) {
            String name = f.getName();
            // Recursive too, but the extension test here is case-sensitive, so "BACKUP.HST" is not
            // found.
            if (f.isDirectory()) collectFilesByExtension(f.getAbsolutePath(), history, favorites, wordOfDay, userWords, preferences);
            else if (name.endsWith(".hst")) history.add(f.getAbsolutePath());
            else if (name.endsWith(".fvt")) favorites.add(f.getAbsolutePath());
            else if (name.endsWith(".wod")) wordOfDay.add(f.getAbsolutePath());
            else if (name.endsWith(".usr")) userWords.add(f.getAbsolutePath());
            else if (name.endsWith(".prf")) preferences.add(f.getAbsolutePath());
        }
    }

    private static void copyFile(File from, File to) throws IOException {
        // Both streams close even on error; an existing target is overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
    }

    public static void copyDirectory(File from, File to) throws IOException {
        copyFileOrDirectory(from, to);
    }

    public static void copyFileOrDirectory(File from, File to) throws IOException {
        if (from.isDirectory()) {
            // Folders are recreated under to and their contents copied recursively; existing files
            // are overwritten.
            to.mkdirs();
            String[] names = from.list();
            if (names != null) for (String n : names) copyFileOrDirectory(new File(from, n), new File(to, n));
        } else {
            // The target's parent folders are created before the copy.
            if (to.getParentFile() != null) to.getParentFile().mkdirs();
            copyFile(from, to);
        }
    }

    /** Unpacks the database zip into the database folder. */
    public static boolean extractZip(ZipInputStream zip) throws IOException {
        // Files go to the folder that holds dictionary.db.
        File dir = new File(Constants.getDatabasePath()).getParentFile();
        boolean any = false;
        try {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries whose resolved path falls outside the folder, such as "../x", are
                // skipped.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) continue;
                if (entry.isDirectory()) {
                    // Folder entries are created but do not count as unpacked files.
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                // The zip stream gives the current entry's bytes until that entry ends.
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buf)) > 0) os.write(buf, 0, n);
                }
                // True once at least one file has been written.
                any = true;
            }
        } finally {
            // The zip is closed here even on error, so the caller's stream is used up.
            zip.close();
        }
        return any;
    }

    public static void readFileMetadata(Object entry, String name, long size) {
        setEntryDetails(entry, name, size);
    }

    /** Fills a backup-list entry's title (name without the extension) and size. */
    public static void setEntryDetails(Object entry, String name, long size) {
        // Only a backup.BackupEntry is accepted; any other object throws ClassCastException.
        backup.BackupEntry e = (backup.BackupEntry) entry;
        // Drops only the last extension: "History_x.hst" gives "History_x" and "a.b.c" gives
        // "a.b".
        e.setName(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        e.setSize(size);
    }
    // ---------------------------------------------------------------- database access

    public static WordDatabase openDatabase(Context context) {
        // Every caller gets the instance WordDatabase.getDatabase returns.
        return WordDatabase.getDatabase(context);
    }

    public static WordDatabase getDatabase(Context context) {
        return openDatabase(context);
    }

    /** The raw SQLite database, for the quiz screens' direct lookups. */
    public static SQLiteDatabase getDictionary(Context context) {
        return openDatabase(context).getDatabase();
    }

    public static void ensureDatabaseOpen(com.solrivo.android.main.activity.DBhandlerActivity activity, WordDatabase db) {
        // Only fills the activity's field when the given database is null; nothing is returned.
        if (db == null) activity.wordDatabase = openDatabase(activity.getApplicationContext());
    }

    /** A missing value is bound as "" (matches nothing) since SQLite bindings take no null. */
    private static String[] args(String... args) {
        // Fills the array in place, so a caller's own array passed as varargs is changed.
        for (int i = 0; i < args.length; i++) if (args[i] == null) args[i] = "";
        return args;
    }

    private static Cursor query(WordDatabase db, String sql, String... args) {
        // Every value is bound as text.
        return db.getDatabase().rawQuery(sql, args(args));
    }

    private static String firstString(SQLiteDatabase db, String sql, String... args) {
        // The cursor closes when done; first column of the first row, or null when there is none.
        try (Cursor c = db.rawQuery(sql, args(args))) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String firstString(WordDatabase db, String sql, String... args) {
        return firstString(db.getDatabase(), sql, args);
    }

    private static int firstInt(WordDatabase db, String sql, String... args) {
        try (Cursor c = query(db, sql, args)) {
            // No row gives 0, and so does a NULL value.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static boolean tableExists(WordDatabase db, String table) {
        // sqlite_master lists the database's tables; the name must match exactly.
        return firstInt(db, "select count(*) from sqlite_master where type='table' and name=?", table) > 0;
    }

    public static boolean existsInTable(WordDatabase db, String word, String table) {
        // The table name goes into the SQL text, so it must be one of the app's table names; the
        // word is bound.
        return firstInt(db, "select count(*) from " + table + " where word=?", word) > 0;
    }

    /** Runs a counting query; either the full SQL, or a table and a where clause. */
    public static int countRows(WordDatabase db, String sql) {
        // Runs the full statement and returns its first column.
        return firstInt(db, sql);
    }

    public static int countRows(WordDatabase db, String table, String where) {
        // where is appended directly, so it must begin with a space, e.g. countRows(db, "words", "
        // where idioms='1'").
        return firstInt(db, "select count(*) from " + table + where);
    }

    public static int queryCount(WordDatabase db, String sql) {
        return firstInt(db, sql);
    }

    public static int queryIntResult(WordDatabase db, String sql) {
        return firstInt(db, sql);
    }

    public static ArrayList<String> queryStringList(WordDatabase db, String sql) {
        ArrayList<String> list = new ArrayList<>();
        try (Cursor c = query(db, sql)) {
            while (c.moveToNext()) list.add(c.getString(0));
        }
        return list;
    }

    private static long since(int days) {
        // Long arithmetic: 30 days is 2,592,000,000 ms, more than an int holds.
        return System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
    }

    /** Entries of the last 30 days, as shown to a device that shares with this one. */
    public static int countRecentHistory(WordDatabase db) {
        // Counts rows of the last 30 days counted back from now, not from midnight.
        return firstInt(db, "select count(*) from " + HISTORY + " where ins_time>=?", String.valueOf(since(30)));
    }

    public static int countRecentWords(WordDatabase db) {
        return firstInt(db, "select count(*) from " + FAVORITE + " where ins_time>=?", String.valueOf(since(30)));
    }

    public static int countRecentWordOfDay(WordDatabase db) {
        return firstInt(db, "select count(*) from " + WORD_OF_DAY + " where ins_time>=?", String.valueOf(since(30)));
    }

    /** Rows of user data (history, favourites, word-of-day log, own words) in a database being imported. */
    public static int countRecords(WordDatabase db) {
        int n = 0;
        for (String table : new String[]{HISTORY, FAVORITE, WORD_OF_DAY}) {
            // The three tables are counted only if present, since an imported file may lack them;
            // the words table is queried without a check, so it must exist.
            if (tableExists(db, table)) n += firstInt(db, "select count(*) from " + table);
        }
        // add_update -1 marks words as shipped, so only added or changed words count.
        return n + firstInt(db, "select count(*) from words where add_update!=-1");
    }

    // ---------------------------------------------------------------- word lookups

    /** Meaning of a word (any letter case), or null. */
    public static String findMeaning(WordDatabase db, String word) {
        // collate nocase ignores case for ASCII letters, so "APPLE" finds "apple"; with several
        // matches, limit 1 takes the first.
        return firstString(db, "select meaning from words where word=? collate nocase limit 1", word);
    }

    public static String lookupMeaning(WordDatabase db, String word) {
        // Trims first; null gives null.
        return word == null ? null : findMeaning(db, word.trim());
    }

    public static String lookupDefinition(WordDatabase db, String word) {
        return lookupMeaning(db, word);
    }

    /** Meaning of the word or, failing that, of its first known inflection base. */
    public static String findMeaningInSet(WordDatabase db, String word) {
        if (word == null) return null;
        String meaning = lookupMeaning(db, word);
        // The variants start with the lower-cased word itself; the loop stops as soon as a meaning
        // is found.
        for (Object base : getInflectionVariants(word)) {
            if (meaning != null) break;
            meaning = lookupMeaning(db, (String) base);
        }
        return meaning;
    }

    public static String getMeaningsText(WordDatabase db, String word) {
        String meaning = lookupMeaning(db, word);
        // "go,move" becomes "go, move"; runs of whitespace become one space.
        return meaning == null ? null : meaning.replace(",", ", ").replaceAll("\\s+", " ").trim();
    }

    public static String getMeaning(SQLiteDatabase db, String word) {
        return firstString(db, "select meaning from words where word=? collate nocase limit 1", word);
    }

    /** The word's senses as "part of speech: definition" (table senses). */
    public static ArrayList<String> getDetails(WordDatabase db, String word) {
        return senseDetails(db.getDatabase(), word);
    }

    private static ArrayList<String> senseDetails(SQLiteDatabase db, String word) {
        ArrayList<String> list = new ArrayList<>();
        // Empty definitions are left out; a null part of speech shows as "null: ...".
        try (Cursor c = db.rawQuery("select pos, definition from senses where word=? collate nocase"
                + " and definition is not null and definition!=''", new String[]{word})) {
            while (c.moveToNext()) list.add(c.getString(0) + ": " + c.getString(1));
        }
        return list;
    }

    /** The senses one per line, or null when the word has none. */
    public static String getDetails(SQLiteDatabase db, String word) {
        ArrayList<String> list = senseDetails(db, word);
        // One sense per line, joined with "\n".
        return list.isEmpty() ? null : android.text.TextUtils.join("\n", list);
    }

    /**
     * The card of a word: its meaning and whether it is a favourite; null when the word is unknown.
     * Text that is not English (byWord false: callers pass containsLetter) is found among the meanings.
     */
    public static WordEntry lookupWord(WordDatabase db, String word, boolean byWord) {
        // No database or a blank word gives null.
        if (db == null || word == null || word.trim().isEmpty()) return null;
        word = word.trim();
        String meaning = findMeaning(db, word);
        // The search among meanings runs only when byWord is false and the direct lookup failed;
        // on a hit the English word replaces the typed text, so the favourite check uses it.
        if (meaning == null && !byWord) {
            WordEntry found = findWordByMeaning(db, word);
            if (found != null) {
                word = found.getWord();
                meaning = found.getMeaning();
            }
        }
        if (meaning == null) return null;
        WordEntry entry = new WordEntry(word, meaning);
        // The favourite flag comes from the favourites table.
        entry.setFavorite(isFavorite(db, word));
        return entry;
    }

    public static WordEntry findWordMeaning(WordDatabase db, String word) {
        return lookupWord(db, word, true);
    }

    /** Word whose meaning holds the given text. */
    public static WordEntry findWordByMeaning(WordDatabase db, String meaning) {
        if (meaning == null || meaning.trim().isEmpty()) return null;
        String text = meaning.trim();
        // Three patterns: the whole meaning, the first comma item ("text,%"), or a later item
        // after ", " ("%, text%"). Meaning "a, b, c" matches "b" through the third; the third also
        // matches the start of a later item, so "b" finds "a, bc".
        try (Cursor c = query(db, "select word, meaning from words where meaning=? or meaning like ? or meaning like ? limit 1",
                text, text + ",%", "%, " + text + "%")) {
            if (!c.moveToFirst()) return null;
            return new WordEntry(c.getString(0), c.getString(1));
        }
    }

    /**
     * Looks the text up; on a hit appends "text : meaning" to the builder, adds the pair to the
     * results and the map, and returns the meaning (null when not found).
     */
    public static String findMeanings(String text, int index, WordDatabase db, StringBuilder builder, List results,
                                      boolean byWord, Map map) {
        // With byWord false the direct lookup is skipped.
        String meaning = byWord ? lookupMeaning(db, text) : null;
        if (meaning == null) {
            WordEntry e = findWordByMeaning(db, text);
            // On a hit among meanings, the English word is what is returned as the text's meaning.
            meaning = e == null ? null : e.getWord();
        }
        if (meaning == null) return null;
        // Each output is optional and skipped when null.
        if (builder != null) builder.append(text).append(" : ").append(meaning).append('\n');
        if (results != null) results.add(new WordEntry2(text, meaning));
        if (map != null) map.put(text, meaning);
        return meaning;
    }

    public static String lookupWord(String text, int index, WordDatabase db, StringBuilder builder, List results,
                                    boolean byWord, Map map) {
        // Always passes true, so the direct lookup is tried before the meanings.
        return findMeanings(text, index, db, builder, results, true, map);
    }

    /** Irregular and regular inflections of an English word, to find its base form. */
    public static Set getInflectionVariants(String word) {
        Set<String> set = new LinkedHashSet<>();
        // The trimmed, lower-cased word comes first, so it is tried before any base form.
        String w = word.trim().toLowerCase(Locale.US);
        set.add(w);
        String[][] endings = {{"ies", "y"}, {"ves", "f"}, {"es", ""}, {"s", ""}, {"ied", "y"}, {"ed", ""}, {"ed", "e"},
                {"ing", ""}, {"ing", "e"}, {"er", ""}, {"est", ""}, {"ly", ""}};
        for (String[] e : endings) {
            // The ending must leave at least three letters: "ties" (4) is too short for "ies" (3 +
            // 2 = 5).
            if (w.length() > e[0].length() + 2 && w.endsWith(e[0])) {
                String stem = w.substring(0, w.length() - e[0].length());
                // Every rule that fits adds a form: "studies" gives "study", "studi" and "studie",
                // tried in that order.
                set.add(stem + e[1]);
                // running -> run, stopped -> stop
                int n = stem.length();
                // A doubled last letter is also dropped: "running" gives "runn" then "run",
                // "stopped" gives "stopp" then "stop".
                if (e[1].isEmpty() && n > 2 && stem.charAt(n - 1) == stem.charAt(n - 2)) set.add(stem.substring(0, n - 1));
            }
        }
        return set;
    }

    /** SQL for words close to the given one: same start, length within the difference. */
    /** The words (or meanings) that start with the typed text, in the suggestion order of "b12": 0 as stored, 1 alphabetical, 2 shortest first. */
    public static String buildSuggestionQuery(int type, int limit, String word, String table, boolean byWord) {
        String column = byWord ? "word" : "meaning";
        // Type 1 sorts alphabetically, type 2 by length then alphabetically, anything else keeps
        // storage order.
        String order = type == 1 ? " order by " + column : type == 2 ? " order by length(" + column + ")," + column : "";
        // Quotes are doubled, but % and _ in the typed text still act as LIKE wildcards.
        return "select " + column + " from " + table + " where " + column + " like '" + escapeSql(word.trim()) + "%'" + order
                + " limit " + limit;
    }

    /** The derived-form groups of the word with this wordid (table jdoe_derived), verb forms first. */
    public static ArrayList getDerivedWordGroups(int wordId, WordDatabase db) {
        ArrayList groups = new ArrayList();
        // Rows match where id1 + 333 equals wordId; "id2=2 desc" puts id2 2 first, then the rest
        // by id2, so 1, 2, 3 come back as 2, 1, 3.
        try (Cursor c = query(db, "select derived from jdoe_derived where id1+333=cast(? as integer) order by id2=2 desc, id2",
                String.valueOf(wordId))) {
            while (c.moveToNext()) {
                List<String> group = splitList(c.getString(0));
                // Empty groups are dropped.
                if (!group.isEmpty()) groups.add(group);
            }
        }
        return groups;
    }

    /** Meanings of the card's word in the user's other dictionary apps (pref "a9"). */
    public static void appendMeaningsFromApps(Context context, WordEntry entry) {
        // "a9" defaults to on.
        if (entry == null || !l_2.q(context, "a9", true)) return;
        StringBuilder sb = new StringBuilder();
        // The prefix runs to the last dot: "x.y.kannada" gives "x.y.", so sibling apps share it
        // and this app is skipped.
        String prefix = context.getPackageName().substring(0, context.getPackageName().lastIndexOf('.') + 1);
        for (android.content.pm.ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            if (!app.packageName.startsWith(prefix) || app.packageName.equals(context.getPackageName())) continue;
            // Each sibling is queried through its "<package>.provider.dataprovider/meaning"
            // content URI with the word bound.
            Uri uri = Uri.parse("content://" + app.packageName + ".provider.dataprovider/meaning");
            try (Cursor c = context.getContentResolver().query(uri, new String[]{"meaning"}, "word=?",
                    new String[]{entry.getWord()}, null)) {
                if (c != null && c.moveToFirst()) {
                    // The language label comes from the package's last part: "x.y.hindi" gives
                    // "Hindi: ...".
                    String lang = app.packageName.substring(prefix.length());
                    sb.append(capitalizeWord(lang)).append(": ").append(c.getString(0)).append('\n');
                }
            } catch (Exception e) {
                // A sibling without the provider or refusing access is logged and skipped.
                e.printStackTrace();
            }
        }
        // Set only when some app answered; otherwise the entry is untouched.
        if (sb.length() > 0) entry.setCachedResult(sb.toString().trim());
    }

    /**
     * Positions 0 to 3; any other part of speech, including "", becomes 4.
     */
    private static final List<String> PARTS = Arrays.asList("noun", "verb", "adjective", "adverb");

    private static List<String> splitList(String text) {
        ArrayList<String> list = new ArrayList<>();
        // Splits on commas and the spaces around them: "a , b,,c" gives [a, b, c].
        if (text != null) for (String w : text.split("\\s*,\\s*")) if (!w.trim().isEmpty()) list.add(w.trim());
        return list;
    }

    /**
     * The sections of a word card, from its senses: 0 translation (types 10-14 by part of
     * speech), 1 English (a definition per sense, types 15-18, then the derived forms, type 19),
     * 2 synonyms (type 20) and 3 antonyms (type 21). Examples and derived forms follow the
     * display settings; the home list limits each type's rows.
     */
    public static HashMap collectResults(WordEntry entry, WordDatabase db, AppConfig settings) {
        ArrayList translation = new ArrayList(), english = new ArrayList(), synonyms = new ArrayList(), antonyms = new ArrayList();
        // One counter per part, 0 to 4, to number the senses within each part.
        int[] counts = new int[5];
        try (Cursor c = query(db, "select pos, kannada, definition, examples, synonyms, antonyms from senses"
                + " where word=? collate nocase order by _id", entry.getWord())) {
            while (c.moveToNext()) {
                String pos = c.isNull(0) ? "" : c.getString(0);
                // "verb" is 1, giving translation type 11 and English type 16.
                int part = PARTS.indexOf(pos) < 0 ? 4 : PARTS.indexOf(pos);
                String label = capitalizeWord(pos);
                // Translation types 10 to 14 follow the part of speech.
                if (!c.isNull(1) && !c.getString(1).isEmpty()) translation.add(new ProfileItem(10 + part, label, c.getString(1)));
                if (!c.isNull(2) && !c.getString(2).isEmpty()) {
                    // Examples are kept only when featureFlag4 is on.
                    String examples = settings.featureFlag4 && !c.isNull(3) && !c.getString(3).isEmpty() ? c.getString(3) : null;
                    // The English type is 15 + min(part, 3), so "other" shares 18 with adverb;
                    // ++counts numbers the senses, e.g. the second noun sense gets 2.
                    english.add(new model.SynonymItem(15 + Math.min(part, 3), ++counts[part], c.getString(2), examples,
                            splitList(c.getString(4)), splitList(c.getString(5))));
                }
                if (!c.isNull(4) && !c.getString(4).isEmpty()) synonyms.add(new ProfileItem(20, label, c.getString(4)));
                if (!c.isNull(5) && !c.getString(5).isEmpty()) antonyms.add(new ProfileItem(21, label, c.getString(5)));
            }
        }
        if (settings.featureFlag1) {
            List<List<String>> groups = new ArrayList<>();
            boolean any = false;
            for (int i = 0; i < 4; i++) groups.add(new ArrayList<>());
            // id2 1 to 4 picks one of the four groups; any other id2 is skipped.
            try (Cursor c = query(db, "select id2, derived from jdoe_derived where word=? collate nocase", entry.getWord())) {
                while (c.moveToNext()) {
                    int group = c.getInt(0) - 1;
                    if (group < 0 || group > 3) continue;
                    groups.get(group).addAll(splitList(c.getString(1)));
                    any = true;
                }
            }
            // Added only when some row fell in range.
            if (any) english.add(new model.PartsOfSpeechItem(groups));
        }
        HashMap map = new HashMap();
        // Integer keys 0 to 3, the same keys bindCardData looks up.
        map.put(0, translation);
        map.put(1, english);
        map.put(2, synonyms);
        map.put(3, antonyms);
        return map;
    }

    /** The card's sections less those the display settings hide (English "K22", synonyms "K16", antonyms "K17"). */
    public static HashMap loadCardData(WordEntry entry, WordDatabase db, AppConfig settings) {
        HashMap map = collectResults(entry, db, settings);
        // Hidden sections are removed from the map, so later lookups get null for them.
        if (!settings.featureFlag3) map.remove(1);
        if (!settings.featureFlag5) map.remove(2);
        if (!settings.featureFlag6) map.remove(3);
        return map;
    }

    /** Adds the card's sections to the home list in the order of the display settings ("b57"). */
    public static void bindCardData(Map map, adapters.HomeAdapter adapter, Context context) {
        if (map == null) return;
        // The order string picks sections, e.g. "2:0:1:3" shows synonyms first; a removed key
        // hands null to addDataItems, and a key that is not a number throws.
        for (String key : l_2.z(context, "b57", "0:1:2:3").split(":")) {
            List items = (List) map.get(Integer.valueOf(key.trim()));
            adapter.addDataItems(items);
        }
        // The list is built once, after all sections have been added.
        adapter.buildDisplayItems();
    }

    /** As bindCardData, leaving out the sections the display settings hide. */
    public static void removeHiddenSections(Map map, adapters.HomeAdapter adapter, Context context) {
        if (map == null) return;
        AppConfig settings = AppConfig.getInstance(context);
        if (!settings.featureFlag3) map.remove(1);
        if (!settings.featureFlag5) map.remove(2);
        if (!settings.featureFlag6) map.remove(3);
        bindCardData(map, adapter, context);
    }

    /** Word list of the app's words table, for the word game. */
    public static LetterTree buildWordIndex(WordDatabase db) {
        ArrayList<String> words = new ArrayList<>();
        // Words of more than two characters, lower-cased; only pure a to z words are kept, so
        // phrases and hyphenated words drop out.
        try (Cursor c = query(db, "select word from words where length(word)>2")) {
            while (c.moveToNext()) {
                String w = c.getString(0).trim().toLowerCase(Locale.US);
                if (w.matches("[a-z]+")) words.add(w);
            }
        }
        TrieBuilder builder = new TrieBuilder();
        builder.addWords(words);
        return LetterTree.build(builder);
    }

    // ---------------------------------------------------------------- history and favourites

    private static long insertRow(WordDatabase db, String table, String word, String meaning, long time) {
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("b_meaning", meaning);
        values.put("ins_time", time);
        // Any earlier row of the word is deleted first, so each table holds one row per word and
        // re-adding moves it to the newest time; returns the new row id or -1.
        db.getDatabase().delete(table, "word=?", new String[]{word});
        return db.getDatabase().insert(table, null, values);
    }

    public static boolean isFavorite(WordDatabase db, String word) {
        // A null word is false without a query.
        return word != null && firstInt(db, "select count(*) from " + FAVORITE + " where word=?", word) > 0;
    }

    public static boolean isWordInNewList(WordDatabase db, String word) {
        return isFavorite(db, word);
    }

    public static WordMatch saveLwpEntry(WordDatabase db, String word, String meaning) {
        long time = System.currentTimeMillis();
        // The same time goes into the row and the returned WordMatch.
        insertRow(db, FAVORITE, word, meaning, time);
        return new WordMatch(word, time, meaning);
    }

    public static void deleteLateWord(WordDatabase db, String word) {
        db.getDatabase().delete(FAVORITE, "word=?", new String[]{word});
    }

    /** Adds or removes the favourite; returns whether it is a favourite now. */
    public static boolean toggleFavorite(String word, String meaning, WordDatabase db, Context context) {
        // Toggles on the current state and returns the new one.
        if (isFavorite(db, word)) {
            deleteLateWord(db, word);
            return false;
        }
        saveLwpEntry(db, word, meaning);
        return true;
    }

    /** Records a looked-up word in the history (while "b30" is on); returns 1 when stored. */
    public static int saveWord(String word, String meaning, WordDatabase db, Context context) {
        // With "b30" off nothing is stored and 0 is returned.
        if (!l_2.q(context, "b30", true)) return 0;
        long id = insertRow(db, HISTORY, word, meaning, System.currentTimeMillis());
        // -1 is SQLite's insert failure.
        if (id == -1) return 0;
        // the row joins the active session (SessionActivity keeps its id under "a7", -1 for none)
        ContentValues session = new ContentValues();
        session.put("session_id", l_2.u(-1L, context, "a7"));
        // The session id is added by a second update on the new row's _id.
        db.getDatabase().update(HISTORY, session, "_id=?", new String[]{String.valueOf(id)});
        return 1;
    }

    /** Marks the word a favourite (a list row's add button). */
    public static void saveWord(WordDatabase db, String word, String meaning) {
        insertRow(db, FAVORITE, word, meaning, System.currentTimeMillis());
    }

    public static void saveHistory(String word, String meaning, WordDatabase db, Context context) {
        saveWord(word, meaning, db, context);
    }

    /** Takes the word out of the favourites (a list row's remove button). */
    public static void deleteWord(WordDatabase db, String word) {
        db.getDatabase().delete(FAVORITE, "word=?", new String[]{word});
    }

    /** Removes the word from the history; returns the number of rows removed. */
    public static int countHistory(WordDatabase db, String word) {
        // Deletes every history row of the word and returns how many went.
        return db.getDatabase().delete(HISTORY, "word=?", new String[]{word});
    }

    public static void insertEntry(String table, String word, String meaning, long time, WordDatabase db) {
        insertRow(db, table, word, meaning, time);
    }

    /** The words of a list's table (its adapter's getQuery(): history, favourites or log), newest first. */
    private static ArrayList loadHistoryWords(WordDatabase db, String table) {
        ArrayList list = new ArrayList();
        // Newest first; the table name goes into the SQL text.
        try (Cursor c = query(db, "select word, b_meaning from " + table + " order by ins_time desc")) {
            while (c.moveToNext()) list.add(new WordEntry2(c.getString(0), c.getString(1)));
        }
        return list;
    }

    /** The words of the table that are favourites (to unmark). */
    public static ArrayList loadWordsToDelete(WordDatabase db, String table) {
        ArrayList list = new ArrayList();
        // One favourite query per row, so a long list costs one query per word.
        for (Object o : loadHistoryWords(db, table)) if (isFavorite(db, ((WordEntry2) o).getWord())) list.add(o);
        return list;
    }

    /** The words of the table that are not favourites yet (to mark). */
    public static ArrayList loadWordsToSave(WordDatabase db, String table) {
        ArrayList list = new ArrayList();
        for (Object o : loadHistoryWords(db, table)) if (!isFavorite(db, ((WordEntry2) o).getWord())) list.add(o);
        return list;
    }

    // ---------------------------------------------------------------- user words

    /**
     * Adds a word, or changes its meaning, with the type chosen in the add-word spinner: 0 none
     * ("word type ...."), 1 Idioms, 2 Prepositions, then the word book's categories by serial.
     */
    public static void insertWord(WordDatabase db, String word, String meaning, int categoryIndex) {
        // Types below 3 have no category; otherwise the (index - 3)th category by serial, e.g. 5
        // skips two rows and takes the third.
        saveUserWord(db, word, meaning, categoryIndex < 3 ? null : firstString(db,
                "select meaning from Category order by serial limit 1 offset cast(? as integer)", String.valueOf(categoryIndex - 3)));
        // After saving, the idioms or preps column is set to "1".
        if (categoryIndex == 1 || categoryIndex == 2) {
            ContentValues type = new ContentValues();
            type.put(categoryIndex == 1 ? "idioms" : "preps", "1");
            db.getDatabase().update("words", type, "word=?", new String[]{word});
        }
    }

    /** Adds or changes a user word (add_update 0 added, 1 changed, -1 as shipped). */
    private static void saveUserWord(WordDatabase db, String word, String meaning, String category) {
        ContentValues values = new ContentValues();
        values.put("meaning", meaning);
        if (category != null) values.put("catgry", category);
        // An existing word, even a shipped one, is updated and marked changed (1); a new word is
        // inserted as added (0).
        if (firstInt(db, "select count(*) from words where word=?", word) > 0) {
            values.put("add_update", 1);
            db.getDatabase().update("words", values, "word=?", new String[]{word});
        } else {
            values.put("word", word);
            values.put("add_update", 0);
            db.getDatabase().insert("words", null, values);
        }
    }

    /** "word - meaning" lines of the words the user added or changed. */
    public static String getEditedWordsText(WordDatabase db) {
        StringBuilder sb = new StringBuilder();
        // Every word not marked -1, i.e. added or changed.
        try (Cursor c = query(db, "select word, meaning from words where add_update!=-1")) {
            while (c.moveToNext()) sb.append(c.getString(0)).append(" - ").append(c.getString(1)).append('\n');
        }
        return sb.toString();
    }

    public static String exportWordMeanings(WordDatabase db) {
        return getEditedWordsText(db);
    }

    // ---------------------------------------------------------------- word of the day, quotes

    private static String[] randomWord(WordDatabase db) {
        // A random word with a non-empty meaning; null when the table has none.
        try (Cursor c = query(db, "select word, meaning from words where meaning is not null and meaning!='' order by random() limit 1")) {
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
        }
    }

    /**
     * A word with its meaning from the word-of-day source "b36" (0 favourites, 1 history, 2 TOEFL,
     * 3 GRE); from the whole dictionary when that source has none.
     */
    private static String[] randomWord(Context context, WordDatabase db) {
        // "b36" defaults to 2.
        int source = l_2.t(context, 2, "b36");
        String[] pick = null;
        if (source == 0 || source == 1) {
            // Favourites or history, skipping rows without a stored meaning.
            try (Cursor c = query(db, "select word, b_meaning from " + (source == 0 ? FAVORITE : HISTORY) + " where b_meaning is not null and b_meaning!='' order by random() limit 1")) {
                pick = c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
            }
        } else if (source == 3) {
            // A random entry of greWords; the database's meaning is preferred, its built-in short
            // meaning used when the database has none.
            String[] gre = AppConstants.greWords[new java.util.Random().nextInt(AppConstants.greWords.length)];
            String meaning = firstString(db.getDatabase(), "select meaning from words where word=? and meaning!=''", gre[0]);
            pick = new String[]{gre[0], meaning != null ? meaning : gre[1]};
        } else {
            // Source 2 and any other value use the words marked speciality '1'.
            try (Cursor c = query(db, "select word, meaning from words where speciality='1' and meaning is not null and meaning!='' order by random() limit 1")) {
                pick = c.moveToFirst() ? new String[]{c.getString(0), c.getString(1)} : null;
            }
        }
        // Falls back to any word of the dictionary; null only when that is empty too.
        return pick != null ? pick : randomWord(db);
    }

    /** New word of the day ("k44" word, "k45" meaning, "b37" time), logged in the word-of-day table. */
    public static void updateWordOfDay(Context context, WordDatabase db) {
        String[] pick = randomWord(context, db);
        if (pick == null) return;
        long now = System.currentTimeMillis();
        // The word and meaning are stored first; the log row then replaces any earlier row of the
        // same word.
        l_2.T(context, "k44", pick[0]);
        l_2.T(context, "k45", pick[1]);
        // "b37" keeps the pick time in milliseconds.
        l_2.R(now, context, "b37");
        insertRow(db, WORD_OF_DAY, pick[0], pick[1], now);
    }

    /** The notification's word of the day. */
    public static WordEntry2 getCurrentWord(Context context, WordDatabase db) {
        String word = l_2.z(context, "k44", null);
        // The first call picks a word, then reads it again.
        if (word == null) {
            updateWordOfDay(context, db);
            word = l_2.z(context, "k44", null);
        }
        // The meaning may be null.
        return word == null ? null : new WordEntry2(word, l_2.z(context, "k45", null));
    }

    public static WordEntry2 loadStoredPair(Context context, WordDatabase db) {
        return getCurrentWord(context, db);
    }

    /** The home screen's word of the day: "b28" word, "b29" day key, "b31" year. */
    public static model.Quote loadEventHistory(Context context, WordDatabase db) {
        // Picks from the whole dictionary, not from "b36", and each call picks a new word and logs
        // it.
        String[] pick = randomWord(db);
        if (pick == null) return null;
        String year = new SimpleDateFormat("yyyy", Locale.US).format(new Date());
        l_2.T(context, "b28", pick[0]);
        l_2.T(context, "b29", getTodayKey());
        l_2.T(context, "b31", year);
        insertRow(db, WORD_OF_DAY, pick[0], pick[1], System.currentTimeMillis());
        model.Quote quote = new model.Quote();
        quote.setText(pick[0]);
        // The quote's source is today's key and its date is the year.
        quote.setSource(getTodayKey());
        quote.setDate(year);
        return quote;
    }

    private static String[] pickQuote(WordDatabase db) {
        try (Cursor c = query(db, "select _id, quote, author, bookmark from quotes order by random() limit 1")) {
            // All four columns come back as strings; bookmark may be null.
            return c.moveToFirst() ? new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3)} : null;
        }
    }

    /** Picks a new quote of the day into "b1" (id), "b2" (text), "b3" (author) and "k80" (bookmark). */
    public static void loadRandomQuote(Context context, WordDatabase db) {
        String[] q = pickQuote(db);
        if (q == null) return;
        // The id is parsed back into a number; a null bookmark is stored as 0.
        l_2.S(context, Integer.parseInt(q[0]), "b1");
        l_2.T(context, "b2", q[1]);
        l_2.T(context, "b3", q[2]);
        l_2.S(context, q[3] == null ? 0 : Integer.parseInt(q[3]), "k80");
    }

    /** The quote of the day, picked first when none is stored. */
    public static QuoteItem loadCurrentQuote(Context context, WordDatabase db) {
        // A quote is picked only when none is stored; the second check covers an empty quotes
        // table.
        if (l_2.z(context, "b2", null) == null) loadRandomQuote(context, db);
        if (l_2.z(context, "b2", null) == null) return null;
        QuoteItem item = new QuoteItem();
        // Index defaults to 1 when "b1" is unset.
        item.setIndex(l_2.t(context, 1, "b1"));
        item.setTitle(l_2.z(context, "b2", null));
        item.setSubtitle(l_2.z(context, "b3", null));
        item.setFlag(l_2.t(context, 0, "k80"));
        return item;
    }

    public static model.QuoteEntry loadCurrentQuote(DictionaryActivity activity, WordDatabase db) {
        // The cast makes Java call the Context overload instead of this one.
        QuoteItem item = loadCurrentQuote((Context) activity, db);
        if (item == null) return null;
        model.QuoteEntry entry = new model.QuoteEntry(item.getIndex(), item.getTitle(), item.getSubtitle());
        entry.setFavoriteStatus(item.getFlag());
        return entry;
    }

    public static void setQuoteBookmark(long id, WordDatabase db, int bookmark) {
        ContentValues values = new ContentValues();
        values.put("bookmark", bookmark);
        // The id is bound as text.
        db.getDatabase().update("quotes", values, "_id=?", new String[]{String.valueOf(id)});
    }

    // ---------------------------------------------------------------- quizzes

    private static final String[] QUIZ_TABLES = {"words", HISTORY, FAVORITE, WORD_OF_DAY};
    /** What a question of each word type asks for: meaning (words), synonyms and antonyms (senses). */
    private static final String[][] QUIZ_COLUMNS = {{"words", "meaning", ""}, {"senses", "synonyms", "Synonym of "}, {"senses", "antonyms", "Antonym of "}};

    private static MeaningQuiz buildQuestion(WordDatabase db, String word, String answer, int type) {
        // type indexes QUIZ_COLUMNS: 0 meaning, 1 synonym, 2 antonym.
        String table = QUIZ_COLUMNS[type][0], column = QUIZ_COLUMNS[type][1];
        ArrayList<model.AnswerOption> options = new ArrayList<>();
        // The right answer goes in first, then up to three wrong ones.
        options.add(new model.AnswerOption(answer));
        // Wrong answers are distinct values of other words, never the answer itself, picked at
        // random; a small table can give fewer than three.
        try (Cursor c = query(db, "select distinct " + column + " from " + table + " where word!=? and " + column + " is not null and "
                + column + "!='' and " + column + "!=? order by random() limit 3", word, answer)) {
            while (c.moveToNext()) options.add(new model.AnswerOption(c.getString(0)));
        }
        // Options are shuffled, then the answer's new position is found.
        Collections.shuffle(options);
        int correct = 0;
        // Only the answer has that text, since the wrong ones exclude it, so one index is found.
        for (int i = 0; i < options.size(); i++) if (options.get(i).getText().equals(answer)) correct = i;
        // The prompt is the type's prefix plus the word, e.g. "Synonym of brave"; meaning
        // questions show the word alone.
        return new MeaningQuiz(word, QUIZ_COLUMNS[type][2] + word, options, new int[]{correct});
    }

    /**
     * Questions on the words of one source (0 all words, 1 history, 2 favourites, 3 word-of-day
     * log: the order of the source dialog the word tests share), as many of each type as the quiz
     * settings ask for: meaning, synonym and antonym questions on the source's words, grammar
     * questions from the grammar practice questions. Without settings, the MCQ count "k51" (20)
     * of meaning questions. Words of the log, history and favourites are those added in the
     * chosen time frame ("b62"; 8 is the custom "from:to" range "b63").
     */
    public static ArrayList<MeaningQuiz> buildQuestionList(WordDatabase db, Context context, int source, Object config) {
        // Without a QuizConfig every count comes from "k51" (default 20).
        model.QuizConfig counts = config instanceof model.QuizConfig ? (model.QuizConfig) config
                : new model.QuizConfig(l_2.t(context, 20, "k51"));
        // A source out of range uses the words table.
        String table = QUIZ_TABLES[source >= 0 && source < QUIZ_TABLES.length ? source : 0];
        int frame = l_2.t(context, 0, "b62");
        String[] custom = l_2.z(context, "b63", "0:0").split(":");
        // Range 8 reads "from:to" in milliseconds, and the default "0:0" matches nothing;
        // malformed text throws.
        WordRange range = frame == 8 ? new WordRange(Long.parseLong(custom[0]), Long.parseLong(custom[1])) : getDateRange(frame);
        ArrayList<MeaningQuiz> list = new ArrayList<>();
        for (int type = 0; type < QUIZ_COLUMNS.length; type++) {
            // Types asked for 0 times are skipped.
            if (counts.getTypeCount(type) == 0) continue;
            String words = QUIZ_COLUMNS[type][0], column = QUIZ_COLUMNS[type][1];
            // The words table picks random words that have the column filled; the other sources
            // join their rows to words or senses by word (ignoring case) within the range. "group
            // by word" keeps one row per word.
            String sql = "words".equals(table)
                    ? "select word, " + column + " from " + words + " where " + column + " is not null and " + column + "!='' group by word order by random() limit cast(? as integer)"
                    : "select t.word, w." + column + " from " + table + " t join " + words + " w on w.word=t.word collate nocase"
                    + " where w." + column + " is not null and w." + column + "!='' and t.ins_time between cast(? as integer) and cast(? as integer) group by t.word order by random() limit cast(? as integer)";
            String count = String.valueOf(counts.getTypeCount(type));
            String[] args = "words".equals(table) ? new String[]{count}
                    : new String[]{String.valueOf(range.start), String.valueOf(range.end), count};
            // Each row becomes a question with random wrong answers of its own.
            try (Cursor c = query(db, sql, args)) {
                while (c.moveToNext()) list.add(buildQuestion(db, c.getString(0), c.getString(1), type));
            }
        }
        ArrayList<String[]> grammar = new ArrayList<>();
        // Every chapter's practice questions are pooled, then shuffled.
        for (int chapter = 0; chapter < lessons.GrammarChapters.chapterTitles.length; chapter++) {
            grammar.addAll(Arrays.asList(questionbank.QuestionBank.getInstance().getQuestions(chapter)));
        }
        Collections.shuffle(grammar);
        // getTypeCount(3) is the grammar count, capped at what the pool holds.
        for (String[] question : grammar.subList(0, Math.min(counts.getTypeCount(3), grammar.size()))) {
            ArrayList<model.AnswerOption> options = new ArrayList<>();
            // A grammar row is [question, option ..., right index], so the options sit between the
            // first and last entries.
            for (int i = 1; i < question.length - 1; i++) options.add(new model.AnswerOption(question[i]));
            // The last entry must be a whole number, or parseInt throws.
            list.add(new MeaningQuiz(question[0], options, new int[]{Integer.parseInt(question[question.length - 1])}));
        }
        return list;
    }

    /** Marks every option that is one of the word's meanings as a correct answer. */
    public static void fillQuestionAnswers(MeaningQuiz quiz, WordDatabase db) {
        // Every option that is one of the word's meanings becomes right, not only the one picked
        // as the answer.
        String meaning = findMeaning(db, quiz.getWord());
        if (meaning == null) return;
        // The meaning is split on commas: "big, large" makes both "big" and "large" right, as well
        // as the full text.
        List<String> meanings = Arrays.asList(meaning.split("\\s*,\\s*"));
        List options = quiz.getOptions();
        ArrayList<Integer> correct = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            String text = ((model.AnswerOption) options.get(i)).getText();
            if (text.equals(meaning) || meanings.contains(text)) correct.add(i);
        }
        // With no match the quiz keeps the right answers it was built with.
        if (correct.isEmpty()) return;
        int[] indexes = new int[correct.size()];
        for (int i = 0; i < indexes.length; i++) indexes[i] = correct.get(i);
        quiz.setCorrectIndexes(indexes);
    }

    /** The home card's question, on the word of the day (a new one is picked when none is stored). */
    public static MeaningQuiz pickWordOfDay(WordDatabase db, Context context) {
        WordEntry2 word = getCurrentWord(context, db);
        // null when there is no word or it has no meaning.
        return word == null || word.getMeaning() == null ? null : buildQuestion(db, word.getWord(), word.getMeaning(), 0);
    }

    /** An answered home question goes into the word-of-day log, right or wrong. */
    public static void saveQuestionResult(MeaningQuiz quiz, WordDatabase db) {
        String meaning = findMeaning(db, quiz.getWord());
        // Logged whether the answer was right or not; the meaning is stored even if null.
        insertRow(db, WORD_OF_DAY, quiz.getWord(), meaning, System.currentTimeMillis());
    }

    /** Id of the player name in usertbl, added when new. */
    public static int getUserId(Context context, WordDatabase db, String name) {
        // 0 means not found; a new name is inserted and its row id returned (-1 if the insert
        // fails).
        int id = firstInt(db, "select _id from usertbl where name=?", name);
        if (id != 0) return id;
        ContentValues values = new ContentValues();
        values.put("name", name);
        return (int) db.getDatabase().insert("usertbl", null, values);
    }

    public static int resolveTopic(Context context, WordDatabase db, String name) {
        return getUserId(context, db, name);
    }
    /** Fills the full-screen list with the word's card, built off the main thread. */
    public static void showWordSearch(RecyclerView recyclerView, Context context, WordEntry2 item) {
        // The card is built on a new thread; 0 is passed as the task's mode.
        new Thread(new DatabaseInitTask(context, item, recyclerView, 0)).start();
    }

    public static void init(Context context) {
        // Creates the data folder ahead of its first use.
        AppConstants.getDataDir(context);
    }

    // ---------------------------------------------------------------- subtitles

    /** Writes "word - meaning" for every word of the subtitle file that the dictionary knows. */
    public static void translateSubtitleFile(WordDatabase db, Context context, File input, boolean keepDuplicates,
                                             com.solrivo.android.main.activity.FileResultListener listener) {
        // "k78" defaults to 1, so words shorter than 2 letters are skipped.
        int minLength = l_2.t(context, 1, "k78") + 1;
        Set<String> seen = new java.util.HashSet<>();
        // The last extension becomes "_meaning.txt" in the data folder: "movie.en.srt" gives
        // "movie.en_meaning.txt"; an older file of that name is overwritten.
        File output = new File(AppConstants.getDataDir(context), input.getName().replaceAll("\\.[^.]*$", "") + "_meaning.txt");
        int count = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(input));
             PrintWriter writer = new PrintWriter(output, "UTF-8")) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Timing lines ("-->") and blank or number-only lines, the cue numbers, are
                // skipped; \d* also matches "".
                if (line.contains("-->") || line.trim().matches("\\d*")) continue;
                // Tags such as <i> are removed, then lines split on anything but letters and
                // apostrophes.
                for (String token : line.replaceAll("<[^>]*>", " ").split("[^A-Za-z']+")) {
                    // Apostrophes at either end are dropped: "'tis'" gives "tis".
                    String word = token.replaceAll("^'+|'+$", "");
                    if (word.length() < minLength) continue;
                    // Without keepDuplicates, each word is written once, ignoring case.
                    if (!keepDuplicates && !seen.add(word.toLowerCase(Locale.US))) continue;
                    String meaning = lookupMeaning(db, word);
                    if (meaning == null) {
                        for (Object base : getInflectionVariants(word)) {
                            // Base forms are tried in order until one has a meaning.
                            if ((meaning = lookupMeaning(db, (String) base)) != null) break;
                        }
                    }
                    if (meaning != null) {
                        writer.println(word + " - " + meaning);
                        count++;
                    }
                }
            }
        } catch (IOException e) {
            // A read or write failure is reported and no file is handed over; the output may be
            // partly written.
            listener.onMessage("Could not translate the file: " + e.getMessage());
            return;
        }
        // No known word gives a message instead of the empty file.
        if (count == 0) listener.onMessage("No word of the file was found in the dictionary");
        else listener.onFileReady(output);
    }

    // ---------------------------------------------------------------- backups
    // A backup file is text: the first line "#table=<name>", then one "word<TAB>meaning<TAB>time"
    // line per row. The preference backup is a copy of the preference XML.

    private static final String[][] BACKUP_TABLES = {{HISTORY, "hst"}, {FAVORITE, "fvt"}, {WORD_OF_DAY, "wod"},
            {"words", "usr"}, {"EB", "usr"}};

    private static ArrayList<String> readRows(WordDatabase db, String table) {
        ArrayList<String> rows = new ArrayList<>();
        if (!tableExists(db, table)) return rows;
        // Word tables export only added or changed words (all of EB), with 0 as the time; the
        // others export their own times.
        String sql = "words".equals(table) || "EB".equals(table)
                ? "select word, meaning, 0 from " + table + ("words".equals(table) ? " where add_update!=-1" : "")
                : "select word, b_meaning, ins_time from " + table;
        try (Cursor c = query(db, sql)) {
            while (c.moveToNext()) {
                // clean keeps each row on one line with exactly three tab-separated fields.
                rows.add(clean(c.getString(0)) + "\t" + clean(c.getString(1)) + "\t" + c.getLong(2));
            }
        }
        return rows;
    }

    private static String clean(String s) {
        // null becomes "", and tabs and line breaks become spaces.
        return s == null ? "" : s.replace('\t', ' ').replace('\n', ' ');
    }

    /** The rows of one table, to be written to "<dir>/<label>.<ext>"; null when the table has none. */
    public static BackupData createBackupFile(WordDatabase db, String table, String label, String ext, String dir) {
        ArrayList<String> rows = readRows(db, table);
        if (rows.isEmpty()) return null;
        // The header names the table that importBackup restores into.
        rows.add(0, "#table=" + table);
        // Spaces in the label become underscores and a timestamp is added: "Log View" gives
        // "Log_View_<stamp>.wod".
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new BackupData(label, new File(dir, label.replace(' ', '_') + "_" + stamp + "." + ext), rows);
    }

    /** The preference file, copied by copyFileFromPath. */
    public static BackupData createPreferencesBackup(Context context, String dir) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        ArrayList<String> rows = new ArrayList<>();
        // The only row is the preference file's name; its content is copied later by
        // copyFileFromPath.
        rows.add(context.getPackageName() + "_preferences.xml");
        return new BackupData("Preference", new File(dir, "Preference_" + stamp + ".prf"), rows);
    }

    /** Copies the file at path to the backup's file; 2 on success. */
    public static int copyFileFromPath(BackupData backup, String path) {
        try {
            // The backup folder is created; 2 means copied, 1 failed.
            backup.getFile().getParentFile().mkdirs();
            copyFile(new File(path), backup.getFile());
            return 2;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /** Writes the backup's rows to its file; 2 on success. */
    public static int exportHistory(BackupData backup) {
        backup.getFile().getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(backup.getFile(), "UTF-8")) {
            // Every row, header first, is written as a UTF-8 line.
            for (Object row : backup.getRows()) writer.println(row);
            return 2;
        } catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /** Restores a backup read from the reader into the database; true when rows were restored. */
    public static boolean importBackup(BufferedReader reader, WordDatabase db, Context context) {
        try {
            // The mark allows a reset within the next 64 KiB, so the XML branch can rewind to the
            // start after reading the first line.
            reader.mark(1 << 16);
            String header = reader.readLine();
            // A preference backup (.prf, as from Google Drive) is the preference XML.
            if (header != null && header.startsWith("<?xml")) {
                reader.reset();
                return importPreferences(context, reader);
            }
            // Anything without the "#table=" header is not a backup.
            if (header == null || !header.startsWith("#table=")) return false;
            // "#table=" is 7 characters, so the table name follows it.
            String table = header.substring(7);
            int restored = 0;
            SQLiteDatabase sql = db.getDatabase();
            // All rows go in one transaction: a failure on any line rolls back the whole file.
            sql.beginTransaction();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // The -1 limit keeps empty fields, so "word\t\t0" still gives three.
                    String[] f = line.split("\t", -1);
                    // Short lines and rows without a word are skipped.
                    if (f.length < 3 || f[0].isEmpty()) continue;
                    if ("words".equals(table) || "EB".equals(table)) {
                        // Word tables restore through saveUserWord, which updates or adds and
                        // leaves the category as it is.
                        saveUserWord(db, f[0], f[1], null);
                    } else {
                        // Other tables take the name from the header and the stored time; a bad
                        // time throws and rolls the file back.
                        insertRow(db, table, f[0], f[1], Long.parseLong(f[2]));
                    }
                    restored++;
                }
                sql.setTransactionSuccessful();
            } finally {
                sql.endTransaction();
            }
            // True only when at least one row was restored.
            return restored > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Restores one backup file: a preference copy (.prf) or a table backup. */
    public static boolean importFile(Context context, WordDatabase db, File file) {
        // The file is read with the platform's default charset.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            return importBackup(reader, db, context);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean importPreferences(Context context, Reader in) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in);
            int count = 0;
            // Walks the preference XML tags, e.g. <string name="k">text</string> or <int name="k"
            // value="3" />.
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) continue;
                String tag = parser.getName(), name = parser.getAttributeValue(null, "name");
                // The remove-ads purchase ("a40") is set by billing only, never by a restore.
                if (name == null || name.equals("a40")) continue;
                String value = parser.getAttributeValue(null, "value");
                switch (tag) {
                    // A string's value is the tag's text, not an attribute.
                    case "string": editor.putString(name, parser.nextText()); break;
                    case "int": editor.putInt(name, Integer.parseInt(value)); break;
                    case "long": editor.putLong(name, Long.parseLong(value)); break;
                    case "float": editor.putFloat(name, Float.parseFloat(value)); break;
                    case "boolean": editor.putBoolean(name, Boolean.parseBoolean(value)); break;
                    // Other tags, such as the root map or string sets, are skipped and not
                    // counted.
                    default: continue;
                }
                count++;
            }
            // Entries are merged into the current preferences; keys not in the file stay as they
            // were. apply writes in the background.
            editor.apply();
            return count > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Keeps a copy of the user's own words in table EB, so that they survive a new database. */
    public static void migrateUserData(Context context, WordDatabase db) {
        SQLiteDatabase sql = db.getDatabase();
        // The word is EB's primary key, so each word has one saved copy.
        sql.execSQL("create table if not exists EB (word text primary key, meaning text, catgry text, add_update integer)");
        // "insert or replace" keeps EB at the latest version of each word; rows gone from words
        // stay in EB.
        sql.execSQL("insert or replace into EB (word, meaning, catgry, add_update) select word, meaning, catgry, add_update"
                + " from words where add_update!=-1");
    }

    /** Puts the saved own words (table EB) back into a new database and marks it current ("a43"). */
    public static void restoreLocalBackup(Context context, WordDatabase db) {
        if (tableExists(db, "EB")) {
            // Each saved word is written back; words already present are updated and marked
            // changed.
            try (Cursor c = query(db, "select word, meaning, catgry from EB")) {
                while (c.moveToNext()) saveUserWord(db, c.getString(0), c.getString(1), c.getString(2));
            }
        }
        l_2.S(context, 16, "a43");
    }

    /** Restores every backup file of the default backup folder. */
    public static void restoreTroubleShootBackup(Context context, WordDatabase db) {
        // A missing folder gives null and nothing happens.
        File[] files = new File(AppConstants.getDefaultBackupPath(context)).listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName();
            // Preference copies (.prf) are not restored here.
            if (n.endsWith(".hst") || n.endsWith(".fvt") || n.endsWith(".wod") || n.endsWith(".usr")) importFile(context, db, f);
        }
    }

    /** Writes all backups to the default backup folder (automatic SD-card backup, "b5"). */
    public static void backupAll(Context context, WordDatabase db) {
        // EB is refreshed first so its backup holds the current own words.
        migrateUserData(context, db);
        String dir = AppConstants.getDefaultBackupPath(context);
        for (String[] t : BACKUP_TABLES) {
            BackupData data = createBackupFile(db, t[0], t[0].equals(HISTORY) ? "History" : t[0].equals(FAVORITE)
                    ? "Favorite" : t[0].equals(WORD_OF_DAY) ? "Log View" : "User Word", t[1], dir);
            if (data != null) exportHistory(data);
        }
        // The default preference file is <dataDir>/shared_prefs/<package>_preferences.xml.
        copyFileFromPath(createPreferencesBackup(context, dir), context.getApplicationInfo().dataDir
                + "/shared_prefs/" + context.getPackageName() + "_preferences.xml");
    }

    public static void restoreDbBackup(Context context) {
        // Writes every backup, using a newly opened database.
        backupAll(context, openDatabase(context));
    }

    public static void backupUserWords(Context context, WordDatabase db) {
        migrateUserData(context, db);
        BackupData data = createBackupFile(db, "words", "User Word", "usr", AppConstants.getDefaultBackupPath(context));
        if (data != null) exportHistory(data);
    }

    /** Copies the user data of the old database into the new one. */
    public static void importDatabase(Context context, WordDatabase source, WordDatabase target, int total,
                                      boolean firstTime, Object options) {
        // Each table present in the source is copied row by row, replacing the target's rows of
        // the same word.
        for (String table : new String[]{HISTORY, FAVORITE, WORD_OF_DAY}) {
            if (!tableExists(source, table)) continue;
            try (Cursor c = query(source, "select word, b_meaning, ins_time from " + table)) {
                while (c.moveToNext()) insertRow(target, table, c.getString(0), c.getString(1), c.getLong(2));
            }
        }
        // Added or changed words go across with their categories; the source must have a words
        // table.
        try (Cursor c = query(source, "select word, meaning, catgry from words where add_update!=-1")) {
            while (c.moveToNext()) saveUserWord(target, c.getString(0), c.getString(1), c.getString(2));
        }
    }

    public static void saveImportState(Context context, boolean firstTime) {
        // Only a first-time import sets "a43" to 16.
        if (firstTime) l_2.S(context, 16, "a43");
    }

    /** After a new database is in place: the own words go back in and the cached counts are dropped. */
    public static void finishDatabaseSetup(Context context) {
        // The own words are put back before the other two steps run.
        restoreLocalBackup(context, openDatabase(context));
        l_2.X(context);
        l_2.W(context);
    }

    /** Closes the database and restarts the app, which opens it again. */
    public static void retryDataSetup(Activity activity, WordDatabase db, Handler handler) {
        // The database is closed at once; the restart is posted to the handler's thread.
        if (db != null) db.close();
        handler.post(() -> restartApp(activity));
    }

    public static boolean isDataFileValid() {
        File f = new File(Constants.getDatabasePath());
        // Only checks that the file exists and is not empty, not that it is readable.
        return f.exists() && f.length() > 0;
    }

    /** Warns when SQLite's check finds the database damaged. */
    public static void checkDataIntegrity(Activity activity) {
        // quick_check returns one row, "ok", when it finds no damage; otherwise rows describing
        // the problems.
        try (Cursor c = openDatabase(activity).getDatabase().rawQuery("pragma quick_check", null)) {
            if (c.moveToFirst() && !"ok".equalsIgnoreCase(c.getString(0))) {
                // The toast is posted to the main thread, so this check can run on a worker
                // thread.
                showToastOnMainThread(activity, "The dictionary data is damaged. Please repair it from Troubleshoot.");
            }
        }
    }

    /** After a new database file is unpacked: the open one is closed so the new file is used, and the cached counts go. */
    public static void upgradeDatabase(Context context, boolean fresh) {
        WordDatabase old = WordDatabase.getExistingInstance();
        // null when no instance exists yet.
        if (old != null) old.close();
        // Only a fresh database runs the two extra steps.
        if (fresh) {
            l_2.X(context);
            l_2.W(context);
        }
    }


}
