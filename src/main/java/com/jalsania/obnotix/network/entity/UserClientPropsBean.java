/*
 * Response wrapper whose payload holds the client property map.
 */
package com.jalsania.obnotix.network.entity;

public class UserClientPropsBean extends BTBean{
    public  UserClientPropsBean$Value value;
}
