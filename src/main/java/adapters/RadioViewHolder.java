/*
 * Label row holder that also finds the row's radio button and type-name view, both widgets from
 * the com.rey.material library.
 */
package adapters;

import android.view.View;

import com.rey.material.widget.RadioButton;
import com.rey.material.widget.TextView;
import com.tithi.android.kannada.R;

final class RadioViewHolder extends LabelViewHolder {

   RadioViewHolder(View itemView) {
      super(itemView);
      radio=(RadioButton)itemView.findViewById(R.id.radio);
      typeName=(TextView)itemView.findViewById(R.id.type_name);
   }

   RadioButton radio;
   TextView typeName;
}
