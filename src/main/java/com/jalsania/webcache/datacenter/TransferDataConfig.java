package com.jalsania.webcache.datacenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页传输数据的key与其JSON类型的对应关系
 */
public class TransferDataConfig {
	static final String KEY_DAILY_GO_BACK = "dataTransfer_target_dailyGoBack";
	static final String KEY_DAILY_TITLE_NAME = "dataTransfer_target_dailyTitleName";
	static final String KEY_SYS_QA_MARK_STATUS = "dataTransfer_target_sysQaMarkStatus";
	static final String KEY_DAILY_SHARE = "dataTransfer_target_dailyShare";

	private static TransferDataConfig instance = null;

	private Map<String, Class> jsonClasses = new HashMap<String, Class>();

	private TransferDataConfig() {
		jsonClasses.put(KEY_DAILY_GO_BACK, DailyGoBack.class);
		jsonClasses.put(KEY_DAILY_TITLE_NAME, CordovaTitleBarController.class);
		jsonClasses.put(KEY_SYS_QA_MARK_STATUS, QuestionMarkStatus.class);
		jsonClasses.put(KEY_DAILY_SHARE, DailyShare.class);
	}

	public static synchronized TransferDataConfig getInstance() {
		if (instance == null) {
			instance = new TransferDataConfig();
		}
		return instance;
	}

	/**
	 * 获取key对应的JSON类型
	 */
	public Class getJsonClass(String key) {
		return jsonClasses.get(key);
	}
}
