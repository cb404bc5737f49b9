/*
 * Wraps the invite-code response; value holds the reward granted for entering a code.
 */
package com.jalsania.obnotix.network.entity;

public class InviteInfoBean extends BTBean{

	public InviteResult value;

    public class InviteResult {

        /**填写邀请码获得的问豆*/
        public int awardWendou;
    }
}
