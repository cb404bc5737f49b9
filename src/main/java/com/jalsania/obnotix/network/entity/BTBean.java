/*
 * Base type for the response beans here; it adds a result code and a toast text on top of
 * NetResponse.
 */
package com.jalsania.obnotix.network.entity;

import unnamed.NetResponse;

public class BTBean extends NetResponse {

    public ResultCode resultCode;
    public String toast;

}
