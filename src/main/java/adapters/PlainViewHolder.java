/*
 * Holder that only wraps the row's root view and adds no fields.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class PlainViewHolder extends RecyclerView.ViewHolder {

   public PlainViewHolder(View itemView) {
      super(itemView);
   }
}
