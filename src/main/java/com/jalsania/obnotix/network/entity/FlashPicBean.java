/*
 * Wraps a response whose value lists FlashPicture entries, each describing one timed picture.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class FlashPicBean extends BTBean{
	
	public Value value;
	
	public class Value {

        public List<FlashPicture> flashPic;

    }
	
}
