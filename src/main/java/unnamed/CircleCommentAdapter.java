/*
 * Feeds a list of comment rows to a ListView with two row kinds: type 0 rows are
 * CircleDetailItemView comments, and any other type is a header inflated from a layout. Comment
 * rows get a background variant chosen by position, plus click and long-click handlers; a click on
 * the header goes to the refresher.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalsania.obnotix.circle.detail.CircleDetailItemView;
import com.jalsania.obnotix.network.entity.CircleComment;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

public final class CircleCommentAdapter extends BaseAdapter {

	Context context;
    CircleDetailCallback itemListener;
    CircleDetailRefresher headerListener;
    private List<CircleListItem> comments;

    public CircleCommentAdapter(Context context, List<CircleListItem> comments, CircleDetailCallback itemClickListener, CircleDetailRefresher headerClickLister) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount and getView never see null. A
        // non-null list is kept as passed, so changes made elsewhere show after
        // notifyDataSetChanged.
        this.comments = comments;
        if (this.comments == null) {
            this.comments = new ArrayList<CircleListItem>();
        }
        this.itemListener = itemClickListener;
        headerListener = headerClickLister;
    }

    @Override
    public final int getCount() {
        return comments.size();
    }

    @Override
    public final Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // ListView requires getItemViewType to return 0 up to this count minus one, so every
        // item's getType must be 0 or 1.
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return comments.get(position).getType();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            View view = null;
            if (convertView == null) {
                view = new CircleDetailItemView(context);
            } else {
                view = convertView;
            }
            if (view instanceof CircleDetailItemView) {
                CircleDetailItemView commentView = (CircleDetailItemView) view;

                // Positions count every row, headers included. With three rows, position 0 gets 0,
                // position 1 gets 1 and position 2 gets 2; a list of exactly one row gets 4.
                if (position == 0 && comments.size() > 1) {
                    // 评论列表的第一个 && 并且有多条评论
                    commentView.setItemBackground(0);
                } else if (position == comments.size() - 1
                        && comments.size() > 1) {
                    // 最后一个 && 并且有多条评论
                    commentView.setItemBackground(2);
                } else if (comments.size() == 1) {
                    // 只有一条评论
                    commentView.setItemBackground(4);
                } else {
                    // 其他情况，评论列表中间的评论item
                    commentView.setItemBackground(1);
                }

                commentView.setOnCircleDetailItemClickListener(itemListener);

                // Every type 0 item must be a CircleComment, or this cast throws
                // ClassCastException.
                final CircleComment comment = (CircleComment) comments
                        .get(position);
                commentView.setOnClickListener(new CommentItemClickListener2(this, comment));

                // The long-click handler is attached only for a non-null comment.
                if (comment != null) {
                    commentView.setOnLongClickListener(new CommentLongClickListener(this, comment, view));
                }

                commentView.setContent(comment);

            }

            return view;

        } else {

            // header
            if (convertView == null) {
                // The click handler is attached only when the header is first inflated. ListView
                // reuses views only within one view type, so a recycled header already has its
                // handler.
                convertView = LayoutInflater.from(context).inflate(R.layout.view_circle_comment_header_tag, null);
                convertView.setOnClickListener(new CommentHeaderClickListener(this));
            }

            return convertView;
        }

    }

    
}
