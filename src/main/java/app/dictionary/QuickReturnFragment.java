/*
 * Makes a floating button and a footer follow list scrolling. setupQuickReturn builds a
 * ScrollSyncListener that links the host's tab strip to the footer view. attachScrollListener
 * registers a QuickReturnScrollListener with action 0 on that listener. The host context supplies
 * the tab strip through TabStripProvider, which onAttach requires.
 */
package app.dictionary;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import listeners.TabStripProvider;
import app.scroll.ScrollSyncBuilder;
import app.scroll.ScrollSyncListener;

/**
 * Base for fragments whose button and footer follow scrolling; setupQuickReturn must run after
 * onAttach, which sets tabStripProvider, and before onViewCreated, which needs quickReturnHelper.
 */
public abstract class QuickReturnFragment extends Fragment {
     /**
      * Negative pixel range for the header: minus the tab-strip height plus 4 dp. Example: 120 px
      * height and 4 dp of 12 px give -108.
      */
     int footerOffset;
     protected FloatingActionButton fab;
     View footerView;
    protected ScrollSyncListener quickReturnHelper;

    /**
     * Vertical scroll steps whose absolute size is at most this many pixels leave the button as it
     * is.
     */
    protected int minScrollDelta = 4;
    
    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        attachScrollListener();
    }
    
    private TabStripProvider tabStripProvider;

    protected void attachScrollListener() {
        quickReturnHelper.addListener((new QuickReturnScrollListener(this, 0)));
    }

    protected void setupQuickReturn(View parentLayout) {

        this.fab = (FloatingActionButton) parentLayout.findViewById(R.id.fab);
    
    
        final int tabContainerFooterHeight = getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
        // Both heights read the same dimension, so the header and footer ranges come from one
        // size.
        final int tabContainerHeaderHeight = getResources().getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
        
        footerOffset = -tabContainerFooterHeight + DictionaryUtils.dpToPx(getResources(), 4);

       final int pushSearchViewTranslationBy
    =
    -tabContainerHeaderHeight;
        
        this.footerView = parentLayout.findViewById(R.id.quick_return_footer);
     // When l_2.t for k106, with default 0, gives less than 50, the footer gets zero height.
     if(com.google.android.gms.internal.consent_sdk.l_2.t(getActivity(), 0, "k106")<50)
        footerView.getLayoutParams().height = 0;
    
        final ScrollSyncBuilder builder = new ScrollSyncBuilder(5);
      
          // The tab strip takes the negative header range and the footer the positive content
          // range, with snapping enabled.
          builder.setScrollView(this.tabStripProvider.getTabStrip());
          builder.setHeaderRange(footerOffset);
           
           builder.setContentView(this.footerView);
           builder.setContentRange(-pushSearchViewTranslationBy);
         builder.enableSnap();
          
    
    this.quickReturnHelper
        = builder.build();
}

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Failing here, at attach time, keeps setupQuickReturn from later reaching a null
        // tabStripProvider.
        if (!(context instanceof TabStripProvider)) {
            throw new ClassCastException(
                "Parent container must implement the QuickReturnInterface");
        }
        this.tabStripProvider = (TabStripProvider) context;
    }
}
