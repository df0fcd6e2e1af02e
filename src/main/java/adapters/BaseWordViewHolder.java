/*
 * Base row holder that finds the English word TextView and sizes it from AppConfig according to
 * the holder's concrete subclass.
 */
package adapters;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

class BaseWordViewHolder extends RecyclerView.ViewHolder {

   BaseWordViewHolder(View itemView, AppConfig settings) {
      super(itemView);
      englishText=(TextView)itemView.findViewById(R.id.english);
      // These instanceof checks already see the runtime subclass, even though its own constructor
      // has not run yet. Only MeaningViewHolder gets the header size; every other type gets
      // searchMoreOrLessTextSize.
      if(this instanceof MeaningViewHolder) {
         englishText.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.searchHeaderTextSize);
      }
      else if(this instanceof WordOfDayViewHolder2){
         englishText.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.searchMoreOrLessTextSize);
      }
      else if(this instanceof BanglaViewHolder) {
         englishText.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.searchMoreOrLessTextSize);
      }
      else {
         englishText.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.searchMoreOrLessTextSize);
      }
   }

   /** For holders whose layout has no word row, such as the theme preview cell. */
   BaseWordViewHolder(View itemView) {
      // englishText stays null with this constructor.
      super(itemView);
   }

   public TextView englishText;
}
