/*
 * Handles clicks for two fragments, chosen by mode. Mode 0 opens full screen the HistoryFragment
 * adapter item at the clicked view's tag position. Any other mode treats the fragment as a
 * ThemeListFragment and the tag as a packed theme code: it splits the code into two stored
 * settings and shows a toast that the theme will apply.
 */
package app.dictionary;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.consent_sdk.l_2;
import com.solrivo.android.main.utility.DictionaryUtils;

import model.WordEntry2;

 final class SettingsClickListener implements View.OnClickListener  {
     final int mode;
     final Fragment fragment ;

     SettingsClickListener(int modeOrTag,  Fragment fragment){
         this.mode=modeOrTag;
         this.fragment=fragment;
     }


    @Override
    public final void onClick(View v) {

        switch (mode) {
            case 0: {
                HistoryFragment layout43=(HistoryFragment)fragment;

                if (layout43.adapter != null) {

                    // A null adapter makes the click do nothing. Otherwise each item view must
                    // carry its Integer position as tag, or unboxing throws NullPointerException.
                    int position = (Integer) v.getTag();

                    WordEntry2 entry = layout43.adapter.getItem(position);
                    DictionaryUtils.showFullScreenList(layout43.getActivity(),entry);
                }
                break;
            }

            default: {
                // The tag packs two values: tag / 4 goes to l_2.S under "b52", and tag % 4 picks
                // the k99 and kl00 pair. For example, tag 9 passes 2, then k99 false and kl00
                // true.
                final int layout43 = (Integer) v.getTag();
                final  ThemeListFragment fragmentItem = (ThemeListFragment)fragment ;
                byte[] table = DictionaryUtils.byteTable;
                l_2.S(fragmentItem.getActivity().getApplicationContext(), layout43 / 4, "b52");
                Toast.makeText( fragmentItem.getActivity(), "Your Selected Theme Will Apply", Toast.LENGTH_LONG).show();

                // Remainders 0 to 3 give the four false/true combinations, with k99 as the high
                // bit. A negative tag yields a negative Java remainder, falls to default and
                // writes neither key.
                switch (layout43 % 4) {
                    case 0:
                        l_2.U(fragmentItem.getActivity(), "k99", false);
                        l_2.U(fragmentItem.getActivity(), "kl00", false);
                        break;
                    case 1:
                        l_2.U(fragmentItem.getActivity(), "k99", false);
                        l_2.U(fragmentItem.getActivity(), "kl00", true);
                        break;


                    case 2:
                        l_2.U(fragmentItem.getActivity(), "k99", true);
                        l_2.U(fragmentItem.getActivity(), "kl00", false);
                        break;
                    case 3:
                        l_2.U(fragmentItem.getActivity(), "k99", true);
                        l_2.U(fragmentItem.getActivity(), "kl00", true);
                        break;
                    default:
                        break;
                }
            }
                break;

        }

    }
}
