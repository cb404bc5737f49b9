package unnamed;

/**
 * States of the custom camera's capture flow.
 */
public enum CameraState
{
	// 可以拍照
	CAN_TAKE_PICTURE,
	// 正在对焦
	FOCUSING,
	// 正在拍照
	TAKE_PICTURING,
	// 停止拍照
	STOP_TAKE_PICTURE
}
