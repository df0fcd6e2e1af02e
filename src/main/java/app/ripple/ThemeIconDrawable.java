/*
 * Shows one drawable per theme, taken from the R.array.bg_window array through ThemeManager, and
 * listens for theme changes so the shown level follows the current theme.
 */
package app.ripple;

import android.graphics.drawable.LevelListDrawable;

import com.tithi.android.kannada.R;

import theme.ThemeEvent;
import theme.ThemeListener;
import theme.ThemeManager;

public final class ThemeIconDrawable extends LevelListDrawable implements ThemeListener
{

  private int iconArrayId=R.array.bg_window;

  public ThemeIconDrawable()
  {
    super();
    ThemeManager.getInstance().addListener(this);
    ThemeManager tm=ThemeManager.getInstance();

    int n=tm.getThemeCount();

    for(int i=0;i<n;i++)
    {
      int d= tm.getResourceId(this.iconArrayId,i);
      addLevel(i,i, tm.getContext().getResources().getDrawable(d));
    }
    setLevel(tm.getCurrentTheme());
  }

  @Override
  public void onThemeChanged(ThemeEvent event)
  {
    // Each theme index i was added as level range [i,i], so the event's theme index selects that
    // theme's drawable directly.
    if(getLevel()!=event.theme)
    {
      setLevel(event.theme);
    }
  }

}
