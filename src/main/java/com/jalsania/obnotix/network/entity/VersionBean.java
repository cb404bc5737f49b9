package com.jalsania.obnotix.network.entity;

/**
 * Reply that carries the latest version info.
 */
public class VersionBean extends BTBean {

    public BTVersion value;
}
