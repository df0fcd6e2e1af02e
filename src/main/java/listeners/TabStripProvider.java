/*
 * Lets fragments reach the host's tab strip without knowing the host's class.
 */
package listeners;

import com.astuetz.PagerSlidingTabStrip;

/** A screen whose fragments hide and show its tab strip as their lists scroll. */
public interface TabStripProvider {
    PagerSlidingTabStrip getTabStrip();
}
