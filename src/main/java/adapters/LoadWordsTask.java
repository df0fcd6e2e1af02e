/*
 * Task that applies pending deletions or saves of words for the adapter's query, then posts the
 * affected entries back on the adapter's handler. Action 0 deletes and reports through
 * ListUpdateRunnable. Any other action saves and reports through MultiTaskRunnable action 0, which
 * marks the adapter's items saved. In both paths the database work finishes inside one transaction
 * before the result is posted, so the callback sees the finished state.
 */
package adapters;

import com.solrivo.android.main.utility.DictionaryUtils;

import data.DatabaseHelper;
import model.WordEntry2;

import java.util.ArrayList;
import java.util.List;

final class LoadWordsTask implements Runnable {

   final BaseWordAdapter owner;
   final DatabaseHelper callback;
   public final int action;

   public LoadWordsTask(BaseWordAdapter baseWordAdapter, DatabaseHelper callback, int action) {
      this.action=action;
      owner=baseWordAdapter;
      this.callback=callback;
   }

   @Override
   public final void run() {

      ArrayList list;
      String word;
      switch(action) {
         case 0:
            list=new ArrayList();
            // Load the words.
            ArrayList toDelete=DictionaryUtils.loadWordsToDelete(owner.appSettings, owner.getQuery());
            ListUpdateRunnable runnable;
            // Nothing was loaded.
            if(toDelete.size()==0) {
               runnable=new ListUpdateRunnable(this,list,0);
               owner.handler.post(runnable);
            }
            else {
               // Update the database
               owner.appSettings.beginTransaction();
               // Null entries are skipped and not reported; every other entry is deleted and added
               // to the result list.
               for(WordEntry2 entry : (ArrayList<WordEntry2>)toDelete) {
                  if(entry==null)
                     continue;
                  word=entry.getWord();
                  DictionaryUtils.deleteWord(owner.appSettings,word);
                  list.add(entry);
               }
               owner.appSettings.endTransaction();

               // Update the list
               List list_ = owner.items;
               // When the adapter has items, all are marked unsaved and action 2 is posted; it may
               // refresh the view and wraps the list in a one-element array. An empty adapter gets
               // the bare list through action 1.
               if(list_!=null && list_.size()!=0) {
                  for(WordEntry2 entry : (List<WordEntry2>)list_) {
                     entry.setSaved(false);
                  }
                  owner.handler.post(new ListUpdateRunnable(this,list,2));
               }
               else 
                  owner.handler.post(new ListUpdateRunnable(this,list,1));
            }
            break;
         default:
            list=new ArrayList();
            ArrayList toSave=DictionaryUtils.loadWordsToSave(owner.appSettings, owner.getQuery());

            owner.appSettings.beginTransaction();
            // Each entry's meaning is stored as its word class, and entries are not null-checked
            // here.
            for(WordEntry2 entry : (ArrayList<WordEntry2>)toSave) {
               word=entry.getWord();
               String wordClass=entry.getMeaning();
               DictionaryUtils.saveWord(owner.appSettings,word,wordClass);
               list.add(entry);
            }
            owner.appSettings.endTransaction();
            owner.handler.post(new MultiTaskRunnable(0, this, list));
            break;
      }
   }
}
