/*
 * Runnable that, depending on its action, either removes a word from the saved words or stores it
 * there through DictionaryUtils.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordEntry2;

final class FavoriteUpdateTask implements Runnable {

   final BaseWordAdapter owner;
   final WordEntry2 data;
   public final int action;

   public FavoriteUpdateTask(BaseWordAdapter owner, WordEntry2 data, int action) {
      this.action=action;
      this.owner=owner;
      this.data=data;
   }

   @Override
   public final void run() {
      String favorite;
      switch(action) {
         // Action 0 deletes by word and reads data without a null check, so data must be set for
         // it.
         case 0:
            favorite=data.getWord();
            DictionaryUtils.deleteWord(owner.appSettings,favorite);
            break;
         // Any other action saves the word with its meaning passed as the class, and does nothing
         // when data is null.
         default:
            if(data!=null) {
               favorite=data.getWord();
               String wordClass=data.getMeaning();
               DictionaryUtils.saveWord(owner.appSettings,favorite,wordClass);
            }
            break;
      }
   }
}
