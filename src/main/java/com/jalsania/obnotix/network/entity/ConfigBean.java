/*
 * Extends BTBean with a value field holding the Config.
 */
package com.jalsania.obnotix.network.entity;

public class ConfigBean extends BTBean {
    public Config value;
}
