/*
 * Response wrapper whose payload is a SysQuestionDetail.
 */
package com.jalsania.obnotix.network.entity;

public class SysQuestionDetailBean extends BTBean{

    public SysQuestionDetail value;
}
