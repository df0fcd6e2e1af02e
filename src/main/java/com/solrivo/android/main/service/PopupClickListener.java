/*
 * One click listener class serves all of QuickWindow's buttons, with actionId picking the action.
 * Cases 0, 2 and 3 close the popup by removing rootView and finishing the host Activity, if the
 * context is one. Case 0 then opens the word in the dictionary, and case 2 opens settings. The
 * other cases expand text between 3 and 20 lines, search a tapped word, open an entry full screen,
 * run favorite and history actions, toggle the results list, or step HistoryNavigator. Ids without
 * a case, including 8, fall through to speech.
 */
package com.solrivo.android.main.service;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryNavigator;
import com.tithi.android.kannada.R;

import model.WordEntry2;

final class PopupClickListener implements View.OnClickListener {

  final QuickWindow popup;
  public final int actionId;

  public PopupClickListener(QuickWindow popup, int actionId) {
    this.actionId = actionId;
    this.popup = popup;
  }

  @Override public void onClick(View v) {

    switch (actionId) {

      case 0:

        View lv = popup.rootView;

        try {
          // Removing the root view closes the popup window; a hosting Activity is finished as
          // well.
          if (popup.windowManager != null && lv != null) {
            popup.windowManager.removeView(lv);
            if (popup.context instanceof Activity) {
              ((Activity) popup.context).finish();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // The word to open comes from the clicked view's tag, so that tag must be a String.
        String word = (String) v.getTag();
        DictionaryUtils.openInDictionary(popup.context, word);

        // A null rootView marks the popup as closed; HidePopupRunnable and PostRunnable skip their
        // view updates when it is null.
        popup.rootView = null;
        break;

      case 1:
        popup.onFavClick(v);
        break;
      case 2:

        lv = popup.rootView;
        try {
          if (popup.windowManager != null && lv != null) {
            popup.windowManager.removeView(lv);
            if (popup.context instanceof Activity) {
              ((Activity) popup.context).finish();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        // removeView does not clear the field, so this branch still runs after closing. The
        // settings button's Integer tag becomes the layout_id extra; for example, a tag of 34
        // sends layout_id 34.
        if (popup.rootView != null) {
          Intent intent = new Intent(popup.context, ActivitySettings.class);
          intent.putExtra("tab", 2);

          lv = popup.rootView;

          int layout = (Integer) lv.findViewById(R.id.settings).getTag();

          intent.putExtra("layout_id", (int) layout);

          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          popup.context.startActivity(intent);
          popup.rootView = null;
        }
        break;

      case 3:
        lv = popup.rootView;
        try {
          if (popup.windowManager != null && lv != null) {
            popup.windowManager.removeView(lv);
            if (popup.context instanceof Activity) {
              ((Activity) popup.context).finish();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        break;

      case 4:

        TextView tv = (TextView) v;
        // A view at 3 lines grows to 20, and any other limit goes back to 3.
        if (tv.getMaxLines() == 3) {
          tv.setMaxLines(20);
        } else {
          tv.setMaxLines(3);
        }
        break;

      case 5:
        tv = (TextView) v;

        // If the part-of-speech view fits on one line, the first word of this view's text is
        // copied into the input and focused; for example, "run quickly" puts "run". Otherwise the
        // tap toggles the line limit, as in case 4.
        if (popup.partOfSpeechView.getLineCount() == 1) {

          String selectedWord = tv.getText().toString().trim();
          int index = selectedWord.indexOf(' ');
          if (index == -1) {
            index = selectedWord.length();
          }
          selectedWord = selectedWord.substring(0, index);

          // Set the selected word
          popup.autoText.setText(selectedWord);
          // Putting the cursor at the end lets typing continue after the copied word.
          popup.autoText.setSelection(selectedWord.length());
          QuickWindow.focusInput(popup);
        } else {
          if (tv.getMaxLines() == 3) {
            tv.setMaxLines(20);
          } else {
            tv.setMaxLines(3);
          }
        }
        break;

      case 6:

        if (popup.resultAdapter != null) {
          // The tag holds the adapter position of the tapped row and must be an Integer.
          int position = (Integer) v.getTag();

          WordEntry2 entry = popup.resultAdapter.getItem(position);
          DictionaryUtils.showFullScreenList(popup.context, entry);
        }

        break;

      case 7:
        int id = v.getId();

        // Three buttons in a history row share this case and are told apart by view id.
        if (id == R.id.add) {
          popup.onHistoryAddToFavoriteClick(v);
        } else if (id == R.id.remove) {
          popup.onRemoveFromFavoriteClick(v);
        } else if (id == R.id.del) {
          popup.onHistoryDelClick(v);
        }
        break;

      case 9:
        QuickWindow.focusInput(popup);
        break;

      case 10:
        try {

          // With one result, a tap opens the entry full screen; otherwise it shows or hides the
          // results list and swaps the icon between double_down and double_up.
          if (popup.resultAdapter.getSize() == 1) {
            WordEntry2 entry = popup.resultAdapter.getItem(1);
            DictionaryUtils.showFullScreenList(popup.context, entry);
          } else {

            ImageView expand = (ImageView) v;

            if (popup.recyclerView.getVisibility() == View.VISIBLE) {
              popup.recyclerView.setVisibility(View.GONE);

              DictionaryUtils.setThemedDrawable(popup.context, expand, R.drawable.double_down);
            } else {
              popup.recyclerView.setVisibility(View.VISIBLE);

              DictionaryUtils.setThemedDrawable(popup.context, expand, R.drawable.double_up);
            }
          }

        } catch (Exception e) {
          e.printStackTrace();
        }

        break;
      case 11:
        // The navigator moves first, then the popup applies the new position.
        HistoryNavigator.getInstance().moveNext();
        popup.applySelection();
        break;
      case 12:
        HistoryNavigator.getInstance().movePrevious();
        popup.applySelection();
        break;
      default:
        popup.onSpeakClick(null);
        break;
    }
  }
}
