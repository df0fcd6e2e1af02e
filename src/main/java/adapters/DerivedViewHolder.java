/*
 * Holds the four derived-word groups of one row, in the fixed order noun, verb, adjective, adverb.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

final class DerivedViewHolder extends RecyclerView.ViewHolder {

   DerivedViewHolder(View view) {
      super(view);

      // Indexes 0 to 3 follow that order; an entry is null if the layout lacks that id.
      derivedLayouts=new ViewGroup[]{
            (ViewGroup)view.findViewById(R.id.noun_derived),
            (ViewGroup)view.findViewById(R.id.verb_derived),
            (ViewGroup)view.findViewById(R.id.adjective_derived),
            (ViewGroup)view.findViewById(R.id.adverb_derived),
      };
   }

   public ViewGroup[] derivedLayouts;
}
