package com.ss.android.vc.meeting.module.follow.share;

import android.text.TextUtils;

import com.ss.android.mvp.BaseModel;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VcDoc;
import com.ss.android.vc.entity.VcDocType;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.service.VcBizService;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the documents that can be shared in the meeting, PAGE_SIZE at a time. An empty key
 * asks for the default (recent) documents. Each page is added to the ones before it and the whole
 * list is handed on, since the view replaces its list with each result.
 */
public class ShareDocModel extends BaseModel implements IShareDocContract.IModel {
    private static final String TAG = "FollowLog_ShareDocModel";

    private static final int PAGE_SIZE = 20;

    private int start = 0;

    private boolean hasMore = true;

    private String searchKey = "";

    private final List<VcDoc> searchData = new ArrayList<>();

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    @Override
    public void search(String key, ISearchResultCallback<List<VcDoc>> callback) {
        final String requestKey = key == null ? "" : key;
        searchKey = requestKey;
        List<VcDocType> vcDocTypeList = new ArrayList<>();
        vcDocTypeList.add(VcDocType.DOC);
        vcDocTypeList.add(VcDocType.SHEET);
        vcDocTypeList.add(VcDocType.SLIDE);
        vcDocTypeList.add(VcDocType.MINDNOTE);
        vcDocTypeList.add(VcDocType.BITABLE);
        final int requestStart = start;
        VcBizService.searchVcDoc(requestKey, null, requestStart, PAGE_SIZE, vcDocTypeList, new IVcGetDataCallback<List<VcDoc>>() {
            @Override
            public void onSuccess(List<VcDoc> docs) {
                // A reply for a key that is no longer the current one is dropped.
                if (!TextUtils.equals(requestKey, searchKey) || requestStart != start) {
                    return;
                }
                Logger.i(TAG, "search doc " + requestStart + " - " + (requestStart + PAGE_SIZE) + " success");
                int count = docs == null ? 0 : docs.size();
                hasMore = count >= PAGE_SIZE;
                start = requestStart + count;
                if (count > 0) {
                    searchData.addAll(docs);
                }
                if (searchData.isEmpty()) {
                    callback.onSearchEmpty(requestKey);
                } else if (TextUtils.isEmpty(requestKey)) {
                    callback.onDefaultSuccess(new ArrayList<>(searchData));
                } else {
                    callback.onSearchSuccess(new ArrayList<>(searchData));
                }
            }

            @Override
            public void onError(VcErrorResult result) {
                Logger.i(TAG, "search doc " + requestStart + " - " + (requestStart + PAGE_SIZE) + " fail");
                callback.onSearchError(result.errorResult);
            }
        });
    }

    @Override
    public void resetSearchResult() {
        start = 0;
        searchData.clear();
        hasMore = true;
        searchKey = "";
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
