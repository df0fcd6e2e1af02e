/*
 * OrderListAdapter variant whose layoutRes argument decides whether rows get extra binding.
 */
package adapters;

import android.util.TypedValue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import model.OrderItem;

import java.util.ArrayList;

public final class TypedListAdapter extends OrderListAdapter {
   /** The row layout kind; see bindHolder. */
   final int viewType;

   public TypedListAdapter(ArrayList list, FragmentActivity activity, OrderChangeListener orderChangeListener, int layoutRes) {
      super(list, activity, orderChangeListener);
      viewType=layoutRes;
   }

   @Override
   public final void bindHolder(OrderItemHolder holder, int position) {
      switch(viewType) {
         // Kind 2 adds, after the base binding, the title text size from settings and the item's
         // icon; the item at that position must be an OrderItem.
         case 2:
            super.bindHolder(holder,position);
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.settingTitleTextSize);
            OrderItem orderItem=(OrderItem)items.get(position);
            holder.icon.setImageResource(orderItem.getIconRes());
            break;
         default:
            super.bindHolder(holder,position);
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Every kind casts the holder to OrderItemHolder and goes through bindHolder.
      switch(viewType) {
         case 2:
            bindHolder((OrderItemHolder)holder,position);
            break;
         default:
            bindHolder((OrderItemHolder)holder,position);
      }
   }

}
