/*
 * Reply to registering. The account number is held as an int here, while User keeps duoduoId as a
 * String.
 */
package com.jalsania.obnotix.network.entity;

public class RegisterBean extends BTBean {

    public Value value;

    /**
     * The new account's number.
     */
    public static class Value {

        public int duoduoId;
    }
}
