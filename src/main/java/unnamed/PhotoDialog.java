/*
 * Shows a 250dp-wide dialog with shoot, gallery and cancel entries and passes the user's choice to
 * a shared CameraManager. Shoot uses the custom camera through startCamera only when the caller
 * enabled it, the platform is Honeycomb or newer and TestUserConfig allows it; otherwise it starts
 * the system capture, with a crop tip from the hosting PhotoActivity when there is one. Results
 * still reach the host's onActivityResult, which must pass them to the same CameraManager.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalsania.obnotix.util.photo.PhotoActivity;
import com.ccxz.dadsa.R;

public final class PhotoDialog implements View.OnClickListener {

	private Activity activity;
	private CameraManager cameraManager;
	public Dialog dialog;
	private String pageTag = "";
	private RelativeLayout shootLayout, galleryLayout, cancelLayout;

	private Boolean cameraEnabled;

	public PhotoDialog(Activity context, CameraManager cameraManager,
			Boolean preEnterFrom, Boolean outside) {
		this.activity = context;
		this.cameraManager = cameraManager;
		// The last constructor argument decides whether the custom camera may be used;
		// preEnterFrom is not stored.
		this.cameraEnabled = outside;
		this.dialog = new Dialog(activity,
				R.style.dialog);

		if (activity instanceof PhotoActivity) {
			// A non-empty pending text from PhotoActivity becomes the crop tip passed with the
			// capture request.
			pageTag = ((PhotoActivity) this.activity).getPendingText();
		}

		RelativeLayout viewGroup = (RelativeLayout) LayoutInflater.from(activity)
				.inflate(R.layout.dialog_photo, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.width = AppUtils.dpToPx(250);

		dialog.setContentView(viewGroup, params);
		dialog.setFeatureDrawableAlpha(0, 0);
		dialog.setCanceledOnTouchOutside(true);

		shootLayout = (RelativeLayout) viewGroup
				.findViewById(R.id.relativeLayout_photo_shoot);
		galleryLayout = (RelativeLayout) viewGroup
				.findViewById(R.id.relativeLayout_photo_gallery);
		cancelLayout = (RelativeLayout) viewGroup
				.findViewById(R.id.relativeLayout_photo_cancel);
		shootLayout.setOnClickListener(this);
		galleryLayout.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);

	}

	public PhotoDialog(Activity context, CameraManager cameraManager) {
		// Passes false for both flags, so dialogs built this way always use the system camera.
		this(context, cameraManager, false, false);
	}

	public final void show() {
		dialog.show();
	}

	@Override
	public final void onClick(View v) {
		boolean isEcamera = true;
		switch (v.getId()) {

		case R.id.relativeLayout_photo_shoot:
			isEcamera = true;
			// Any one failed condition falls back to the system camera intent.
			if (!cameraEnabled
					|| android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB
					|| !TestUserConfig.isEcameraEnabled()) {
				isEcamera = false;
			}
			if (isEcamera) {
				cameraManager.startCamera();
			} else if (TextUtils.isEmpty(pageTag)) {
				cameraManager.setAction(1);
			} else {
				cameraManager.setTipsAndAction(1, pageTag);
			}
			dialog.dismiss();

			break;
		case R.id.relativeLayout_photo_gallery:
			// No break here: the gallery case falls through so the dialog is dismissed after the
			// picker starts.
			cameraManager.setAction(2);
		case R.id.relativeLayout_photo_cancel:
			dialog.dismiss();
		}
	}
}
