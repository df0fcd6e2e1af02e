/*
 * Every call first refreshes the dictionary service. It then compares the current time with the
 * stored last run to decide whether to start SyncRunnable on a new thread. It always ends by
 * setting the next alarm, so each alarm arms the one after it.
 */
package com.solrivo.android.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * Runs after boot, when the dictionary service asks to be brought back, and at the time of the
 * next automatic backup. It restarts the service when a background feature is on, and runs
 * SyncRunnable (user data, word-of-the-day alarm and the automatic backups) after boot and
 * whenever the backup schedule "b49" (0 daily, 1 weekly, 2 monthly) is due, then sets the alarm
 * for the next run.
 */
public class BootTimeReceiver extends BroadcastReceiver {

    static final String ACTION_SYNC = "com.solrivo.android.main.receiver.SYNC";
    /** When SyncRunnable last ran from here. */
    static final String LAST_SYNC_KEY = "last_auto_sync";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final long[] PERIODS = {DAY_MS, 7 * DAY_MS, 30 * DAY_MS};

    @Override
    public void onReceive(Context context, Intent intent) {
        Context app = context.getApplicationContext();
        DictionaryUtils.updateDictionaryService(app);

        int schedule = l_2.t(app, 0, "b49");
        // An unknown schedule value falls back to daily, so 5 or -1 both give a one-day period.
        long period = PERIODS[schedule >= 0 && schedule < PERIODS.length ? schedule : 0];
        long now = System.currentTimeMillis();
        long last = l_2.u(0L, app, LAST_SYNC_KEY);
        boolean boot = Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction());
        // After boot the sync always runs, but the stored time moves only when a full period has
        // passed, so a boot never pushes the next backup later.
        if (boot || now - last >= period) {
            new Thread(new SyncRunnable(app)).start();
            if (now - last >= period) {
                last = now;
                l_2.R(now, app, LAST_SYNC_KEY);
            }
        }
        // The next run is one period after the last run. For a weekly schedule whose last run was
        // 3 days ago, the alarm is set for 4 days from now.
        scheduleNext(app, last + period);
    }

    /**
     * Sets the alarm for the next run; with time 0, one schedule period ("b49") after the last run
     * (DictionaryUtils.updateDictionaryService sets it so when an automatic backup is turned on).
     */
    public static void scheduleNext(Context app, long time) {
        // A time of 0 is worked out from the stored last run and the current schedule, the same
        // way onReceive does it.
        if (time == 0) {
            int schedule = l_2.t(app, 0, "b49");
            time = l_2.u(0L, app, LAST_SYNC_KEY) + PERIODS[schedule >= 0 && schedule < PERIODS.length ? schedule : 0];
        }
        Intent next = new Intent(app, BootTimeReceiver.class).setAction(ACTION_SYNC);
        DictionaryUtils.scheduleAlarm(app, time, next, 7);
    }
}
