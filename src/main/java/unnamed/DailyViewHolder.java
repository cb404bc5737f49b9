/*
 * Keeps the child views of one daily row so binding does not have to look them up again.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class DailyViewHolder
{
	LinearLayout dateLayout;
	TextView dateText;
	TextView weekText;
	ViewGroup itemLayout;
	TextView titleText;
	ImageView imageView;
	ProgressBar progressBar;

	private DailyViewHolder(DailyListAdapter dailyListAdapter) { }

	/**
	 * The adapter creates holders through this constructor, passing 0 for the byte argument.
	 */
	DailyViewHolder(DailyListAdapter dailyListAdapter, byte unused) {
		this(dailyListAdapter);
	}
}
