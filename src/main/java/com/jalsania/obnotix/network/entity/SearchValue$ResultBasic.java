/*
 * Paging details for a search: total hits, page size, offset and page indexes, tied to the
 * SearchValue that owns it.
 */
package com.jalsania.obnotix.network.entity;

public class SearchValue$ResultBasic {
    final SearchValue searchValue;

    public int totalCount;
    public int limit;
    public int offset;
    public int maxIndexPages;
    public int pageIndex;
    public int pageCount;

    public SearchValue$ResultBasic(SearchValue searchValue) {
        this.searchValue = searchValue;
    }
}
