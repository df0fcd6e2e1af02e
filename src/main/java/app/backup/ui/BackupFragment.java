/*
 * Builds the backup page of ActivityBackupRestore once, keeps the inflated view in rootView, and
 * returns that same view on later onCreateView calls, while onDestroyView detaches it from its old
 * parent so it can be attached again. On the first build it sets the three auto backup check
 * boxes, the schedule label and the backup path from values returned by l_2, then sizes every
 * label from the AppConfig text sizes. The activity reaches the public setters and
 * updateBackupPath through the backupFragment reference set on each onCreateView, so those calls
 * only work after a first build.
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

import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.widget.CompoundButton;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.module_bckup.activity.ActivityBackupRestore;
import com.tithi.android.kannada.R;

/**
 * Backup page: auto backup switches, schedule, local path and cloud targets.
 */
public class BackupFragment extends Fragment {
    /**
     * Obtained in onCreate, before onCreateView reads its text sizes; a null here would make the
     * first build fail.
     */
    AppConfig settings;
    CompoundButton sdcardCheck;
    CompoundButton dropboxCheck;
    CompoundButton driveCheck;
    View rootView;
    public TextView pathText;
    /**
     * These are the start values for the conversions in onCreateView; after the first build the
     * fields hold the converted results, not these numbers.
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
     * Builds the page once and returns the kept view on later calls. The cast assumes getActivity() is an
     * ActivityBackupRestore, and registers this fragment as backupFragment even when the kept
     * view is reused.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((ActivityBackupRestore) getActivity()).backupFragment = this;
        // A kept view already has its labels, check boxes and sizes set, so none of the setup
        // below runs again, including the check box values, schedule and path; callers refresh
        // those through the public methods.
        if (rootView != null) {
            return rootView;
        }

        // This runs once per fragment instance because of the early return above; a second pass
        // would feed the already converted value back into dpToPx.
        styleIndex = DictionaryUtils.dpToPx(getResources(), styleIndex);
        modeIndex = DictionaryUtils.dpToPx(getResources(), modeIndex);

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_backup,
                container, false);

        // The three check boxes must be looked up before the setters below, which dereference
        // these fields.
        sdcardCheck = (CompoundButton) rootView.findViewById(
                R.id.cb_auto_backup_sdcard);
        dropboxCheck = (CompoundButton) rootView.findViewById(
                R.id.cb_auto_backup_dropbox);
        driveCheck = (CompoundButton) rootView.findViewById(
                R.id.cb_auto_backup_google_drive);
        // Each check box starts from the boolean l_2.q returns for its key, with false passed
        // along with the key.
        setSdcardAutoBackupChecked(
                l_2.q(getActivity(), "b5", false));
        setDropboxAutoBackupChecked(
                l_2.q(getActivity(), "b46", false));
        setDriveAutoBackupChecked(
                l_2.q(getActivity(), "b48", false));
        // The int from l_2.t picks the schedule label; it must be 0, 1 or 2 for
        // showBackupSchedule.
        showBackupSchedule(l_2.t(getActivity(), 0, "b49"));
        // pathText has to be assigned before updateBackupPath, which writes to it without a null
        // check.
        pathText = (TextView) rootView.findViewById(
                R.id.path_backup);
        updateBackupPath();

        // loadDropboxToken is called only on a fresh build, because the kept-view path returns
        // before reaching it.
        TextView dropBoxButton = (TextView) rootView.findViewById(
                R.id.btn_DropBox);
        ((ActivityBackupRestore) getActivity()).loadDropboxToken();

        TextView tvFab = (TextView) rootView.findViewById(
                R.id.tv_fab);
        TextView tvHistory = (TextView) rootView.findViewById(
                R.id.tv_history);
        TextView tvLogView = (TextView) rootView.findViewById(
                R.id.tv_log_view);
        TextView tvUserWords = (TextView) rootView.findViewById(
                R.id.tv_user_word);
        TextView tvPref = (TextView) rootView.findViewById(
                R.id.tv_preference);

        // COMPLEX_UNIT_PX makes setTextSize take the AppConfig sizes as raw pixels, with no
        // further scaling for density or font scale.
        tvFab.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        tvHistory.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        tvLogView.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        tvUserWords.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        tvPref.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);


        final TextView backupInSdCard = (TextView) rootView.findViewById(
                R.id.backup_in_sd_card);
        TextView backupInSdCardGoogleDrive = (TextView) rootView.findViewById(
                R.id.backup_in_sd_card_google_drive);
        TextView backupInSdCardDropBox = (TextView) rootView.findViewById(
                R.id.backup_in_sd_card_drop_box);
        TextView backupInSdCardSdcard = (TextView) rootView.findViewById(
                R.id.backup_in_sd_card_sdcard);
        TextView autoBackupSchedule = (TextView) rootView.findViewById(
                R.id.auto_backup_schedule);

        backupInSdCard.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingTitleTextSize);
        backupInSdCardGoogleDrive.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        backupInSdCardDropBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        backupInSdCardSdcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        autoBackupSchedule.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingDescriptionTextSize);

        TextView backupToLocal = (TextView) rootView.findViewById(
                R.id.backup_to_local);
        TextView backupToPathType = (TextView) rootView.findViewById(
                R.id.path_type);

        backupToLocal.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingTitleTextSize);
        backupToPathType.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);

        // path_backup is the view already held in pathText, so this gives the displayed path the
        // description text size.
        TextView pathBackup = (TextView) rootView.findViewById(
                R.id.path_backup);

        pathBackup.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingDescriptionTextSize);

        TextView phoneBackup = (TextView) rootView.findViewById(
                R.id.phone_backup);
        TextView sdcardBackup = (TextView) rootView.findViewById(
                R.id.sdcard_backup);
        TextView executeBackup = (TextView) rootView.findViewById(
                R.id.execute_backup);

        phoneBackup.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        sdcardBackup.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        executeBackup.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);


        TextView backupInWeb = (TextView) rootView.findViewById(
                R.id.backup_in_web);
        TextView btnGoogleDrive = (TextView) rootView.findViewById(
                R.id.btn_google_drive);
        TextView btnDropBox = (TextView) rootView.findViewById(
                R.id.btn_DropBox);

        backupInWeb.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingTitleTextSize);
        btnGoogleDrive.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);
        btnDropBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.settingSubTitleTextSize);

        return rootView;
    }

    /**
     * Shows the selected auto backup schedule: daily, weekly or monthly.
     */
    final public void showBackupSchedule(final int selected) {
        // The index is used directly, so a selected value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException; for example, 1 shows the weekly label.
        final CharSequence[] items = new CharSequence[]{
                "Schedule - Daily",
                "Schedule - Weekly",
                "Schedule - Monthly"};
        // rootView must already be set, so this must not be called before the first onCreateView;
        // the null check only covers a layout without the label.
        TextView text = rootView.findViewById(
                R.id.auto_backup_schedule);
        if (text != null) {
            text.setText(items[selected]);
        }
    }

