/*
 * Runnable that pushes one page's OCR result, picked by the fragment's page index and serialized
 * with Gson, into the fragment's web view.
 */
package unnamed;

import com.jalsania.obnotix.network.entity.EosResultBean;
import com.jalsania.obnotix.ocr.ScreenSlidePageFragment;
import com.google.gson.Gson;

public final class OcrDataLoader implements Runnable {
    private ScreenSlidePageFragment fragment;

    public OcrDataLoader(ScreenSlidePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        EosResultBean.OcrResult qa = OcrManager.getInstance().getSysQas()
                .get(ScreenSlidePageFragment.getPageIndex(fragment));
        // Hand the page's OCR result to the web page script as JSON
        String js = String.format(
                "javascript:~function() {window._OCRAnswerContent = {\"value\": %s};window.OCRPageManage.init();}();",
                new Gson().toJson(qa));
        // Loading a javascript: URL executes the script in the current page instead of navigating
        // away.
        ScreenSlidePageFragment.getWebView(fragment).loadUrl(js);
    }
}
