/*
 * Login result carrying a single integer uid.
 */
package com.jalsania.obnotix.network.entity;

public class TLoginBean {
    public int uid;
}
