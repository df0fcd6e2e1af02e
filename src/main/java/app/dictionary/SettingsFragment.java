/*
 * Shows the general settings page. It inflates one layout, sizes its texts from AppConfig, and
 * sets checkboxes, radio groups and labels from stored values read through l_2. The view is built
 * once and kept in rootView; later onCreateView calls return it. onDestroyView detaches it from
 * its parent so it can be added again. refreshSettings fills every section, and each update method
 * and scrollTo can also be called on its own.
 */
package app.dictionary;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

/**
 * Settings page showing stored values; the host must be ActivitySettings, since onCreateView casts
 * getActivity to it.
 */
public class SettingsFragment extends Fragment {
    /**
     * Holds the title and subtitle text sizes; set in onCreate, before onCreateView reads it.
     */
    com.solrivo.android.main.utility.AppConfig settingsStore;
    View rootView;
    /**
     * Both values start in dp; onCreateView converts them to pixels once, on the first inflate.
     */
    int smallSpacing = 6;
    int mediumSpacing = 1;

 

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * A missing checkbox is skipped, so a layout without that id still loads; otherwise l_2.q
     * gives the checked state, using the given default.
     */
    private void setCheckBoxFromPref(String settingsKey, int checkBoxResId, boolean defaultValue) {

        CompoundButton ckBox = rootView.findViewById(checkBoxResId);

        if (ckBox == null)
            return;
        ckBox.setChecked(com.google.android.gms.internal.consent_sdk.l_2.q(getActivity(), settingsKey, defaultValue));
    }

    /**
     * An index of -1 shows "No Suggestion (label)"; other values read suggestionNames one slot
     * ahead, so index 0 with label "app" shows suggestionNames[1].
     */
    private void setSuggestionText(int viewResId, String settingsKey, String suggestionTypeLabel) {
        int suggestionIndex = com.google.android.gms.internal.consent_sdk.l_2.t(getActivity(), AppConstants.defaultSuggestionIndex, settingsKey);

        if (suggestionIndex == -1) {
            ((TextView) rootView.findViewById(viewResId))
                .setText("No Suggestion (" + suggestionTypeLabel + ")");
        } else {
            ((TextView) rootView.findViewById(viewResId)).setText("Suggestion (" + suggestionTypeLabel + "): " + AppConstants.suggestionNames[suggestionIndex + 1]);
        }
    }

    /**
     * Checks one of rb_1, rb_2 and rb_3 inside layout and unchecks the other two. radioIndex must
     * be 0, 1 or 2, or selectedRadio throws outside any catch.
     */
    public void selectRadioButton(int radioIndex, View layout) {

        CompoundButton[] radioButtons = new CompoundButton[3];
        try {
            radioButtons[0] = layout.findViewById(R.id.rb_1);
            radioButtons[1] = layout.findViewById(R.id.rb_2);
            radioButtons[2] = layout.findViewById(R.id.rb_3);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean[] selectedRadio = new boolean[3];//initialized with false
        selectedRadio[radioIndex] = true;

        // A missing button throws in the loop and is swallowed, so buttons after it keep their old
        // state.
        try {
            for (int i = 0; i < radioButtons.length; i++) {
                radioButtons[i].setChecked(selectedRadio[i]);
                radioButtons[i].invalidate();
            }

        } catch (Exception e) {

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsStore = com.solrivo.android.main.utility.AppConfig.getInstance(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ActivitySettings) getActivity()).suggestionFragment = this;
        
        // Returning early also skips the dp conversion below, so the spacing fields are converted
        // only once.
        if (rootView != null) return rootView;

        smallSpacing = DictionaryUtils.dpToPx(getResources(), smallSpacing);
        mediumSpacing = DictionaryUtils.dpToPx(getResources(), mediumSpacing);

        rootView = inflater.inflate(R.layout.fragment_general, container, false);


         // Initial tab -1 or 0 fills the controls now; any other tab defers this by 30 ms through
         // UiTaskRunnable with code 1.
         if ((((ActivitySettings) getActivity()).getInitialTab() == -1 || ((ActivitySettings) getActivity()).getInitialTab() == 0))
        refreshSettings();
        else  ((ActivitySettings) getActivity()).getHandler().postDelayed(new UiTaskRunnable(this,1), 30);

        TextView tvInapp = rootView.findViewById(R.id.tv_inapp_description);
        TextView keyboardSwitch = rootView.findViewById(R.id.keyboard_switch);
        TextView keyboardDefault = rootView.findViewById(R.id.keyboard_default);
        TextView keyboardInapp = rootView.findViewById(R.id.keyboard_inapp);

        // Sizes are given in pixels, so the AppConfig values must already be pixels; titles use
        // settingTitleTextSize and options and descriptions settingSubTitleTextSize.
        tvInapp.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        keyboardSwitch.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);
        keyboardDefault.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);
        keyboardInapp.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        TextView app = rootView.findViewById(R.id.suggestion_type);
        TextView window = rootView.findViewById(R.id.suggestion_type_window);

        TextView tvLimitTitle = rootView.findViewById(R.id.word_limit_text);
        TextView limit = rootView.findViewById(R.id.words_limit);

