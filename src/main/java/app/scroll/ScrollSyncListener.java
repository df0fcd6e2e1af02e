/*
 * Slides a header view and a content view by translationY as a RecyclerView scrolls, hiding them
 * gradually within fixed ranges and, when snap is on, easing a partly hidden view fully in or out
 * once scrolling stops. ScrollSyncBuilder supplies the mode, both views, both ranges and the snap
 * flag. onScrolled turns each scroll delta into clamped offsets stored in headerOffset and
 * contentOffset, and onScrollStateChanged reads those same offsets to pick snap targets. Listeners
 * added through addListener get each callback forwarded before this class handles it.
 */
package app.scroll;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import util.PlaceholderViewHolder;

public final class ScrollSyncListener
    extends RecyclerView.OnScrollListener
{

  private final int mode;

  /**
   * Running sum of every y delta since construction; mode case 4 compares it against the ranges to
   * hold back hiding until the list has moved that far.
   */
  int scrollY = 0;
  private int prevScrollY = 0;
  /**
   * Equals the header translation and is clamped to [headerRange, 0], so headerRange works as zero
   * or negative: -200 lets the header slide up by at most 200 pixels.
   */
  private int headerOffset = 0;
  /**
   * Kept with the opposite sign of the content translation: clamped to [-contentRange, 0] and
   * applied as -contentOffset, so the content moves down by up to contentRange.
   */
  private int contentOffset = 0;

  /**
   * Each entry is cast to RecyclerView.OnScrollListener when a callback is forwarded.
   */
  private ArrayList listeners=new ArrayList();


  private final View header;
  private final View content;
  private final boolean snapEnabled;
  private final int headerRange;
  private final int contentRange;

  ScrollSyncListener(ScrollSyncBuilder builder)
  {
    mode = ScrollSyncBuilder.getMode(builder);
    header = ScrollSyncBuilder.getScrollView(builder);
    headerRange = ScrollSyncBuilder.getHeaderRange(builder);
    content = ScrollSyncBuilder.getContentView(builder);
    contentRange = ScrollSyncBuilder.getContentRange(builder);
    snapEnabled = ScrollSyncBuilder.isSnapEnabled(builder);
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int state)
  {

    int contentRange = this.contentRange;
    try
    {
      // notify all the listeners of the scroll
      for(Object listener: listeners)
      {
        ((RecyclerView.OnScrollListener)listener).onScrollStateChanged(recyclerView,state);
      }

      if (state == RecyclerView.SCROLL_STATE_IDLE)
      {
        // if snap is enabled only then execute magnetic scroll
        if (snapEnabled)
        {
          // Negated so the thresholds compare positive distances: a field value of -200 gives 200
          // and a halfway mark of 100; integer division truncates odd ranges.
          int headerRange = -this.headerRange;
          int halfHeaderRange = headerRange / 2;
          int halfContentRange = contentRange / 2;
          switch (PlaceholderViewHolder.ordinal(mode))
          {
            // header only
            case 0:
            {
              // -headerOffset is how far the header is hidden: below halfway (60 of 200) it slides
              // back to 0; from halfway up to just short of the full range (150) it slides to
              // fully hidden. Exactly 0 or fully hidden leaves it untouched.
              if (-headerOffset > 0 && -headerOffset < halfHeaderRange)
              {
                ObjectAnimator.ofFloat(header, "translationY", header.getTranslationY(), 0.0f)
                    .setDuration(100L).start();
                headerOffset = 0;
              }
              else if (-headerOffset < headerRange && -headerOffset >= halfHeaderRange)
              {
                ObjectAnimator.ofFloat(header, "translationY", header.getTranslationY(), this.headerRange)
                    .setDuration(100L).start();
                headerOffset = this.headerRange;
              }
            }
            break;
            // Snaps header and content independently with the same halfway rule as the single-view
            // cases.
            case 4:
            {
              if (-headerOffset > 0 && -headerOffset < halfHeaderRange)
              {
                // let's move Header back to up
                ObjectAnimator.ofFloat(header, "translationY",header.getTranslationY(),0.0f)
                    .setDuration(100L).start();
                headerOffset = 0;
              }
              else if (-headerOffset < headerRange && -headerOffset >= halfHeaderRange)
              {
                // let's move Header to down
                ObjectAnimator.ofFloat(header, "translationY", header.getTranslationY(), this.headerRange)
                    .setDuration(100L).start();
                headerOffset = this.headerRange;
              }
              if (-contentOffset > 0 && -contentOffset < halfContentRange)
              {
                ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), 0.0f)
                    .setDuration(100L).start();
                contentOffset = 0;
              }
              else if (-contentOffset < contentRange && -contentOffset >= halfContentRange)
              {
                ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), (float) contentRange);
                if (ofFloat2 != null)
                {
                  ofFloat2.setDuration(100L).start();
                }
                // Negative to keep contentOffset's sign convention; the view itself now sits at
                // translation contentRange.
                contentOffset = -contentRange;
              }
            }
            break;
            // content only
            case 1:
            {
              // With contentRange 120 the halfway mark is 60: content shifted by 40 returns to 0,
              // content shifted by 80 goes to 120.
              if (-contentOffset > 0 && -contentOffset < halfContentRange)
              {
                ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), 0.0f)
                    .setDuration(100L).start();
                contentOffset = 0;
              }
              else if (-contentOffset < contentRange && -contentOffset >= halfContentRange)
              {
                ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), (float) contentRange)
                    .setDuration(100L).start();
                contentOffset = -contentRange;
              }
            }
            break;
            case 2:
            {
              if (-headerOffset > 0 && -headerOffset < halfHeaderRange)
              {
                ObjectAnimator.ofFloat(header, "translationY", header.getTranslationY(), 0.0f)
                    .setDuration(100L).start();
                headerOffset = 0;
              }
              else if (-headerOffset < headerRange && -headerOffset >= halfHeaderRange)
              {
                ObjectAnimator.ofFloat(header, "translationY", header.getTranslationY(), this.headerRange)
                    .setDuration(100L).start();
                headerOffset = this.headerRange;
              }
              if (-contentOffset > 0 && -contentOffset < halfContentRange)
              {
                ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), 0.0f)
                    .setDuration(100L).start();
                contentOffset = 0;
              }
              else if (-contentOffset < contentRange && -contentOffset >= halfContentRange)
              {
                ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), (float) contentRange)
                    .setDuration(100L).start();
                contentOffset = -contentRange;
              }
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // An exception from a forwarded listener or view call ends the callback here after printing
      // its trace, so the remaining listeners and the snap step for that event are skipped.
      e.printStackTrace();
    }

  }


  @Override
  public void onScrolled(RecyclerView recyclerView, int x, int y)
  {

    try
    {
      // notify all the listeners of the scroll
      for(Object listener: listeners)
      {
        ((RecyclerView.OnScrollListener)listener).onScrolled(recyclerView,x,y);
      }


      scrollY += y;
      // prevScrollY is set to scrollY after each nonzero step, so diff is the negated latest
      // delta: scrolling down by 30 gives -30 and hides the views further.
      int diff = prevScrollY - scrollY;
      if (diff != 0)
      {
        View header = this.header;
        int headerRange = this.headerRange;
        View content = this.content;
        int contentRange = this.contentRange;
        switch (PlaceholderViewHolder.ordinal(mode))
        {
          // header only
          case 0:
          {
            // A downward scroll pushes headerOffset toward headerRange and an upward one pulls it
            // back, capped at 0. With headerRange -200, offset -190 and diff -30: max(-220, -200)
            // = -200.
            if (diff < 0)
            {
              headerOffset = Math.max(headerOffset + diff, headerRange);
            }
            else
            {
              headerOffset = Math.min(Math.max(headerOffset + diff, headerRange), 0);
            }
            header.setTranslationY((float) headerOffset);
          }
          break;
          // Moves header and content on every step, each within its own range.
          case 2:
          {
            if (diff < 0)
            {
              headerOffset = Math.max(headerOffset + diff, headerRange);
            }
            else
            {
              headerOffset = Math.min(Math.max(headerOffset + diff, headerRange), 0);
            }
            header.setTranslationY((float) headerOffset);
            if (diff < 0)
            {
              contentOffset = Math.max(contentOffset + diff, -contentRange);
            }
            else
            {
              contentOffset = Math.min(Math.max(contentOffset + diff, -contentRange), 0);
            }
            // Negated so a negative contentOffset shifts the content down by a positive amount.
            content.setTranslationY((float) (-contentOffset));
          }
          break;
          // content only
          case 1:
          {
            if (diff < 0)
            {
              contentOffset = Math.max(contentOffset + diff, -contentRange);
            }
            else
            {
              contentOffset = Math.min(Math.max(contentOffset + diff, -contentRange), 0);
            }
            content.setTranslationY((float) (-contentOffset));
          }
          break;
          case 4:
          {
            if (diff < 0)
            {
              // When scrolling down, the header starts hiding only once the total scroll passes
              // its range (scrollY 250 against headerRange -200), and the content waits for
              // scrollY to exceed contentRange; scrolling up is not gated.
              if (scrollY > -headerRange)
              {
                headerOffset = Math.max(headerOffset + diff, headerRange);
              }
              if (scrollY > contentRange)
              {
                contentOffset = Math.max(contentOffset + diff, -contentRange);
              }
            }
            else
            {
              headerOffset = Math.min(Math.max(headerOffset + diff, headerRange), 0);
              contentOffset = Math.min(Math.max(contentOffset + diff, -contentRange), 0);
            }
            // This mode allows a missing header or content view; the other modes call
            // setTranslationY on every view they move.
            if (header != null)
            {
              header.setTranslationY((float) headerOffset);
            }
            if (content != null)
            {
              content.setTranslationY((float) (-contentOffset));
            }
          }
          break;
        }
        // Recorded only after the offsets are applied, so a step cut short by an exception is
        // folded into the next diff.
        prevScrollY = scrollY;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * Gets Translation Y for header
   * */
  public float getHeaderTranslation()
  {
    // Reports 0 when no header view was set.
    return header==null?0f:header.getTranslationY();
  }
  public void addListener(RecyclerView.OnScrollListener callback)
  {
    if(listeners==null)
      return;
    // Duplicates are kept and each entry is called in insertion order.
    listeners.add(callback);
  }




  /**
   * Reset Content view offset
   * */
  public void resetContentTranslation()
  {
    if(content==null)
      return;
    // Only the view is reset; contentOffset keeps its value, so the next nonzero scroll step sets
    // the translation from that stored offset again.
    content.setTranslationY(0);
  }

  /**
   * Reset header offset
   * */
  public void resetHeaderTranslation()
  {
    if(header==null)
      return;
    // headerOffset is left unchanged, so the next nonzero scroll step reapplies it.
    header.setTranslationY(0);
  }
}
