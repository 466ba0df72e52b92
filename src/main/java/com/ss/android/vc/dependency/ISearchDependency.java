/*
 * Host-app search hooks: opening the search main page from video chat, and an asynchronous chatter
 * search for calendar that delivers a SearchResponse to an IGetDataCallback.
 */
package com.ss.android.vc.dependency;

import android.content.Context;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.vc.dto.SearchResponse;

/**
 * Description: 搜索需要的依赖
 */
public interface ISearchDependency {

    void openSearchMainPageFromVideoChat(Context context, String searchKey, String scene, int searchType);

    void searchAddChatChatterForCalendar(String searchKey, int anchorId, int anchorPosition, boolean asc, IGetDataCallback<SearchResponse> callback);
}
