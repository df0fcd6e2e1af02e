/*
 * Shows the wallpaper settings screen and fills its widgets from values returned by l_2 calls
 * keyed by strings. onCreateView inflates the layout once, sizes its labels from the AppConfig
 * read in onCreate, and then, depending on the activity's initial tab, either fills the widgets at
 * once through populateViews or hands that work to a FragmentDelayedTask 30 ms later.
 * populateViews calls one setter per widget, and each setter writes text, a check state or a
 * colour into rootView, so all of them need onCreateView to have run. The background preview and
 * the tab scroll are posted as TaskRunner and DeferredViewTask jobs, and wallpaper removal runs on
 * a new thread.
 */
package app.dictionary;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.bitmap.BitmapSource;
import app.bitmap.CenterCropBitmapCache;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import helpers.StringHelper;

public class WallpaperSettingsFragment extends androidx.fragment.app.Fragment {

    /**
     * Text sizes used as pixel values for titles, subtitles and descriptions; set in onCreate, so
     * onCreateView relies on onCreate having run first.
     */
    AppConfig displaySizes;
    /**
     * Created lazily by getBitmapCache and also by the TaskRunner mode 9 job, so both work on one
     * shared instance.
     */
    CenterCropBitmapCache bitmapCache;
    /**
     * Starts in dp and is replaced by its pixel value in onCreateView. Converting again would scale it twice.
     */
    int adapter = 1;

    /**
     * Same rule as adapter: starts as 6 dp and is turned into pixels once in onCreateView.
     */
    int defaultLimit = 6;
    /**
     * Inflated layout kept across view recreation; onCreateView returns it instead of inflating
     * again, and every setter below looks up its widgets in it.
     */
    View rootView;

