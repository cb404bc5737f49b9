/*
 * Wraps a response whose value holds one UserExInfo.
 */
package com.jalsania.obnotix.network.entity;

public class MyExInfoBean extends BTBean{

	public MyExInfo value;

    public class MyExInfo {

        public UserExInfo userExInfo;
    }

}
