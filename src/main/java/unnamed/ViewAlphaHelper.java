/*
 * Reads a view's Y position and sets its alpha on devices both below and from API 11, checking the
 * SDK level once when the class loads.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;

@TargetApi(11)
public final class ViewAlphaHelper
{
  private static boolean hasHoneycomb = Build.VERSION.SDK_INT >= 11;

  public static float getViewY(View view)
  {
    float result;
    if (hasHoneycomb)
    {
      result = view.getY();
    } else
    {
      result = view.getTop();
    }
    return result;
  }

  public static void setViewAlpha(View view, float foo)
  {
    if (hasHoneycomb)
    {
      view.setAlpha(foo);
    } else
    {
      // Below API 11 there is no View.setAlpha, so a zero-length animation from and to the same
      // alpha, kept with fillAfter, holds the view at that opacity.
      AlphaAnimation alphaAnimation = new AlphaAnimation(foo, foo);
      alphaAnimation.setDuration(0L);
      alphaAnimation.setFillAfter(true);
      view.startAnimation(alphaAnimation);
    }
  }
}
