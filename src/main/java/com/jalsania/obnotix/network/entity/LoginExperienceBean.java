/*
 * Wraps a login reward response; value holds the experience gained.
 */
package com.jalsania.obnotix.network.entity;

public class LoginExperienceBean extends BTBean{

	public Value value;

    public class Value {

        /** 获得的经验*/
        public int exp;
    }

}
