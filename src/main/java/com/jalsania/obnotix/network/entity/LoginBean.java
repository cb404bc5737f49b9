/*
 * Wraps the login response; value carries the user id as a string.
 */
package com.jalsania.obnotix.network.entity;

public class LoginBean extends BTBean{

    public Value value;

    public class Value {
        public String uid;
    }
}
