/*
 * Holds the recommend list that CommentBean.getChats iterates. this$0 stores the owner.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class CommentBean$Value {

    public List<CommentBean$SubValue> recommend;

    final CommentBean this$0;

    public CommentBean$Value(CommentBean bean) {
        this$0 = bean;
    }
}
