/*
 * Clickable text span in the OCR result activity that opens the in-app web screen on a fixed help
 * page with a fixed title.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultActivty;
import com.jalsania.obnotix.webview.WebViewActivity;

public final class OcrPhotoMethodSpan extends ClickableSpan {
    private OcrResultActivty activity;

    public OcrPhotoMethodSpan(OcrResultActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        WebViewActivity.start(activity,
                "拍题攻略",
                "http://www.askapp.example/jst/pictureMethod"
        );
    }

    @Override
    public final void updateDrawState(TextPaint ds) {// 去掉下划线
        ds.setUnderlineText(false);
        // Skipping super.updateDrawState also skips the default link color, so this explicit color
        // is the only one applied.
        ds.setColor(Color.parseColor("#f89911"));
    }
}
