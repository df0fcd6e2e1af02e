/*
 * Word-row holder that adds a meaning TextView to the English word row. It can also clear the
 * outer wrapper's padding and margins and give the inner wrapper equal top and bottom padding.
 */
package adapters;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

class BanglaViewHolder extends BaseWordViewHolder {

   BanglaViewHolder(View itemView, AppConfig settings,int verticalPadding) {
      super(itemView,settings);

      View parrentLayout=itemView.findViewById(R.id.top_bottom_inner_layout);
      View outerParent=itemView.findViewById(R.id.top_bottom_outer_layout);

      // The spacing changes run only when the inner wrapper exists; layouts without it keep their
      // own spacing.
      if(parrentLayout!=null) {
         if(outerParent!=null) {
            outerParent.setPadding(0,0,0,0);
         }
         outerParent=itemView.findViewById(R.id.top_bottom_outer_layout);
         byte[] data=DictionaryUtils.byteData;
         // Margins live in the layout params, so they are cleared only when the params support
         // margins. requestLayout() is needed because editing params in place does not start a new
         // layout pass.
         if(outerParent!=null && outerParent.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams)outerParent.getLayoutParams()).setMargins(0,0,0,0);
            outerParent.requestLayout();
         }
         parrentLayout.setPadding(0,verticalPadding,0,verticalPadding);
      }
      banglaText=(TextView)itemView.findViewById(R.id.bangla);
      banglaText.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.searchExampleMeaningTextSize);
   }

   /** For holders whose layout has no word row, such as the theme preview cell. */
   BanglaViewHolder(View itemView) {
      // Both banglaText and englishText stay null here, so such rows must not be bound as word
      // rows.
      super(itemView);
   }

   TextView banglaText;
}
