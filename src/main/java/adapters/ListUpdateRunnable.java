package adapters;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs on the handler. Actions 0 and 1 pass the bare list to the callback. Any other action may
 * call notifyDataSetChanged() first and passes the list wrapped in a one-element array.
 */
final class ListUpdateRunnable implements Runnable {

   final List items;
   final LoadWordsTask owner;
   public final int action;

   public ListUpdateRunnable(LoadWordsTask task, ArrayList words, int action) {
      this.action=action;
      owner=task;
      items=words;
   }

   @Override
   public final void run() {
      switch(action) {
         case 1:
         case 0:
            owner.callback.onResult(items);
            break;
         default:
            if(owner.owner.toggled) {
               owner.owner.notifyDataSetChanged();
            }
            Object[] objectArray = {items};
            owner.callback.onResult(objectArray);
            break;
      }
   }
}
