/*
 * Wraps an OCR state response: an upload URL plus the int lunxunState, for which the constants
 * LUNXUN_STATE_NO_NEED, LUNXUN_STATE_RUNNING and LUNXUN_STATE_OK give the codes 1, 2 and 3.
 */
package com.jalsania.obnotix.network.entity;

public class OcrStateBean extends BTBean{

	public static final int LUNXUN_STATE_NO_NEED = 1;
	public static final int LUNXUN_STATE_RUNNING = 2;
	public static final int LUNXUN_STATE_OK = 3;

	public Value value;

    public class Value {

        /**ocr上传地址*/
        public String ocrurl;
        /**是否需要轮询等待状态*/
        public int lunxunState;
    }
}
