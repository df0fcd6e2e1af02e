/*
 * Single-view-type RecyclerView adapter that shows each list item as text in a LabelViewHolder.
 * Subclasses change the row holder through createViewHolder and the text through getItemText. Rows
 * inflate layoutRes, carry their position as an Integer tag and share one click listener, so the
 * listener can tell which row was tapped from the view's tag.
 */
package adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.AppConfig;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter {

   protected List items;

   int layoutRes;

   AppConfig settings;

   /**
    * This constructor leaves items null, so getItemCount() returns 0 until setItems is called.
    */
   public ItemListAdapter(Context context) {
      layoutRes=R.layout.word_sugestion_setting;
      settings=AppConfig.getInstance(context);
   }

   public ItemListAdapter(int layoutRes, Context context, ArrayList items) {
      this.items=items;
      this.layoutRes=layoutRes;
      settings=AppConfig.getInstance(context);
   }

   @Override
   public final int getItemViewType(int position) {
      return 0;
   }

   @Override
   public final int getItemCount() {
      return items==null? 0 : items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LabelViewHolder holder1=(LabelViewHolder)holder;
      String text=getItemText(position);
      Integer index=Integer.valueOf(position);
      View itemView=holder1.itemView;
      // clickListener uses this position tag to find the item. Rows bound before
      // setOnItemClickListener keep the old listener until they are bound again.
      itemView.setTag(index);
      itemView.setOnClickListener(clickListener);
      // Clears any long-click listener left over from an earlier binding of this recycled view.
      itemView.setOnLongClickListener(null);
      holder1.label.setText(text);
      holder1.label.setTextSize(TypedValue.COMPLEX_UNIT_PX,settings.shareItemTextSize);
   }

   protected String getItemText(int position) {
      // String concatenation turns a null element into the text "null" instead of throwing.
      return ""+items.get(position);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
      LayoutInflater inflater=LayoutInflater.from(parent.getContext());
      View itemView=inflater.inflate(layoutRes,parent,false);
      return createViewHolder(itemView);
   }

   protected RecyclerView.ViewHolder createViewHolder(View itemView) {
      return new LabelViewHolder(itemView);
   }

   public final Object getItem(int position) {
      // Throws NullPointerException if items has not been set yet.
      return items.get(position);    
   }

   /**
    * Replaces the existing list with a new one.
    */
   public final void setItems(List list) {
      // Stores the given list itself rather than a copy, so later changes to it show up after the
      // next notify.
      items=list;
      notifyDataSetChanged();
   }

   public final void setOnItemClickListener(View.OnClickListener onClickListener) {
      clickListener=onClickListener;
   }

   private View.OnClickListener clickListener;
}
