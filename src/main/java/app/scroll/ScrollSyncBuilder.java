package app.scroll;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Configures a {@link ScrollSyncListener}
 * */
public final class ScrollSyncBuilder
{
  /**
   * ScrollSyncListener reads this through PlaceholderViewHolder.ordinal to choose between header
   * only, content only, or both.
   */
  private final int mode;

  private View scrollView=null;
  /**
   * The listener clamps the header offset between headerRange and 0, so this is expected to be
   * zero or negative. contentRange is a positive distance.
   */
  private int headerRange=0;
  private View contentView=null;
  private int contentRange=0;
  private boolean snapEnabled=false;


  public ScrollSyncBuilder(int mode)
  {
    this.mode = mode;
  }

  /**
   * The listener copies every value, so later setter calls do not affect a listener that is
   * already built.
   */
  public ScrollSyncListener build()
  {
    return new ScrollSyncListener(this);
  }

  /**
   * set content view to be associated with header
   * */
  public void setContentView(View view)
  {
    contentView=view;
  }

  /**
   * set the header scroll view
   * */
  public void setScrollView(HorizontalScrollView view)
  {
    scrollView=view;
  }

  /**
   * enable snap magnetic scroll
   * */
  public void enableSnap()
  {
    snapEnabled=true;
  }

  /**
   * set scrollable range of content view
   * */
  public void setContentRange(int range)
  {
    contentRange=range;
  }
  /**
   * set scrollable range of header
   * */
  public void setHeaderRange(int range)
  {
    headerRange=range;
  }

  static View getScrollView(ScrollSyncBuilder builder)
  {
    return builder.scrollView;
  }
  static View getContentView(ScrollSyncBuilder builder)
  {
    return builder.contentView;
  }
  static int getHeaderRange(ScrollSyncBuilder builder)
  {
    return builder.headerRange;
  }
  static int getContentRange(ScrollSyncBuilder builder)
  {
    return builder.contentRange;
  }
  static boolean  isSnapEnabled(ScrollSyncBuilder builder)
  {
    return builder.snapEnabled;
  }

  static int getMode(ScrollSyncBuilder builder)
  {
    return builder.mode;
  }
}
