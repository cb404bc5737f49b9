/*
 * Feeds the daily paper list. Each DailyPaperItem becomes one of three row layouts (first, middle
 * or bottom), chosen from its isFirst and isLast flags. getView builds a row through createView
 * only when no recycled view is passed in. bindView then fills in the text, starts or cancels the
 * image load and attaches a click listener for the item. Each row's child views are kept in a
 * DailyViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ccxz.dadsa.R;

import java.util.List;

public final class DailyListAdapter extends BaseAdapter implements PinnedSectionAdapter {
    /**
     * This field is package-visible so DailyItemClickListener can start activities and load
     * strings from it.
     */
    Context context;
    private List<DailyPaperItem> items;
    /**
     * The list view is read for its width during binding.
     */
    private ListView listView;
    /**
     * Used to size the first row as a fraction of this height.
     */
    private int screenHeight;
    private static int TYPE_FIRST = 0;
    private static int TYPE_MIDDLE = 1;
    private static int TYPE_BOTTOM = 2;

    public DailyListAdapter(Context context, List<DailyPaperItem> items, ListView listView, int screenHeight) {
        this.context = context;
        this.items = items;
        this.listView = listView;
        this.screenHeight = screenHeight;
    }

    /**
     * The list is only redrawn with the new data after notifyDataSetChanged is called.
     */
    public final void setItems(List<DailyPaperItem> data) {
        items = data;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int x) {
        return null;
    }

    public final long getItemId(int paramInt) {
        return 0L;
    }

    /**
     * isFirst is checked before isLast, so an item marked as both counts as the first type (0).
     */
    public final int getItemViewType(int position) {
        return items.get(position).isFirst ? 0 : items.get(position).isLast ? TYPE_BOTTOM : TYPE_MIDDLE;
    }

    /**
     * The recycled view always has the type this position had, so its tag is a holder for the
     * matching layout. Middle and bottom rows hide the date block; only the first row shows it.
     */
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (this.items.get(position).isFirst) {
            if (view == null)
                view = createView(0);
            bindView((DailyViewHolder) view.getTag(), this.items.get(position));
        }
        else if (this.items.get(position).isLast) {
            if (view == null)
                view = createView(TYPE_BOTTOM);
            DailyViewHolder holder = (DailyViewHolder) view.getTag();
            bindView(holder, this.items.get(position));
            holder.dateLayout.setVisibility(View.GONE);
        }
        else {
            if (view == null)
                view = createView(TYPE_MIDDLE);
            DailyViewHolder holder = (DailyViewHolder) view.getTag();
            bindView(holder, this.items.get(position));
            holder.dateLayout.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * ListView needs every value from getItemViewType (0, 1 or 2) to be below this count.
     */
    public final int getViewTypeCount() {
        return 3;
    }

    /**
     * Everything a recycled row showed before is overwritten here: texts, image state and click
     * target.
     */
    private void bindView(DailyViewHolder paramDailyViewHolder, DailyPaperItem item) {
        paramDailyViewHolder.titleText.setText(item.daily.title);
        paramDailyViewHolder.dateText.setText(item.date.mdStr);
        paramDailyViewHolder.weekText.setText(item.date.weekStr);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(paramDailyViewHolder.itemLayout.getLayoutParams());
        int listViewMaxWidth = this.listView.getWidth();
        int listViewPaddingLeft = listView.getPaddingLeft();
        int listViewPaddingRight = listView.getPaddingRight();
        int itemviewPaddingLeft = paramDailyViewHolder.itemLayout.getPaddingLeft();
        int itemviewPaddingRight = paramDailyViewHolder.itemLayout.getPaddingRight();
        int maxViewMaxWidth = ((listViewMaxWidth - listViewPaddingLeft - listViewPaddingRight - (itemviewPaddingLeft + itemviewPaddingRight)) / 5 * 4 - layoutParams.leftMargin - layoutParams.rightMargin) / 2 * 3 / 4;
        String url = "";
        if ((item.daily.imageUrls != null) && (item.daily.imageUrls.size() != 0)) {
            // Only the first image URL is used; a null or empty list leaves the URL empty.
            url = item.daily.imageUrls.get(0);
        }
        ImageView imageView = paramDailyViewHolder.imageView;
        ProgressBar progressBar = paramDailyViewHolder.progressBar;
        // Without an image URL a default picture is shown, and a load left from the row's last item
        // is cancelled; otherwise a placeholder is shown until the loader completes.
        if (TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            progressBar.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.image_daily_default);
        } else {
            // The placeholder replaces the previous item's bitmap while the new image loads.
            imageView.setImageResource(R.drawable.shape_image_default_without_size);
            ImageDisplayer.loadResolvedLv(url, imageView, 0, new DailyImageLoadListener2(this, progressBar, imageView));
        }

        // A new listener is attached on every bind, so a recycled row opens its current item and
        // not the one it showed before.
        paramDailyViewHolder.itemLayout.setOnClickListener(new DailyItemClickListener(this, item));
    }

    /**
     * Type 0 inflates the first-row layout, TYPE_BOTTOM the bottom layout and any other value the
     * middle layout. All three are looked up through the same view ids.
     */
    private View createView(int type) {
        DailyViewHolder holder = new DailyViewHolder(this, (byte) 0);
        // -1 is MATCH_PARENT for both width and height.
        AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(-1, -1);
        View view;

        if (type == 0) {
            // Inflating with a null parent drops the layout params from the XML root, which is why
            // they are set on the next line.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_daily_first_normal, null);
            view.setLayoutParams(localLayoutParams);
            holder.itemLayout = ((ViewGroup) view.findViewById(R.id.relativeLayout_item_daily_normal));
            ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
            // The first row takes 62% of the screen height. For a screen height of 1920 this is
            // 1190.4, which the int cast cuts to 1190.
            layoutParams.height = ((int) (0.62D * this.screenHeight));
            holder.itemLayout.setLayoutParams(layoutParams);
        } else if (type == TYPE_BOTTOM) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_daily_buttom_normal, null);
            view.setLayoutParams(localLayoutParams);
            holder.itemLayout = ((ViewGroup) view.findViewById(R.id.relativeLayout_item_daily_normal));
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_daily_middle_normal, null);
            view.setLayoutParams(localLayoutParams);
            holder.itemLayout = ((ViewGroup) view.findViewById(R.id.relativeLayout_item_daily_normal));
        }

        holder.dateLayout = ((LinearLayout) view.findViewById(R.id.linearLayout_item_daily_normal_date));
        holder.dateText = ((TextView) view.findViewById(R.id.textView_item_daily_normal_date));
        holder.weekText = ((TextView) view.findViewById(R.id.textView_item_daily_normal_week));
        holder.titleText = ((TextView) view.findViewById(R.id.textView_item_daily_normal_title));
        holder.imageView = ((ImageView) view.findViewById(R.id.imageView_item_daily_normal_image));
        holder.progressBar = ((ProgressBar) view.findViewById(R.id.progressBar_item_daily_normal));
        // getView reads this holder back from the tag when the row is reused.
        view.setTag(holder);
        return view;
    }

    /**
     * Only type 0, the first row, is pinned as a section header.
     */
    public final boolean isItemViewTypePinned(int paramInt) {
        return paramInt == 0;
    }
}
