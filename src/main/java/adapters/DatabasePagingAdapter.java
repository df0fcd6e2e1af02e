package adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordMatch;
import model.WordRange;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fills items from the database one page at a time. A first page load starts on a background
 * thread as soon as the adapter is built.
 */
public abstract class DatabasePagingAdapter extends BaseWordAdapter {
   
   /**
    * Number of rows fetched by each onRefresh call. It is used as the LIMIT row count.
    */
   int pageSize=20;
   
   /**
    * Holds position minus one from the previous bindItem call, so a smaller position shows the
    * list is being scrolled backward.
    */
   int lastPosition= 0;

   /**whereClause row selection criteria with WHERE clause */

   String whereClause=null;

   /** The total count saved by the countRows() method. */
   protected int totalCount;

   AtomicBoolean loading;
   
   public DatabasePagingAdapter(Context context, Handler handler, RecyclerView recyclerView) {
      super(context, handler, recyclerView);
      initLoading();
   }

   /** Initializes the loading state and sets up the task. */
   private void initLoading() {
      loading=new AtomicBoolean(false);
      // The list is wrapped before the first load thread starts. That thread and later page loads
      // then append to the same synchronized list that binding reads.
      items=Collections.synchronizedList(items);
      new Thread(new ListRefreshTask2(this,0)).start();
   }

   /**
    * Binds the ViewHolder at the given position with the corresponding item 
    * and calls for more items if the end of the current page has been reached.
    */
   @Override
   protected final void bindItem(RecyclerView.ViewHolder holder, int position) {
      super.bindItem(holder, position);

      // Check whether the position has been decremented
      boolean decremented=(position-1)<lastPosition;

      // No new load starts while one is running or while scrolling backward.
      if(!loading.get() && !decremented) {
         // Looks up to 12 rows ahead. The first row that exists (below totalCount) but is not yet
         // loaded starts one DelayedTask. The loading flag is set first so later binds do not
         // start a second load.
         for(int i=1; i<=12; i++) {
            if(position-1+i<totalCount && position-1+i>=items.size()) {
               if(appSettings==null) {
                  break;
               }
               loading.set(true);
               new Thread(new DelayedTask(this,position-1+i,2)).start();
               break;
            }
         }
      }

      // Save the current position as the last position
      lastPosition=position-1;
   }

   /** Refreshes the list. */
   @Override
   public final void reload() {
      // Run the first step on the handler.
      handler.post(new ListRefreshTask2(this,1));

      // Start the refresh task.
      new Thread(new ListRefreshTask2(this,2)).start();
   }

   /** Adds the next page of items to the list. */
   @Override
   public final void onRefresh() {
      if(items==null||appSettings==null)
         return;

      Cursor cursor=null;
      String query, columns[];
      Object wordObject;
      String word, meaning;
      long timeInMillis;
      try {
         query=getQuery();
         columns=new String[] { "word", 
               "b_meaning", "ins_time" };
         int order=getTotalCount();
         byte[] data=DictionaryUtils.byteData;
         // The order value comes from getTotalCount(): 0 word asc, 1 word desc, 2 ins_time asc, 3
         // ins_time desc, anything else RANDOM(). Ad rows are subtracted from the offset so no
         // database rows are skipped. For example, 45 items with 5 ads gives "limit 40,20".
         cursor=appSettings.query(query, columns,whereClause, (order==3 ? "ins_time desc"
               : order==2 ? "ins_time asc" : order==1 ? "word desc" : order==0 ? "word asc" : "RANDOM()")+
               " limit "+(items.size()-loadState)+","+pageSize);
         if(cursor!=null && cursor.moveToFirst()) {
            int wordIndex=cursor.getColumnIndex("word");
            int meaningIndex=cursor.getColumnIndex("b_meaning");
            int timeIndex=cursor.getColumnIndex("ins_time");
            do {
               word=cursor.getString(wordIndex);
               meaning=cursor.getString(meaningIndex);
               timeInMillis=cursor.getLong(timeIndex);
               wordObject=new WordMatch(word,timeInMillis, meaning);
               items.add(wordObject);
            }
            while(cursor.moveToNext());

            // loadState grows by the number of ads inserted after each page, which keeps the next
            // page's offset right.
            if(getAds() != null && getAds().size()>0){
               loadState=loadState+insertAdSlots(items);
            }

         }  
      }
      catch(Exception e) {
         e.printStackTrace();
      }
      // Exceptions are caught above, so the cursor is still closed after a failed query.
      if(cursor!=null)
         cursor.close();
   }

   @Override
   public final void onOffsetChanged() {
      WordRange d=DictionaryUtils.getDateRange(pageOffset);
      onDateRangeChanged(d.start,d.end);
   }

   @Override
   protected void onDateRangeChanged(long inserted_timestamp_start,long inserted_timestamp_end) {
      // Both bounds are inclusive. The timestamps are written into the SQL as plain numbers.
      whereClause = "ins_time>="+
            inserted_timestamp_start+" and ins_time<="+
            inserted_timestamp_end;
   }

   @Override
   public final int getItemCount() {
      updateEmptyView();
      return totalCount+2;
   }
   
   /** Refreshes the list if the value differs from the current one. */
   @Override
   public final void onLoadStateChanged(int position) {
      // Passing the value getTotalCount() already returns does nothing, so there is no reload.
      if(position==getTotalCount())
         return;
      onPositionChanged(position);
      reload();
   }
   
   /**
    * Counts the row from the database and saves it in the {@code totalCount} 
    * variable.
    */
   public final void countRows() {
      if(appSettings==null)
         return;

      // Reset the ad offset
      loadState=0;

      // Without a whereClause the count covers the whole source.
      String clause=whereClause!=null? " where "+whereClause : "";
      Cursor cursor=null;
      try {
         // Query the database to count the rows.
         cursor=appSettings.rawQuery("select count(_id) from "+getQuery()+clause);

         // Check whether the result is valid and move the cursor to the first row.
         if(cursor!=null && cursor.moveToFirst()) {
            // Get the total count.
            totalCount=cursor.getInt(0);
         }
      }
      catch(Exception e){
         e.printStackTrace();
      }

      if(cursor!=null)
         cursor.close();
      if(getAds() != null && getAds().size()>0){
         // Add ad slots if totalCount > 0 and shouldShowConsent() is false
         int count=totalCount;
         // Adds ad slots only when ads exist and consent is not required: one slot, plus one for
         // every ten rows after the third. For example, 45 rows becomes 42/10 + 45 + 1 = 50, and 1
         // row becomes 0 + 1 + 1 = 2. Zero rows stays 0.
         totalCount=count!=0 && !DictionaryUtils.shouldShowConsent(context)?
               (count - 3)/10 + count + 1 : count;
      }
   }    
}
