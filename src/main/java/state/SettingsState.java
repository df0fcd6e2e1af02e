/*
 * Lazily created singleton whose refresh makes AppConfig reload, so screens reading AppConfig
 * afterwards see newly saved values.
 */
package state;

import android.content.Context;

import com.solrivo.android.main.DictionaryApplication;
import com.solrivo.android.main.utility.AppConfig;

/** The app's settings as the screens read them: refresh takes in what the settings screen saved. */
public final class SettingsState {
    private static SettingsState instance;

    private SettingsState() {
    }

    public static synchronized SettingsState getInstance() {
        if (instance == null) {
            instance = new SettingsState();
        }
        return instance;
    }

    /** Reloads the cached display settings (text sizes and the like) from the saved preferences. */
    public void refresh() {
        // The application's own context is used, so refresh needs no context from its caller and
        // can run from any screen.
        Context context = DictionaryApplication.getInstance().getApplicationContext();
        AppConfig.getInstance(context).reload(context);
    }
}
