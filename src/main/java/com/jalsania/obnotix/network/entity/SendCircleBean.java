/*
 * Response wrapper whose payload is a single long.
 */
package com.jalsania.obnotix.network.entity;

public class SendCircleBean extends BTBean {
    public long value;
}
