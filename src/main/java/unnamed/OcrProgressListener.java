/*
 * Page-change listener for the OCR result activity that moves the navigation view's highlight to
 * the new page and records it as the shared selected index.
 */
package unnamed;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class OcrProgressListener implements OcrPageListener {
    private OcrResultActivty activity;

    public OcrProgressListener(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        OcrResultActivty.getNavigationView(activity).selectItem(position);
        OcrManager.getInstance().setSelectedIndex(position);
    }
}
