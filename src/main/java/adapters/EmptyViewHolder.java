/*
 * Holder that keeps only the row's root view; SettingsAdapter uses it for rows that need no
 * binding.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class EmptyViewHolder extends RecyclerView.ViewHolder {

   EmptyViewHolder(View itemView) {
      super(itemView);
   }
}
