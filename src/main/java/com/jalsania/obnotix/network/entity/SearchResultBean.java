/*
 * Response wrapper whose payload is a SearchValue.
 */
package com.jalsania.obnotix.network.entity;

public class SearchResultBean extends BTBean{
    public SearchValue value;
}
