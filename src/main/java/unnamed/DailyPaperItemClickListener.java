/*
 * Opens the detail screen for a tapped row of the recommend list. The row position is shifted by
 * the header count to index the activity's paper list. The chosen paper's id, link, title and
 * first image url go into the intent along with the whole list, so the detail screen can page to
 * its neighbours. The activity is started for a result with request code 99.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.daily.detail.DailyDetailActivity;
import com.jalsania.obnotix.daily.detail.dailypaperrecommend.DailyPaperRecommendActivity;

import java.io.Serializable;

public final class DailyPaperItemClickListener implements AdapterView.OnItemClickListener {

    private DailyPaperRecommendActivity activity;

    public DailyPaperItemClickListener(DailyPaperRecommendActivity dailyPaperRecommendActivity) {
        activity = dailyPaperRecommendActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view,
                                  int index, long l) {
        // Example: with one header view, tapping position 3 maps to paper 2; taps on headers or
        // footers fall outside 0..size-1 and are ignored.
        index -= DailyPaperRecommendActivity.getListView(activity).getHeaderViewsCount();
        if (index <= DailyPaperRecommendActivity.getDailyPapers(activity).size() - 1
                && index >= 0) {
            Intent intent = new Intent(activity, DailyDetailActivity.class);
            intent.putExtra("key_daily_id",
                    DailyPaperRecommendActivity.getDailyPapers(activity).get(index).id);
            intent.putExtra("key_web_url",
                    DailyPaperRecommendActivity.getDailyPapers(activity).get(index).linkUrl);
            intent.putExtra("key_daily_title",
                    DailyPaperRecommendActivity.getDailyPapers(activity).get(index).title);
            intent.putExtra("key_daily_url",
                    DailyPaperRecommendActivity.getDailyPapers(activity).get(index).imageUrls[0]);
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_daily_list", (Serializable) DailyPaperRecommendActivity.getDailyPapers(activity));
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 99);
        }
    }
}
