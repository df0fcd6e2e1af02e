/*
 * Adapter for a fixed list of three setting rows, one per layout in layoutIds. Each row is a
 * list_setting_item wrapper whose background follows the theme, with the row's own layout added
 * into its parrent_layout. Every view in that content is made clickable, tagged with the row index
 * and given the shared click listener. Binding does nothing, since rows carry no per-position
 * data.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public final class SettingsAdapter extends RecyclerView.Adapter {

   View.OnClickListener clickListener;
   int[] layoutIds={ R.layout.item_verb, R.layout.item_verb2, 
         R.layout.item_verb3 };

   boolean lightBackground;

   public SettingsAdapter(Context context) {
      lightBackground=DictionaryUtils.isNotDarkTheme(context);
   }

   @Override
   public final int getItemCount() {
      // Returns 3 with the array as declared.
      return layoutIds==null? 0 : layoutIds.length;
   }

   @Override
   public final int getItemViewType(int position) {
      // The view type equals the position, so onCreateViewHolder() can index layoutIds with it.
      return position;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView=AdapterHelpers.inflate(parent,R.layout.list_setting_item,parent,false);
      View colorParent=itemView.findViewById(R.id.parent_for_all_item);
      // lightBackground is read once in the constructor, so a theme change needs a new adapter.
      if(lightBackground) {
         colorParent.setBackgroundColor(parent.getResources().getColor(R.color.white40PercentColor));
      }
      else {
         colorParent.setBackgroundColor(parent.getResources().getColor(R.color.black15PercentColor));
      }
      LayoutInflater inflater=LayoutInflater.from(parent.getContext());
      View contentView=inflater.inflate(layoutIds[viewType],parent,false);
      ((ViewGroup)itemView.findViewById(R.id.parrent_layout)).addView(contentView);
      // clickListener is read here, when the row is created, so setOnItemClickListener must be
      // called before the list first lays out its rows.
      setTagRecursively(viewType,contentView);
      return new EmptyViewHolder(itemView);
   }

   private void setTagRecursively(int viewType, View view) {
      ViewGroup viewGroup;
      View cView;
      int childCount;
      int i;
      // Children are handled before the view itself, depth first; for row 1, every view inflated
      // from item_verb2 gets tag 1.
      if(view instanceof ViewGroup) {
         viewGroup=(ViewGroup)view;
         childCount=viewGroup.getChildCount();
         int i2=0;
         while(i2<childCount) {
            i=i2+1;
            cView=viewGroup.getChildAt(i2);
            setTagRecursively(viewType,cView);
            i2=i;
         }
      }
      view.setClickable(true);
      view.setTag(viewType);
      view.setOnClickListener(clickListener);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      EmptyViewHolder holder1=(EmptyViewHolder)holder;
   }

   public final void setOnItemClickListener(View.OnClickListener clickListener) {
      this.clickListener=clickListener;
   }
}
