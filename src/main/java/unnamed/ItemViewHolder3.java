package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one list row: icon, title and arrow.
 */
final class ItemViewHolder3 {
	public ImageView iconView;
	public TextView titleView;
	public ImageView arrowView;
}
