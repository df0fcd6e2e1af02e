package adapters;

import android.view.View;

import androidx.recyclerview.widget.f1_2;

/**
 * Holder that keeps only the item view, with no child lookups.
 */
final class PlainViewHolder extends f1_2 {

   public PlainViewHolder(View itemView) {
      super(itemView);
   }
}
