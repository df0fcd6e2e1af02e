/*
 * Binds a flat list of grammar entries to a RecyclerView, where each entry's getType() value picks
 * both the row layout and how the row is filled. Type 1 rows get the item layout with a 1-based
 * number and parent and child text. Every other type gets the header layout with an expand or
 * collapse icon. getItemViewType feeds that same value to onCreateViewHolder, and onBindViewHolder
 * relies on the two agreeing because it casts both the holder and the list element by type.
 */
package com.solrivo.android.module_grmr.grammar;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.List;

public final class GrammarAdapter extends RecyclerView.Adapter {
  /**
   * The list every callback reads; it is the caller's own list, so changes the caller makes to it
   * show up here.
   */
  ArrayList items;
  final ArrayList originalItems;
  Context context;

  public GrammarAdapter(Context context, ArrayList items) {
    this.context = context;
    this.items = items;
    // Shallow copy of the list as it stood at construction, so later changes to items do not reach
    // it.
    this.originalItems   = new ArrayList(items);

    LayoutInflater inflater = LayoutInflater.from(context);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder itemHolder = (ItemViewHolder) holder;

    // Stores the bound position on the row view so code that only holds the view can recover which
    // entry it shows.
    itemHolder.itemView.setTag(position);

    if(((GrammarItem) items.get(position)).getType() == 1) {
      // Numbers by adapter position plus one, and headers count toward position: with one header
      // at position 0, the first item row reads 2.
      itemHolder.chapterText.setText("" + (position + 1));

      // With the flag on, rows get black text on an ice-white background; otherwise only the text
      // colour is set to white.
      if (DictionaryUtils.isFlagEnabled(this.context)) {
        itemHolder.chapterText.setTextColor(this.context.getResources().getColor(R.color.black));
        itemHolder.chapterText.setBackgroundColor(context.getResources().getColor(R.color.ice_white));
      } else {
        itemHolder.chapterText.setTextColor(this.context.getResources().getColor(R.color.white));
      }
      itemHolder.parentsText.setText(((GrammarItem)this.items.get(position)).text);
      // A type-1 entry must also be a GrammarChildItem, or this cast throws ClassCastException.
      itemHolder.childText.setText(((GrammarChildItem)this.items.get(position)).childText);
    } else {
      // HeaderViewHolder extends ItemViewHolder, so the earlier cast to ItemViewHolder also
      // succeeds for header rows.
      HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

      headerHolder.headerText.setText(((GrammarItem)this.items.get(position)).text);
      ImageView expandIcon = headerHolder.expandIcon;
      // An expanded header shows the shink drawable and a collapsed one shows expand.
      expandIcon.setImageResource(((GrammarHeaderItem)this.items.get(position)).expanded ? R.drawable.shink : R.drawable.expand);
    }


  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holderItem;

    // viewType comes from getItemViewType: 1 inflates the item layout, any other value the header
    // layout.
    if(viewType == 1) {
      holderItem = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grammer_appendix_item, parent, false));
    } else {
      holderItem = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grammar_header_view, parent, false));
    }

    return holderItem;
  }

  @Override
  public final int getItemCount() {
    List localList = this.items;
    // A null list counts as zero rows rather than throwing.
    return (localList == null ? 0: localList.size());
  }

  @Override
  public final int getItemViewType(int position) {
    return ((GrammarItem)this.items.get(position)).getType();
  }

}
