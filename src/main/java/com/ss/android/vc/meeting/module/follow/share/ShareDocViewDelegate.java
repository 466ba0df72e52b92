/*
 * Turns view events into model searches and model results into view updates. A text change resets
 * the model and searches with the new trimmed key. Load-more searches again with the key the model
 * already holds, without a reset. Every search passes a callback that forwards each of its
 * outcomes to the matching show method.
 */
package com.ss.android.vc.meeting.module.follow.share;

import android.text.Editable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.entity.VcDoc;

import java.util.List;

public class ShareDocViewDelegate implements IShareDocContract.IView.Delegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both are read once from the presenter at construction, so they stay tied to that presenter's
     * model and view.
     */
    protected IShareDocContract.IModel model;
    protected IShareDocContract.IView view;

    public ShareDocViewDelegate(ShareDocPresenter docPresenter) {
        this.model = docPresenter.getPresenterModel();
        this.view = docPresenter.getPresenterView();
    }

    @Override
    public void onSearchContentChanged(Editable content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 29275).isSupported) {
            return;
        }

        // Null or empty text resets the model and runs a search with the empty key, instead of
        // leaving the old results shown.
        if (content == null || TextUtils.isEmpty(content.toString())) {
            resetSearchResult();
            search("");
            return;

        }

        // Only the trimmed text is compared. Typing "doc " after a search for "doc" gives "doc"
        // again, so the method returns without a reset or a new search.
        if (TextUtils.equals(content.toString().trim(), model.getSearchKey())) {
            return;
        }

        // The reset comes before the search, so results for the old key are not carried over into
        // the new one.
        resetSearchResult();
        search(content.toString().trim());
    }

    @Override
    public void onLoadMoreBegin() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29276).isSupported) {
            return;
        }
        // No reset here, so the model continues from its current state for the same key.
        search(model.getSearchKey());
    }

    @Override
    public void resetSearchResult() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29277).isSupported) {
            return;
        }
        model.resetSearchResult();
    }

    @Override
    public boolean onCheckedCanDoLoadMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29278);
        return result.isSupported ? (boolean) result.result : model.hasMore();
    }

    private void search(String searchKey) {
        if (PatchProxy.proxy(new Object[]{searchKey}, this, changeQuickRedirect, false, 29279).isSupported) {
            return;
        }
        // The searchKey parameter of onSearchEmpty is passed on as is. The two success handlers
        // instead read the key from the model when the callback arrives.
        model.search(searchKey, new IShareDocContract.IModel.ISearchResultCallback<List<VcDoc>>() {
            @Override
            public void onSearchEmpty(String searchKey) {
                if (PatchProxy.proxy(new Object[]{searchKey}, this, changeQuickRedirect, false, 29280).isSupported) {
                    return;
                }
                view.showSearchResultEmpty(searchKey);
            }

            @Override
            public void onDefaultSuccess(List<VcDoc> resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 29281).isSupported) {
                    return;
                }
                view.showDefaultResult(model.getSearchKey(), resultData);
            }

            @Override
            public void onSearchSuccess(List<VcDoc> resultData) {
                if (PatchProxy.proxy(new Object[]{resultData}, this, changeQuickRedirect, false, 29282).isSupported) {
                    return;
                }
                view.showSearchResult(model.getSearchKey(), resultData);
            }

            @Override
            public void onSearchError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 29283).isSupported) {
                    return;
                }
                view.showSearchError(errorResult);
            }
        });
    }
}
