/*
 * Callback for the talent info request. On success it stores the StarInfoBean in the activity,
 * shows the bronze, silver and gold counts, and selects the next week's medal. It also updates
 * share visibility, may start the expiry timer, and gives the bean to every fragment as the
 * starInfo argument. On failure it shows the network error view, whose click handler retries the
 * request.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.StarInfoBean;
import com.jalsania.obnotix.roadoftalent.RoadOfTalentActivity;

/**
 * 达人信息请求回调
 */
public final class StarInfoCallback extends XNetCallback
{
	private RoadOfTalentActivity activity;

	public StarInfoCallback(RoadOfTalentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(XNetTag tag, String responseString, NetResponse responseBean)
	{
		// The bean is stored first, because every later step and the title click handler read it
		// back through getStarInfo.
		RoadOfTalentActivity.setStarInfo(this.activity, (StarInfoBean) responseBean);
		
		this.activity.bronzeMedalText.setText(RoadOfTalentActivity.getStarInfo(this.activity).getBronzeMedalNum() + "");
		this.activity.silverMedalText.setText(RoadOfTalentActivity.getStarInfo(this.activity).getSliverMedalNum() + "");
		this.activity.goldMedalText.setText(RoadOfTalentActivity.getStarInfo(this.activity).getGoldMedalNum() + "");
		this.activity.networkErrorView.setVisibility(View.GONE);
		
		//更新选中状态
		this.activity.selectMedal(RoadOfTalentActivity.getStarInfo(this.activity).getNextWeekType(), 
				RoadOfTalentActivity.getStarInfo(this.activity).isStar());
		this.activity.networkErrorView.setVisibility(View.GONE);

		this.activity.updateShareVisibility(RoadOfTalentActivity.getStarInfo(this.activity));

		// 开始计时
		if (RoadOfTalentActivity.getStarInfo(this.activity).isStar()
				&& RoadOfTalentActivity.getStarInfo(this.activity).getCurentType() != 3)
		{
			RoadOfTalentActivity.startTimer(this.activity, RoadOfTalentActivity.getStarInfo(this.activity).getExpireTime());
		}

		// 数据加载完成,回调传值
		for (int i = 0; i < RoadOfTalentActivity.getFragmentList(this.activity).size(); i++)
		{
			// A new Bundle is made per fragment, so no two fragments share one arguments object.
			Bundle arguments = new Bundle();
			
			arguments.putSerializable("starInfo", RoadOfTalentActivity.getStarInfo(this.activity));
			
			((Fragment) RoadOfTalentActivity.getFragmentList(this.activity).get(i)).setArguments(arguments);
		}
	}

	@Override
	public void onFailure(XNetTag tag, Throwable error)
	{
		this.activity.networkErrorView.setVisibility(View.VISIBLE);
	}
}
