/*
 * Click listener that dismisses the GuidanceDialog it was built with; GuidanceDialog attaches it
 * to its cancel view.
 */
package unnamed;

import android.view.View;

final class GuidanceDialogCancelListener implements View.OnClickListener
{
	private GuidanceDialog guidanceDialog;

	GuidanceDialogCancelListener(GuidanceDialog paramGuidanceDialog)
	{
		this.guidanceDialog = paramGuidanceDialog;
	}

	public final void onClick(View paramView)
	{
		this.guidanceDialog.dismiss();
	}
}
