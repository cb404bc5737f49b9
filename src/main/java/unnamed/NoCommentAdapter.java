/*
 * Adapter for an empty-state list that always has exactly one row, the no-comment view. setTip
 * supplies the message; getView inflates the row once, reuses convertView after that, and writes
 * the tip into the row's TextView only when it is not empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class NoCommentAdapter extends BaseAdapter {

    /**
     * The text tip.
     */
    private String tipText;

    /**
     * The context.
     */
    private Context context;

    /**
     * Instantiates a new no comment adapter.
     *
     * @param context the context
     */
    public NoCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
	public final int getCount() {
        return 1;
    }

    @Override
	public final Object getItem(int position) {
        // No data item backs the single row, so callers get null.
        return null;
    }

    @Override
	public final long getItemId(int position) {
        return position;
    }

    /**
     * Sets the text tip.
     *
     * @param tip the new text tip
     */
    public final void setTip(String tip) {
        this.tipText = tip;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_circle_no_comment, null);
        }
        // A null or empty tip leaves the TextView untouched, so the row keeps the layout's default
        // text or whatever a reused view already showed.
        if (!TextUtils.isEmpty(tipText)) {
            TextView textView = (TextView) convertView.findViewById(R.id.circleNoCommentTextView);
            textView.setText(tipText);
        }
        return convertView;
    }
}
