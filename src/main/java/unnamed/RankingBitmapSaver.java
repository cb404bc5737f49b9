/*
 * Callback object that forwards a rendered share bitmap to the ranking activity's static
 * saveBitmap for the activity it was built with.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jalsania.obnotix.ranking.RankingActivity;

/**
 * 保存分享图片
 */
public class RankingBitmapSaver
{
	final RankingActivity activity;

	public RankingBitmapSaver(RankingActivity activity)
	{
		this.activity = activity;
	}

	public void saveBitmap(Bitmap shareBitmap)
	{
		RankingActivity.saveBitmap(this.activity, shareBitmap);
	}
}
