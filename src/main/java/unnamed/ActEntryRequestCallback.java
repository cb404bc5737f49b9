/*
 * Handles a successful network reply for the activity-entry config by caching the raw reply text
 * and passing the parsed config to an ActEntryController.
 */
package unnamed;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.network.entity.OCREntranceActivityBean;

/**
 * 从网络去获取OCR活动入口配置的回调
 */
public final class ActEntryRequestCallback extends XNetCallback {
	public ActEntryRequestCallback(ActEntryController controller) {
		super();
		this.controller = controller;
	}

	private ActEntryController controller;

	@Override
	public void onSuccess(XNetTag tag, String original, NetResponse response) {
		super.onSuccess(tag, original, response);

		if (response == null)
			return;

		if (response instanceof OCREntranceActivityBean) {
			// The raw response string is stored, not the parsed bean, so the saved value is
			// exactly the text that was received; only replies of the expected bean type are
			// cached.
			PreferenceStore.getInstance().putString("KEY_OCR_ENTRANCE_ACTIVITY", original);
			OCREntranceActivityBean bean = (OCREntranceActivityBean) response;
			controller.setConfig(bean.value.actEntryConfig);
		}
	}
}
