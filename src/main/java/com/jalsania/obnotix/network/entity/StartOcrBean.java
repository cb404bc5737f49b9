/*
 * Response wrapper whose payload holds a photograph record id.
 */
package com.jalsania.obnotix.network.entity;

public class StartOcrBean extends BTBean {
    public StartOcrBean$Value value;
}
