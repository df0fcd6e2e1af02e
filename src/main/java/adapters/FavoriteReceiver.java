/*
 * Broadcast receiver that passes a word's favorite-flag change on to its HomeAdapter.
 */
package adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FavoriteReceiver extends BroadcastReceiver {

   final HomeAdapter owner;

   @Override
   public final void onReceive(Context context, Intent data) {
      // Intents without a "favorite" extra are ignored. The word extra may still be null, and the
      // flag defaults to false.
      if(data==null ||!data
            .hasExtra("favorite"))
         return;
      String text=data
            .getStringExtra("word");
      boolean isFavorite=data
            .getBooleanExtra("favorite",false);
      owner.onFavoriteChanged(text,isFavorite);
   }

   FavoriteReceiver(HomeAdapter adapter) {
      super();
      owner=adapter;
   }
}
