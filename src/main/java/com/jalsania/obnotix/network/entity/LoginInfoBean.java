/*
 * Wraps a response whose value carries the user's picture URL and nickname.
 */
package com.jalsania.obnotix.network.entity;

public class LoginInfoBean extends BTBean {

    public Value value;

    public class Value {

        public String picUrl;
        public String name;//昵称

    }
}
