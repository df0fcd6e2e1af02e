/*
 * Builds and drives the background-features settings screen. onCreate fetches the AppConfig that
 * supplies text sizes. onCreateView then registers the fragment with ActivitySettings through
 * setController, inflates the layout once into rootView, restores stored values through
 * initSettingsViews, sizes the labels, and may scroll to a section named by the launching intent.
 * Every select* method passes its choice to l_2.S under a fixed key and then redraws its group
 * with applyRadioSelection, which checks one of rb_1 to rb_4 inside a group view. onDestroyView
 * detaches rootView instead of dropping it, so a later onCreateView hands back the same view. The
 * word-list methods delegate to wordListStore after a containsWord check.
 */
package app.dictionary;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.widget.Slider;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.Defaults;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import adapters.WordOfDayAdapter;

public class BackgroundFeaturesFragment extends Fragment {

    public BackgroundFeaturesFragment() {
        new PointF();
    }


    /**
     * Supplies settingTitleTextSize for headings and settingSubTitleTextSize for option labels;
     * onCreateView applies both with COMPLEX_UNIT_PX, so they are treated as pixel sizes.
     */
    AppConfig appSettings;
    /**
     * Set by the first successful onCreateView and never cleared in this class; every lookup
     * method here reads from it, so none may run before that first inflation.
     */
    View rootView;
    /**
     * Raw levels. onCreateView replaces both with DictionaryUtils.convertDimension results on first inflation
     * only, because later calls return the cached view before reaching the conversion.
     */
    int textSizeLevel = 6;
    int iconSizeLevel = 1;



    /**
     * Sets one checkbox from the value l_2.q returns for keyName and defValue. An id absent from
     * rootView is skipped without error. Only the checked state is set; no listener is attached
     * here.
     */
    private void bindCheckbox(String keyName, int compId, boolean defValue) {
        CompoundButton cb = rootView.findViewById(compId);
        if (cb == null)
            return;

        cb.setChecked(l_2.q(getActivity(), keyName, defValue));

    }



    /**
     * Holds the time strings behind the list; addWord, updateWord and addWordAt consult
     * containsWord before changing it.
     */
    WordOfDayAdapter wordListStore;


    /**
     * Appends word unless containsWord already reports it; in that case only a short toast appears
     * and the store is unchanged.
     */
    public final void addWord(String word) {
        if (wordListStore.containsWord(word)) {
            // word is expected in the 24-hour "HH:mm" pattern, and the toast asks
            // convertTimeFormat for the 12-hour "hh:mm aa" pattern with its AM/PM marker.
            Toast.makeText(getContext(),
                    "This "+ DictionaryUtils.convertTimeFormat(word, "HH:mm", "hh:mm aa") + " is already added ",
                    Toast.LENGTH_SHORT).show();
        } else {
            wordListStore.addItem(word);
        }
    }

