/*
 * Runnable whose action picks one of several follow-up steps for the word-list and home-card
 * adapters, casting owner and data to the types that step expects. Action 0 finishes a save
 * started by LoadWordsTask, and action 4 and every higher action finish a SelectionTask. Action 3
 * loads card data for a HomeAdapter, then posts action 2 on its uiHandler with itself as owner.
 * Action 1 refreshes the card's favorite state. Action 2 binds the card, requests a native ad, may
 * add a feed item, then starts ActionRunnable on a new thread.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.FeedItem;
import model.WordEntry;
import model.WordEntry2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MultiTaskRunnable implements Runnable {

   final Object owner;
   final Object data;

   public final int action;

   public MultiTaskRunnable(int action, Object owner, Object data) {
      this.action=action;
      this.owner=owner;
      this.data=data;
   }

   @Override
   public final void run() {
      List list = null;
      switch(action) {
         case 0:
            LoadWordsTask task = (LoadWordsTask) owner;
            list=(List)data;

            // Update the list
            List list_ = task.owner.items;
            // Marks every non-null entry of the adapter list saved; the list itself must not be
            // null.
            for(WordEntry2 entry : (List<WordEntry2>)list_) {
               if(entry!=null) {
                  entry.setSaved(true);
               }
            }

            // The view is refreshed only when the adapter's toggled flag is set, but the callback
            // always gets the list inside a one-element array.
            if(task.owner.toggled) {
               task.owner.notifyDataSetChanged();
            }

            Object[] it = new Object[1];
            it[0] = list;

            task.callback.onResult(it);
            break;
         case 1:
            String word=(String)data;
            HomeAdapter adapter = (HomeAdapter)owner;
            boolean isFavorite=DictionaryUtils.isFavorite(adapter.provider,word);

            if(adapter.currentCard != null) {
               adapter.currentCard.setFavorite(isFavorite);
            }
            HomeAdapter.applyCardState(adapter,isFavorite);
            break;
         case 2:
            Map map  =(Map) data;
            // Here owner is the action 3 runnable, and its own owner is the HomeAdapter.
            adapter = (HomeAdapter) ((MultiTaskRunnable)owner).owner;
            DictionaryUtils.bindCardData(map,adapter,adapter.context);

            adapter = (HomeAdapter) ((MultiTaskRunnable)owner).owner;
            adapter.loadNativeAd("ca-app-pub-0000000000000000/0000000000");

            // The feed item is added only when consent need not be shown and l_2.t returns more
            // than 10.
            if(!DictionaryUtils.shouldShowConsent(adapter.context)
                  && com.google.android.gms.internal.consent_sdk.l_2.t(adapter.context,0,"k106") > 10) {
               adapter.addItem(new FeedItem(24));
            }

            new Thread(new ActionRunnable(this, 13)).start();
            break;
         case 3:
            WordEntry entry=(WordEntry)data;
            adapter = (HomeAdapter)owner;
            // The card data is loaded here and the map is handed to the UI handler, so binding
            // happens on that handler's thread.
            HashMap res=DictionaryUtils.loadCardData
                  (entry, adapter.provider, adapter.settings);

            // Update the UI
            adapter.uiHandler.post(new MultiTaskRunnable(2, this, res));
            break;
         case 4:
            SelectionTask task_ = (SelectionTask) owner;
            list = (List)data;

            if(task_.owner.toggled) {
               task_.owner.notifyDataSetChanged();
            }
            Object[] objectArr = new Object[1];
            objectArr[0] = list;
            task_.callback.onResult(objectArr);
            break;
         // Actions above 4 behave exactly like action 4.
         default:
            task_ = (SelectionTask) owner;
            list=(List)data;

            if(task_.owner.toggled) {
               task_.owner.notifyDataSetChanged();
            }
            objectArr = new Object[1];
            objectArr[0] = list;
            task_.callback.onResult(objectArr);
            break;
      }
   }
}
