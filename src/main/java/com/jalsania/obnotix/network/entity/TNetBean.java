/*
 * Generic response extending NetResponse, with a ResultCode and a payload of type T.
 */
package com.jalsania.obnotix.network.entity;

import unnamed.NetResponse;

public class TNetBean<T> extends NetResponse{
    public ResultCode resultCode;
    public T value;
}
