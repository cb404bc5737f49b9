/*
 * Response bean. getBubbles reads value.bubble directly, so value must be set first or the call
 * throws.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class BubbleBean extends BTBean {

    public BubbleBean$Value value;


    public List<BubbleBean$Bubble> getBubbles() {
        return value.bubble;
    }

}