    /**
     * Passes id to l_2.S with k101, then checks exactly one of the five buttons in the order
     * favorite, history, log, toefl, gre; id must be 0 to 4, e.g. 3 checks rb_toefl and unchecks
     * the other four, while 5 throws ArrayIndexOutOfBoundsException.
     */
    public final void selectTab(int id) {
        l_2.S(getActivity(), id, "k101");
        CompoundButton[] tabs = {
            (com.rey.material.widget.CompoundButton) rootView.findViewById(R.id.rb_favorite),
            (com.rey.material.widget.CompoundButton) rootView.findViewById(R.id.rb_history),
            (com.rey.material.widget.CompoundButton) rootView.findViewById(R.id.rb_log),
            (com.rey.material.widget.CompoundButton) rootView.findViewById(R.id.rb_toefl),
            (com.rey.material.widget.CompoundButton) rootView.findViewById(R.id.rb_gre)};

        boolean[] select = new boolean[5];
        select[id] = true;

        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(select[i]);
        }
    }

    /**
     * Returns the same lazily made cache that the preview job uses.
     */
    public final BitmapSource getBitmapCache() {
        if (bitmapCache == null) {
            bitmapCache = new CenterCropBitmapCache(getActivity());
        }
        return bitmapCache;
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        displaySizes = AppConfig.getInstance(getActivity());

    }

    public final void scrollToTab(int tab) {
        final View scroller = rootView.findViewById(R.id.scroller);

        // Posting to the scroller puts the scroll on the UI thread's queue instead of doing it
        // during this call, with the tab and mode 3 handed to DeferredViewTask.
        scroller.post(new DeferredViewTask(this, tab, scroller, 3));

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ActivitySettings) getActivity()).wallpaperFragment = this;
        // On a repeated call the kept layout comes back as is, which also stops the dp values
        // below from being converted a second time; onDestroyView detaches it so it can go into a
        // new container.
        if (rootView != null) {
            return rootView;
        }

        defaultLimit = DictionaryUtils.dpToPx(getResources(), defaultLimit);
        adapter = DictionaryUtils.dpToPx(getResources(), adapter);

        // attachToRoot is false, so the layout is returned without a parent and the fragment
        // system adds it to container.
        rootView = inflater.inflate(R.layout.wal_setting, container, false);

        // For initial tab -1 or 3 the widgets are filled at once; for any other tab that work goes
        // to FragmentDelayedTask mode 0 on the activity's handler after 30 ms.
        if (((ActivitySettings) getActivity()).getInitialTab() != -1 && ((ActivitySettings) getActivity()).getInitialTab() != 3) {
            ((ActivitySettings) getActivity()).getHandler().postDelayed(new FragmentDelayedTask(this, 0), 30l);
        } else {
            populateViews();
        }

        ((TextView) rootView.findViewById(R.id.set_as)).setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);
        ((TextView) rootView.findViewById(R.id.short_description)).setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);

        TextView favoriteView = (TextView) rootView.findViewById(R.id.walpaper_favorite);
        TextView historyView = (TextView) rootView.findViewById(R.id.walpaper_history);
        TextView greeView = (TextView) rootView.findViewById(R.id.walpaper_gree);
        TextView toeflView = (TextView) rootView.findViewById(R.id.walpaper_toefl);
        TextView logView = (TextView) rootView.findViewById(R.id.walpaper_logview);

        // Every size here uses COMPLEX_UNIT_PX because the AppConfig fields are applied as pixels;
        // each label takes the title, subtitle or description size.
        favoriteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);
        historyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        greeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);
        toeflView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        logView.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);

        TextView textTimeFrame = (TextView) rootView.findViewById(R.id.tv_time_frame);
        TextView textSortFrame = (TextView) rootView.findViewById(R.id.tv_sort_frame);
        textTimeFrame.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);
        textSortFrame.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);


        TextView englishHeading = rootView.findViewById(R.id.include_english_meaning);
        TextView englishDescription = rootView.findViewById(R.id.include_example);

        englishHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);
        englishDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);

        TextView verbHeading = rootView.findViewById(R.id.wall_max_verb);
        TextView verbDescription = rootView.findViewById(R.id.max_verb);

        verbHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        verbDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingDescriptionTextSize);

        TextView nounHeading = rootView.findViewById(R.id.wall_max_noun);
        TextView nounDescription = rootView.findViewById(R.id.max_noun);

        nounHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        nounDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingDescriptionTextSize);

        TextView adjectiveHeading = rootView.findViewById(R.id.wall_max_adjective);
        TextView adjectiveDescription = rootView.findViewById(R.id.max_adj);

        adjectiveHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        adjectiveDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingDescriptionTextSize);

        TextView adverbHeading = rootView.findViewById(R.id.wall_max_adverb);
        TextView adverbDescription = rootView.findViewById(R.id.max_adverb);

        adverbHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        adverbDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingDescriptionTextSize);

        TextView synonymHeading = rootView.findViewById(R.id.include_synonym);
        TextView synonymDescription = rootView.findViewById(R.id.max_synonym);

        synonymHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);

        TextView antonymHeading = rootView.findViewById(R.id.include_antonym);
        TextView antonymDescription = rootView.findViewById(R.id.max_antonym);

        antonymHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);

        TextView topHeading = rootView.findViewById(R.id.top_margin);
        TextView bottomHeading = rootView.findViewById(R.id.bottom_margin);
        TextView topDescription = rootView.findViewById(R.id.margin_top);
        TextView bottomDescription = rootView.findViewById(R.id.margin_bottom);

        TextView previewHeading = rootView.findViewById(R.id.background);
        TextView sizeHeading = rootView.findViewById(R.id.text_size);

        topHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        bottomHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        topDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        bottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);

        previewHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        sizeHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);

        TextView screenOnHeading = (TextView) rootView.findViewById(R.id.tv_screen_on);
        TextView swipeHeading = (TextView) rootView.findViewById(R.id.tv_onSwipe);
        TextView periodicHeading = (TextView) rootView.findViewById(R.id.tv_periodically);

        screenOnHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);
        swipeHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);
        periodicHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingTitleTextSize);

        final TextView timeDescription = (TextView) rootView.findViewById(R.id.et_time);
        final TextView timeUnit = (TextView) rootView.findViewById(R.id.btn_unit);
        timeDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);
        timeUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySizes.settingSubTitleTextSize);

        return rootView;
    }

    public final void setBackgroundPreview() {
        final View view = rootView.findViewById(R.id.wlp_background);

        // The preview is posted to the view itself, so TaskRunner mode 9 reads its measured width
        // and height when the job runs on the UI thread rather than now.
        view.post(new TaskRunner(9, this, view));
    }

    public final void setStatusColor() {
        // Any failure in reading the colour or finding the view is printed and ignored.
        try {
            TextView view = (TextView) rootView.findViewById(R.id.text_status);
            int textColor = l_2.t(getActivity(), Color.WHITE, "K11");
            view.setTextColor(textColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        final View view = rootView;
        if (view == null) {
            return;
        }

        // The kept root is removed from its parent because onCreateView hands the same view back
        // next time, and a view that still has a parent cannot be added to another one.
        final ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }

        // A parent that is not a ViewGroup makes the cast fail; that is caught and printed.
        try {
            ((ViewGroup) parent).removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setTitleSizes() {
        String defaultText = "destroy completely; damage irreparably;destroy";
        // The status and title views each get a size from fitTextSize on this fixed sample text,
        // passed through l_2.t with K12; both computations use the same inputs.
        int approximateFitSize = DictionaryUtils.fitTextSize(getActivity(), defaultText);
        int defaultTextSize = l_2.t(getActivity(), approximateFitSize, "K12");

        TextView statusView = (TextView) rootView.findViewById(R.id.text_status);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);

        approximateFitSize = DictionaryUtils.fitTextSize(getActivity(), defaultText);
        defaultTextSize = l_2.t(getActivity(), approximateFitSize, "K12");

        TextView textView = (TextView) rootView.findViewById(R.id.text_title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
    }

    public final void setMaxAdjective() {

        int count = l_2.t(getActivity(), 5, "K7");
        String title = "All";
        // Counts above zero show their number and anything else shows All, e.g. 0 shows All;
        // nouns, verbs, adverbs, synonyms and antonyms follow the same rule.
        if (count > 0) {
            title = StringHelper.concat("", count);
        }

        final TextView textView = (TextView) rootView.findViewById(R.id.max_adj);
        textView.setText(title);
    }

    public final void setMaxAdverb() {

        int count = l_2.t(getActivity(), 5, "K6");
        String title = "All";
        if (count > 0) {
            title = StringHelper.concat("", count);
        }

        final TextView textView = (TextView) rootView.findViewById(R.id.max_adverb);
        textView.setText(title);
    }


    public final void populateViews() {
        // Calls each setter in turn; all of them read from rootView, so this may run only after
        // onCreateView has inflated it.
        View scroller = rootView.findViewById(R.id.scroller);
        byte[] keyBytes = DictionaryUtils.KEY_BYTES;

        setWallpaperEnabled();
        setSynonymToggle();
        setEnglishToggle();
        setExampleToggle();
        setAntonymToggle();
        setPeriodicToggle();
        setSwipeToggle();
        setScreenOnToggle();
        setMaxNoun();
        setMaxVerb();
        setMaxAdverb();
        setMaxAdjective();
        setMarginTop();
        setMarginBottom();
        setTitleSizes();
        setBackgroundPreview();
        setStatusColor();
        setTitleColorAndIcons();
        setEveryTimeText();

        int unit = l_2.t(getActivity(), 1, "timeunit");
        final TextView unitView = (TextView) rootView.findViewById(R.id.btn_unit);
        // The unit value picks the label: 1 shows seconds, 60 shows minutes, and any other value,
        // such as 3600, shows hours.
        if (unit == 1) {
            unitView.setText(getString(R.string.second));
        } else if (unit == 60) {
            unitView.setText(getString(R.string.minute));
        } else {
            unitView.setText(getString(R.string.hour));
        }

        setMaxAntonym();
        setMaxSynonym();
        // The k101 value is fed back through selectTab, which passes it to l_2.S again and needs
        // it to be 0 to 4.
        selectTab(l_2.t(getActivity(), 1, "k101"));
        // This value and the one passed to setSortOrder are used as array indexes, so each must
        // lie within its array.
        setTimeFrame(l_2.t(getActivity(), 0, "k102"));

        // The wallpaper section is hidden unless the activity was started with a tab extra.
        if (!getActivity().getIntent().hasExtra("tab")) {
            rootView.findViewById(R.id.set_wall_paper_layout).setVisibility(View.GONE);
        }

        setSortOrder(l_2.t(getActivity(), 0, "b14"));
    }

    public final void setAntonymToggle() {
        boolean isToggled = l_2.q(getActivity(), "K3", false);

        CompoundButton t = rootView.findViewById(R.id.cb_antonym);
        t.setChecked(isToggled);
    }

    public final void setMaxAntonym() {
        final TextView view = (TextView) rootView.findViewById(R.id.max_antonym);
        // Returns early when the layout has no max_antonym view; setMaxSynonym does the same for
        // its view.
        if (view == null) {
            return;
        }
        int maxAnt = l_2.t(getActivity(), 8, "k35");
        String antText = maxAnt > 0 ? StringHelper.concat("", maxAnt) : "All";

        view.setText(antText);

    }

    public final void setMarginBottom() {
        // The value counts in tens, e.g. 2 is shown as 20.
        int margin = l_2.t(getActivity(), 2, "K9") * 10;

        TextView textView = (TextView) rootView.findViewById(R.id.margin_bottom);
        textView.setText(margin + "");
    }

    public final void setEnglishToggle() {

        boolean isShowEng = l_2.q(getActivity(), "K4", false);

        // The checkbox and the english_layout section change together: checked and shown, or
        // unchecked and hidden.
        if (isShowEng) {
            CompoundButton t = rootView.findViewById(R.id.cb_english);
            t.setChecked(true);
            (rootView.findViewById(R.id.english_layout)).setVisibility(View.VISIBLE);
        } else {

            ((CompoundButton) rootView.findViewById(R.id.cb_english)).setChecked(false);

            (rootView.findViewById(R.id.english_layout)).setVisibility(View.GONE);
        }
    }

    public final void setExampleToggle() {
        boolean isToggled = l_2.q(getActivity(), "K1", false);

        CompoundButton t = rootView.findViewById(R.id.cb_example);
        t.setChecked(isToggled);
    }

    public final void setMaxNoun() {
        int count = l_2.t(getActivity(), 5, "K24");

        String title = "All";
        if (count > 0) {
            title = StringHelper.concat("", count);
        }

        TextView textView = (TextView) rootView.findViewById(R.id.max_noun);
        textView.setText(title);
    }

    public final void setScreenOnToggle() {
        boolean isToggled = l_2.q(getActivity(), "screenon", false);

        CompoundButton t = rootView.findViewById(R.id.cb_screen_on);
        t.setChecked(isToggled);
    }

    public final void setPeriodicToggle() {
        // Unlike the K-keyed toggles, eachinterval and swiping pass true as the second argument to
        // l_2.q.
        boolean isToggled = l_2.q(getActivity(), "eachinterval", true);

        CompoundButton t = rootView.findViewById(R.id.cb_periodic);
        t.setChecked(isToggled);
    }

    public final void setSynonymToggle() {
        boolean isToggled = l_2.q(getActivity(), "K2", false);

        CompoundButton t = rootView.findViewById(R.id.cb_synonym);
        t.setChecked(isToggled);
    }

    public final void setMaxSynonym() {
        final TextView view = (TextView) rootView.findViewById(R.id.max_synonym);
        if (view == null) {
            return;
        }
        int maxSyn = l_2.t(getActivity(), 8, "k34");
        String synText = maxSyn > 0 ? StringHelper.concat("", maxSyn) : "All";

        view.setText(synText);

    }

    public final void setEveryTimeText() {
        final TextView textView = (TextView) rootView.findViewById(R.id.et_time);
        int time = l_2.t(getActivity(), 10, "time");

        // Shows, e.g., On Every 10 when l_2.t returns 10.
        textView.setText("On Every " + time);
    }

    public final void setTimeFrame(int frame) {
        final TextView textView = rootView.findViewById(R.id.tv_time_frame);
        // frame indexes the time frame array directly; a value outside it throws
        // ArrayIndexOutOfBoundsException.
        String defaultFrameText = DictionaryUtils.getTimeFrames()[frame];
        String title = "Time Frame - " + defaultFrameText;

        textView.setText(title);
    }

    public final void setTitleColorAndIcons() {
        TextView textView = (TextView) rootView.findViewById(R.id.text_title);
        // One colour from k39 is used as the title's text colour and as the colour filter on both
        // side icons.
        int defaultColor = l_2.t(getActivity(), Color.WHITE, "k39");
        textView.setTextColor(defaultColor);

        getContext();
        ImageView imageView = (ImageView) rootView.findViewById(R.id.symbol_left);
        defaultColor = l_2.t(getActivity(), Color.WHITE, "k39");
        byte[] keyBytes = DictionaryUtils.KEY_BYTES;
        imageView.setColorFilter(defaultColor);

        getContext();
        imageView = (ImageView) rootView.findViewById(R.id.symbol_right);
        defaultColor = l_2.t(getActivity(), Color.WHITE, "k39");
        imageView.setColorFilter(defaultColor);

    }

    public final void setMarginTop() {
        // The value passed to l_2.t is half the screen height divided by ten, minus one, all in
        // integer division; e.g. height 1920 gives 960, then 96, then 95, and a returned 95 is
        // shown as 950.
        int margin = l_2.t(getActivity(), (DictionaryUtils.getScreenHeight(getActivity()) / 2 / 10 - 1), "K8") * 10;

        final TextView textView = (TextView) rootView.findViewById(R.id.margin_top);
        textView.setText(margin + "");
    }

    public final void setMaxVerb() {
        int count = l_2.t(getActivity(), 5, "K5");

        String title = "All";
        if (count > 0) {
            title = StringHelper.concat("", count);
        }

        TextView textView = (TextView) rootView.findViewById(R.id.max_verb);
        textView.setText(title);
    }

    public final void setSortOrder(int order) {
        // order indexes the activity's sort options, so the host must be ActivitySettings and
        // order must lie within that array.
        final CharSequence[] options = ((ActivitySettings) getActivity()).getSortOptions();
        final TextView sortFrameView = rootView.findViewById(R.id.tv_sort_frame);
        final String template = "Sort Order - ";

        sortFrameView.setText(template + options[order].toString());
    }

    public final void setSwipeToggle() {
        boolean isToggled = l_2.q(getActivity(), "swiping", true);

        CompoundButton t = rootView.findViewById(R.id.cb_swipe);
        t.setChecked(isToggled);
    }

    public final void removeWallpaper() {
        final FragmentActivity activity = getActivity();

        if (activity == null) {
            return;
        }
        // Nothing is done when the fragment is detached or no view has been created yet.
        if (isDetached()) {
            return;
        }

        final View view = rootView;
        if (view == null) {
            return;
        }

        try {
            ((TextView) view.findViewById(R.id.set_as)).setText("Removing..");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The removal work runs through FragmentDelayedTask mode 1 on a new thread, not on the UI
        // thread.
        new Thread(new FragmentDelayedTask(this, 1)).start();
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
    }

    public final void setWallpaperEnabled() {
        // The switch reflects whether DictionaryUtils reports the live wallpaper as active, not a
        // value read through l_2.
        boolean isWallpaperEnabled = DictionaryUtils.isLiveWallpaperActive(getActivity());
        Checkable checkable = (Checkable) rootView.findViewById(R.id.switch_wallpaper_enable);
        checkable.setChecked(isWallpaperEnabled);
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
     * Left empty; all view setup happens in onCreateView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {}

}
