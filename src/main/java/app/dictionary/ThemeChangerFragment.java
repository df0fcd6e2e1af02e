/*
 * Settings screen that previews a theme. A horizontal colour strip picks one of 18 palettes, and
 * two popup menus pick the search layout and the tab style. The style choices live in searchMode
 * and tabMode and are combined as currentIndex = 2*searchMode + tabMode (0 to 3), while
 * selectedIndex holds the palette. onCreateView finds the views, builds the themes list, then
 * calls loadTabState, which reads the saved choices and repaints through applyTheme. Every
 * applyTheme ends in saveTabState, so each click or menu choice is handed to l_2 at once.
 */
package app.dictionary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.fab.FloatingActionButtonSmall;
import com.solrivo.android.main.utility.AppConstants;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;
import theme.TabItem;
import theme.ThemeColors;
import theme.ThemeTabSmallAdapter;

import java.util.ArrayList;

public class ThemeChangerFragment extends Fragment implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    View rootView;
    View dividerTop;
    View dividerBottom;
    View messengerView;
    TextView dividerText;
    View topLayout;
    LinearLayout bottomLayout;
    View messengerOut;
    TextView themeNameLabel;
    RecyclerView colorRecycler;
    View itemViewHolder;
    View tabsStrip;
    View titleBar;
    TextView text1,text2,text3,tabsStripLabel,searchLayoutLabel;
    ImageView icon1,icon2,icon3;
    View itemBackground;

    ImageView searchIcon;
    ImageView voiceInputIcon;
    ImageView allSettingsIcon;
    ImageView tvBarsIcon;
    ImageView verticalBarIcon;
    ImageView volumeIcon;
    RelativeLayout.LayoutParams itemLayoutParams;
    TextView importantText,commonText,homeText;


    ImageView commonIcon,homeIcon,importantIcon;

    FloatingActionButtonSmall fab;
    TextView searchTypeLabel,iconTypeLabel;
    /**
     * These hold dp values until onCreateView converts them to pixels, and pixels after that.
     */
    int largeSpacing = 6;
    int smallSpacing = 1;
    View messengerSwitchInner;

    /**
     * Style code 2*searchMode + tabMode. Going by the labels applyTheme writes, 0 is classic
     * textual, 1 classic iconic, 2 fixed textual and 3 fixed iconic.
     */
    int currentIndex =0;
    int searchMode =0; //0 for adaptive, 1 for fixed
    int tabMode =0; //0 for textual, 1 for iconic


    int selectedIndex =0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * The selectedIndex parameter shadows the field; every caller here passes the field's value.
     * Only currentIndex is updated here, not searchMode or tabMode, so callers set those first. A
     * palette index outside 0..17 throws IndexOutOfBoundsException from themes.get.
     */
    public void applyTheme(int themeType, int selectedIndex)
    {
        currentIndex = themeType;
        bottomLayout.setBackgroundColor(themes.get(selectedIndex).getPrimaryColor());
        topLayout.setBackgroundColor(themes.get(selectedIndex).getPrimaryColor());
        messengerOut.setBackgroundColor(themes.get(selectedIndex).getPrimaryColor());
        searchLayoutLabel.setTextColor(themes.get(selectedIndex).getPrimaryColor());
        tabsStripLabel.setTextColor(themes.get(selectedIndex).getPrimaryColor());
        itemBackground.setBackgroundColor(getResources().getColor(ThemeColors.itemBackgroundColorIds[selectedIndex]));

        themeNameLabel.setText(themes.get(selectedIndex).getName());

        // Values 0 and 1 are the classic search layout: search and voice icons are shown,
        // messenger and all-settings are hidden, and the strip gets the palette's tab strip
        // colour.
        if(themeType ==0||themeType ==1)
        {
            messengerOut.setVisibility(View.GONE);
            allSettingsIcon.setVisibility(View.GONE);
            voiceInputIcon.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.VISIBLE);
            dividerText.setBackgroundColor(themes.get(selectedIndex).getPrimaryColor());
            tabsStrip.setBackgroundColor(themes.get(selectedIndex).getTabStripColor());
        }
        // Fixed layouts style the messenger switch with a drawable, or collapse it to zero width,
        // depending on AppConstants.messengerSwitchMode. switchBackgroundIds is indexed by
        // themeType, not by palette.
        if(themeType ==2||themeType ==3)
        {
            tabsStrip.setBackgroundColor(themes.get(selectedIndex).getPrimaryColor());
            voiceInputIcon.setVisibility(View.GONE);
            searchIcon.setVisibility(View.GONE);
            allSettingsIcon.setVisibility(View.VISIBLE);
            messengerOut.setVisibility(View.VISIBLE);
            dividerText.setBackgroundColor(getResources().getColor(R.color.white));

            if(AppConstants.messengerSwitchMode ==1){
                messengerSwitchInner.setBackground(getActivity().getResources().getDrawable(ThemeColors.switchBackgroundIds[themeType]));
            }
            else
                messengerSwitchInner.getLayoutParams().width =0;
        }

        // Bit 0 picks the tab style: 0 and 2 show text tabs, 1 and 3 show icon tabs, and each
        // branch hides the other set.
        if(themeType ==0||themeType ==2)
        {
            commonIcon.setVisibility(View.GONE);
            homeIcon.setVisibility(View.GONE);
            importantIcon.setVisibility(View.GONE);

            commonText.setVisibility(View.VISIBLE);
            homeText.setVisibility(View.VISIBLE);
            importantText.setVisibility(View.VISIBLE);
        }
        if(themeType ==1||themeType ==3) {
            commonText.setVisibility(View.GONE);
            homeText.setVisibility(View.GONE);
            importantText.setVisibility(View.GONE);

            commonIcon.setVisibility(View.VISIBLE);
            homeIcon.setVisibility(View.VISIBLE);
            importantIcon.setVisibility(View.VISIBLE);
        }

        // Classic layouts tint tab content with the palette's tab content colour. Fixed layouts
        // (2, 3) use white, or black5PercentColor for palette 17.
        if(themeType ==1)
        {
            commonIcon.setColorFilter(themes.get(selectedIndex).getTabContentColor());
            homeIcon.setColorFilter(themes.get(selectedIndex).getTabContentColor());
            importantIcon.setColorFilter(themes.get(selectedIndex).getTabContentColor());

            searchLayoutLabel.setText("Classic Search");
            tabsStripLabel.setText("Iconic Tab");
        }

        if(themeType ==3)
        {
            int chromeColor = getResources().getColor(R.color.white);
            if(selectedIndex ==17)
                chromeColor =getResources().getColor(R.color.black5PercentColor);
            commonIcon.setColorFilter(chromeColor);
            homeIcon.setColorFilter(chromeColor);
            importantIcon.setColorFilter(chromeColor);

            searchLayoutLabel.setText("Fixed search");
            tabsStripLabel.setText("Iconic Tab");
        }

        if(themeType ==0)
        {
            commonText.setTextColor(themes.get(selectedIndex).getTabContentColor());
            importantText.setTextColor(themes.get(selectedIndex).getTabContentColor());
            homeText.setTextColor(themes.get(selectedIndex).getTabContentColor());

            searchLayoutLabel.setText("Classic Search");
            tabsStripLabel.setText("Textual Tab");
        }
        if(themeType ==2)
        {
            int chromeColor = getResources().getColor(R.color.white);
            if(selectedIndex ==17)
                chromeColor =getResources().getColor(R.color.black5PercentColor);
            commonText.setTextColor(chromeColor);
            importantText.setTextColor(chromeColor);
            homeText.setTextColor(chromeColor);

            searchLayoutLabel.setText("Fixed search");
            tabsStripLabel.setText("Textual Tab");
        }

        // Chrome colour for the top-bar icons and texts below. It is white for every palette
        // except 17, which gets black5PercentColor.
        int chromeColor = getResources().getColor(R.color.white);
        if(selectedIndex ==17)
            chromeColor =getResources().getColor(R.color.black5PercentColor);




        icon1.setColorFilter(chromeColor);
        icon2.setColorFilter(chromeColor);
        icon3.setColorFilter(chromeColor);

        text1.setTextColor(chromeColor);
        text2.setTextColor(chromeColor);
        text3.setTextColor(chromeColor);

        allSettingsIcon.setColorFilter(chromeColor);

        searchIcon.setColorFilter(chromeColor);
        voiceInputIcon.setColorFilter(chromeColor);
        tvBarsIcon.setColorFilter(chromeColor);
        verticalBarIcon.setColorFilter(chromeColor);
        volumeIcon.setColorFilter(chromeColor);

        // Resets the divider to the shared params built in onCreateView on every repaint.
        dividerText.setLayoutParams(itemLayoutParams);


        // Palettes 17, 13 and 14 each get their own messenger background drawable; every other
        // palette gets the default one.
        if(selectedIndex ==17) {
            messengerView.setBackgroundResource(R.drawable.text_view_background_white);
        }
        else if(selectedIndex ==13)
            messengerView.setBackgroundResource(R.drawable.text_view_background_black);
        else if(selectedIndex ==14)
            messengerView.setBackgroundResource(R.drawable.text_view_background_deep_blue);
        else
            messengerView.setBackgroundResource(R.drawable.text_view_background);


        if(selectedIndex ==17)
            fab.setButtonColor(getResources().getColor(R.color.skype_blue));
        else
            fab.setButtonColor(themes.get(selectedIndex).getPrimaryColor());

        dividerTop.setBackgroundColor(themes.get(selectedIndex).getDividerColor());
        dividerBottom.setBackgroundColor(themes.get(selectedIndex).getDividerColor());
        titleBar.setBackgroundColor(themes.get(selectedIndex).getTitleBarColor());



        // Final colour of the two preview labels; it replaces the primary colour set near the top.
        // It starts from primaryColorIds, then becomes black5PercentColor for 17 and white for 13
        // and 14. Example: palette 13 gives white labels.
        int searchTextColor = getResources().getColor(ThemeColors.primaryColorIds[selectedIndex]);
        if(selectedIndex ==17)
            searchTextColor =getResources().getColor(R.color.black5PercentColor);
        if(selectedIndex ==13)
            searchTextColor =getResources().getColor(R.color.white);

        if(selectedIndex ==14) //the deep blue theme
            searchTextColor =getResources().getColor(R.color.white);


        searchLayoutLabel.setTextColor(searchTextColor);
        tabsStripLabel.setTextColor(searchTextColor);

        updateSearchLabel();
        updateTabLabel();

        // Runs on every repaint, so each palette or menu change is handed over immediately.
        saveTabState();
    }

    /**
     * Passes selectedIndex under key b52 and two booleans under k99 and kl00 to l_2. loadTabState
     * reads the same three keys back. This needs an attached activity.
     */
    public void saveTabState()
    {
        l_2.S(getActivity().getApplicationContext(), selectedIndex, "b52");

        // currentIndex packs the search mode (bit 1) and the tab mode (bit 0)
        int index = currentIndex %4;

        // Example: currentIndex 2 gives k99 true and kl00 false. loadTabState then gets searchMode
        // 1 and tabMode 0 and rebuilds 2*1+0 = 2. A negative currentIndex leaves a negative
        // remainder that matches no case, so nothing is written.
        switch (index)
        {
            case 0: l_2.U(getActivity(), "k99", false);
                l_2.U(getActivity(), "kl00", false);
                break;
            case 1: l_2.U(getActivity(), "k99", false);
                l_2.U(getActivity(), "kl00", true);
                break;
            case 2: l_2.U(getActivity(), "k99", true);
                l_2.U(getActivity(), "kl00", false);
                break;
            case 3: l_2.U(getActivity(), "k99", true);
                l_2.U(getActivity(), "kl00", true);
                break;
        }
    }


    /**
     * Only 0 and 1 have labels; any other searchMode shows empty text, and updateTabLabel does the
     * same for tabMode.
     */
    public void updateSearchLabel()
    {
        searchTypeLabel.setText(searchMode ==0 ? getActivity().getResources().getString(R.string.adaptive_search) :
                (searchMode==1? getActivity().getResources().getString(R.string.fixed_search): ""));
    }

    public void updateTabLabel()
    {
        iconTypeLabel.setText(tabMode ==0 ? getActivity().getResources().getString(R.string.textual) :
                (tabMode==1? getActivity().getResources().getString(R.string.iconic):""));
    }




    /**
     * Passes AppConstants.defaultFixedSearch with k99, false with kl00 and
     * AppConstants.defaultThemeIndex with b52, then repaints. The view lookups in onCreateView
     * must already be done.
     */
    public void loadTabState()
    {

        searchMode = l_2.q(getActivity().getApplicationContext(), "k99", AppConstants.defaultFixedSearch)?1:0;
        tabMode = l_2.q(getActivity().getApplicationContext(), "kl00", false)?1:0;
        // Example: k99 true and kl00 true give 2*1 + 1 = 3, fixed search with iconic tabs.
        currentIndex = 2*searchMode + tabMode;
        selectedIndex = l_2.t(getActivity().getApplicationContext(), AppConstants.defaultThemeIndex, "b52");
        applyTheme(currentIndex, selectedIndex);
    }


    /**
     * Filled once in onCreateView with 18 entries. applyTheme indexes it by theme index, so it must be full
     * before the first applyTheme.
     */
    ArrayList<TabItem> themes = new ArrayList<>();

    /**
     * Registers on ActivitySettings.themeFragment before the cache check, so the activity holds
     * this instance even when the cached view is returned. A host of another activity type throws
     * ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ActivitySettings)getActivity()).themeFragment = this;

        // Returning early also keeps dpToPx from converting the spacings twice and keeps themes
        // from growing past 18 entries. Saved state is not reloaded on this path.
        if (rootView != null) {
            return rootView;
        }

        largeSpacing = DictionaryUtils.dpToPx(getResources(), largeSpacing);
        smallSpacing = DictionaryUtils.dpToPx(getResources(), smallSpacing);

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.activity_theme_changer, container, false);



        // Pixel size for the tab divider: a sixth of the screen wide and 4 px tall. On a 1080 px
        // wide screen that is 180 by 4.
        int singleItemWidth = DictionaryUtils.getScreenWidth(getActivity())/6;
        itemLayoutParams = new RelativeLayout.LayoutParams(singleItemWidth, 4);

        searchTypeLabel = rootView.findViewById(R.id.search_type);
        iconTypeLabel = rootView.findViewById(R.id.icon_type);

        homeText = rootView.findViewById(R.id.text_home);
        importantText = rootView.findViewById(R.id.text_important);

        messengerSwitchInner = rootView.findViewById(R.id.messenger_switch_layout_inner);

        messengerView = rootView.findViewById(R.id.messenger);
        itemBackground = rootView.findViewById(R.id.item_background);
        searchIcon = rootView.findViewById(R.id.search);
        allSettingsIcon= rootView.findViewById(R.id.all_settings);
        voiceInputIcon = rootView.findViewById(R.id.voice_input);
        tvBarsIcon = rootView.findViewById(R.id.tv_bars);
        verticalBarIcon = rootView.findViewById(R.id.vertical_bar);
        volumeIcon = rootView.findViewById(R.id.volume);
        commonText =  rootView.findViewById(R.id.text_common);
        dividerText = rootView.findViewById(R.id.text_divider);

        topLayout = rootView.findViewById(R.id.top_layout);
        commonIcon =  rootView.findViewById(R.id.im_common);
        homeIcon =  rootView.findViewById(R.id.im_home);
        importantIcon =  rootView.findViewById(R.id.im_important);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        messengerOut = rootView.findViewById(R.id.messenger_out);

        themeNameLabel = rootView.findViewById(R.id.theme_name);
        TextView themeColorLabel = rootView.findViewById(R.id.theme_color);
        itemViewHolder = rootView.findViewById(R.id.item_view_holder);
        tabsStrip = rootView.findViewById(R.id.tabs_strip);
        dividerTop = rootView.findViewById(R.id.view1);
        dividerBottom = rootView.findViewById(R.id.view2);
        titleBar = rootView.findViewById(R.id.title_bar);
        tabsStripLabel = rootView.findViewById(R.id.tabs_strip_type);
        searchLayoutLabel = rootView.findViewById(R.id.search_layout);


        fab = rootView.findViewById(R.id.fab);
        colorRecycler = rootView.findViewById(R.id.color_recycleview);

        icon1 = rootView.findViewById(R.id.icon_1);
        icon2 = rootView.findViewById(R.id.icon_2);
        icon3 = rootView.findViewById(R.id.icon_3);
        text1 = rootView.findViewById(R.id.text_1);
        text2 = rootView.findViewById(R.id.text_2);
        text3 = rootView.findViewById(R.id.text_3);

            // Orientation 0 is horizontal, so the palettes scroll sideways with dividers between
            // them.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), 0, false);
            colorRecycler.addItemDecoration(new DividerItemDecoration(
                    colorRecycler.getContext(),
                    mLayoutManager.getOrientation()
            ));
            colorRecycler.setLayoutManager(mLayoutManager);


            ThemeTabSmallAdapter adapter = new ThemeTabSmallAdapter(getActivity(), ThemeColors.primaryColorIds);

            colorRecycler.setAdapter(adapter);
            // Palette clicks come back to onClick.
            adapter.setOnItemClickListener(this);

            // Palette i takes index i of each parallel ThemeColors array, so every array needs at
            // least 18 entries.
            for(int i= 0; i<18;i++)
            {
                themes.add(new TabItem(getResources().getColor(ThemeColors.primaryColorIds[i]), getResources().getColor(ThemeColors.secondaryColorIds[i]),
                        getResources().getColor(ThemeColors.accentColorIds[i]), ThemeColors.themeNames[i], getResources().getColor(ThemeColors.highlightColorIds[i]), getResources().getColor(ThemeColors.shadeColorIds[i]) ));
            }

        // Restores the saved choices and paints the preview, so it runs after every lookup above.
        loadTabState();

        return rootView;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView == null) {
            return;
        }
        // onCreateView returns the cached rootView again, so it is detached from its old parent here. A view
        // that still has a parent cannot be added to another one.
        ViewParent viewParentHolder = rootView.getParent();
        if (viewParentHolder == null) {
            return;
        }
        try {
            ViewGroup viewParent = (ViewGroup) viewParentHolder;
            viewParent.removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view tag must hold the palette index as decimal text. Otherwise parseInt throws
     * NumberFormatException, and a null tag throws NullPointerException. The current style code is
     * kept.
     */
    @Override
    public void onClick(View v) {

        selectedIndex = Integer.parseInt(v.getTag().toString());

        applyTheme(currentIndex, selectedIndex);
    }

    /**
     * Handles items from both popup menus: each branch sets one mode, repaints with the new style
     * code and returns true. Example: with tabMode 1, fixed_search sets searchMode 1 and repaints
     * with 2+1 = 3. Unknown ids return false, leaving the event unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();

        if(id == R.id.adaptive_search)
        {
            searchMode =0;
            applyTheme(0+tabMode, selectedIndex);
            updateSearchLabel();
            return true;
        }
        else if(id == R.id.fixed_search)
        {
            searchMode =1;
            applyTheme(2+tabMode, selectedIndex);
            updateSearchLabel();
            return true;

        }
        else if(id == R.id.textual_tab)
        {
            tabMode =0;
            applyTheme(2*searchMode +tabMode, selectedIndex);
            updateTabLabel();

            return true;
        }
        else if(id == R.id.iconic_tab)
        {
            tabMode =1;
            updateTabLabel();

            applyTheme(2*searchMode +tabMode, selectedIndex);

            return true;
        }

        return false;

    }



    /**
     * isSearch picks the search layout menu or the tab menu. Their item ids must match the ones
     * onMenuItemClick tests, because this fragment receives the clicks.
     */
    public void showPopupMenu(View v, boolean isSearch){
        PopupMenu popup = DictionaryUtils.createPopupWindow(v, getActivity());
        popup.setOnMenuItemClickListener(ThemeChangerFragment.this);
        MenuInflater inflater = popup.getMenuInflater();

        if(isSearch)
            inflater.inflate(R.menu.search_layout_changer_menu, popup.getMenu());
        else
            inflater.inflate(R.menu.tab_changer_menu, popup.getMenu());
        // Exceptions from popup.show() are only logged.
        try {
            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
