/*
 * Holds one recommendation row's title, date and image views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class DailyRecommendViewHolder {
	TextView titleView, dateView;
	ImageView imageView;
}
