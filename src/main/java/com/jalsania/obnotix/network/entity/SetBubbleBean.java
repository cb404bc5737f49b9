/*
 * Response wrapper whose payload holds a qiPaoId.
 */
package com.jalsania.obnotix.network.entity;

public class SetBubbleBean extends BTBean {

    public SetBubbleBean$Value value;
}
