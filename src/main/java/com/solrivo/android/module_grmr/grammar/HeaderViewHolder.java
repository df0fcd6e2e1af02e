/*
 * Holds a header row's title text and expand icon. By extending ItemViewHolder it also runs the
 * item-row lookups, leaving those fields null wherever the header layout has no matching view.
 */
package com.solrivo.android.module_grmr.grammar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tithi.android.kannada.R;

public final class HeaderViewHolder extends ItemViewHolder {
  TextView headerText;
  ImageView expandIcon;

  public HeaderViewHolder(View view) {
    super(view);

    this.headerText = (TextView)view.findViewById(R.id.tv_grammar_header);
    this.expandIcon = (ImageView)view.findViewById(R.id.show_expand);
  }
}
