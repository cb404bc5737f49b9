/*
 * Backs the list of recommended daily papers: each row shows a title, a formatted edit time and
 * the first image. Rows are recycled through a holder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean;
import com.jalsania.obnotix.network.entity.DailyPaperRecommendListBean$DailyPaper;
import com.ccxz.dadsa.R;

import java.util.List;

public final class DailyRecommendAdapter extends BaseAdapter {
	private List<DailyPaperRecommendListBean$DailyPaper> items;
	private Context context;

	public DailyRecommendAdapter(Context context, List<DailyPaperRecommendListBean$DailyPaper> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		DailyRecommendViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_daily_paper_recommend, null);
			holder = new DailyRecommendViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.textView_title);
			holder.dateView = (TextView) convertView.findViewById(R.id.textView_date);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView_title);
			convertView.setTag(holder);
		} else {
			holder = (DailyRecommendViewHolder) convertView.getTag();
		}

		// A position past the end, or a null entry, skips binding and returns the row showing
		// whatever it showed before.
		if (items.size() > position) {
			DailyPaperRecommendListBean$DailyPaper paper = items.get(position);
			if (paper != null) {
				holder.titleView.setText(paper.title);
				holder.dateView.setText(AppUtils.formatTime(context, paper.editTime));
				// With no image URLs the row gets the default picture, which also replaces an
				// image left over from a recycled row; otherwise only the first URL is loaded.
				if ((paper.imageUrls == null) || (paper.imageUrls.length <= 0)) {
					holder.imageView.setImageResource(R.drawable.image_default_avatar);
				} else {
					ImageDisplayer.loadResolvedView(paper.imageUrls[0], holder.imageView, 0);
				}
			}
		}
		return convertView;
	}
}
