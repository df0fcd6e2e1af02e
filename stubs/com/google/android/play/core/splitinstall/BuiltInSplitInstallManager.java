// Stand-in for the Play Store behind Play Feature Delivery (the served
// com.google.android.play:feature-delivery API needs the store app to install modules).
// In this build every dynamic feature module is compiled into the app itself, so an install
// request finds the module already built in: the listeners hear PENDING, DOWNLOADING, DOWNLOADED,
// INSTALLING and INSTALLED on the main looper, and the module is then listed by
// getInstalledModules (remembered in shared preferences, as the store keeps installed splits).
// Get one with BuiltInSplitInstallManager.create(context) where SplitInstallManagerFactory.create
// would be called.
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BuiltInSplitInstallManager implements SplitInstallManager {
    private static final String KEY = "installed";
    private static BuiltInSplitInstallManager instance;
    private static Context owner;

    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SplitInstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private final List<SplitInstallSessionState> sessions = new ArrayList<>();

    private BuiltInSplitInstallManager(Context context) {
        prefs = context.getSharedPreferences("builtin_split_install", Context.MODE_PRIVATE);
    }

    public static synchronized SplitInstallManager create(Context context) {
        // One manager per application (each Robolectric test starts a new one).
        if (instance == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            instance = new BuiltInSplitInstallManager(owner);
        }
        return instance;
    }

    @Override
    public synchronized Set<String> getInstalledModules() {
        return new HashSet<>(prefs.getStringSet(KEY, Collections.emptySet()));
    }

    @Override
    public Set<String> getInstalledLanguages() {
        // Always empty, because language splits are never installed in this stub.
        return Collections.emptySet();
    }

    private synchronized void setInstalled(List<String> modules, boolean installed) {
        Set<String> set = getInstalledModules();
        if (installed) set.addAll(modules);
        else set.removeAll(modules);
        prefs.edit().putStringSet(KEY, set).apply();
    }

    @Override
    public Task<Integer> startInstall(SplitInstallRequest request) {
        final List<String> modules = new ArrayList<>(request.getModuleNames());
        final int sessionId;
        synchronized (this) {
            sessionId = sessions.size() + 1;
        }
        final int[] steps = {SplitInstallSessionStatus.PENDING, SplitInstallSessionStatus.DOWNLOADING,
                SplitInstallSessionStatus.DOWNLOADED, SplitInstallSessionStatus.INSTALLING, SplitInstallSessionStatus.INSTALLED};
        record(state(sessionId, SplitInstallSessionStatus.PENDING, modules));
        // Any module name is accepted and always reaches INSTALLED, while the store fails an
        // unknown module with MODULE_UNAVAILABLE.
        for (final int status : steps) {
            main.post(() -> {
                if (status == SplitInstallSessionStatus.INSTALLED) setInstalled(modules, true);
                SplitInstallSessionState state = state(sessionId, status, modules);
                record(state);
                for (SplitInstallStateUpdatedListener l : listeners) l.onStateUpdate(state);
            });
        }
        return Tasks.forResult(sessionId);
    }

    private static SplitInstallSessionState state(int sessionId, int status, List<String> modules) {
        // Both byte counts are always 0, while the library reports the download's real sizes.
        return SplitInstallSessionState.create(sessionId, status, SplitInstallErrorCode.NO_ERROR, 0L, 0L,
                modules, new ArrayList<>());
    }

    private synchronized void record(SplitInstallSessionState state) {
        if (state.sessionId() > sessions.size()) sessions.add(state);
        else sessions.set(state.sessionId() - 1, state);
    }

    @Override
    public synchronized Task<SplitInstallSessionState> getSessionState(int sessionId) {
        if (sessionId < 1 || sessionId > sessions.size()) {
            return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.SESSION_NOT_FOUND));
        }
        return Tasks.forResult(sessions.get(sessionId - 1));
    }

    @Override
    public synchronized Task<List<SplitInstallSessionState>> getSessionStates() {
        return Tasks.forResult(new ArrayList<>(sessions));
    }

    @Override
    public Task<Void> cancelInstall(int sessionId) {
        // Nothing is cancelled here: the session still reaches INSTALLED and never shows CANCELING
        // or CANCELED, as it can with the library.
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> deferredInstall(List<String> moduleNames) {
        // The modules are listed as installed at once, while the library only schedules them for a
        // later background install.
        setInstalled(moduleNames, true);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> deferredUninstall(List<String> moduleNames) {
        // The modules leave the installed list at once, while the library only schedules their
        // removal.
        setInstalled(moduleNames, false);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> deferredLanguageInstall(List<Locale> languages) {
        // Ignored here, while the library schedules the language splits for install.
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> deferredLanguageUninstall(List<Locale> languages) {
        return Tasks.forResult(null);
    }

    @Override
    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void zza(SplitInstallStateUpdatedListener listener) {
        registerListener(listener);
    }

    @Override
    public void zzb(SplitInstallStateUpdatedListener listener) {
        unregisterListener(listener);
    }

    /** No install here ever needs the user's confirmation. */
    @Override
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, ActivityResultLauncher<IntentSenderRequest> launcher) {
        return false;
    }

    @Override
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) {
        return false;
    }

    @Override
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, IntentSenderForResultStarter starter, int requestCode) {
        return false;
    }
}
