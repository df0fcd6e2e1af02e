/*
 * Single-choice list of AnswerOption items. Each row shows the option name, a radio button that
 * reflects the option's checked flag and a type name.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConstants;

import model.AnswerOption;

public final class RadioSettingsAdapter extends ItemListAdapter {

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      super.onBindViewHolder(holder,position);
      RadioViewHolder holder1=(RadioViewHolder)holder;
      AnswerOption option=(AnswerOption)items.get(position);
      holder1.radio.setChecked(option.isChecked());
      // AppConstants.typeNames must have an entry for every position shown.
      holder1.typeName.setText(AppConstants.typeNames[position]);
   }

   public final void selectIndex(int position) {
      // The given index is incremented before use, so selectIndex(0) checks item 1; position plus
      // one must be below items.size().
      position++;
      AnswerOption option;
      // Unchecks every option first so that only one stays checked.
      for(int i=0; i<items.size(); i++) {
         option=(AnswerOption)items.get(i);
         option.setChecked(false);
      }
      option=(AnswerOption)items.get(position);
      option.setChecked(true);
      notifyDataSetChanged();
   }

   @Override
   protected final RecyclerView.ViewHolder createViewHolder(View itemView) {
      return new RadioViewHolder(itemView);
   }

   public RadioSettingsAdapter(Context context) {
      super(context);
   }

   @Override
   protected final String getItemText(int position) {
      return ((AnswerOption)items.get(position)).getName();
   }
}
