/*
 * Turns search-box and list events from the invite view into calls on the model, and sends the
 * model's results back to the view. The constructor takes the model and the view from the
 * presenter once, so both fields point to the presenter's objects for the life of the delegate.
 * Text changes and load-more both go through the private search method. Its callback maps each
 * outcome of model.searchContact to one view method. Selection changes go to the model, and the
 * limit queries read the model's counts.
 */
package com.ss.android.vc.meeting.module.searchInvite;

import android.text.Editable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;

import java.util.List;

public class VCInviteViewDelegate implements IVcInviteContract.IView.Delegate {

    /**
     * Every method first asks PatchProxy with this field. When the result is supported, the body
     * is skipped, and a value-returning method returns the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected IVcInviteContract.IModel model;
    protected IVcInviteContract.IView view;

    /**
     * The model and view are read from the presenter here at construction, so the presenter must
     * have both ready before this delegate is built.
     */
    public VCInviteViewDelegate(VCInvitePresenter presenter) {
        this.model = presenter.getPresenterModel();
        this.view = presenter.getPresenterView();
    }

    /**
     * 当搜索框为空时
     */
    @Override
    public void onSearchEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30789).isSupported) {
            return;
        }
        view.closeSearch();
    }

    /**
     * 搜索框内容变化时
     *
     * @param editable
     */
    @Override
    public void onSearchETContentChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 30790).isSupported) {
            return;
        }
        // A null editable or empty text closes the search. Anything else resets the previous
        // result and searches with the trimmed text, so text of only spaces searches with an empty
        // key.
        if (editable == null || TextUtils.isEmpty(editable.toString())) {
            onSearchEmpty();
        } else {
            // Clearing the model's results before searching separates a new query from load-more,
            // which calls search without a reset.
            model.resetSearchResult();
            search(editable.toString().trim());
        }
    }

    @Override
    public void onLoadMoreBegin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30791).isSupported) {
            return;
        }
        // Continues with the key the model reports rather than the text in the box, and does not
        // reset, so it extends the current result.
        search(model.getSearchKey());
    }

    @Override
    public boolean onCheckedCanDoLoadMore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30792);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return model.hasMore();
    }

    @Override
    public boolean onItemSelected(InviteSelectBean selectBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selectBean}, this, changeQuickRedirect, false, 30793);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A bean flagged as select-all stands for the whole list, so it selects every member
        // instead of being added itself. The method returns true once the model call is made.
        if (selectBean.getSelectAllFlag()) {
            model.selectAllMembers();
        } else {
            model.addSelectMember(selectBean);
        }

        return true;
    }

    @Override
    public boolean onItemUnSelected(InviteSelectBean selectBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selectBean}, this, changeQuickRedirect, false, 30794);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (selectBean.getSelectAllFlag()) {
            model.removeAllMembers();
        } else {
            model.removeSelectMember(selectBean);
        }
        return true;
    }

    @Override
    public boolean isUpperLimit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30795);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // True once the selected count reaches the invite cap: with a cap of 50, 49 selected gives
        // false and 50 gives true.
        return model.getSelectedMembers().size() >= model.getInviteMaxCount();
    }

    @Override
    public int getInviteMaxCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30796);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return model.getInviteMaxCount();
    }

    @Override
    public int getMaxParticipantConfigCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30797);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return model.getMaxParticipantConfigCount();
    }

    @Override
    public void onConfirmButtonClick() {

    }

    @Override
    public void onSelectCountClick() {

    }

    private void search(String searchKey) {
        if (PatchProxy.proxy(new Object[]{searchKey}, this, changeQuickRedirect, false, 30798).isSupported) {
            return;
        }
        model.searchContact(searchKey, new IVcInviteContract.IModel.ISearchResultCallback<List<InviteSelectBean>>() {

            @Override
            public void onSearchEmpty(String query) {
                if (PatchProxy.proxy(new Object[]{query}, this, changeQuickRedirect, false, 30799).isSupported) {
                    return;
                }
                view.showSearchResultEmpty(query);
            }

            @Override
            public void onSearchSuccess(List<InviteSelectBean> selectBeans) {
                if (PatchProxy.proxy(new Object[]{selectBeans}, this, changeQuickRedirect, false, 30800).isSupported) {
                    return;
                }
                // Shows the model's current search key with the beans, because onSearchSuccess
                // receives only the list and no query.
                view.showSearchResult(model.getSearchKey(), selectBeans);
            }

            @Override
            public void onSearchError(ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30801).isSupported) {
                    return;
                }
                view.showSearchError(errorResult);
            }

            @Override
            public void onSearchContactEmpty() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30802).isSupported) {
                    return;
                }
                view.showSearchContactEmpty();
            }
        });

    }


}
