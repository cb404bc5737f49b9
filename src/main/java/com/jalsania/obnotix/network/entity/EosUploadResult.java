/*
 * Wraps an upload response whose value carries the resulting picture URL in the common BTBean
 * envelope.
 */
package com.jalsania.obnotix.network.entity;

public class EosUploadResult extends BTBean{

	public Value value;

    public class Value {

        public String picUrl;
    }

}
