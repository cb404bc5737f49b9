/*
 * Response wrapper whose payload is a User.
 */
package com.jalsania.obnotix.network.entity;

public class UserBean extends BTBean {
    public User value;
}
