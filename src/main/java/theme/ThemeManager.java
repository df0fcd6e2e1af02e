/*
 * Lazily created singleton bound to the application context that resolves per-theme resources.
 * getThemeCount measures the bg_window array, getCurrentTheme clamps the stored theme mode into
 * that range, and getResourceId reads one entry of any per-theme array. It also keeps a listener
 * list without duplicates.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;

import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's colour theme (the theme mode DictionaryUtils.getThemeMode gives) for drawables that
 * follow it, such as ThemeIconDrawable, which pick their look from a per-theme array resource.
 */
public final class ThemeManager {

    private static ThemeManager instance;

    private final Context context;
    private final List<ThemeListener> listeners = new ArrayList<>();

    private ThemeManager(Context context) {
        this.context = context;
    }

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager(DictionaryApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void addListener(ThemeListener listener) {
        // contains compares with equals, so adding the same listener twice leaves a single entry.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Number of themes: the length of the per-theme arrays (bg_window). */
    public int getThemeCount() {
        TypedArray array = context.getResources().obtainTypedArray(com.tithi.android.kannada.R.array.bg_window);
        int count = array.length();
        // The TypedArray is recycled only after its length is read, because reading it after
        // recycle is not allowed.
        array.recycle();
        return count;
    }

    /** Entry theme of the per-theme array resource arrayId. */
    public int getResourceId(int arrayId, int theme) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        // Gives 0 when that entry holds no resource reference.
        int id = array.getResourceId(theme, 0);
        array.recycle();
        return id;
    }

    /** The current theme, kept within the per-theme arrays. */
    public int getCurrentTheme() {
        int count = getThemeCount();
        int theme = DictionaryUtils.getThemeMode(context);
        // Clamps the value into 0 to count-1 so it can index the arrays: with 18 themes a stored
        // 25 gives 17 and -1 gives 0. An empty array gives 0.
        return count == 0 ? 0 : Math.max(0, Math.min(theme, count - 1));
    }
}
