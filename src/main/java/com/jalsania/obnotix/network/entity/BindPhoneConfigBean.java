/*
 * Response bean for phone-binding settings; value starts null.
 */
package com.jalsania.obnotix.network.entity;

public class BindPhoneConfigBean extends BTBean {

    public BindPhoneConfigBean$Value value;

}
