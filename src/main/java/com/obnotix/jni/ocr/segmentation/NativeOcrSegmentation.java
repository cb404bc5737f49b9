/*
 * Exposes two static native routines, each taking image bytes with their length, width and height
 * and returning an int.
 */
package com.obnotix.jni.ocr.segmentation;

public class NativeOcrSegmentation {

	public static native int disAdjustAngel(byte[] argb, int length, int width,
			int height, int preferedArea);

	public static native int blur_detection(byte[] desc, int length, int width,
			int height, int radius);
}
