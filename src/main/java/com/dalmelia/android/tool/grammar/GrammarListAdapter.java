/*
 * Shows grammar chapters as numbered cards in a RecyclerView and filters them through a
 * GrammarListFilter. Each row binds a GrammarItem's title and hands its id to a
 * ChapterClickListener, together with the SearchKeyListener given at construction. The card color
 * follows the theme mode.
 */
package com.dalmelia.android.tool.grammar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;

final  public class GrammarListAdapter extends RecyclerView.Adapter implements Filterable {
    private listeners.SearchKeyListener itemListener;
    Context context;
    public ArrayList items;
    GrammarListFilter filter;
    /**
     * Because this is static, it holds the list of whichever adapter was built last, and that list
     * is what the filter receives.
     */
    public static  ArrayList currentItems;
      public   GrammarListAdapter(Context  context, ArrayList items, listeners.SearchKeyListener itemListener) {
        this.context = context;
        this.items = items;
        this.itemListener = itemListener;
        currentItems=items;
       LayoutInflater.from(context);
    }

    @Override
    public Filter getFilter() {
      // The filter is built once and cached, so it keeps the list that currentItems held at the
      // first call.
      if (filter == null){
            filter = new GrammarListFilter(currentItems, this);
        }
        return filter;
    }

    @Override
    public  void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
     ChapterViewHolder holder = (ChapterViewHolder) viewHolder;
      // Tagging the view with its position lets click handling read back which row it is.
      holder.itemView.setTag(Integer.valueOf(i));
      holder.parentsText.setText(((GrammarItem) items.get(i)).title);
      // The number is the one-based position, so row 0 shows "1".
      holder.chapterText.setText(i+1+"");
        String name=((GrammarItem) items.get(i)).title;
        listeners.SearchKeyListener  itemListener = this.itemListener;
        holder.parentsText.setText(name);
      holder.itemView.setOnClickListener(new ChapterClickListener(holder, itemListener,((GrammarItem) items.get(i)).id));

    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        View mItemView =   LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grammer_appendix_item , viewGroup, false);
          View cardView=mItemView.findViewById(R.id.card_view);
          TextView  parentsView= mItemView.findViewById(R.id.parents_text);
           TextView  textViewflex= mItemView.findViewById(R.id.parents_text);
        parentsView.setTextColor( DictionaryUtils.getDimmedTextColor(context));
        textViewflex.setTextColor( DictionaryUtils.getDimmedTextColor(context));
        // Theme modes 13 and 14 get a black card, and any other mode gets white.
        switch (DictionaryUtils.getThemeMode(context)){
            case 13:
            case 14:
                cardView.setBackgroundColor(context.getResources().getColor(R.color.black));
                break;
            default:
                cardView.setBackgroundColor(context.getResources().getColor(R.color.white));
                break;
        }
        return new ChapterViewHolder(mItemView, context);
    }

    @Override
    public  int getItemCount() {
      // A null list counts as empty instead of failing.
      return items == null ? 0 : items.size();
    }
}
