/*
 * Response wrapper whose payload is the server time.
 */
package com.jalsania.obnotix.network.entity;

public class ServerTimeBean extends BTBean {
    public ServerTimeBean$Value value;
}