    /** Like addWord, for the reminder at row index that the user re-timed. */
    public final void updateWord(int index, String word) {
        if (wordListStore.containsWord(word)) {
            Toast.makeText(getContext(),
                    "This "+ DictionaryUtils.convertTimeFormat(word, "HH:mm", "hh:mm aa") + " is already added ",
                    Toast.LENGTH_SHORT).show();
        } else {
            wordListStore.updateItem(index, word);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView reads its text sizes from appSettings, and this is the only assignment.
        appSettings = AppConfig.getInstance(getActivity());
    }


    /**
     * Checks only the button at selectedIndex among rb_1 to rb_4 found under holder and unchecks
     * the other three, so holder must be the view that contains one group's four buttons. For
     * example, selectedIndex 2 builds {false, false, true, false}, and only rb_3 ends up checked.
     */
    public final void applyRadioSelection(int selectedIndex, View holder) {

        CompoundButton[] rbArray=new CompoundButton[4];

        try {
            rbArray[0]=(CompoundButton) holder.findViewById(R.id.rb_1);
            rbArray[1]=(CompoundButton) holder.findViewById(R.id.rb_2);
            rbArray[2]=(CompoundButton) holder.findViewById(R.id.rb_3);
            rbArray[3]=(CompoundButton) holder.findViewById(R.id.rb_4);


        } catch (Exception e) {
            e.printStackTrace();
        }


        boolean aNotify[]=new boolean[4];
        // selectedIndex must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException
        // here, outside both try blocks, so the caller receives it.
        aNotify[selectedIndex]=true;
        // If a button was not found, the NullPointerException is swallowed and the loop stops,
        // leaving the later buttons as they were.
        try {
            for (int i = 0; i < 4; i++) {
                rbArray[i].setChecked(aNotify[i]);
                rbArray[i].invalidate();
            }

        } catch (Exception e) { }

    }

    /**
     * setController runs on every call, before the cache check, so the activity points at this
     * fragment even when the cached view is returned. Only the first call converts the size
     * levels, inflates, restores values and sets text sizes. If inflation throws, the method
     * returns null and rootView stays null, so the next call tries again.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        ((ActivitySettings)getActivity()).setController(this);
        // reuse the view that was already inflated
        if (rootView != null)
            return rootView;
        textSizeLevel = DictionaryUtils.convertDimension(getResources(), textSizeLevel);
        iconSizeLevel = DictionaryUtils.convertDimension(getResources(), iconSizeLevel);

        try {
            rootView = inflater.inflate(R.layout.background_features_fragment, parent, false);
        } catch (Exception e) {
           return null;
        }
        // Must come after rootView is assigned, because initSettingsViews reads every view through
        // it and also loads the show and hide animations.
        initSettingsViews();
        TextView  tvTitle= rootView.findViewById(R.id.background_feature_title);
        // Each id looked up from here on must exist in the layout, or setTextSize throws
        // NullPointerException.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);

        TextView tvBackgroundMessage= rootView.findViewById(R.id.keep_running_app_by_notification);
        TextView tvKeepRunning=rootView.findViewById(R.id.keep_running_hint);
        TextView tvShowIcon=rootView.findViewById(R.id.show_floating_icon);
        TextView tvFloatingExpandableTop7=rootView.findViewById(R.id.floatingexpandable_top7);
        tvBackgroundMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        tvKeepRunning.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        tvShowIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        tvFloatingExpandableTop7.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);

        TextView tvAppRunningMessage=rootView.findViewById(R.id.open_with_copied_text);
        TextView quickRemoverIcon=rootView.findViewById(R.id.quick_remover_icon);
        TextView floatingIconAction=rootView.findViewById(R.id.floating_icon_action);
        TextView iconActionApplication=rootView.findViewById(R.id.floating_icon_action_application);
        TextView iconActionWindow=rootView.findViewById(R.id.floating_icon_action_window);
        TextView iconActionTransparency=rootView.findViewById(R.id.transparency);
        tvAppRunningMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        quickRemoverIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        floatingIconAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        iconActionApplication.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        iconActionWindow.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        iconActionTransparency.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);

        TextView inappmsg=rootView.findViewById(R.id.tv_inapp_description);
        TextView aboveJb_height=rootView.findViewById(R.id.launch_with_keyboard_always);
        TextView belowJb_height=rootView.findViewById(R.id.launch_with_keyboard_never);
        TextView copyText=rootView.findViewById(R.id.launch_with_no_copy_text);
        TextView move_on_touch=rootView.findViewById(R.id.move_on_touch);
        inappmsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        aboveJb_height.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        belowJb_height.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        copyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        move_on_touch.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);

        {
        TextView tvReactOnclick=rootView.findViewById(R.id.instant_scanning_text);
        TextView instantCopyAction=rootView.findViewById(R.id.tv_instant_copy_action);
        TextView instantCopyActionWindow=rootView.findViewById(R.id.instant_copy_action_windows);
        TextView instantCopyActionApp=rootView.findViewById(R.id.instant_copy_action_application);
        TextView instantCopyActionNotification=rootView.findViewById(R.id.instant_copy_action_notification);
        tvReactOnclick.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        instantCopyAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        instantCopyActionWindow.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        instantCopyActionApp.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        instantCopyActionNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        }

        TextView reactOnSingleWord=rootView.findViewById(R.id.react_on_singleWord);
        TextView hideOnFirstLook=rootView.findViewById(R.id.hide_window_while_start_reading);
        TextView keepHistory=rootView.findViewById(R.id.single_word_history);
        TextView keepParagraphHistory=rootView.findViewById(R.id.paragraph_word_to_history);
        TextView extendParagraphToWord=rootView.findViewById(R.id.expandable_top7);
        reactOnSingleWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        hideOnFirstLook.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        keepHistory.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        keepParagraphHistory.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        extendParagraphToWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);

        TextView instantWindowPostiion=rootView.findViewById(R.id.tv_instant_window_position);
        TextView instantWindowPostiionBottom=rootView.findViewById(R.id.instant_window_position_bottom);
        TextView instantWindowPostiionCenter=rootView.findViewById(R.id.instant_window_position_center);
        TextView instantWindowPostiionTop=rootView.findViewById(R.id.instant_window_position_top);
        instantWindowPostiion.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        instantWindowPostiionBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        instantWindowPostiionCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        instantWindowPostiionTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);

        TextView shareAction=rootView.findViewById(R.id.tv_share_text_action);
        TextView shareTextAction_App=rootView.findViewById(R.id.share_text_action_application);
        TextView shareTextAction_Notification=rootView.findViewById(R.id.share_text_action_notification);
        TextView shareTextAction_Windows=rootView.findViewById(R.id.share_text_action_window);
        shareAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        shareTextAction_App.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        shareTextAction_Notification.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        shareTextAction_Windows.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);

        {
        TextView tvWordOfTheDay=rootView.findViewById(R.id.word_of_the_day_setting);
        TextView tvWordOfTheDayDescription=rootView.findViewById(R.id.word_of_the_day_setting_description);
        tvWordOfTheDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        tvWordOfTheDayDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        }

        TextView tv=rootView.findViewById(R.id.show_disable_indicatpr);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        {
            TextView favorite=rootView.findViewById(R.id.word_of_day_from_favorite);
            TextView gre=rootView.findViewById(R.id.word_of_day_from_gre);
            TextView toefl=rootView.findViewById(R.id.word_of_day_from_toefl);
            TextView previousHistory=rootView.findViewById(R.id.word_of_day_from_history);
            favorite.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
            gre.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
            toefl.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
            previousHistory.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);

        }


        TextView showAppOnNotification=rootView.findViewById(R.id.show_application_on_notification);
        TextView notificationDetails=rootView.findViewById(R.id.cb_notification_details);
        showAppOnNotification.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
        notificationDetails.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
        {
            TextView backupInSdcard=rootView.findViewById(R.id.backup_in_sd_card);
            TextView backupInSdcardGoogle=rootView.findViewById(R.id.backup_in_sd_card_google_drive);
            TextView backupInSdcardDropBox=rootView.findViewById(R.id.backup_in_sd_card_drop_box);
            TextView backupInSdcardSdcard=rootView.findViewById(R.id.backup_in_sd_card_sdcard);
            backupInSdcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingTitleTextSize);
            backupInSdcardGoogle.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
            backupInSdcardDropBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);
            backupInSdcardSdcard.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);

            TextView tvAutoBackupSchedule=rootView.findViewById(R.id.auto_backup_schedule);
            tvAutoBackupSchedule.setTextSize(TypedValue.COMPLEX_UNIT_PX, appSettings.settingSubTitleTextSize);


        }


        // The extra layout_id names the section to scroll to; -1 means the extra is absent, and
        // nothing scrolls.
        int scrollToID=getActivity().getIntent().getIntExtra("layout_id", -1);
        // for layout 36 also cancel notification 3
        if (scrollToID != -1) {
            // The cancel is skipped whenever canShowNotifications returns false for the activity.
            if(scrollToID==36){
                {Context context=getActivity(); if(DictionaryUtils.canShowNotifications(context)){NotificationManager manager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE); manager.cancel(3);}}
            }
            // The scroll is deferred by scrollToLayout, since the view is not yet attached at this
            // point.
            scrollToLayout(scrollToID);

        }




        return rootView;
    }





    /**
     * Passes the negation of currentValue to l_2.U under keyName and shows it on the
     * CompoundButton compId. For example, currentValue true gives false and unchecks the box. The
     * caller supplies currentValue, so a value that no longer matches the box repeats the old
     * state instead of flipping it.
     */
    public final void toggleSetting(String keyName, int compId,
                                    boolean currentValue) {
        boolean newValue = !currentValue;
        l_2.U(getActivity(), keyName, newValue);

        ((CompoundButton) rootView.findViewById(compId)).setChecked(newValue);

    }

    /**
     * Passes selectedIndex to l_2.S under "a19", the key initSettingsViews reads for the
     * instant_copy_action group.
     */
    public final void selectRadioOption(int selectedIndex, View tappedItem) {
        String keyName="a19";
        l_2.S(getActivity(), selectedIndex, keyName);
        // tappedItem must sit exactly two levels below the view holding rb_1 to rb_4, because its
        // grandparent is used as the holder.
        View layout433=(View) tappedItem.getParent().getParent();

        applyRadioSelection(selectedIndex, layout433);
    }

    /**
     * Detaches the cached view from its parent so onCreateView can return it again; Android refuses to add a
     * view that still has a parent.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // if view exist remove it
        if (rootView == null)
            return;
        ViewParent parentView = rootView.getParent();
        if (parentView == null)
            return;
        // The parent must be a ViewGroup to remove the child; an exception from the cast or the
        // removal is printed, and the view stays attached.
        try {

            ((ViewGroup) parentView).removeView(rootView);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Loaded only in initSettingsViews and null before that, so an animated call to
     * setViewVisibilityAnimated must not come earlier.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Does nothing when the view is already VISIBLE, or already GONE when hiding; an INVISIBLE
     * view is handled by both branches. Showing sets VISIBLE before animating so the animation can
     * be seen. Hiding with animation leaves the visibility change to HideOnAnimationEndListener.
     */
    public final void setViewVisibilityAnimated(View container, boolean visible,
                                                boolean animation) {
        int visibility=container.getVisibility();
        if (visible) {
            if (visibility == View.VISIBLE)
                return;
            container.setVisibility(View.VISIBLE);
            if (animation)
                container.startAnimation(showAnimation);

        } else {
            if (visibility == View.GONE)
                return;
            if (animation) {
                container.startAnimation(hideAnimation);
                // hideAnimation is one shared instance, so each animated hide replaces the
                // listener set by the previous one.
                hideAnimation.setAnimationListener(new HideOnAnimationEndListener(container, 0));
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses key "b40" for the layout_floating_keyboard group, found inside layout_floating_icon.
     * initSettingsViews reads the same key with default 0.
     */
    public final void selectFloatingKeyboardOption(int selectedIndex) {
        String keyName="b40";
        l_2.S(getActivity(), selectedIndex, keyName);
        View layout405= rootView.findViewById(R.id.layout_floating_icon);
        View layout489=layout405.findViewById(R.id.layout_floating_keyboard);
        applyRadioSelection(selectedIndex, layout489);
    }
    /**
     * Uses key "k110" for the group directly under layout_floating_icon; initSettingsViews reads
     * this pair back first among its radio groups.
     */
    public final void selectFloatingIconOption(int selectedIndex) {
        String keyName="k110";
        l_2.S(getActivity(), selectedIndex, keyName);
        View  layout405=rootView.findViewById(R.id.layout_floating_icon);
        applyRadioSelection(selectedIndex, layout405);
    }


    /**
     * Follows the pattern of selectRadioOption with key "b42", matching the share_text_action
     * group that initSettingsViews restores. tappedItem must again be two levels below the group.
     */
    public final void selectShareTextOption(int selectedIndex,View tappedItem) {
        final String keyName="b42";
        l_2.S(getActivity(), selectedIndex, keyName);
        View layout428=(View) tappedItem.getParent().getParent();
        applyRadioSelection(selectedIndex,layout428);
    }
    /**
     * Key "k71" pairs with the instant_window_position group; the group is again the grandparent
     * of tappedItem.
     */
    public final void selectInstantWindowPosition(int selectedIndex,View tappedItem) {
        String keyName="k71";
        l_2.S(getActivity(), selectedIndex, keyName);

        View layout530=(View) tappedItem.getParent().getParent();

        applyRadioSelection(selectedIndex,layout530);

    }
    /**
     * Key "b36" pairs with word_of_day_source, whose value initSettingsViews reads with default 2
     * rather than 0.
     */
    public final void selectWordOfDaySource(int nth) {
        String keyName="b36";
        l_2.S(getActivity(), nth, keyName);
        View layout=rootView.findViewById(R.id.word_of_day_source);
        applyRadioSelection(nth,layout);

    }





    /**
     * Copies stored values into the views under rootView, so it needs rootView set; onCreateView
     * calls it right after inflation. Each radio group is read through l_2.t with a default and
     * the key its select* method uses. The quick-window and floating-icon panels are shown or
     * hidden without animation from "k67" and "k108". Finally, the word-of-day list gets its
     * layout manager and a TaskRunner thread.
     */
    public final void initSettingsViews() {

        {
            View root=rootView.findViewById(R.id.layout_instant_scanning);
            if(root!=null) {
                TextView tvReactOnclick=root.findViewById(R.id.instant_scanning_text);
                Context context=getActivity();

                {byte s[]=DictionaryUtils.byteTable; tvReactOnclick.setText("Enable Quick Window");}
                boolean checked=l_2.q(getActivity(), "k67", false);
                // findViewById also matches the view it is called on, so this returns root itself
                // and then searches it for parent_layout.
                View container=root.findViewById(R.id.layout_instant_scanning).findViewById(R.id.parent_layout);
                // animation is false because showAnimation and hideAnimation are only loaded just
                // below; an animated call here would pass null to startAnimation.
                setViewVisibilityAnimated(container, checked, false);
            }
        }

        showAnimation = AnimationUtils
                .loadAnimation(getActivity(), R.anim.show);
        hideAnimation = AnimationUtils
                .loadAnimation(getActivity(), R.anim.hide);

        bindCheckbox("k46", R.id.cb_word_of_day, Defaults.DEFAULT_WORD_OF_DAY);
        bindCheckbox("b13", R.id.cb_keep_running, Defaults.DEFAULT_KEEP_RUNNING);

        {
            // The value l_2.t gives for 50 and "a1" drives both the indicator image and the
            // slider's start position. The SettingsListener is attached only after that initial
            // setValue.
            int transparency = l_2.t(getActivity(), 50, "a1");
            ImageView image = rootView.findViewById(R.id.image_indicator);
            DictionaryUtils.updateTransparencyIndicator(getActivity(), image, transparency);
            Slider slider = rootView.findViewById(R.id.slider);
            slider.setValue(transparency, false);
            slider.setOnPositionChangeListener(new SettingsListener(this));
        }

        // Every group below passes a default and its select* key, for example "k110" for
        // layout_floating_icon and "b40" for layout_floating_keyboard.
        int selectedIndex=l_2.t(getActivity(), 0, "k110");
        applyRadioSelection(selectedIndex,
                rootView.findViewById(R.id.layout_floating_icon));
        selectedIndex=l_2.t(getActivity(), 0, "b40");
        applyRadioSelection(selectedIndex,
                rootView.findViewById(R.id.layout_floating_keyboard));

        bindCheckbox("k108", R.id.cb_floating_icon, false);
        bindCheckbox("k109", R.id.cb_removal_icon, false);
        bindCheckbox("b33", R.id.cb_open_with_copied, true);
        bindCheckbox("k111", R.id.cb_touch_move, true);


        selectedIndex=l_2.t(getActivity(), 0,"a19");
        applyRadioSelection(selectedIndex,
                rootView.findViewById(R.id.instant_copy_action));

        selectedIndex=l_2.t(getActivity(), 0,"k71");
        applyRadioSelection(selectedIndex,
                rootView.findViewById(R.id.instant_window_position));


        selectedIndex=l_2.t(getActivity(), 0,"b42");
        applyRadioSelection(selectedIndex,
                rootView.findViewById(R.id.share_text_action));

        // This is the only group with default 2, so rb_3 is the choice when that default is used.
        selectedIndex=l_2.t(getActivity(), 2,"b36");
        applyRadioSelection(selectedIndex,
                rootView.findViewById( R.id.word_of_day_source));

        TextView keepRunningHint=rootView.findViewById(R.id.keep_running_hint);
        {Context context=getActivity(); keepRunningHint.setText("If floating icon or Quick Window features stop working please check this option.\n\nIt will show a notification.For some device background features may not run smoothly without a foreground notificaiton.\n\nTo hide the notification go to app settings and uncheck 'Background Features' notification.");}

        // "k67" with default false is the same pair that sets the quick-window panel's visibility
        // at the top of this method, so the box and the panel follow one key.
        bindCheckbox("k67", R.id.cb_instant_scanning, false);
        bindCheckbox("k70", R.id.cb_single_word, false);
        bindCheckbox("k68", R.id.cb_touch_outside, true);

        bindCheckbox("k79", R.id.cb_save_history, true);
        bindCheckbox("k86", R.id.cb_save_paragraph_history, false);

        // Same key and default as the cb_floating_icon box bound above, so the floating-icon
        // options panel shows exactly when that box is checked.
        boolean floatingActive=l_2.q(getActivity(), "k108", false);
        View   container=rootView.findViewById(R.id.layout_floating_icon).findViewById(R.id.parent_layout);
        setViewVisibilityAnimated(container, floatingActive, false);

        bindCheckbox("k94", R.id.cb_disable_indicator, true);
        bindCheckbox("k38", R.id.cb_notification, false);
        bindCheckbox("b5", R.id.cb_auto_backup_sdcard, false);
        bindCheckbox("b46", R.id.cb_auto_backup_dropbox, false);
        bindCheckbox("b48", R.id.cb_auto_backup_google_drive, false);
        // The index from "b49" (default 0) picks the schedule label; index 0 gives "Schedule -
        // Daily".
        setBackupSchedule(l_2.t(getActivity(), 0, "b49"));

        if(rootView!=null) {
            RecyclerView recyclerView=rootView.findViewById(R.id.word_of_day_setting_rv);
            Context context=getContext();
            // The layout manager is set here, on the calling thread, before the RecyclerView is
            // handed to a TaskRunner with 2 on a new thread.
            LinearLayoutManager layoutManager=new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            new Thread(new TaskRunner(2,this,recyclerView)).start();
        }


    }

    /**
     * Behaves like updateWord: the entry at position is replaced through updateItem, not inserted,
     * and a duplicate only raises the toast.
     */
    public final void addWordAt(int position, String word) {
        if (wordListStore.containsWord(word)) {
            Toast.makeText(getContext(),
                    "This "+ DictionaryUtils.convertTimeFormat(word, "HH:mm", "hh:mm aa") + " is already added ",
                    Toast.LENGTH_SHORT).show();
        } else {
            wordListStore.updateItem(position, word);
        }
    }

    /**
     * n picks one of three labels: 0 Daily, 1 Weekly, 2 Monthly. Any other n throws
     * ArrayIndexOutOfBoundsException when the label view exists; nothing changes when the label
     * view is absent.
     */
    public final void setBackupSchedule(int n) {
        View container=rootView;
        CharSequence[] menu={"Schedule - Daily", "Schedule - Weekly","Schedule - Monthly"};
        TextView tvBackupSchedule=container.findViewById(R.id.auto_backup_schedule);
        if (tvBackupSchedule != null)
            tvBackupSchedule.setText(menu[n]);
    }

    /**
     * View.post runs the DeferredViewTask later on the UI thread, with layoutId, the scroller and
     * 0. A view that is not yet attached, as in onCreateView, keeps the task queued until
     * attachment, so the scroll is not attempted during view creation.
     */
    public final void scrollToLayout(final int layoutId) {
        View scrollView=rootView.findViewById(R.id.scroller);
        scrollView.post(new DeferredViewTask(this,layoutId,scrollView,0));
    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public final void setWordListSort(int position) {
        wordListStore.toggleItem(position);
    }

    public final void removeWordAt(int position) {
        wordListStore.removeItem(position);
    }






    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Casts to the com.rey.material CompoundButton, not the android.widget type used by
     * toggleSetting, so id must name a view of that type or a ClassCastException is thrown.
     */
    public final void setCheckedById(int id, boolean checked) {

        ((com.rey.material.widget.CompoundButton) rootView.findViewById(id)).setChecked(checked);

    }




}
