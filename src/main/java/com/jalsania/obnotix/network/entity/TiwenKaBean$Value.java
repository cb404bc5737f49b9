/*
 * Payload carrying the tiWenKaCount.
 */
package com.jalsania.obnotix.network.entity;

public class TiwenKaBean$Value {
    final TiwenKaBean tiwenKaBean;

    public TiwenKaBean$Value(TiwenKaBean tiwenKaBean) {
        this.tiwenKaBean = tiwenKaBean;
    }

    public int tiWenKaCount;
}
