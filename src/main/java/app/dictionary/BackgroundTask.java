/*
 * Runs one step for HomeFragment, picked by the action code fixed at construction. Actions 0 to 3
 * check data, refresh the history lists, refresh adapter items of type 1005 or load history.
 * Actions 4, 5 and 6 each load a value on the calling thread. They then post a TaskRunner to the
 * UI thread carrying the next code (5, 6 or 7) and that value. Action 7 rewrites the text of the
 * type-1005 item and posts action 2 on uiHandler when it changed. Any other code shows the
 * floating button.
 */
package app.dictionary;

import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.HistoryNavigator;
import com.tithi.android.kannada.R;

import java.util.ArrayList;
import java.util.Arrays;

import database.WordDatabase;
import model.Quote;
import model.QuoteItem;
import model.TranslatorProfileItem;
import model.WordEntry2;

final class BackgroundTask implements  Runnable {
     final HomeFragment fragment;
/**
 * Picks the branch of run; any value outside 0 to 7 falls to the default branch that shows the
 * floating button.
 */
public final int action;
@Override
    public void run() {
      
        switch(action)
{
case 0:

// A failing integrity check is only printed, so the task ends without error.
try {
            DictionaryUtils.checkDataIntegrity(this.fragment.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        break;
case 1:        
    // Skipped when the fragment is detached. Each presenter lookup casts the activity to
    // DictionaryActivity; a failed cast is printed and leaves that presenter null, so its refresh
    // is skipped.
    if(this.fragment.getActivity()!=null){
       
        HistoryFragment wordPresenter=null; 
        try{ wordPresenter=((DictionaryActivity) this.fragment.getActivity()).historyPresenter;}catch(Exception e){ e.printStackTrace();}
if(wordPresenter!=null)
   
wordPresenter.refreshData();

 HistoryFragment currentPresenter=null;
 try{ currentPresenter=((DictionaryActivity) this.fragment.getActivity()).getWordPresenter();}catch(Exception e){ e.printStackTrace();}
 if(currentPresenter!=null)
currentPresenter.refreshData();

          
    }
     
    
       break;
case 2:
  {
this.fragment.historyAdapter.refreshItemsOfType(1005);
  }
  

break;

    case 3:
       
    if(this.fragment.getActivity()==null)
        break;            
    if(this.fragment.getActivity()==null)
        break;            
    HistoryNavigator.getInstance().loadHistory();
          
        break;
    case 4:
  
    {    
      
        // The load runs even if the activity is already gone; only the hand-off to the UI thread
        // checks for a detached fragment.
        final WordEntry2 stored = DictionaryUtils.loadStoredPair(fragment.getActivity(), fragment.adConfig);
    
        if(fragment.getActivity()!=null)
            fragment.getActivity().runOnUiThread(new TaskRunner(5,this,stored));
    }
        break;
    case 5:
    
    {
        QuoteItem temp= com.solrivo.android.main.utility.DictionaryUtils.loadCurrentQuote(fragment.getActivity(), fragment.adConfig);
        
        if(fragment.getActivity()!=null)
            fragment.getActivity().runOnUiThread(new TaskRunner(6,this,temp));
    }
        break;
    case 6:
    {
      
        final FragmentActivity f=fragment.getActivity();
        final WordDatabase db=fragment.adConfig;
         final byte[] KEY= DictionaryUtils.KEY;
            // The b28 value from l_2.z decides the path: null falls back to loadEventHistory,
            // otherwise a Quote is built from the b28, b29 and b31 values.
            String value=com.google.android.gms.internal.consent_sdk.l_2.z(f, "b28", null);
            
            Quote temp;
            if(value==null)
                temp= DictionaryUtils.loadEventHistory(f, db);  
            else 
            {    
               temp =new Quote();
              temp.setText(value);
            temp.setSource(com.google.android.gms.internal.consent_sdk.l_2.z(f, "b29", null));
            temp.setDate(com.google.android.gms.internal.consent_sdk.l_2.z(f, "b31", null));
        
             // a stored entry from another day is reloaded
             if(!temp.getKey().equals(DictionaryUtils.getTodayKey()))
            {
                temp=DictionaryUtils.loadEventHistory(f, db);
            }    
                
            }
            
            
        
        // Both branches end in the same hand-off with code 7, whichever way temp was obtained.
        if(fragment.getActivity()!=null)
            fragment.getActivity().runOnUiThread(new TaskRunner(7,this,temp));
    }
        break;
    case 7:
if(fragment.hasSearchItems()) {

        TranslatorProfileItem wp =(TranslatorProfileItem)this.fragment.historyAdapter.findItemByType(1005);
        if(wp!=null) {    
            String word=wp.getText();
    // The meaning is sought in three sources in turn: findMeaningInSet, then the getDetails list,
    // then a word-by-word lookupWord into one StringBuilder.
    String value = DictionaryUtils.findMeaningInSet(fragment.adConfig, word);
    if (value != null) {

             value = word + " : " + value;
    } else {
        ArrayList<String> values = DictionaryUtils.getDetails(fragment.adConfig, word);
        if (values.size() > 0) {
                // Arrays.toString gives "[a, b]" and the substring drops the brackets, so details
                // a and b for word w give "w : a, b".
                String value1=Arrays.toString(values.toArray());
                value = word + " : " + value1.substring(1, value1.length() - 1);

        }
        else{

            // The limit of 3 keeps at most three pieces, the last holding the rest unsplit: "a b c
            // d" gives "a", "b" and "c d". Empty pieces from repeated spaces are skipped.
            String[] lines = word.split("\\s",3);
            StringBuilder sb = new StringBuilder();
            for (String l : lines) {
                if (l == null) continue;
                l = l.trim();
                if (l.isEmpty()) continue;
                DictionaryUtils.lookupWord(l, 1, fragment.adConfig, sb, null, false, null);
            }

                value = sb.toString();
        }
    }

    // Only a changed text posts action 2, so an unchanged lookup causes no adapter refresh.
    if (!wp.getText().equals(value))
    {
            
            wp.setText(value);
       fragment.uiHandler.post(new BackgroundTask(fragment,2));
    }
    }

}
        break;
default:

  // Any failure while showing the button or loading its animations is printed and ignored.
  try {
                            this.fragment.fab.show(true);
                                this.fragment.fab.setShowAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.show_from_bottom));
                            this.fragment.fab.setHideAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.hide_to_bottom));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


}
       
    }
    public BackgroundTask(HomeFragment f, int action) { 
this.action=action;
this.fragment = f;}
}
