/*
 * Payload carrying the qiPaoId chosen when a bubble is set.
 */
package com.jalsania.obnotix.network.entity;

public class SetBubbleBean$Value {
    final SetBubbleBean setBubbleBean;

    public SetBubbleBean$Value(SetBubbleBean setBubbleBean) {
        this.setBubbleBean = setBubbleBean;
    }

    public int qiPaoId;
}
