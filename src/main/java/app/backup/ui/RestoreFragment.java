/*
 * Builds the restore page once, keeps it in rootView and returns that view on later onCreateView
 * calls, with onDestroyView detaching it from its parent so it can be reused. A fresh build shows
 * a count of zero, starts a worker thread that runs ScanRunnable, which calls scanLocalBackups on
 * the activity, and sizes the labels from AppConfig. setBackupCount posts an UpdateCountRunnable
 * to the UI thread, so it can be called from the worker thread as well as from the UI thread.
 */
package app.backup.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;
import com.tithi.android.kannada.R;

/**
 * Restore page: backup count and the local and cloud restore sources.
 */
public class RestoreFragment extends Fragment {
    View rootView;
    AppConfig settings;
    /**
     * These are converted in place on the first build only, since later builds return before the
     * conversion.
     */
    int styleIndex = 6, modeIndex = 1;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = AppConfig.getInstance(getActivity());
    }

    /**
     * Builds the page once and returns the kept view afterwards. The cast assumes getActivity() is an
     * ActivityBackupRestore, and this fragment is registered as restoreView on every call.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        ((ActivityBackupRestore) getActivity()).restoreFragment = this;
        // Returning the kept view also skips the scan, so a reused page starts no new scan thread.
        if (rootView != null) {
            return rootView;
        }

        styleIndex = DictionaryUtils.dpToPx(getResources(), styleIndex);
        modeIndex = DictionaryUtils.dpToPx(getResources(), modeIndex);

        rootView = inflater.inflate(R.layout.fragment_restore, container, false);

        // onCreateView runs on the UI thread, where runOnUiThread runs the update at once;
        // rootView is already set on the line above, so the label is found and shows a count of 0
        // until a later call changes it.
        setBackupCount(0);

        // The thread is neither joined nor kept, and ScanRunnable reads getActivity() when the
        // thread runs, not at this point.
        final Thread t = new Thread(new ScanRunnable(this));
        t.start();

        TextView restoreFromLocal = (TextView) rootView.findViewById(
                R.id.restore_from_local);
        TextView countBackup = (TextView) rootView.findViewById(
                R.id.count_backup);
        TextView restoreFromPhone = (TextView) rootView.findViewById(
                R.id.restore_from_phone);
        TextView restoreFromSdcard = (TextView) rootView.findViewById(
                R.id.restore_from_sdcard);

        restoreFromLocal.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingTitleTextSize);
        countBackup.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        restoreFromPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        restoreFromSdcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);

        TextView restoreFromWeb = (TextView) rootView.findViewById(
                R.id.restore_from_web);
        TextView restoreFromGoogleDrive = (TextView) rootView.findViewById(
                R.id.restore_from_google_drive);
        TextView restoreFromGoogleDropbox = (TextView) rootView.findViewById(
                R.id.restore_from_google_dropbox);

        restoreFromWeb.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingTitleTextSize);
        restoreFromGoogleDrive.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        restoreFromGoogleDropbox.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);


        return rootView;
    }

    /**
     * Shows the number of found backups, updated on the UI thread.
     */
    public final void setBackupCount(final int count) {
        // Can be called from any thread, since the update goes through runOnUiThread; it is
        // dropped when getActivity() is null.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new UpdateCountRunnable(this, count));

    }

    /**
     * Detaches the kept view from its parent so onCreateView can return it again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (rootView == null) {
            return;
        }
        // Unlike the backup page, removeView is not wrapped in a try block here, so any exception
        // from it propagates out of onDestroyView.
        ViewParent parent = rootView.getParent();
        if (parent == null) {
            return;
        }
        ((ViewGroup) parent).removeView(rootView);

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }


    @Override
    public final void onResume() {
        super.onResume();
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }


}
