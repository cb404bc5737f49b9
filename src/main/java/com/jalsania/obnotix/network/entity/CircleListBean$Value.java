/*
 * Wraps the list of CircleTopic entries for a CircleListBean. this$0 stores the owner.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class CircleListBean$Value {

    public List<CircleTopic> topics;

    final CircleListBean this$0;

    public CircleListBean$Value(CircleListBean bean) {
        this$0 = bean;
    }
}
