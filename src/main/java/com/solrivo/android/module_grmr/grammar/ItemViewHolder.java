/*
 * Caches the views of a grammar item row once per inflated view, so binding avoids repeated
 * lookups. HeaderViewHolder uses it as its base.
 */
package com.solrivo.android.module_grmr.grammar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tithi.android.kannada.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
  TextView parentsText;
  TextView childText;
  TextView chapterText;
  public ItemViewHolder(View view) {
    super(view);

    // findViewById returns null for any id missing from the inflated layout, so each of these
    // fields can be null.
    this.parentsText = (TextView)view.findViewById(R.id.parents_text);
    this.childText = (TextView)view.findViewById(R.id.child_text);
    this.chapterText = (TextView)view.findViewById(R.id.chapter);
    ImageView rightIcon = (ImageView)view.findViewById(R.id.grammar_right_icon);
    ImageView chapterImage = (ImageView)view.findViewById(R.id.chapter_image_view);
  }
}
