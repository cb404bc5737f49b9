/*
 * Holds the row views DailyPaperAdapter looks up once per inflated row; the adapter argument is
 * ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class DailyPaperViewHolder {
    ImageView cover;
    TextView title;
    TextView date;

    DailyPaperViewHolder(DailyPaperAdapter dailyPaperAdapter) {
    }
}
