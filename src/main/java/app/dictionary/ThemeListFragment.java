/*
 * Shows the 18 palettes built from the ThemeColors arrays as a horizontal two-row grid through
 * ThemeTabAdapter. The grid is scrolled to the position read under key b52. The inflated rootView
 * is cached and returned again on later onCreateView calls, and onDestroyView detaches it from its
 * old parent so it can be reattached.
 */
package app.dictionary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;

import adapters.ThemeTabAdapter;
import theme.ThemeColors;
import theme.TabItem;

public class ThemeListFragment extends Fragment {

    View rootView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    int largeSpacing = 6;
    int smallSpacing = 1;
    ThemeTabAdapter adapter;
    RecyclerView recyclerView;
    ArrayList themes = new ArrayList();

    /**
     * Built at construction with this fragment and code 1, and handed to the adapter on first view
     * creation.
     */
    private View.OnClickListener itemClickListener =  new SettingsClickListener(1, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((ActivitySettings)getActivity()).getClass();



        // The early return also keeps a second call from appending another 18 entries to themes.
        if (rootView != null) {
            return rootView;
        }

        largeSpacing = DictionaryUtils.dpToPx(getResources(), largeSpacing);
        smallSpacing = DictionaryUtils.dpToPx(getResources(), smallSpacing);

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.theme_setting, container, false);

        recyclerView = rootView.findViewById(R.id.rv);


        // Palette i takes index i of each parallel ThemeColors array, so every array needs at
        // least 18 entries.
        for(int i= 0; i<18;i++)
        {
                    themes.add(new TabItem(getResources().getColor(ThemeColors.primaryColorIds[i]), getResources().getColor(ThemeColors.secondaryColorIds[i]),
                            getResources().getColor(ThemeColors.accentColorIds[i]), ThemeColors.themeNames[i], getResources().getColor(ThemeColors.highlightColorIds[i]), getResources().getColor(ThemeColors.shadeColorIds[i]) ));
        }

        recyclerView.setHasFixedSize(true);

        FragmentActivity fragmentActivity = getActivity();
        ArrayList themes_a = themes;

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        int statusBarHeight = 0;

        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }


        adapter = new ThemeTabAdapter(fragmentActivity, themes_a);

        // With two rows laid out horizontally, the 18 items form nine columns of two.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);

        // b52 is the key ThemeChangerFragment passes to l_2 with the palette index. The value read
        // here is scrolled to the start edge with zero offset. It is read only when the view is
        // first created.
        int currentTabSelection = l_2.t(getActivity(), 0, "b52");
        layoutManager.scrollToPositionWithOffset(currentTabSelection,0 );


        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(itemClickListener);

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
        // onCreateView returns the cached rootView again, so it is removed from its old parent. A view with a
        // parent cannot be added to another one.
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

}
