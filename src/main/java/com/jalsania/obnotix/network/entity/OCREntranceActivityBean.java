/*
 * Wraps a response whose value holds one ActEntryConfig for the OCR entrance.
 */
package com.jalsania.obnotix.network.entity;

/**OCR入口活动*/
public class OCREntranceActivityBean extends BTBean{

	public ActivityValue value;

    public class ActivityValue {

        public ActEntryConfig actEntryConfig;
    }
}
