/*
 * Adapts a list of daily papers to a list view, showing each paper's title, formatted edit time
 * and first image. On first use getView inflates a row, looks up its three views once and keeps
 * them in a DailyPaperViewHolder set as the row's tag. Recycled rows skip the lookup and read the
 * holder back from that tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean$DailyPaper;
import com.ccxz.dadsa.R;

import java.util.List;

public final class DailyPaperAdapter extends BaseAdapter {
    private Context context;
    private List<DailyPaperRecommendListBean$DailyPaper> dailyPapers;

    /**
     * The list is kept by reference, so the caller's later changes show up in getCount and
     * getView; notifyDataSetChanged must follow them.
     */
    public DailyPaperAdapter(Context context, List papers) {
        this.context = context;
        this.dailyPapers = papers;
    }

    @Override
    public final int getCount() {
        return dailyPapers.size();
    }

    @Override
    public final Object getItem(int position) {
        return dailyPapers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a paper when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        DailyPaperViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_daily_paper_recommend, null);
            viewHolder = new DailyPaperViewHolder(this);
            viewHolder.title = ((TextView) itemView.findViewById(R.id.textView_title));
            viewHolder.date = ((TextView) itemView.findViewById(R.id.textView_date));
            viewHolder.cover = ((ImageView) itemView.findViewById(R.id.imageView_title));
            itemView.setTag(viewHolder);
        }
        // Read back for new and recycled rows alike, since both carry the holder as their tag.
        viewHolder = (DailyPaperViewHolder) itemView.getTag();
        viewHolder.title.setText(dailyPapers.get(position).title);
        viewHolder.date.setText(AppUtils.formatTime(Core.getInstance(), dailyPapers.get(position).editTime));
        // Only the first image url is shown; an empty imageUrls array throws
        // ArrayIndexOutOfBoundsException here.
        ImageDisplayer.displayImage(dailyPapers.get(position).imageUrls[0], viewHolder.cover, ImageLoaderConfig.getAvatarOptions());
        return itemView;
    }
}
