/*
 * Shows an array of strings as list rows, each rendered as HTML in an item_school row.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ccxz.dadsa.R;

public final class SchoolListAdapter extends BaseAdapter
{
    private String[] strings;
    private LayoutInflater inflater;

    public SchoolListAdapter(Context context, String[] strings)
    {
        this.strings = strings;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount()
    {
        return strings.length;
    }

    /**
     * Items and ids are not backed by data: getItem always returns null and getItemId always
     * returns 0.
     */
    @Override
    public final Object getItem(int index)
    {
        return null;
    }

    @Override
    public final long getItemId(int index)
    {
        return 0;
    }

    @Override
    public final View getView(int index, View view, ViewGroup viewGroup)
    {
        // A new row is inflated on every call and the recycled view is not reused. The string is
        // parsed as HTML, so any tags in it are applied as formatting.
        View itemView = inflater.inflate(R.layout.item_school, null);
        TextView textView = (TextView) itemView.findViewById(R.id.textView_item_school);
        textView.setText(Html.fromHtml(strings[index]));
        return itemView;
    }
}
