/*
 * Builds a settings screen and fills it from stored values. onCreateView inflates the layout once
 * and caches it in rootView. initSettings then pushes the values returned by l_2 calls into check
 * boxes, labels, a font-size slider, a three-way rotation group and a drag-to-reorder row, and
 * updateTextSizes applies the sizes held by the AppConfig instance. The reorder row is a one-line
 * horizontal RecyclerView. onItemMoved mirrors each move in the resultOrder list and passes it to
 * l_2.T, joined with colons, under key "b57", the same key initSettings reads. The public update
 * methods each reread one key and refresh one widget, so they can be called again after a value
 * changes; all of them need rootView to be inflated first.
 */
package app.dictionary;

import android.content.Context;
import android.graphics.Point;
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.rey.material.widget.CheckBox;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import text.NumberFormatter;
import drag.DragController;
import drag.DragData;
import drag.DragShadowBuilder;
import model.OrderItem;
import adapters.OrderChangeListener;
import adapters.TypedListAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements OrderChangeListener so the result-order adapter can report a long-pressed item
 * through onItemSelected and a finished move through onItemMoved; onOrderSaved has an empty body.
 */
public class DisplaySettingsFragment extends Fragment implements OrderChangeListener {
    /**
     * Checkbox check and uncheck button. This method when getting called, toggle the check status
     * of a Checkbox and save it in sharedPreference
     *
     * @param key is the keyword to get or save/set/update data in sharedPreference
     * @param m   is the checkbox for which this method is applied...
     */
    public final void toggleSetting(String key, int m, boolean isPlay) {
        // The new state is the inverse of isPlay, and the same value goes both to l_2.U under key
        // and onto the button, so the two stay in step; for example, isPlay true gives false in
        // both places.
        boolean checked = !isPlay;
        l_2.U(getActivity(), key, checked);
        // m must name a CompoundButton in the inflated layout; unlike setCheckBoxFromPref, there
        // is no null check before setChecked.
        CompoundButton cb = rootView.findViewById(m);
        cb.setChecked(checked);
    }

    /**
     * Returns true when DictionaryUtils.checkReadPermission returns normally and false when it
     * throws any Exception; the stack trace is printed and the exception goes no further.
     */
    public final boolean isPermissionGranted() {
        boolean shouldDownload;
        try {
            DictionaryUtils.checkReadPermission(getActivity());
            shouldDownload = false;
        } catch (Exception e) {
            e.printStackTrace();
            shouldDownload = true;
        }
        return !shouldDownload;
    }

