/*
 * Plain pair of a code and its detail text. This class does no checking of its own.
 */
package com.jalsania.obnotix.network.entity;

/**
 * Result of a request: a non-negative code is success, a negative one a failure whose reason is
 * in detail.
 */
public class ResultCode {

    public int code;
    public String detail;
}
