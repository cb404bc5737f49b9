/*
 * Ease-out curve f(t) = (t - 1)^5 + 1, so f(0) = 0, f(1) = 1 and f(0.5) = 0.96875; most of the
 * motion happens early.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.jalsania.obnotix.banner.BannerDSViewPager;

public final class QuartOutInterpolator  implements Interpolator {
    public QuartOutInterpolator(BannerDSViewPager bannerDSViewPager) {
    }

    public float getInterpolation(float timeProgress) {
        timeProgress -= 1.0f;
        return timeProgress * (timeProgress * timeProgress * timeProgress * timeProgress) + 1.0f;
    }
}
