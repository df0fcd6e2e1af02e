/*
 * Hides or shows the fragment's floating button while a list scrolls, reacting only when the
 * vertical step exceeds minScrollDelta. Action 0 works for any QuickReturnFragment. Any other
 * action treats the fragment as a HomeFragment and also switches resultRecycler. A downward scroll
 * hides it, and an upward scroll shows it only while hasSearchItems is false.
 */
package app.dictionary;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class  QuickReturnScrollListener extends RecyclerView.OnScrollListener {
    final QuickReturnFragment fragment;

    public QuickReturnScrollListener(QuickReturnFragment f, int action) {
this.action=action;
        this.fragment = f;
    }
public final int action;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch(action) {
case 0:
    // Example with minScrollDelta 4: dy 3 changes nothing, dy 10 hides the button and dy -10 shows
    // it.
    if (Math.abs(dy) > this.fragment.minScrollDelta) {
        if (dy > 0) {
            this.fragment.fab.hide(true);
        } else {
            this.fragment.fab.show(true);
        }
    }
    return;
default:
      // Any action other than 0 needs a HomeFragment, or this cast throws ClassCastException.
      if (Math.abs(dy) > ((HomeFragment) this.fragment).minScrollDelta) {
            if (dy > 0) {
                ((HomeFragment) this.fragment).fab.hide(true);
           
                 
                 if( ((HomeFragment) this.fragment).resultRecycler != null)
                     ((HomeFragment) this.fragment).resultRecycler.setVisibility(View.INVISIBLE);
            }

            else
                {
                ((HomeFragment) this.fragment).fab.show(true);
                
                 
                 if( ((HomeFragment) this.fragment).resultRecycler != null)
                     if(!((HomeFragment) this.fragment).hasSearchItems())
                     ((HomeFragment) this.fragment).resultRecycler.setVisibility(View.VISIBLE);
            }
        }
           return;
        }
          

    }
}
