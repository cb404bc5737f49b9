/*
 * Clickable span whose subclasses choose the text colour; the link is drawn in that colour with no
 * underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class ColorClickableSpan extends ClickableSpan {
	
	public abstract int getTextColor();

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(getTextColor());
		ds.setUnderlineText(false);
	}

}
