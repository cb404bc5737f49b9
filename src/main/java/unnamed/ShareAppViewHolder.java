/*
 * Holds a share row's icon and name views so that recycled rows skip the findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ShareAppViewHolder {
    public ImageView icon;
    public TextView name;

    public ShareAppViewHolder(ShareAppAdapter shareAppAdapter) {
    }
}
