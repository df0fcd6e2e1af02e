/*
 * Stores the coordinates of each touch reaching a RecyclerView into a point held by a fragment.
 * The action picks the fragment type: 0 for DisplaySettingsFragment, 1 for HomeFragment and any
 * other value for ReorderTabFragment. Touches are only observed, never taken from the list.
 */
package app.dictionary;

import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

final class TouchPositionTracker implements RecyclerView.OnItemTouchListener {
    final Fragment fragment;

   
    @Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
       
    }

    // records the touch point on the fragment selected by action
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    
switch(action)
{
case 0:
// The fragment must be of the type the action names, or the cast throws ClassCastException.
DisplaySettingsFragment.getDragOffset((DisplaySettingsFragment) fragment).set(e.getX(), e.getY());


// Returning false lets the list keep handling the touch, so onTouchEvent here is never called.
return false;
case 1:
HomeFragment.getDragStart((HomeFragment) fragment).set(e.getX(), e.getY());

return false;
default:

ReorderTabFragment.getTouchPoint((ReorderTabFragment)fragment).set(e.getX(), e.getY());
return false;
}
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
public final int action;
    public TouchPositionTracker(int action,Fragment f) {
this.action=action;
        this.fragment = f;
    }
}
