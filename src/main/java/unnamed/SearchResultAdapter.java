/*
 * Adapter that shows SearchResult items with the item_search_result layout. A new row stores its
 * subviews in a SearchResultViewHolder set as its tag, and a recycled row reads that holder back.
 * AppUtils.bindSearchResult then fills the holder from the result at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.SearchResult;
import com.jalsania.obnotix.util.formulaanalysis.view.FormulaView;
import com.ccxz.dadsa.R;

import java.util.List;

public final class SearchResultAdapter extends BaseAdapter
{
	private Context context;
	private List<SearchResult> results;
	private LayoutInflater inflater = null;

	public SearchResultAdapter(Context paramContext, List<SearchResult> paramList)
	{
		this.context = paramContext;
		// The list is kept by reference, so callers change the rows by changing this list and then
		// notifying the adapter.
		this.results = paramList;
		this.inflater = LayoutInflater.from(paramContext);
	}

	public final int getCount()
	{
		return this.results.size();
	}

	public final Object getItem(int paramInt)
	{
		if (this.results == null)
			return null;
		return this.results.get(paramInt);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public final long getItemId(int paramInt)
	{
		return 0L;
	}

	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		SearchResultViewHolder viewHolder;
		// Inflation and the six findViewById lookups happen only when there is no view to recycle.
		if (paramView == null)
		{
			paramView = this.inflater.inflate(R.layout.item_search_result, null);
			viewHolder = new SearchResultViewHolder();

			viewHolder.gradeView = (TextView) paramView.findViewById(R.id.textView_item_search_grade);
			viewHolder.questionTypeView = ((TextView) paramView.findViewById(R.id.textView_item_search_question_type));
			viewHolder.formulaView = ((FormulaView) paramView.findViewById(R.id.formulaView_item_search_content));
			viewHolder.contentFrame = ((FrameLayout) paramView
					.findViewById(R.id.frameLayout_item_search_result_content));
			viewHolder.imageView = ((ImageView) paramView.findViewById(R.id.imageView_item_search_content));
			viewHolder.optionsLayout = ((LinearLayout) paramView
					.findViewById(R.id.linearLayout_item_search_question_options_content));

			paramView.setTag(viewHolder);
		}
		else
		{
			viewHolder = (SearchResultViewHolder) paramView.getTag();
		}

		// Binding runs for new and recycled rows alike, so bindSearchResult must reset anything a
		// previous result may have set on the holder.
		SearchResult localSearchResult = this.results.get(paramInt);
		AppUtils.bindSearchResult(this.context, viewHolder, localSearchResult);
		return paramView;
	}
}
