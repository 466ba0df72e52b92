package com.ss.android.vc.dto;

/**
 * The answer of a chatter search for the invite dialog.
 */
public class VideoChatSearchChatterResponse implements java.io.Serializable {
    private SearchResponse searchResponse;

    public SearchResponse getSearchResponse() {
        return searchResponse;
    }

    public void setSearchResponse(SearchResponse searchResponse) {
        this.searchResponse = searchResponse;
    }

}
