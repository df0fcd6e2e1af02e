/*
 * Supplies the two pages of the backup/restore screen: position 0 is the backup page, and every
 * other position is the restore page. getItem makes a new fragment each time the pager asks for
 * one and stores it in the activity's backupFragment or restoreFragment field, so the activity
 * reaches the live fragments through those fields. Titles come from the activity's string
 * resources.
 */
package com.solrivo.android.module_bckup.activity;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.backup.ui.BackupFragment;
import app.backup.ui.RestoreFragment;

import com.tithi.android.kannada.R;

public final class BackupPagerAdapter extends FragmentPagerAdapter {

    final ActivityBackupRestore restore;

    public BackupPagerAdapter(ActivityBackupRestore manager, FragmentManager fm) {
        super(fm);
        this.restore = manager;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        Context context = restore;
        if (position == 0) {
            return context.getString(R.string.backup);
        }
        return context.getString(R.string.restore);
    }

    @Override
    public final Fragment getItem(int position) {
        ActivityBackupRestore backupRestore = restore;
        if (position == 0) {
            backupRestore.backupFragment = new BackupFragment();
            return backupRestore.backupFragment;
        }
        backupRestore.restoreFragment = new RestoreFragment();
        return backupRestore.restoreFragment;
    }

    @Override
    public final int getCount() {
        // Fixed at two pages; both methods send any position other than 0 to the restore page.
        return 2;
    }
}
