/*
 * Search payload: the keyword, two result lists and the paging block.
 */
package com.jalsania.obnotix.network.entity;

import java.util.ArrayList;

public class SearchValue {
    public String kw;
    public ArrayList<SearchResult> searchRes;
    public ArrayList<SearchResult> pSearchRes;
    public SearchValue$ResultBasic pager;
}