        app.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        window.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);

        tvLimitTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        limit.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        TextView tvSpeechTitle = rootView.findViewById(R.id.tv_speech_pronunciation);
        TextView us = rootView.findViewById(R.id.speech_american);
        TextView uk = rootView.findViewById(R.id.speech_british);
        TextView all = rootView.findViewById(R.id.speech_system);

        tvSpeechTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        us.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);
        uk.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);
        all.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        TextView allowSpeakingMeaning = rootView.findViewById(R.id.allow_tts_meaning);
        allowSpeakingMeaning.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        TextView allowSpeakingMeaningDescription = rootView.findViewById(R.id.allow_tts_meaning_description);
        allowSpeakingMeaningDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        TextView includeMeaningFromOtherApp = this.rootView.findViewById(R.id.include_meaning_from_other_app);
        includeMeaningFromOtherApp.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        TextView includeMeaningFromOtherAppDescription = this.rootView.findViewById(R.id.include_meaning_from_other_app_description);
        includeMeaningFromOtherAppDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        TextView voiceSearchTopWord = this.rootView.findViewById(R.id.voice_search_top_word);
        voiceSearchTopWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        TextView voiceSearchTopWordDescription = this.rootView.findViewById(R.id.voice_search_top_word_description);
        voiceSearchTopWordDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        TextView historyWhileSearching = this.rootView.findViewById(R.id.history_list_while_searching);
        historyWhileSearching.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        TextView historyWhileSearchingDescription = this.rootView.findViewById(R.id.history_list_while_searching_description);
        historyWhileSearchingDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        TextView calTts = this.rootView.findViewById(R.id.tts_warning_toast);
        calTts.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        TextView calTtsDescription = this.rootView.findViewById(R.id.tts_warning_toast_desciption);
        calTtsDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        TextView searchKeybordLabel = this.rootView.findViewById(R.id.search_keyboard_startapp);
        searchKeybordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingTitleTextSize);
        TextView searchKeybordDescription = this.rootView.findViewById(R.id.search_keyboard_startapp_description);
        searchKeybordDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, settingsStore.settingSubTitleTextSize);

        return rootView;
    }

    public void refreshSettings() {

        // Mode 1 hides the in-app keyboard section. Otherwise, while the section is still visible,
        // it is hidden with its description when no keyboard is available, or else its radio group
        // is filled. Once hidden, later refreshes leave it hidden.
        if (AppConstants.inAppKeyboardMode == 1) {
            rootView.findViewById(R.id.layout_inapp_keyboard).setVisibility(View.GONE);
        } else {
            if (rootView.findViewById(R.id.layout_inapp_keyboard).getVisibility() != View.GONE)
        if (!DictionaryUtils.isKeyboardAvailable()) {
                rootView.findViewById(R.id.layout_inapp_keyboard).setVisibility(View.GONE);
                rootView.findViewById(R.id.tv_inapp_description).setVisibility(View.GONE);
            } else updateKeyboardLayout();
        }

        updateSuggestions();
        updateWordLimit();
        updateSpeechPronunciation();

        // Each stored key is paired with its checkbox and with the default used when nothing is
        // stored.
        setCheckBoxFromPref("b4", R.id.cb_allow_tts_meaning, false);
        setCheckBoxFromPref("a10", R.id.cb_pre_populated, false);
        setCheckBoxFromPref("a9", R.id.cb_include_meaning_from_other, true);
        setCheckBoxFromPref("a16", R.id.cb_tts_warning_text, true);
        setCheckBoxFromPref("a17", R.id.cb_voice_search_top_result, false);
        setCheckBoxFromPref("a11", R.id.cb_exit_warning_dialog, false);
        setCheckBoxFromPref("k62", R.id.cb_start_up_key_board, false);

    }

    public void scrollTo(int scrollViewId) {
        View scroller = rootView.findViewById(R.id.scroller);
        // Posting to the scroller runs the scroll on a later UI pass; DeferredViewTask receives
        // code 2, the target id and the scroller.
        scroller.post(new DeferredViewTask(this, scrollViewId, scroller, 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Before the first inflate there is no view to detach.
        if (rootView == null) return;

        // The cached rootView has to leave its old parent here, or returning it from onCreateView again fails
        // because a view cannot be added under two parents.
        ViewParent parentView = rootView.getParent();
        if (parentView == null) return;

        try {
            ((ViewGroup) parentView).removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateSuggestions() {
        setSuggestionText(R.id.suggestion_type, "b12", "app");
        setSuggestionText(R.id.suggestion_type_window, "b44", "window");
    }


    public void updateWordLimit() {
        // The shown count is (position + 1) * 5, with 0 as default: position 0 shows 5 and
        // position 3 shows 20.
        int wordLimitSelectedPosition = com.google.android.gms.internal.consent_sdk.l_2.t(getActivity(), 0, "K28");
        ((TextView) rootView.findViewById(R.id.words_limit)).setText((wordLimitSelectedPosition + 1) * 5 + "");
    }

    public void updateKeyboardLayout() {
        FragmentActivity activity = getActivity();
        // The default index comes from getDefaultKeyboardMode and, like any stored value, must be
        // 0 to 2 for selectRadioButton.
        selectRadioButton(com.google.android.gms.internal.consent_sdk.l_2.t(activity, DictionaryUtils.getDefaultKeyboardMode(), "b27"), this.rootView.findViewById(R.id.key_board));
    }

    public void updateSpeechPronunciation() {

        // The default index 2 selects the third button, rb_3.
        selectRadioButton(com.google.android.gms.internal.consent_sdk.l_2.t(getActivity(), 2, "b32"), this.rootView.findViewById(R.id.speech_pronunciation));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }


}
