/*
 * Clickable text span for the question activity that opens the in-app web screen on a fixed help
 * page and title, drawn in a fixed color with no underline.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalsania.obnotix.ocr.OcrResultFromMyQuestionActivity;
import com.jalsania.obnotix.webview.WebViewActivity;

public final class PhotoMethodSpan extends ClickableSpan {
    private OcrResultFromMyQuestionActivity activity;

    public PhotoMethodSpan(OcrResultFromMyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        WebViewActivity.start(
                activity,
                "拍题攻略",
                "http://www.askapp.example/jst/pictureMethod"
        );
    }

    // override this to disable underline
    @Override
    public final void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false); // set to false to remove underline
        // Without a super call the default link color is never applied, so this color alone
        // decides the text color.
        ds.setColor(Color.parseColor("#f89911"));
    }
}
