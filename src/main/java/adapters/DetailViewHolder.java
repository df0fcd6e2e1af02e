/*
 * Detail row holder that extends the English word row with example, numbering, synonym and antonym
 * views, each sized from AppConfig.
 */
package adapters;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

final class DetailViewHolder extends BaseWordViewHolder {

   DetailViewHolder(final View view, AppConfig settings) {
      // The base constructor has already sized englishText with searchMoreOrLessTextSize, since
      // this class matches none of its special cases.
      super(view,settings);
      example=(TextView)view.findViewById(R.id.example);
      numbering=(TextView)view.findViewById(R.id.numbering);
      example.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.searchMoreOrLessTextSize);
      numbering.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.searchExampleEnglishTextSize);

      synonyms=(TextView)view.findViewById(R.id.synonyms);
      synonymsTitle=(TextView)view.findViewById(R.id.synonyms_title);

      antonyms=(TextView)view.findViewById(R.id.antonyms);
      antonymsTitle=(TextView)view.findViewById(R.id.antonyms_title);

      // Synonym and antonym bodies share listMeaningTextSize with their titles. Each id must exist
      // in the layout, or these calls throw NullPointerException.
      synonyms.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.listMeaningTextSize);
      synonymsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.listMeaningTextSize);
      antonyms.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.listMeaningTextSize);
      antonymsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.listMeaningTextSize);
   }

   public TextView example,numbering,synonyms,antonyms;
   public TextView synonymsTitle,antonymsTitle;
}