    /**
     * Check if a particular view is visible or not and toggle it accordingly
     *
     * @param undo is a view to be visible or hidden
     * @param bh   boolean value is to decide hidden of visibility
     */
    public final void animateVisibility(View undo, boolean bh, boolean obj) {
        // bh true takes the show branch and bh false takes the hide branch.
        if (bh) {
            // Returning early for a view that is already visible keeps showAnimation from
            // restarting on a view that is already on screen.
            if (undo.getVisibility() == View.VISIBLE) return;

            undo.setVisibility(View.VISIBLE);
            undo.startAnimation(showAnimation);
        } else {
            // A view that is already GONE is left alone, so neither the hide animation nor its
            // listener is started for it.
            if (undo.getVisibility() == View.GONE) return;

            // Visibility is not changed on this path, so the view stays in place while
            // hideAnimation plays.
            undo.startAnimation(hideAnimation);
            // hideAnimation is one shared instance, so this replaces any listener set by an
            // earlier call; the view and the constant 1 go to HideOnAnimationEndListener, which
            // gets the animation callbacks.
            hideAnimation.setAnimationListener(new HideOnAnimationEndListener(undo, 1));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // onCreateView returns the cached rootView as it is. Detaching it from its old parent here lets it be
        // attached again, because Android throws IllegalStateException when a view that still has
        // a parent is added to another container.
        if (rootView == null) return;
        // getParent returns null when the view is not attached, and then there is nothing to
        // remove.
        ViewParent viewGroup = rootView.getParent();
        if (viewGroup == null) return;
        // The cast and the removal both sit inside the try, so a parent that is not a ViewGroup is
        // printed and ignored rather than thrown out of onDestroyView.
        try {
            ((ViewGroup) viewGroup).removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rotation goes to l_2.S under key "k37", the key initSettings reads back with default 0,
     * before the widgets are refreshed; it must be 0, 1 or 2, because applyScreenRotation indexes
     * three-element arrays with it.
     */
    public final void setScreenRotation(int rotation) {
        l_2.S(getActivity(), rotation, "k37");
        applyScreenRotation(rotation);
    }

    private void applyScreenRotation(int rotation) {

        // Array order fixes the meaning of rotation: index 0 is default, 1 is portrait and 2 is
        // landscape, and the description string array is indexed the same way.
        CompoundButton[] radioCheckBoxes = {
                (com.rey.material.widget.CompoundButton) rootView.findViewById(R.id.screen_default),
                (com.rey.material.widget.CompoundButton) rootView.findViewById(R.id.screen_portrait),
                (com.rey.material.widget.CompoundButton) rootView.findViewById(R.id.screen_landscape)
        };

        boolean[] isCheck = {false, false, false};
        // A rotation outside 0 to 2 throws ArrayIndexOutOfBoundsException here, before any button
        // changes; for rotation 2, isCheck is {false, false, true}, so only landscape ends up
        // checked.
        isCheck[rotation] = true;

        // All three buttons are set, so the one checked before is cleared and exactly one stays
        // selected, as in a radio group.
        for (int i = 0; i < 3; i++)
            radioCheckBoxes[i].setChecked(isCheck[i]);

        // des[rotation] needs R.array.radio_group_details_text to hold at least three entries in
        // the same order as the buttons.
        String[] des = getResources().getStringArray(R.array.radio_group_details_text);
        ((TextView) rootView.findViewById(R.id.application_screen_rotation_description)).setText(des[rotation]);
        // applyOrientation gets only the activity and no rotation argument; in setScreenRotation
        // the l_2.S call comes first.
        DictionaryUtils.applyOrientation(getActivity());

    }

    /**
     * Runs once per fresh inflation, from onCreateView, and needs rootView to be set. It loads the
     * animations, fills each control from its key and default, and builds the reorder row.
     */
    public final void initSettings() {

        /*************************** Animation Load ***********************************************/
        showAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.show);
        // showAnimation and hideAnimation are assigned only here, so animateVisibility must not
        // run before initSettings.
        hideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.hide);

        /************************ Search Result Order Checkbox ****************************************/
        setCheckBoxFromPref("a34", R.id.cb_search_result_order, false);
        setCheckBoxFromPref("a37", R.id.cb_custom_animation, false);

        // Computes the same result as isPermissionGranted: hasReadPermission ends true only when
        // checkReadPermission returns without throwing.
        boolean hasReadPermission = false;
        try {
            DictionaryUtils.checkReadPermission(getActivity());
            hasReadPermission = false;
        } catch (Exception e) {
            e.printStackTrace();
            hasReadPermission = true;
        }
        hasReadPermission = !hasReadPermission;

        // The permission result is the default argument for these five keys, where the other calls
        // pass false or an AppConstants value.
        setCheckBoxFromPref("k82", R.id.cb_save_word_state, hasReadPermission);
        setCheckBoxFromPref("k83", R.id.cb_save_quote_state, hasReadPermission);
        setCheckBoxFromPref("k84", R.id.cb_save_question_state, hasReadPermission);
        setCheckBoxFromPref("b26", R.id.cb_save_copy_text_state, hasReadPermission);
        setCheckBoxFromPref("b30", R.id.cb_save_history_state, hasReadPermission);
        setCheckBoxFromPref("b51", R.id.cb_family_friendly_ads, false);

        // "k37" is the key setScreenRotation writes; the default 0 selects the first radio button.
        int lock = l_2.t(getActivity(), 0, "k37");
        applyScreenRotation(lock);
        setCheckBoxFromPref("k36", R.id.cb_screen_on_or_off, false);
        setCheckBoxFromPref("k77", R.id.cb_bottom_fab_action, AppConstants.bottomFabActionDefault);
        setCheckBoxFromPref("k99", R.id.cb_fixed_searchbar, AppConstants.fixedSearchBarDefault);
        setCheckBoxFromPref("b69", R.id.cb_sync_dark_mode, false);
        setCheckBoxFromPref("b54", R.id.cb_auto_dark_mode, false);
        // The default is "18:00", written in the 24-hour HH:mm pattern; the label shows the string
        // converted to the 12-hour hh:mm aa pattern, not the raw value.
        String startTime = l_2.z(getActivity(), "b55", "18:00");
        startTime = DictionaryUtils.convertTimeFormat(startTime, "HH:mm", "hh:mm aa");
        setTextViewText(R.id.d_start_time, startTime);

        // Same conversion for the end time, whose default is "06:00".
        String endTime = l_2.z(getActivity(), "b56", "06:00");
        endTime = DictionaryUtils.convertTimeFormat(endTime, "HH:mm", "hh:mm aa");
        setTextViewText(R.id.d_end_time, endTime);

        setCheckBoxFromPref("kl00", R.id.cb_iconic_tab, false);

        // The value is an index into the 13 labels and into AppConstants.textSizeFactors used by
        // updateTextSizePreview, so it must stay within 0 to 12; the default is 6.
        int fontSize = l_2.t(getActivity(), 6, "b50");
        rootView.<SeekBar>findViewById(R.id.slider_font_size).setProgress(fontSize);
        updateTextSizePreview(fontSize);

        // The listener is attached after setProgress, so the initial progress is not reported to
        // SeekBarChangeHandler; the preview for it was applied directly just above.
        rootView.<SeekBar>findViewById(R.id.slider_font_size)
                .setOnSeekBarChangeListener(new SeekBarChangeHandler(this));
        /********************************************************************************/
        FragmentActivity activity = getActivity();
        Context context = getActivity();
        // The default "0:1:2:3" lists the four section indices in display order.
        String resultOrder = l_2.z(activity, "b57", "0:1:2:3");

        // When getView() is still null, as it is while onCreateView runs because the fragment
        // records its view only after that method returns, the divider is left as it is.
        if (resultOrder == null || resultOrder.equals("")) {
            View divider = rootView.findViewById(R.id.parts_speech_layout_right);
            if (getView() != null && !isDetached()) {
                divider.setVisibility(android.view.View.GONE);
            }
        } else {

            // Cleared before refilling so that a second pass does not append a duplicate set of
            // entries.
            this.resultOrder.clear();
            String[] items = resultOrder.split(":");

            // Each stored entry indexes this array: 0 translation, 1 english, 2 synonym, 3
            // antonym. A non-numeric entry makes parseInt throw NumberFormatException, and a value
            // outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            int[] itemValues = new int[]{R.string.drag_translation, R.string.drag_english, R.string.drag_synonym, R.string.drag_antonym};

            Collections.addAll(this.resultOrder, items);

            ArrayList<OrderItem> itemList = new ArrayList<>();
            for (int i = 0; i < items.length; i++) {
                // For example, "2:0:1:3" yields synonym, translation, english, antonym, and each
                // OrderItem keeps its section index as its value.
                int item = Integer.parseInt(this.resultOrder.get(i));
                itemList.add(new OrderItem(getString(itemValues[item]), item));
            }

            resultOrderList = rootView.findViewById(R.id.searching_result_order_rv);
            // One span in the horizontal direction gives a single row that scrolls sideways.
            StaggeredGridLayoutManager flowLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            resultOrderList.setLayoutManager(flowLayoutManager);
            // onItemSelected reads dragOffset to place the shadow; no other method in this class
            // writes it, and getDragOffset is its only accessor.
            resultOrderList.addOnItemTouchListener(new TouchPositionTracker(0, this));

            // Passing this as the listener lets the adapter call onItemSelected and onItemMoved.
            resultOrderAdapter = new TypedListAdapter(itemList, getActivity(), this, 1);
            resultOrderList.setAdapter(resultOrderAdapter);
            // The DragController gets both the list and the adapter, is enabled, and is also
            // installed as the list's OnDragListener, so drag events that reach the list go to it.
            dragItemHelper = new DragController(resultOrderList, resultOrderAdapter);
            dragItemHelper.enable();
            resultOrderList.setOnDragListener(dragItemHelper);

        }

        com.rey.material.widget.CompoundButton wb = rootView.findViewById(R.id.cb_example);
        // Key "K15" defaults to true; the four calls after it refresh the English max-count
        // labels.
        boolean onn = l_2.q(getActivity(), "K15", true);

        wb.setChecked(onn);
        updateMaxVerb();
        updateMaxNoun();
        updateMaxAdverb();
        updateMaxAdjective();

        wb = rootView.findViewById(R.id.cb_english);
        onn = l_2.q(getActivity(), "K22", true);
        wb.setChecked(onn);

        /***************** Derived Language ****************************************/
        onn = l_2.q(getActivity(), "b60", true);
        wb = rootView.findViewById(R.id.cb_derived);
        wb.setChecked(onn);

        onn = l_2.q(getActivity(), "b61", false);
        wb = rootView.findViewById(R.id.cb_derived_meaning);
        wb.setChecked(onn);

        //************ kannada synonyn **********************************//
        updateSynonymCheck();


        //************* Kannada Antonym ********************************//
        updateAntonymCheck();

        //************* Kannada Group Synonym ********************************//
        updateGroupSynonymCheck();

        //************** Kannada Group Antonym ********************************//
        updateGroupAntonymCheck();

        //----------------------------------Max Words Synonym------------------------------------------------------------//
        updateMaxSynonym();

        // Synonym and antonym counts default to 8, where the part-of-speech counts default to 5.
        updateMaxAntonym();

        //***************** Kannada Synonym *********************************************//
        updateSynonymAttachedCheck2();

        //***************** Kannada Antonym *********************************************//
        updateAntonymAttachedCheck();

        //-------------------------- Synonym view style ------------------------------//
        boolean synStyle = l_2.q(getActivity(), "k55", false);

        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.synonym_paragraph_style))).setChecked(synStyle);
        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.synonym_list_style))).setChecked(!synStyle);

        //-------------------------- Antonym view style ------------------------------//
        updateAntonymStyle();
        //-------------------------------------------------------------------------------------------------//
        updateBasicAdjective();
        updateBasicAdverb();
        updateBasicNoun();
        updateBasicVerb();

        //-------------------------- General setting for view style ------------------------------//
        updateBasicRelevant();
        updateBasicRelevantCheck();


        /*************************************************************************************************/
        rootView.findViewById(R.id.scroller);
        byte[] leftBuf = DictionaryUtils.KEY_BYTES;

    }

    /**
     * The key and default match those used when the check box is first filled, so a later call
     * shows the same state.
     */
    public final void updateSynonymCheck() {
        boolean onn;
        onn = l_2.q(getActivity(), "K16", true);
        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.cb_synonym))).setChecked(onn);
    }

    public final void updateAntonymCheck() {
        boolean onn;
        onn = l_2.q(getActivity(), "K17", true);
        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.cb_antonym))).setChecked(onn);
    }

    /**
     * A positive count is shown through NumberFormatter.join with an empty first argument; zero or
     * any negative value shows the literal "All". Default 5 for "K19".
     */
    public final void updateMaxVerb() {
        int v = l_2.t(getActivity(), 5, "K19");
        String text = v > 0 ? NumberFormatter.join("", v) : "All";
        ((TextView) (rootView.findViewById(R.id.max_verb))).setText(text);

    }

    /**
     * Same rule as updateMaxVerb, using key "K18".
     */
    public final void updateMaxNoun() {
        int v = l_2.t(getActivity(), 5, "K18");
        String text = v > 0 ? NumberFormatter.join("", v) : "All";
        ((TextView) (rootView.findViewById(R.id.max_noun))).setText(text);

    }

    /**
     * Same rule as updateMaxVerb, using key "K21".
     */
    public final void updateMaxAdjective() {
        int v = l_2.t(getActivity(), 5, "K21");
        String text = v > 0 ? NumberFormatter.join("", v) : "All";
        ((TextView) (rootView.findViewById(R.id.max_adj))).setText(text);
    }

    /**
     * Same rule as updateMaxVerb, using key "K20".
     */
    public final void updateMaxAdverb() {
        int v = l_2.t(getActivity(), 5, "K20");
        String text = v > 0 ? NumberFormatter.join("", v) : "All";
        ((TextView) (rootView.findViewById(R.id.max_adverb))).setText(text);
    }

    /**
     * These two use the CheckBox type rather than the generic CompoundButton, so their ids must be
     * CheckBox views in the layout.
     */
    public final void updateAntonymAttachedCheck() {
        boolean onn = l_2.q(getActivity(), "k53", true);
        ((CheckBox) (rootView.findViewById(R.id.cb_antonym_attached))).setChecked(onn);
    }

    public final void updateSynonymAttachedCheck2() {
        boolean onn = l_2.q(getActivity(), "k54", true);
        ((CheckBox) (rootView.findViewById(R.id.cb_synonym_attached))).setChecked(onn);
    }

    /**
     * Same positive-or-"All" rule with default 8, using key "k33"; updateMaxSynonym uses "k32".
     */
    public final void updateMaxAntonym() {
        int max = l_2.t(getActivity(), 8, "k33");
        String text = max > 0 ? NumberFormatter.join("", max) : "All";
        ((TextView) (rootView.findViewById(R.id.max_antonym))).setText(text);
    }

    public final void updateMaxSynonym() {
        int max = l_2.t(getActivity(), 8, "k32");
        String text = max > 0 ? NumberFormatter.join("", max) : "All";
        ((TextView) (rootView.findViewById(R.id.max_synonym))).setText(text);
    }

    /**
     * Restores the antonym view style (paragraph or list)
     */
    public final void updateAntonymStyle() {
        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.antonym_paragraph_style)))
                .setChecked(l_2.q(getActivity(), "k56", false));
        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.antonym_list_style)))
                .setChecked(!l_2.q(getActivity(), "k56", false));
    }

    /** ---------------------------------------------------------------------------------------
     * General_Setting for Kannada Basic
     * ----------------------------------------------------------------------------------------*/
    public final void updateBasicVerb() {
        // The basic counts use keys "a27" to "a31" with default 5, and the same positive-or-"All"
        // label rule.
        int max = l_2.t(getActivity(), 5, "a28");
        String text = max > 0 ? NumberFormatter.join("", max) : "All";
        ((TextView) (rootView.findViewById(R.id.tv_basic_verb))).setText(text);
    }

    public final void updateBasicNoun() {
        int max = l_2.t(getActivity(), 5, "a27");
        String text = max > 0 ? NumberFormatter.join("", max) : "All";
        ((TextView) (rootView.findViewById(R.id.tv_basic_noun))).setText(text);
    }

    public final void updateBasicAdjective() {
        int max = l_2.t(getActivity(), 5, "a29");
        String text = max > 0 ? NumberFormatter.join("", max) : "All";
        ((TextView) (rootView.findViewById(R.id.tv_basic_adj))).setText(text);
    }

    public final void updateBasicAdverb() {
        int max = l_2.t(getActivity(), 5, "a30");
        String text = max > 0 ? NumberFormatter.join("", max) : "All";
        ((TextView) (rootView.findViewById(R.id.tv_basic_adverb))).setText(text);
    }

    public final void updateBasicRelevant() {
        int max = l_2.t(getActivity(), 5, "a31");
        String text = max > 0 ? NumberFormatter.join("", max) : "All";
        ((TextView) (rootView.findViewById(R.id.tv_basic_relevant))).setText(text);
    }

    /**
     * Key "a32" defaults to true.
     */
    public final void updateBasicRelevantCheck() {
        boolean onn = l_2.q(getActivity(), "a32", true);
        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.cb_basic_relevant))).setChecked(onn);
    }

    /**
     * Uses the same key and default ("a37", false) as the setCheckBoxFromPref call in
     * initSettings, so both agree on the state; this one has no null check.
     */
    public final void updateCustomAnimationCheck() {
        boolean onn = l_2.q(getActivity(), "a37", false);
        ((CheckBox) (rootView.findViewById(R.id.cb_custom_animation))).setChecked(onn);
    }

    /**
     * The same pairing with initSettings, for key "a34".
     */
    public final void updateSearchOrderCheck() {
        boolean onn = l_2.q(getActivity(), "a34", false);
        ((CheckBox) (rootView.findViewById(R.id.cb_search_result_order))).setChecked(onn);
    }

    /**
     * The check box and the visibility of syn_layout come from the same value, so the section is
     * shown only while the box is checked.
     */
    public final void updateGroupSynonymCheck() {
        boolean onn = l_2.q(getActivity(), "b59", true);
        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.cb_group_synonym))).setChecked(onn);
        // The else branch uses GONE rather than INVISIBLE, so the hidden section takes no space.
        if (onn) {
            rootView.findViewById(R.id.syn_layout).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.syn_layout).setVisibility(View.GONE);
        }
    }

    /**
     * The same pairing for the antonym section and its layout, using key "b58".
     */
    public final void updateGroupAntonymCheck() {
        boolean onn = l_2.q(getActivity(), "b58", true);
        ((com.rey.material.widget.CompoundButton) (rootView.findViewById(R.id.cb_group_antonym))).setChecked(onn);
        if (onn) {
            rootView.findViewById(R.id.antonym_layout).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.antonym_layout).setVisibility(View.GONE);
        }
    }


    // touch position used to place the drag shadow
    private final PointF dragOffset = new PointF();

    /**
     * This starts as a dp count and is converted to pixels in onCreateView. The conversion runs after the
     * cached-view return, so an already converted value is not converted again when the same view
     * is reused.
     */
    int fontSizeIndex = 6;

    /**
     * Sets the preview label and its size in pixels, computed as the
     * R.dimen.home_screen_instant_scanning dimension times textSizeFactors[progress]; if that
     * dimension is 40 px and the factor is 1.25, the text becomes 50 px.
     */
    private void updateTextSizePreview(int progress) {
        String[] sizeText = {"Smallest", "Smaller", "Small X 2", "Small X 1", "Small", "Standard", "Large", "Large X 1", "Large X 2", "Larger", "Larger X 1", "Larger X 2", "Largest"};

        TextView textView = rootView.findViewById(R.id.text_size_preview);
        // A progress outside 0 to 12 throws here, before the text or the size changes.
        textView.setText("Text Size: " + sizeText[progress]);

        // textSizeFactors must hold an entry for each label index, or this lookup throws.
        float currentFactor = AppConstants.textSizeFactors[progress];

        // apply change in font size

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getActivity().getResources().getDimension(R.dimen.home_screen_instant_scanning)
                        * currentFactor);

        // reload runs after the preview size is set, on each call, including the initial one from
        // initSettings.
        AppConfig.getInstance(getActivity()).reload(getActivity());
    }

    /**
     * Starts at 1 and is converted by dpToPx in onCreateView, together with fontSizeIndex, before
     * the first inflation.
     */
    int layoutIndex = 1;
    /**
     * This field, the adapter and the DragController are assigned only in the non-empty branch of
     * initSettings and stay null otherwise.
     */
    RecyclerView resultOrderList;
    TypedListAdapter resultOrderAdapter;
    DragController dragItemHelper;
    AppConfig textSizes;
    /**
     * Holds the section indices as strings in display order, matching the adapter items;
     * onItemMoved keeps it in step and builds the "b57" string from it.
     */
    ArrayList<String> resultOrder = new ArrayList<>();
    private Animation showAnimation, hideAnimation;

    /**
     * Cached across onCreateView calls and detached from its parent in onDestroyView, so the same
     * view tree and its listeners survive the fragment's view being destroyed and recreated.
     */
    View rootView;

    /**
     * An id missing from the layout is skipped silently instead of throwing.
     */
    private void setCheckBoxFromPref(String key, int cb_key, boolean defaultValue) {
        CompoundButton cb = rootView.findViewById(cb_key);
        if (cb == null) return;
        cb.setChecked(l_2.q(getActivity(), key, defaultValue));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // textSizes is assigned only here, and updateTextSizes dereferences it. onCreate must therefore
        // have run before onCreateView inflates the view.
        textSizes = AppConfig.getInstance(getActivity());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ((ActivitySettings) getActivity()).displayFragment = this;

        // The displayFragment assignment before this check runs on every call, cached or not; the
        // cast throws ClassCastException if the host is not ActivitySettings.
        if (rootView != null) return rootView;

        fontSizeIndex = DictionaryUtils.dpToPx(getResources(), fontSizeIndex);
        layoutIndex = DictionaryUtils.dpToPx(getResources(), layoutIndex);

        try {
            // On an inflation failure, null is returned and rootView stays null, so the next call
            // to onCreateView tries again.
            rootView = inflater.inflate(R.layout.display_setting_fragment, container, false);
        } catch (Exception e) {
            return null;
        }

        // initSettings, updateTextSizes and the scroll run only on a fresh inflation; a cached
        // rootView keeps the state it had.
        initSettings();

        updateTextSizes();

        // scroll to the requested layout

        int layoutId = getActivity().getIntent().getIntExtra("layout_id", -1);
        // -1 is the default returned when no "layout_id" extra is present, and in that case no
        // scroll is scheduled.
        if (layoutId != -1) scrollToLayout(layoutId);

        return rootView;
    }


    /**
     * Gives code outside the class access to the private touch point that onItemSelected uses.
     */
    static PointF getDragOffset(DisplaySettingsFragment fragment) {
        return fragment.dragOffset;
    }

    /**
     * Static wrapper that lets code outside the class run the private preview update for a given
     * progress.
     */
    static void applyTextSizePreview(DisplaySettingsFragment fragment, int progress) {
        fragment.updateTextSizePreview(progress);
    }

    @Override
    public final void onItemSelected(View view, OrderItem item) {
        // The offset is the touch point minus the view's position in its parent, so the shadow
        // stays where the finger touched; with dragOffset (150, 40) and the view at (100, 0), the
        // offset is (50, 40).
        DragData data = new DragData(item, item.getValue());
        Point offset = new Point((int) (dragOffset.x - view.getX()), (int) (dragOffset.y - view.getY()));
        DragShadowBuilder shadowBuilder = new DragShadowBuilder(view, offset);
        shadowBuilder.onProvideShadowMetrics(new Point(), new Point());
        // There is no ClipData; the DragData goes as the local state, which drag listeners in the
        // same activity read through DragEvent.getLocalState.
        view.startDrag(null, shadowBuilder, data, 0);
    }


    @Override
    public final void onItemMoved(int actualPosition, int dragState) {
        // Removes the entry at dragState and inserts it at actualPosition; with ["0","1","2","3"],
        // dragState 0 and actualPosition 2, removal leaves [1,2,3] and insertion gives [1,2,0,3].
        resultOrder.add(actualPosition, resultOrder.remove(dragState));

        StringBuilder builder = new StringBuilder();

        // The loop stops before the last entry, and the last entry is appended after it, so no
        // trailing colon is written; the example above becomes "1:2:0:3". An empty list would make
        // get(-1) throw.
        for (int i = 0; i < resultOrder.size() - 1; i++) {
            builder.append(resultOrder.get(i));
            builder.append(":");
        }

        builder.append(resultOrder.get(
                resultOrder.size() - 1));

        FragmentActivity activity = getActivity();


        // The joined string goes to l_2.T under "b57", the key initSettings splits into the list
        // on the next build.
        l_2.T(activity, "b57", builder.toString());
    }

    @Override
    public final void onOrderSaved() {

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }


    /**
     * Text size related methods and helpers
     */
    public final void updateTextSizes() {

        // The same three AppConfig sizes are applied throughout this method: title, subtitle and
        // description. Each id must exist in the layout, or setTextSize throws
        // NullPointerException.
        TextView text1, text2;
        text1 = rootView.findViewById(R.id.tv_auto_dark_mode);
        text2 = rootView.findViewById(R.id.tv_auto_dark_mode_description);

        TextView c34 = rootView.findViewById(R.id.sync_dark_mode);

        TextView c35 = rootView.findViewById(R.id.tv_auto_dark_mode_description);
        TextView c36 = rootView.findViewById(R.id.d_start_time);
        TextView c37 = rootView.findViewById(R.id.d_end_time);
        TextView c38 = rootView.findViewById(R.id.tv_to_text);


        // All sizes are set in pixel units, so the AppConfig values are used as pixel amounts,
        // with no further scaling.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        c34.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        c35.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);

        c36.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        c37.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        c38.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);


        TextView t1, t2;
        t1 = rootView.findViewById(R.id.show_search_order);
        t2 = rootView.findViewById(R.id.show_search_order_details);

        t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        t2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);


        TextView v5, v6;
        v5 = rootView.findViewById(R.id.remove_animation_delay);
        v6 = rootView.findViewById(R.id.remove_animation_delay_description);

        TextView v7, v8;
        v7 = rootView.findViewById(R.id.show_warning_dialog);
        v8 = rootView.findViewById(R.id.show_warning_dialog_desciption);

        v5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        v6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        v7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        v8.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);


        TextView v9, v10;
        v9 = rootView.findViewById(R.id.show_family_friend_add);
        v10 = rootView.findViewById(R.id.show_family_friend_add_description);
        v9.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        v10.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);

        TextView v11 = rootView.findViewById(R.id.fixed_search_layout);
        v11.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        TextView v12 = rootView.findViewById(R.id.iconic_tab);
        v12.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        TextView v13, v14;
        v13 = rootView.findViewById(R.id.search_action_on_floating_button);
        v14 = rootView.findViewById(R.id.search_action_on_floating_button_description);
        v13.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        v14.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);

        TextView v15, v16;
        v15 = rootView.findViewById(R.id.keep_screen_on);
        v16 = rootView.findViewById(R.id.keep_screen_on_description);
        v15.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        v16.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);

        TextView v17, v18;
        v17 = rootView.findViewById(R.id.initial_home_screen);
        v18 = rootView.findViewById(R.id.show_copied_text);
        TextView v20, v21, v22, v23;
        v20 = rootView.findViewById(R.id.show_word_of_the_day);
        v21 = rootView.findViewById(R.id.show_quote_of_day);
        v22 = rootView.findViewById(R.id.show_mcq_of_the_day);
        v23 = rootView.findViewById(R.id.show_history_of_the_day);
        v17.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        v18.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        v20.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        v21.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        v22.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        v23.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);

        TextView v24, v25, v26, v27, v28;
        v24 = rootView.findViewById(R.id.application_screen_rotation);
        v25 = rootView.findViewById(R.id.application_screen_rotation_default);
        v26 = rootView.findViewById(R.id.application_screen_rotation_portraint);
        v27 = rootView.findViewById(R.id.application_screen_rotation_landscape);
        v28 = rootView.findViewById(R.id.application_screen_rotation_description);
        v24.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        v25.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        v26.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        v27.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        // The rotation description gets the description size, while the option labels get the
        // subtitle size.
        v28.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        /** Basic Kannada Category*/
        TextView basic_title, basic_max_verb_text, tv_basic_verb, basic_noun_text, tv_basic_noun,
                basic_adj_text, tv_basic_adj, basic_adverb_text, tv_basic_adverb,
                relevant_text, tv_basic_relevant;

        basic_title = rootView.findViewById(R.id.translation_title);
        basic_max_verb_text = rootView.findViewById(R.id.max_verb_text);
        tv_basic_verb = rootView.findViewById(R.id.tv_basic_verb);
        basic_noun_text = rootView.findViewById(R.id.noun_text);
        tv_basic_noun = rootView.findViewById(R.id.tv_basic_noun);
        basic_adj_text = rootView.findViewById(R.id.adjective_text);
        tv_basic_adj = rootView.findViewById(R.id.tv_basic_adj);
        basic_adverb_text = rootView.findViewById(R.id.adverb_text);
        tv_basic_adverb = rootView.findViewById(R.id.tv_basic_adverb);
        relevant_text = rootView.findViewById(R.id.relevant_text);
        tv_basic_relevant = rootView.findViewById(R.id.tv_basic_relevant);

        basic_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        basic_max_verb_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        tv_basic_verb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        basic_noun_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        tv_basic_noun.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        basic_adj_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        tv_basic_adj.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        basic_adverb_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        tv_basic_adverb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        relevant_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        // Within each category, field labels get the subtitle size and the value labels that the
        // update methods fill get the description size.
        tv_basic_relevant.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);

        /** English Category*/
        TextView title_english, show_example, english_max_verb_text, max_verb,
                english_noun_text, max_noun, english_adj_text, max_adj, english_adverb_text, max_adverb;

        title_english = rootView.findViewById(R.id.title_english);
        show_example = rootView.findViewById(R.id.show_example);
        english_max_verb_text = rootView.findViewById(R.id.english_max_verb_text);
        max_verb = rootView.findViewById(R.id.max_verb);
        english_noun_text = rootView.findViewById(R.id.english_noun_text);
        max_noun = rootView.findViewById(R.id.max_noun);
        english_adj_text = rootView.findViewById(R.id.english_adjective_text);
        max_adj = rootView.findViewById(R.id.max_adj);
        english_adverb_text = rootView.findViewById(R.id.english_adverb_text);
        max_adverb = rootView.findViewById(R.id.max_adverb);

        title_english.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        show_example.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        english_max_verb_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        // max_verb and the other max labels are the same views updateMaxVerb and its siblings
        // write text to.
        max_verb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        english_noun_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        max_noun.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        english_adj_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        max_adj.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        english_adverb_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        max_adverb.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);


        //------------------------------------------------------------------
        /**  Kannada Category*/
        TextView synonm, synonm_group;
        synonm = rootView.findViewById(R.id.tv_synonym);
        synonm_group = rootView.findViewById(R.id.tv_group_synonym);
        synonm.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        synonm_group.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        //--------------------------------------------------------------------
        TextView synonymus_max_words_text, synonymus_max_words,
                synonymus_attache_text, synonymus_list_style_text, synonymus_paragraph_style_text;
        synonymus_max_words_text = rootView.findViewById(R.id.max_word_text);
        synonymus_max_words = rootView.findViewById(R.id.max_synonym);
        synonymus_attache_text = rootView.findViewById(R.id.attched_meaning);
        synonymus_list_style_text = rootView.findViewById(R.id.list_view_style);
        synonymus_paragraph_style_text = rootView.findViewById(R.id.paragraph_view_style);

        synonymus_max_words_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        synonymus_max_words.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        synonymus_attache_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        synonymus_list_style_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        synonymus_paragraph_style_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);

        TextView antonym, antonym_group;
        antonym = rootView.findViewById(R.id.tv_antonym);
        antonym_group = rootView.findViewById(R.id.tv_group_antonym);
        antonym.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);
        antonym_group.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingTitleTextSize);

        //-------------------------------------------------------------------
        TextView antonymus_max_text, antonymus_max_text_words, antonymus_attached_meaning_text;
        TextView antonymus_list_title, antonymus_paragraph_title;

        antonymus_max_text = rootView.findViewById(R.id.max_antonym_word);
        antonymus_max_text_words = rootView.findViewById(R.id.max_antonym);
        antonymus_attached_meaning_text = rootView.findViewById(R.id.attached_antonym);
        antonymus_list_title = rootView.findViewById(R.id.tv_antonym_list_style);
        antonymus_paragraph_title = rootView.findViewById(R.id.tv_antonym_paragraph_style);


        antonymus_max_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        antonymus_max_text_words.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingDescriptionTextSize);
        antonymus_attached_meaning_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        antonymus_list_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);
        antonymus_paragraph_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizes.settingSubTitleTextSize);

    }

    /**
     * The id must refer to a TextView in rootView; the cast fails otherwise, and a missing id
     * throws NullPointerException.
     */
    public final void setTextViewText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    /**
     * The task is posted to the scroller's queue rather than run directly, so it runs after onCreateView has
     * returned and the inflated view has been attached.
     */
    public final void scrollToLayout(int layoutId) {
        // The scroller view must exist in the inflated layout.
        View root = rootView.findViewById(R.id.scroller);

        // DeferredViewTask gets this fragment, the requested layout id, the scroller and the
        // constant 1.
        root.post(new DeferredViewTask(this, layoutId, root, 1));
    }

}
