/*
 * ResultReceiver for SearchActivity, delivering results on the handler passed in. On result code 1
 * or 3 it shows the activity's voice helper over the content view, unless the helper is already
 * showing; other codes do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.jalsania.obnotix.search.SearchActivity;

public final class SearchResultReceiver extends ResultReceiver
{
	private SearchActivity activity;

	public SearchResultReceiver(SearchActivity paramSearchActivity, Handler paramHandler)
	{
		super(paramHandler);
		this.activity = paramSearchActivity;
	}

	protected final void onReceiveResult(int paramInt, Bundle paramBundle)
	{
		super.onReceiveResult(paramInt, paramBundle);
		if (((paramInt == 3) || (paramInt == 1)) && (!SearchActivity.getVoiceHelper(this.activity).isShowing()))
			SearchActivity.getVoiceHelper(this.activity).show(this.activity.findViewById(android.R.id.content));
	}
}
