/*
 * Wraps the dailyPapers list of Daily entries for a DailysBean.
 */
package com.jalsania.obnotix.network.entity;

import java.util.List;

public class DailysBean$Value {

    public List<Daily> dailyPapers;

    final DailysBean this$0;

    public DailysBean$Value(DailysBean bean) {
        this$0 = bean;
    }
}
