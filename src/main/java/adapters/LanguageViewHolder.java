/*
 * Holds a language row's native-name text and its delete control, which is also a TextView; both
 * are looked up once when the row is created.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

   public LanguageViewHolder(View itemView) {
      super(itemView);
      nativeName=(TextView)itemView.findViewById(R.id.name_native_language);
      deleteButton=(TextView)itemView.findViewById(R.id.delete);
   }

   public TextView nativeName,deleteButton;
}
