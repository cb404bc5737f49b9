/*
 * Dialog whose content is the search guide layout, inflated in createContentView. bindViews
 * attaches a GuidanceDialogCancelListener to the cancel view, so a tap there dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ccxz.dadsa.R;

public final class GuidanceDialog extends BaseDialog
{
	public GuidanceDialog(Context context)
	{
		super(context);
		Log.i("GuidanceDialog", "GuidanceDialog");
	}

	protected final View createContentView(LayoutInflater paramLayoutInflater)
	{
		return paramLayoutInflater.inflate(R.layout.dialog_search_guide, null);
	}

	protected final void bindViews(View paramView)
	{
		paramView.findViewById(R.id.mViewCancel).setOnClickListener(new GuidanceDialogCancelListener(this));
	}
}
