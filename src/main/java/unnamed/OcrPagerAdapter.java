/*
 * Pages through the OCR system QAs held by OcrManager. The page count is the size of that list,
 * read again on each call. Each page is a ScreenSlidePageFragment for its position, wired to a new
 * PopupController.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jalsania.obnotix.ocr.ScreenSlidePageFragment;

final class OcrPagerAdapter extends StatePagerAdapter {
    final PagerController controller;

    public OcrPagerAdapter(PagerController controller, FragmentManager reporter) {
        super(reporter);
        this.controller = controller;
    }

    @Override
    public final int getCount() {
        return OcrManager.getInstance().getSysQas().size();
    }

    @Override
    public final Fragment getItem(int position) {
        ScreenSlidePageFragment instance = ScreenSlidePageFragment.create(position);
        instance.setCallBack(new PopupController(this));
        return instance;
    }
}
