package unnamed;

/**
 * Phases of the OCR screen, set through setRunningType as work moves on.
 */
public enum OcrState {
	/**
	 * 拍照
	 */
	CAMERA,
	/**
	 * 上传
	 */
	UPLOAD,
	/**
	 * 获取 ocr 状态
	 */
	GET_OCR_STATE,
	/**
	 * 获取 ocr 结果
	 */
	GET_OCR_RESULT,
	/**
	 * 网络错误
	 */
	NET_ERROR,
	/**
	 * ocr 结果已经结束
	 */
	OCR_IS_FINISH,
	/**
	 * 从 mq 中获取问题
	 */
	GET_OCR_RESULT_FROM_MQ_QUESTION,
	/**
	 * 开始
	 */
	START_OCR,
}
