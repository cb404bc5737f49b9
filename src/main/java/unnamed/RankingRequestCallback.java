/*
 * Network callback for a ranking request whose tag id selects which list in the view's rankLists
 * is replaced by the response.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.RankBean;
import com.jalsania.obnotix.ranking.RankingView;

/**
 * 排行榜请求回调
 */
public final class RankingRequestCallback extends ErrorOnlyListener
{
	private RankingView view;

	public RankingRequestCallback(RankingView view)
	{
		this.view = view;
	}

	@Override
	public void onStart(XNetTag tag)
	{
		super.onStart(tag);
	}

	@Override
	public void onFinish(XNetTag tag)
	{
		// The list view's refresh state is reset before the superclass handling whenever the
		// request finishes.
		this.view.listView.runDefaultRefresh();

		super.onFinish(tag);
	}

	@Override
	public void onSuccess(XNetTag tag, String responseString, NetResponse responseBean)
	{
		super.onSuccess(tag, responseString, responseBean);

		RankBean rankBean = (RankBean) responseBean;
		
		int index = tag.getId();

		// The list is cleared and then refilled, so it holds only this response's users; for
		// example, tag id 1 replaces the contents of rankLists.get(1).
		this.view.rankLists.get(index).clear();
		
		this.view.rankLists.get(index).addAll(rankBean.value.userInfo);
		
		this.view.refresh();
		
		// The loading flag is dropped only once this list has at least one entry. After that, the
		// pending adapter, if any, is told to redraw.
		if (RankingView.isLoading(this.view)
				&& this.view.rankLists.get(index) != null
				&& this.view.rankLists.get(index).size() > 0)
		{
			RankingView.setLoading(this.view, false);
			
			if (RankingView.getPendingAdapter(this.view) != null)
			{
				RankingView.getPendingAdapter(this.view).notifyDataSetChanged();
			}
		}
	}
}
