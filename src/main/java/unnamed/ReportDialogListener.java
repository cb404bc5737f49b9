/*
 * Handles the two buttons of a report dialog for the current QA result. Each button clears the
 * login state for tempPath, logs an analytics event and calls requestOcrResult for the current
 * photograph record, with a callback that finishes the activity on success. The left button sends
 * 2 with -1 and no content; the right button sends 1 with reportType and reportContent.
 */
package unnamed;

import android.app.Activity;

public final class ReportDialogListener implements DialogButtonListener {
	private final String tempPath;
	private final Activity activity;
	private final int reportType;
	private final String reportContent;
	
	public ReportDialogListener(String tempPath, Activity activity, int reportType,
			String reportContent) {
		this.tempPath = tempPath;
		this.activity = activity;
		this.reportType = reportType;
		this.reportContent = reportContent;
	}

	@Override
	public final void onButtonLeft() {
		CommonUtils.clearLoginState(tempPath);
		
		Analytics.onEvent(activity, "5104", "");
		
		// Reads the record id from OcrManager's qaResult, so that result must be set before either
		// button is pressed.
		OcrManager.getInstance().requestOcrResult(
				OcrManager.getInstance().qaResult.value.getPhotographRecord().getId(),
				2, -1, null, activity, new LeftActionCallback(this, tempPath, activity));
	}

	@Override
	public final void onButtonRight() {
		CommonUtils.clearLoginState(tempPath);
		
		Analytics.onEvent(activity, "5103", "");
		
		// Login state is cleared here and again in the callback on success.
		OcrManager.getInstance()
				.requestOcrResult(
						OcrManager.getInstance().qaResult.value
								.getPhotographRecord().getId(),
						1, reportType, reportContent, activity, new RightActionCallback(this, tempPath, activity));
	}

}
