/*
 * Response wrapper whose payload holds a tiWenKaCount.
 */
package com.jalsania.obnotix.network.entity;

public class TiwenKaBean extends BTBean{

    public TiwenKaBean$Value value;
}
