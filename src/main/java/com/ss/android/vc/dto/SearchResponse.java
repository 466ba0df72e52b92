/*
 * Nothing here ties total to the size of metaList or checks hasMore against it; each is set on its
 * own by the code that fills the response.
 */
package com.ss.android.vc.dto;

import java.util.List;

/**
 * One page of search hits for a query, and whether more follow.
 */
public class SearchResponse implements java.io.Serializable {
    /**
     * Carries the query text along with the page, letting a reader compare it with the current
     * query.
     */
    private String searchKey;
    private List<BaseSearchInfo> metaList;
    private int total;
    private boolean hasMore;

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public List<BaseSearchInfo> getMetaList() {
        return metaList;
    }

    public void setMetaList(List<BaseSearchInfo> metaList) {
        this.metaList = metaList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

}
