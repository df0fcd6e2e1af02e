package adapters;

import android.view.View;

import androidx.recyclerview.widget.f1_2;

/**
 * Holder that keeps only the item view, for rows with nothing to bind.
 */
final class EmptyViewHolder extends f1_2 {

   EmptyViewHolder(View itemView) {
      super(itemView);
   }
}
