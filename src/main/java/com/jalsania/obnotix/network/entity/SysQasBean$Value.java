/*
 * Payload holding a list of system questions.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class SysQasBean$Value {
    final SysQasBean sysQasBean;

    public SysQasBean$Value(SysQasBean sysQasBean) {
        this.sysQasBean = sysQasBean;
    }

    public List<SysQaBean> sysQas;
}
