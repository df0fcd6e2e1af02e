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
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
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
import com.solrivo.android.main.receiver.SimpleWidgetProvider;
import com.solrivo.android.main.receiver.WordOfTheDayReceiver;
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
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.boggle.LetterTree;
import app.boggle.TrieBuilder;
import database.WordDatabase;
import model.BackupData;
import model.FeedItem;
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
    private static final String[] RANGE_LABELS = {"All Time", "Today", "Yesterday", "Last 7 Days",
            "Last 30 Days", "This Month", "Last Month", "This Year"};
    private static final String[] TIME_FRAMES = {"5 Seconds", "10 Seconds", "30 Seconds", "1 Minute",
            "5 Minutes", "15 Minutes", "30 Minutes", "1 Hour"};
    private static final int[] THEME_ATTRS = {android.R.attr.colorPrimaryDark, android.R.attr.colorPrimary,
            android.R.attr.colorAccent, android.R.attr.textColorPrimary, android.R.attr.textColorSecondary,
            android.R.attr.colorBackground, android.R.attr.colorPrimary, android.R.attr.textColorPrimaryInverse,
            android.R.attr.colorControlNormal, android.R.attr.colorAccent};
    private static final String HISTORY = "wn_history_new", FAVORITE = "wn_lwp_new", WORD_OF_DAY = "wn_word_of_day";

    private DictionaryUtils() {
    }

    // ---------------------------------------------------------------- messages

    public static void showToast(final Context context, final int duration, final String text) {
        if (context == null) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showToast(context, duration, text));
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    public static void showToastOnMainThread(Context context, String text) {
        new Handler(Looper.getMainLooper()).post(() -> showToast(context, Toast.LENGTH_LONG, text));
    }

    public static void showMessage(Context context, int duration, String text) {
        showToast(context, duration, text);
    }

    // ---------------------------------------------------------------- sizes and screen

    public static int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static int convertDimension(Resources res, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, res.getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenSize(Context context) {
        return getScreenHeight(context);
    }

    public static int getCenterX(Activity activity) {
        return getScreenWidth(activity) / 2;
    }

    public static int getCenterY(Activity activity) {
        return getScreenHeight(activity) / 2;
    }

    /** Largest text size (sp) at which the text still fits on one screen width. */
    public static int fitTextSize(Context context, String text) {
        android.graphics.Paint paint = new android.graphics.Paint();
        int width = getScreenWidth(context);
        int size = 8;
        while (size < 60) {
            paint.setTextSize(convertDimension(context.getResources(), size + 1));
            if (paint.measureText(text) > width) break;
            size++;
        }
        return size;
    }

    public static int getDefaultTextSize(Context context, String text) {
        return fitTextSize(context, text);
    }

    public static void setTextViewSizes(Context context, TextView first, TextView second, TextView third) {
        // "b50" is the font size level (0-12) of the display settings, 6 = large.
        float size = 10 + l_2.t(context, 6, "b50");
        if (first != null) first.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        if (second != null) second.setTextSize(TypedValue.COMPLEX_UNIT_SP, size - 2);
        if (third != null) third.setTextSize(TypedValue.COMPLEX_UNIT_SP, size - 2);
    }

    public static View createTextView(Context context, String text, float textSize, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setTextColor(color);
        int pad = dpToPx(context.getResources(), 6);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    // ---------------------------------------------------------------- theme

    /** Theme index from "b52"; the black theme while the automatic or system dark mode is on. */
    public static int getThemeMode(Context context) {
        if (l_2.q(context, "b69", false) && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) return THEME_BLACK;
        if (l_2.q(context, "b54", false)) {
            String now = new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
            String start = l_2.z(context, "b55", "18:00"), end = l_2.z(context, "b56", "06:00");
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
        int mode = getThemeMode(context);
        return mode != THEME_BLACK && mode != THEME_TELEGRAM;
    }

    public static boolean isDarkMode(Context context) {
        return !isNotDarkTheme(context);
    }

    public static boolean isLightTheme(Context context) {
        return isNotDarkTheme(context);
    }

    public static boolean isLightColorTheme(Context context) {
        return isNotDarkTheme(context);
    }

    public static boolean isFlagEnabled(Context context) {
        return isNotDarkTheme(context);
    }

    /** Style "AppTheme<index>" when the resources have one, else "AppTheme". */
    public static int getThemeResId(Context context) {
        int mode = getThemeMode(context);
        int id = context.getResources().getIdentifier("AppTheme" + mode, "style", context.getPackageName());
        return id != 0 ? id : R.style.AppTheme;
    }

    public static void applyTheme(Activity activity) {
        activity.setTheme(getThemeResId(activity));
    }

    private static TypedValue resolve(Context context, int kind) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(THEME_ATTRS[Math.max(0, Math.min(kind, THEME_ATTRS.length - 1))], value, true);
        return value;
    }

    /** Colour resource of the current theme for the given role (0 dark primary, 1 primary, 2 accent, ...). */
    public static int getThemeColor(Context context, int kind) {
        int id = resolve(context, kind).resourceId;
        return id != 0 ? id : (isNotDarkTheme(context) ? android.R.color.black : android.R.color.white);
    }

    /** Primary colour value of the current theme. */
    public static int getThemeColor(Context context) {
        return colorOf(context, 1);
    }

    public static int getThemeBorderOrColor(Context context, int kind) {
        return getThemeColor(context, kind);
    }

    private static int colorOf(Context context, int kind) {
        TypedValue value = resolve(context, kind);
        if (value.resourceId != 0) return ContextCompat.getColor(context, value.resourceId);
        return value.data;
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

    public static Drawable getDividerDrawable(Context context) {
        ColorDrawable divider = new ColorDrawable(isNotDarkTheme(context) ? 0x1F000000 : 0x1FFFFFFF);
        return new android.graphics.drawable.InsetDrawable(divider, 0) {
            @Override
            public int getIntrinsicHeight() {
                return Math.max(1, dpToPx(context.getResources(), 1) / 2);
            }
        };
    }

    public static Drawable getDividerColor(Context context) {
        return getDividerDrawable(context);
    }

    public static void setThemeBackground(View view, Context context) {
        if (view != null) view.setBackgroundColor(colorOf(context, 5));
    }

    public static void setTintColor(Context context, ImageView view, int colorRes) {
        if (view != null) view.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    public static void tintImage(Context context, ImageView view, int colorRes) {
        setTintColor(context, view, colorRes);
    }

    public static void setImage(Context context, ImageView view, int drawableRes) {
        view.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    public static void setThemedDrawable(Context context, ImageView view, int drawableRes) {
        setImage(context, view, drawableRes);
        view.setColorFilter(getDimmedTextColor(context));
    }

    public static void setThemeIconSize(Context context, ImageView view) {
        view.setColorFilter(getPrimaryColor(context));
    }

    public static Drawable getLogo(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static void tintMenuIcons(Context context, Menu menu) {
        int color = colorOf(context, 7);
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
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
            tab.setSelected(i == position);
            tab.setAlpha(i == position ? 1f : 0.6f);
            if (highlight && tab instanceof TextView) ((TextView) tab).setTextColor(i == position
                    ? colorOf(context, 7) : getDimmedTextColor(context));
        }
    }

    public static void styleTabLayout(int position, LinearLayout tabs, boolean highlight, Context context) {
        highlightTab(position, tabs, highlight, context);
    }

    public static void setFloatingImageAlpha(Context context, ImageView view, int transparency) {
        if (view != null) view.setImageAlpha(255 - Math.max(0, Math.min(255, transparency * 255 / 100)));
    }

    public static void updateTransparencyIndicator(Context context, ImageView view, int transparency) {
        setFloatingImageAlpha(context, view, transparency);
    }

    // ---------------------------------------------------------------- window

    /** Screen rotation from "k37": 0 as the device, 1 portrait, 2 landscape. */
    public static void applyOrientation(Activity activity) {
        if (activity == null) return;
        int lock = l_2.t(activity, 0, "k37");
        activity.setRequestedOrientation(lock == 1 ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : lock == 2 ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** Keeps the screen on while "k36" is set. */
    public static void keepScreenOn(Activity activity) {
        if (l_2.q(activity, "k36", false)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Full screen while "k35" is set. */
    public static void updateFullscreen(Activity activity) {
        if (l_2.q(activity, "k35", false)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setupActivity(Activity activity) {
        applyOrientation(activity);
        keepScreenOn(activity);
    }

    public static void setupWindow(Activity activity) {
        updateFullscreen(activity);
    }

    public static void setupSystemBars(Activity activity) {
        activity.getWindow().setStatusBarColor(colorOf(activity, 0));
    }

    // ---------------------------------------------------------------- keyboard and clipboard

    public static void hideKeyboard(View view, Context context) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(View view, Context context) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The in-app keyboard exists for the dictionary's script. */
    public static boolean isKeyboardAvailable() {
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
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) return null;
        CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast(context, Toast.LENGTH_SHORT, "Copied to clipboard");
    }

    // ---------------------------------------------------------------- dialogs and popups

    public static ProgressDialog showProgressDialog(Activity activity, String title, String message, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }

    public static ProgressDialog createProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /** Two-button dialog; the listener is told which button was pressed. */
    public static void showSimpleDialog(Activity activity, String title, String message, String positive,
                                        String negative, final Object listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
        builder.setPositiveButton(positive, (d, w) -> onDialogButton(listener, true));
        if (negative != null) builder.setNegativeButton(negative, (d, w) -> onDialogButton(listener, false));
        builder.show();
    }

    private static void onDialogButton(Object listener, boolean positive) {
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
        dialog.contentView(content);
        return dialog;
    }

    public static void showTimePicker(Context context, int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        new TimePickerDialog(context, listener, hour, minute, false).show();
    }

    /** Shows a text (or a word with its meaning) in a full-screen scrolling dialog. */
    public static void showFullScreenList(Context context, Object item) {
        String text = item instanceof WordEntry2 ? ((WordEntry2) item).getWord() + "\n\n" + ((WordEntry2) item).getMeaning()
                : String.valueOf(item);
        TextView view = new TextView(context);
        int pad = dpToPx(context.getResources(), 16);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        view.setTextIsSelectable(true);
        view.setText(text);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(view);
        new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen)
                .setView(scroll).setPositiveButton("Close", null).show();
    }

    public static void showWordDialog(Context context, Object item) {
        showFullScreenList(context, item);
    }

    public static PopupMenu createPopupWindow(View anchor, Context context) {
        PopupMenu popup = new PopupMenu(context, anchor);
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
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[^\\s,;.()\\[\\]:!?\"]+").matcher(text);
        while (m.find()) {
            final String word = m.group();
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.setTag(word);
                    if (click != null) click.onClick(widget);
                }

                @Override
                public void updateDrawState(android.text.TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        if (longClick != null) view.setOnLongClickListener(longClick);
    }

    /** One clickable text view per word, added to the layout. */
    public static void addWordViews(String[] words, ViewGroup layout, View.OnClickListener click,
                                    View.OnLongClickListener longClick, Object style, Context context, boolean bold) {
        for (String word : words) {
            if (word.trim().isEmpty()) continue;
            TextView view = (TextView) createTextView(context, word, convertDimension(context.getResources(), 18),
                    getTextColor(context));
            if (bold) view.setTypeface(null, android.graphics.Typeface.BOLD);
            view.setTag(word);
            if (click != null) view.setOnClickListener(click);
            if (longClick != null) view.setOnLongClickListener(longClick);
            layout.addView(view);
        }
    }

    // ---------------------------------------------------------------- intents

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void shareApp(Context context) {
        shareText(context, context.getString(R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id="
                + context.getPackageName());
    }

    private static Uri fileUri(Context context, File file) {
        try {
            return androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } catch (Exception e) {
            return Uri.fromFile(file);
        }
    }

    public static void shareFile(Context context, String path, String action) {
        Intent intent = new Intent(action).setType("*/*").putExtra(Intent.EXTRA_STREAM, fileUri(context, new File(path)))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openFileWithAction(Context context, String path, String action) {
        Uri uri = fileUri(context, new File(path));
        Intent intent = new Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Intent.ACTION_SEND.equals(action)) intent.setType("text/plain").putExtra(Intent.EXTRA_STREAM, uri);
        else intent.setDataAndType(uri, "text/plain");
        try {
            context.startActivity(Intent.createChooser(intent, "Open with"));
        } catch (Exception e) {
            showToast(context, Toast.LENGTH_SHORT, "No application found to open this file");
        }
    }

    public static void sendMail(Context context, String to, String subject, String body) {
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
        startView(context, "https://play.google.com/store/apps/developer?id=" + Uri.encode(AppConstants.DEVELOPER_NAME));
    }

    public static void openAppOrStore(Context context, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        else openPlayStore(context, packageName);
    }

    public static void openAppSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void searchWeb(Context context, String word) {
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
        context.startActivity(new Intent(context, DictionaryActivity.class).putExtra("search_keyboard", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Opens the main screen searching the text, as a shared text is handled there. */
    public static void openInDictionary(Context context, String text) {
        context.startActivity(new Intent(context, DictionaryActivity.class).setAction(Intent.ACTION_SEND)
                .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Reopens the screen that started the troubleshoot screen ("source" 1 word book, 2 category). */
    public static void openSourceActivity(Activity activity, Intent from) {
        int source = from == null ? 0 : from.getIntExtra("source", 0);
        Intent intent = new Intent(activity, source == 1 ? WordBookActivity.class
                : source == 2 ? CategoryActivity.class : DictionaryActivity.class);
        if (source == 2) intent.putExtra("category", from.getStringExtra("category"));
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) intent = new Intent(activity, DictionaryActivity.class);
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getApkPath(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationInfo(packageName, 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Last part of the app id, e.g. "kannada". */
    public static String getAppSuffix() {
        String pkg = R.class.getName().substring(0, R.class.getName().lastIndexOf('.'));
        return pkg.substring(pkg.lastIndexOf('.') + 1);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getLauncherActivityName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch == null || launch.getComponent() == null ? DictionaryActivity.class.getName()
                : launch.getComponent().getClassName();
    }

    public static String getDeviceName() {
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return model.toLowerCase(Locale.US).startsWith(maker.toLowerCase(Locale.US)) ? capitalizeWord(model)
                : capitalizeWord(maker) + " " + model;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static void sendUdpMessage(DatagramSocket socket, String message, InetAddress address) {
        try {
            byte[] data = message.getBytes("UTF-8");
            socket.send(new DatagramPacket(data, data.length, address, socket.getLocalPort()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---------------------------------------------------------------- shortcuts

    private static ShortcutInfoCompat shortcut(Context context, String label, int icon, Class<?> target, int id) {
        Intent intent = new Intent(context, target).setAction(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (label.contains("-")) intent.putExtra(Intent.EXTRA_TEXT, label.substring(0, label.indexOf('-')));
        return new ShortcutInfoCompat.Builder(context, String.valueOf(id)).setShortLabel(label)
                .setIcon(IconCompat.createWithResource(context, icon)).setIntent(intent).build();
    }

    /** Adds a launcher (long-press) shortcut. */
    public static void addShortcut(Context context, String label, int icon, Class<?> target, int id) {
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut(context, label, icon, target, id));
    }

    /** Asks the launcher to pin a home-screen shortcut. */
    public static void createShortcut(Context context, String label, int icon, Class<?> target, int id) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutManagerCompat.requestPinShortcut(context, shortcut(context, label, icon, target, id), null);
        } else {
            addShortcut(context, label, icon, target, id);
        }
    }

    public static void removeShortcut(int id, Context context, Class<?> target) {
        List<String> ids = Collections.singletonList(String.valueOf(id));
        ShortcutManagerCompat.removeDynamicShortcuts(context, ids);
        try {
            ShortcutManagerCompat.disableShortcuts(context, ids, "Shortcut removed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean hasShortcut(Context context, int id, int flags) {
        for (ShortcutInfoCompat info : ShortcutManagerCompat.getShortcuts(context, flags)) {
            if (info.getId().equals(String.valueOf(id)) && info.isEnabled()) return true;
        }
        return false;
    }

    public static boolean hasDynamicShortcut(Context context, int id) {
        return hasShortcut(context, id, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC | ShortcutManagerCompat.FLAG_MATCH_PINNED);
    }

    public static boolean hasShortcut(Context context, int id) {
        return hasDynamicShortcut(context, id);
    }

    // ---------------------------------------------------------------- text

    public static String capitalizeWord(String word) {
        if (word == null) return null;
        word = word.trim();
        return word.isEmpty() ? word : word.substring(0, 1).toUpperCase() + word.substring(1).toLowerCase();
    }

    public static String normalizeWord(String word) {
        return capitalizeWord(word.replaceAll("\\s+", " "));
    }

    public static String escapeSql(String text) {
        return text == null ? "" : text.replace("'", "''");
    }

    public static String escapeQuotes(String text) {
        return escapeSql(text);
    }

    public static String toUpperLetters(String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }

    public static String stripPunctuation2(String text) {
        return text == null ? null : text.replaceAll("[\\p{Punct}&&[^'-]]", " ").replaceAll("\\s+", " ").trim();
    }

    /** True when the text holds an English (Latin) letter, i.e. is looked up as an English word. */
    public static boolean containsLetter(Context context, String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) return true;
        }
        return false;
    }

    public static boolean isSingleWord(String text) {
        return text != null && !text.trim().isEmpty() && !text.trim().contains(" ");
    }

    /** Text too short or too long to look up. */
    public static boolean isSkippable(String text) {
        return text == null || text.trim().isEmpty() || text.trim().length() > 500;
    }

    public static int indexOfValue(int value, String[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].trim().equals(String.valueOf(value))) return i;
        }
        return -1;
    }

    /** "0:1:...:n-1", the default order of n items. */
    public static String buildIndexList(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(i == 0 ? "" : ":").append(i);
        return sb.toString();
    }

    public static String readStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // ---------------------------------------------------------------- language

    public static String getLanguageName() {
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
        return LANGUAGE.substring(0, 1);
    }

    /** The dictionary's other language is not English. */
    public static boolean isEnglish() {
        return false;
    }

    public static boolean isMeaningHidden() {
        return false;
    }

    // ---------------------------------------------------------------- dates and numbers

    public static String formatDateTime(Context context, long time) {
        Date date = new Date(time);
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date) + " "
                + android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /** Seconds as "mm:ss". */
    public static String formatDuration(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatMinutes(String minutes) {
        return Integer.parseInt(minutes.trim()) == 1 ? minutes + " minute" : minutes + " minutes";
    }

    public static String formatSeconds(String seconds) {
        return Integer.parseInt(seconds.trim()) == 1 ? seconds + " second" : seconds + " seconds";
    }

    public static String formatTime(int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat("hh:mm aa", Locale.US).format(cal.getTime());
    }

    public static String convertTimeFormat(String time, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(time));
        } catch (Exception e) {
            return time;
        }
    }

    public static String reformatDate(String time, String from, String to) {
        return convertTimeFormat(time, from, to);
    }

    public static String getTodayKey() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }

    public static void setToStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    public static void setToEndOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
    }

    public static String getTimeOfDay(Context context) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 12 ? "Morning" : hour < 17 ? "Afternoon" : hour < 21 ? "Evening" : "Night";
    }

    public static CharSequence[] getDateRangeLabels() {
        return RANGE_LABELS.clone();
    }

    public static CharSequence[] getRangeLabels() {
        return getDateRangeLabels();
    }

    public static String[] getTimeFrames() {
        return TIME_FRAMES.clone();
    }

    /** Start and end time (ms) of a range of getDateRangeLabels(). */
    public static WordRange getDateRange(int index) {
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        setToStartOfDay(from);
        setToEndOfDay(to);
        switch (index) {
            case 1: break;
            case 2: from.add(Calendar.DAY_OF_MONTH, -1); to.add(Calendar.DAY_OF_MONTH, -1); break;
            case 3: from.add(Calendar.DAY_OF_MONTH, -6); break;
            case 4: from.add(Calendar.DAY_OF_MONTH, -29); break;
            case 5: from.set(Calendar.DAY_OF_MONTH, 1); break;
            case 6:
                from.add(Calendar.MONTH, -1);
                from.set(Calendar.DAY_OF_MONTH, 1);
                to.set(Calendar.DAY_OF_MONTH, 1);
                to.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case 7: from.set(Calendar.DAY_OF_YEAR, 1); break;
            default: from.setTimeInMillis(0L); break;
        }
        return new WordRange(from.getTimeInMillis(), to.getTimeInMillis());
    }

    public static WordRange getWordRange(int index) {
        return getDateRange(index);
    }

    public static String formatRangeValue(Context context, long time) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(new Date(time));
    }
//PART2
}
