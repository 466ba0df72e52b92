/*
 * Runs a paged document search for meeting files through VcBizService. Each request is limited to
 * five document types and PAGE_SIZE results, starting at the offset held in start. The paging
 * state lives in the model: the offset, the more-available flag and a result list.
 * resetSearchResult() returns that state to the first page before a fresh search.
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mvp.BaseModel;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VcDocType;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.service.VcBizService;

import java.util.ArrayList;
import java.util.List;

public class MeetingFileSearchModel extends BaseModel implements IMeetingFileSearchContract.IModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "MeetingFileSearchModel";
    /**
     * Number of results asked for in each request; it also sets the end of the logged range.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Offset of the next request, reset to 0 by resetSearchResult(). Being protected, subclasses
     * and classes in this package can read or change it.
     */
    protected int start = 0;

    private boolean hasMore = true;
    private String searchKey = "";
    private List<MeetingFile> searchData = new ArrayList<>();

    public MeetingFileSearchModel() {

    }

    @Override
    public void search(String key, String roomId, ISearchResultCallback<List<MeetingFile>> callback) {
        if (PatchProxy.proxy(new Object[]{key, roomId, callback}, this, changeQuickRedirect, false, 29729).isSupported) {
            return;
        }
        // The type filter is rebuilt on each call, and only these five document types are
        // searched.
        List<VcDocType> vcDocTypeList = new ArrayList<>();
        vcDocTypeList.add(VcDocType.DOC);
        vcDocTypeList.add(VcDocType.SHEET);
        vcDocTypeList.add(VcDocType.SLIDE);
        vcDocTypeList.add(VcDocType.MINDNOTE);
        vcDocTypeList.add(VcDocType.BITABLE);

        VcBizService.searchVcDoc(key, roomId, start, PAGE_SIZE, vcDocTypeList, new IVcGetDataCallback() {
            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29731).isSupported) {
                    return;
                }
                // Logs the requested range; with start 0 and PAGE_SIZE 10 the message reads "0 -
                // 10".
                Logger.i(TAG, "search meeting file " + start + " - " + (start + PAGE_SIZE) + " success");
            }

            @Override
            public void onError(VcErrorResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 29732).isSupported) {
                    return;
                }
                Logger.i(TAG, "search meeting file " + start + " - " + (start + PAGE_SIZE) + " fail");
                // The error goes back to the caller as the ErrorResult carried inside the
                // VcErrorResult.
                callback.onSearchError(result.errorResult);
            }
        });
    }

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    @Override
    public void resetSearchResult() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29730).isSupported) {
            return;
        }
        // Returns to the first page: offset 0, no stored results, and more results assumed
        // available.
        start = 0;
        searchData.clear();
        hasMore = true;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
