/*
 * Keeps the image, time and content views of one OCR message row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class OcrMessageViewHolder {
	ImageView image;
	TextView time;
	TextView content;

	OcrMessageViewHolder(OcrMessageAdapter adapter) {
	}
}
