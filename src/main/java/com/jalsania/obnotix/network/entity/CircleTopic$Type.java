/*
 * Integer id and name of a topic's type. The constructor stores the owning CircleTopic in this$0.
 */
package com.jalsania.obnotix.network.entity;

public class CircleTopic$Type {

    public int id;
    public String name;

    final CircleTopic this$0;

    public CircleTopic$Type(CircleTopic topic) {
        this$0 = topic;
    }
}
