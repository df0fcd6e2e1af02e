/*
 * Holds view references only. Nothing here sets them, so each field stays null until the code that
 * inflates the row or page assigns it.
 */
package com.solrivo.android.main.flashcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of one flash-card row (friends_merge_page) and of its card page (friends_info). */
final class CardHolder {
    TextView firstWord;
    TextView secondWord;
    View pairArrow;
    View infoView;
    TextView wordText;
    TextView meaningText;
    ImageView firstImage;
    ImageView secondImage;
    RelativeLayout wordLayout;
}
