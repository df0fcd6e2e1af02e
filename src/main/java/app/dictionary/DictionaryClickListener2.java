/*
 * Handles clicks from HomeFragment's views, with the action code choosing what a click does. Most
 * branches cast the host activity to DictionaryActivity, so the fragment must be attached to one.
 * For actions 1 and 2 and the default branch, the text to use comes from the clicked view's tag.
 */
package app.dictionary;

import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppConstants;
import com.tithi.android.kannada.R;

import adapters.HomeAdapter;

final class DictionaryClickListener2 implements  View.OnClickListener {
     final HomeFragment fragment;
    public final int action;

    @Override
    public void onClick(View v)
     {
        switch(action){
        
    case 0:
        ((DictionaryActivity) fragment.getActivity()).onWebSearchClick(v);
        break;
    case 1:
        // The tag text is appended to the current search text rather than replacing it; a view
        // without a tag throws here.
        fragment.searchInput.append(v.getTag().toString());
        ((DictionaryActivity) fragment.getActivity()).resetSearchView();
        break;
    case 2:

        ((DictionaryActivity) this.fragment.getActivity()).setSearchWord(v.getTag().toString());
        break;
    case 3: {
        TextView tv = v.findViewById(R.id.fragment_name);
        HomeAdapter adapter = fragment.historyAdapter;
        String name = tv.getText().toString().trim();
        // maps the section letter to its position in the list
        int position;
        try {
            // Example: a header whose text trims to "T" scrolls to section 0, while an unlisted
            // letter gives -1 and no scroll.
            if (name.equals("E") || name.equals("D")) {
                position = adapter.getSectionPosition(1);
            } else if (name.equals("T") || name.equals("P")) {
                position = adapter.getSectionPosition(0);
            } else if (name.equals("S")) {
                position = adapter.getSectionPosition(2);
            } else if (name.equals("A")) {
                position = adapter.getSectionPosition(3);
            } else {
                position = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            position = -1;
        }
            if (position != -1) {

                // The target is the row after the section position, offset by the header's current
                // translation so it lands below the header.
                int offset = (int)(fragment.quickReturnHelper.getHeaderTranslation()+0);
                fragment.layoutManager.scrollToPositionWithOffset(position + 1,offset);

              
            }
        
        
        break;
    }
    case 4:

        // The k77 flag, with AppConstants.defaultGoFlag as default, picks between onGoClick and
        // onRightMenuOpen.
        if (com.google.android.gms.internal.consent_sdk.l_2.q(fragment.getActivity(), "k77", AppConstants.defaultGoFlag))
            ((DictionaryActivity) fragment.getActivity()).onGoClick(null);
        else ((DictionaryActivity) fragment.getActivity()).onRightMenuOpen(null);

        break;
    default:
        
    
        // A missing tag or a detached activity is printed and ignored, so the click does nothing.
        try {
            String word = v.getTag().toString();
            ((DictionaryActivity) fragment.getActivity()).speakText(word);
        } catch (Exception e) {
            e.printStackTrace();
        }

        break;

}
    }
    public DictionaryClickListener2(HomeFragment f, int action) {
        this.action=action;
this.fragment = f;
       
    }
}
