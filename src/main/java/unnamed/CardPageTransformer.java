/*
 * Scales, shifts and fades pages by position: a page within one page of center shrinks toward 0.9
 * scale and 0.6 alpha and is nudged toward center, while a page further out is made invisible.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import com.jalsania.obnotix.util.widget.DSViewPager;

@SuppressLint({"NewApi"})
public final class CardPageTransformer
  implements PageTransformer
{
  public CardPageTransformer(DSViewPager paramDSViewPager)
  {
  }

  @Override
  public final void transformPage(View paramView, float paramFloat)
  {
    int i = paramView.getWidth();
    int j = paramView.getHeight();
    if (!(paramFloat < -1.0F) && (paramFloat <= 1.0F))
    {
      // Scale falls by a tenth per page of distance: position 0.5 gives 0.95, and position 1 hits
      // the 0.9 floor.
      float f = Math.max(0.9F, 1.0F - Math.abs(paramFloat) / 10.0F);
      float f1 = j * (1.0F - f) / 2.0F;
      float f2 = i * (1.0F - f) / 2.0F;
      if (paramFloat <= 0.0F)
        paramView.setTranslationX(f2 - f1 / 2.0F);
      else
        paramView.setTranslationX(-f2 + f1 / 2.0F);
      paramView.setScaleX(f);
      paramView.setScaleY(f);
      // Maps scale 0.9..1.0 onto alpha 0.6..1.0, so scale 0.95 gives alpha 0.8.
      paramView.setAlpha(0.6F + (f - 0.9F) / 0.100000024F * 0.39999998F);
    }
    else
    {
      paramView.setAlpha(0.0F);
    }
  }
}
