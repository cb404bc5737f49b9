/*
 * Holds the communityBlocks list of a CircleBlockTableBean response and keeps the owning bean in
 * this$0.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class CircleBlockTableBean$Value {

    public List<BlockInfo> communityBlocks;

    final CircleBlockTableBean this$0;

    public CircleBlockTableBean$Value(CircleBlockTableBean bean) {
        this$0 = bean;
    }
}