    /**
     * Does nothing when getActivity() is null; otherwise needs pathText, which onCreateView sets.
     */
    final public void updateBackupPath() {
        if (getActivity() == null) {
            return;
        }
        // The displayed path is whatever l_2.z returns for key k61, with the default backup path
        // from AppConstants as the other argument.
        pathText.setText(l_2.z(getActivity(), "k61",
                AppConstants.getDefaultBackupPath(getActivity())));
    }

    /**
     * Detaches the kept view from its parent so onCreateView can hand the same view out again; Android will
     * not add a view that still has a parent.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (rootView == null) {
            return;
        }
        // No parent means there is nothing to detach, for example when the view was never added to
        // a container.
        ViewParent parent = rootView.getParent();
        if (parent == null) {
            return;
        }
        // An exception from removeView is printed and not rethrown.
        try {
            ((ViewGroup) parent).removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * These setters need onCreateView to have run, since the check box fields are null before that.
     */
    final public void setDropboxAutoBackupChecked(boolean b) {
        dropboxCheck.setChecked(b);
    }

    final public void setDriveAutoBackupChecked(boolean b) {
        driveCheck.setChecked(b);
    }


    final public void setSdcardAutoBackupChecked(boolean b) {
        sdcardCheck.setChecked(b);
    }


}
