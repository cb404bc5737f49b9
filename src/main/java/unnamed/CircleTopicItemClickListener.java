/*
 * Opens the detail screen for a tapped circle topic. It turns the ListView position into an index
 * into the fragment's topic list, records a page view, and starts CircleDetailActivity with the
 * topic id and circle type for a result with request code 1001.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.circle.CircleFragment;
import com.jalsania.obnotix.circle.detail.CircleDetailActivity;
import com.jalsania.obnotix.network.entity.CircleTopic;

public final class CircleTopicItemClickListener implements
        AdapterView.OnItemClickListener {

    private CircleFragment fragment;

    public CircleTopicItemClickListener(CircleFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView,
            View itemView, int position, long itemId) {
        // The isAdded check keeps getActivity from being used while the fragment is detached.
        if (position >= CircleFragment.getListView(this.fragment)
                .getHeaderViewsCount()
                && this.fragment.isAdded()) {
            // Header rows come first in the ListView, so with one header, position 3 maps to topic
            // index 2. Clicks on header rows are skipped above.
            int position2 = position
                    - CircleFragment.getListView(this.fragment)
                            .getHeaderViewsCount();
            if (position2 < CircleFragment.getTopics(this.fragment).size()
                    && position2 >= 0) {
                CircleTopic circleTopic = (CircleTopic) CircleFragment
                        .getTopics(this.fragment).get(position2);
                CircleFragment.trackPageView(this.fragment);
                Intent intent = new Intent(this.fragment.getActivity()
                        .getApplicationContext(), CircleDetailActivity.class);
                intent.putExtra("key_circle_id", circleTopic.id);
                intent.putExtra("KEY_CIRCLE_TYPE",
                        CircleFragment.getCircleType(this.fragment));
                // The activity starts the detail screen, so the result arrives in the activity's
                // onActivityResult, not the fragment's.
                this.fragment.getActivity().startActivityForResult(intent,
                        1001);
            }
        }
    }
}
