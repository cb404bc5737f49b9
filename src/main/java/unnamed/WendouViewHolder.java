/*
 * Caches a row's label TextView so findViewById runs only when the row is first inflated.
 */
package unnamed;

import android.widget.TextView;

final class WendouViewHolder {
    TextView label;

    WendouViewHolder(WendouRewardAdapter wendouRewardAdapter) {
    }
}
