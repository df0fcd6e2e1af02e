/*
 * Tracks the app's activities through its own lifecycle callbacks. Every create, start or resume
 * makes that activity current, and a count of started activities tells foreground from background.
 * When the count moves between 0 and 1, a local broadcast reports the new state. getInstance
 * returns the instance set in onCreate, so it is null before the application is created.
 */
package com.solrivo.android.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.consent_sdk.l_2;

/**
 * The application: keeps the current activity, tells whether the app is in the foreground (and
 * broadcasts each change to the dictionary service), and whether ads may run.
 */
public class DictionaryApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static DictionaryApplication instance;

    /** The activity most recently created, started or resumed and not yet destroyed. */
    private Activity currentActivity;

    /** Number of started (visible) activities. */
    private int startedCount;

    public static DictionaryApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before any activity is created, so the count starts in step with the
        // activities.
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentContext() {
        return currentActivity;
    }

    public boolean isInForeground() {
        return startedCount > 0;
    }

    /** Ads run until the remove-ads purchase ("a40") is owned. */
    public boolean isAdsEnabled() {
        return !l_2.q(this, "a40", false);
    }

    /** A full-screen ad needs ads enabled and an activity of the app in front. */
    public boolean canShowAds() {
        return isAdsEnabled() && isInForeground();
    }

    private void sendForegroundChanged() {
        Intent intent = new Intent("com.example.servicecomponent.updated");
        // The extra carries the new state: true when coming to the foreground, false when going to
        // the background.
        intent.putExtra("foreground", isInForeground());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // Only the step from 0 to 1 broadcasts. When switching between two activities, the next
        // one starts before the previous one stops, so the count goes 1, 2, 1 and nothing is sent.
        if (++startedCount == 1) {
            sendForegroundChanged();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The check for above zero keeps the count from going negative; only the step from 1 to 0
        // broadcasts.
        if (startedCount > 0 && --startedCount == 0) {
            sendForegroundChanged();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // A later activity may already be current, so this clears only when the destroyed one is
        // still held; getCurrentContext then never returns an activity destroyed after it.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
