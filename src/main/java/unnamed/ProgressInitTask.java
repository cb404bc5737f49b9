/*
 * Runnable that gives the OCR result activity's navigation view one entry per shared OCR result
 * and selects the first.
 */
package unnamed;

import com.jalsania.obnotix.ocr.OcrResultActivty;

public final class ProgressInitTask implements Runnable {
	private OcrResultActivty activity;

	public ProgressInitTask(OcrResultActivty activity) {
		this.activity = activity;
	}

    @Override
    public final void run() {
        OcrResultActivty.getNavigationView(activity)
                .setCount(OcrManager.getInstance().getSysQas().size());
        OcrResultActivty.getNavigationView(activity).selectItem(0);
	}
}
