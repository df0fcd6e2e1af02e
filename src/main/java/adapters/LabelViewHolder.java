/*
 * Holder for a single text label: it takes the row root itself when that is a TextView and
 * otherwise looks up R.id.label.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public class LabelViewHolder extends RecyclerView.ViewHolder {

   LabelViewHolder(View itemView) {
      super(itemView);

      if(itemView instanceof TextView) {
         label=(TextView)itemView;
      }
      else {
         label=(TextView)itemView.findViewById(R.id.label);
      }
   }

   TextView label;
}
