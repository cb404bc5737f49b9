package com.jalsania.webcache.datacenter;

import unnamed.EventMessage;
import unnamed.Notifier;

/**
 * 网页传输数据的存放中心，数据更新后以事件32通知观察者，事件的obj为数据的key
 */
public class WebCacheDataCenter {
	private static WebCacheDataCenter instance = null;

	private TransferData data = new TransferData();

	private WebCacheDataCenter() {
	}

	public static synchronized WebCacheDataCenter getInstance() {
		if (instance == null) {
			instance = new WebCacheDataCenter();
		}
		return instance;
	}

	public TransferData getData() {
		return data;
	}

	/**
	 * 保存或更新key对应的数据，并通知观察者
	 */
	public void saveOrUpdate(String key, Object value) {
		if (TransferDataConfig.KEY_DAILY_GO_BACK.equals(key)) {
			data.dailyGoBack = (DailyGoBack) value;
		} else if (TransferDataConfig.KEY_DAILY_TITLE_NAME.equals(key)) {
			data.titleBarController = (CordovaTitleBarController) value;
		} else if (TransferDataConfig.KEY_SYS_QA_MARK_STATUS.equals(key)) {
			data.questionMarkStatus = (QuestionMarkStatus) value;
		} else if (TransferDataConfig.KEY_DAILY_SHARE.equals(key)) {
			data.dailyShare = (DailyShare) value;
		}
		Notifier.getInstance().postEvent(new EventMessage(32, key));
	}
}
