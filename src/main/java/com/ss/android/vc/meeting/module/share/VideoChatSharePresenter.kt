/*
 * Loads a share list of feed items and runs search over it, moving data between
 * VideoChatShareModel and VideoChatShareView. On create, the view shows loading, the model fetches
 * NUM_FEEDS items, and the callback hides loading and resets the view with them. The view calls
 * back through ViewDelegate to read or change model state (selection, mode, search), and search
 * results return through the single mSearchListener. Every method first asks PatchProxy using the
 * shared changeQuickRedirect and skips its own body when the returned result isSupported.
 */
package com.ss.android.vc.meeting.module.share

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.callback.Entity.ErrorResult
import com.ss.android.mvp.BasePresenter

/**
 * The concrete model and view are exposed to the base class through the contract interfaces; the
 * Delegate type argument is what createViewDelegate must return.
 */
class VideoChatSharePresenter(model: VideoChatShareModel, view: VideoChatShareView) : BasePresenter<IVideoChatShareContract.IModel, IVideoChatShareContract.IView, IVideoChatShareContract.IView.Delegate>(model, view) {
    /**
     * One listener instance serves both fresh searches and load-more requests, so every search
     * page reaches the view through these four callbacks.
     */
    val mSearchListener: VideoChatShareView.ISearchResultCallback = object : VideoChatShareView.ISearchResultCallback {
        override fun onSearchSuccess(result: List<VideoChatShareItem>) {
            // Inside this anonymous object, `this` is the listener rather than the presenter, so
            // the proxy call sees the listener as its receiver.
            if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 31149).isSupported) {
                return
            }
            view.showSearchView(result)
        }

        override fun onSearchEmpty(searchKey: String) {
            if (PatchProxy.proxy(arrayOf<Any>(searchKey), this, changeQuickRedirect, false, 31148).isSupported) {
                return
            }
            view.showSearchEmptyView(searchKey)
        }

        override fun onSearchError(errorResult: ErrorResult) {
            if (PatchProxy.proxy(arrayOf(errorResult), this, changeQuickRedirect, false, 31150).isSupported) {
                return
            }
            //目前不处理
        }

        // A blank key closes search entirely, while a key with no matches goes to onSearchEmpty
        // and shows the empty view with that key.
        override fun onSearchKeyEmpty() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31151).isSupported) {
                return
            }
            view.closeSearch()
        }
    }

    override fun createViewDelegate(): IVideoChatShareContract.IView.Delegate {
        // In methods that return a value, a supported proxy result replaces the real one and is
        // cast to the return type, so a result of another type would throw ClassCastException.
        var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31123)
        if (proxy.isSupported) {
            return proxy.result as IVideoChatShareContract.IView.Delegate
        }
        // ViewDelegate is an inner class, so each instance reads this presenter's model and
        // mSearchListener.
        return ViewDelegate()
    }

    override fun create() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31124).isSupported) {
            return
        }
        // super.create() runs before init(), so the loading view and feed request start only after
        // the base presenter's create logic.
        super.create()
        init()
    }

    fun init() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31125).isSupported) {
            return
        }

        // Loading is dismissed only inside onFinished below, so it stays up until the model
        // invokes the callback.
        view.showLoading()
        // Requests NUM_FEEDS items, 20 unless the patched getter returns another value.
        model.getFeedList(NUM_FEEDS, object : IVideoChatShareContract.IModel.OnFeedLoadedFinishListener {
            override fun onFinished(datas: ArrayList<VideoChatShareItem>) {
                if (PatchProxy.proxy(arrayOf(datas), this, changeQuickRedirect, false, 31147).isSupported) {
                    return
                }
                view.dismissLoading()
                // Loading is dismissed first, then the view's list is replaced wholesale with the
                // loaded items.
                view.resetAll(datas)
            }
        })
    }

    //region external public functions
    fun handleDeletedActions(deletedArray: Array<VideoChatShareItem>, groupCount: Int) {
        if (PatchProxy.proxy(arrayOf(deletedArray, groupCount), this, changeQuickRedirect, false, 31126).isSupported) {
            return
        }
        // The model removes the items before the view is invalidated, so the redraw reflects the
        // updated selection.
        model.deleteSelectedItems(deletedArray, groupCount)
        view.invalidate()
    }

    /**
     * Reads the same model state as ViewDelegate.getSelectedItems, so outside callers and the view
     * share one selection.
     */
    fun getSelectedItems(): ArrayList<VideoChatShareItem> {
        var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31127)
        if (proxy.isSupported) {
            return proxy.result as ArrayList<VideoChatShareItem>
        }
        return model.getSelectedItems()
    }

    fun getSelectedGroupCount(): Int {
        var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31128)
        if (proxy.isSupported) {
            return proxy.result as Int
        }
        return model.getSelectedGroupCount()
    }

    /**
     * List-edge checks are answered by the view, not the model, since scroll position lives there.
     */
    fun isReachListTop(): Boolean {
        var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31129)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return view.isReachListTop()
    }

    fun isReachListBottom(): Boolean {
        var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31130)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        return view.isReachListBottom()
    }

    fun updateByKeyboard(keyboardShown: Boolean, keyboardheight: Int) {
        if (PatchProxy.proxy(arrayOf(keyboardShown, keyboardheight), this, changeQuickRedirect, false, 31131).isSupported) {
            return
        }
        view.updateByKeyboard(keyboardShown, keyboardheight)
    }

    fun hideKeyBoard() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31132).isSupported) {
            return
        }
        view.hideKeyBoard()
    }

    fun onOrientationChanged(isLandscape: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(isLandscape), this, changeQuickRedirect, false, 31133).isSupported) {
            return
        }
        view.setOrientation(isLandscape)
    }

    fun onDialogDismiss() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31134).isSupported) {
            return
        }
        // Dismissal only destroys the view; no model cleanup happens here.
        view.destroy()
    }
    //endregion

    inner class ViewDelegate : IVideoChatShareContract.IView.Delegate {
        override fun getSelectedItems(): ArrayList<VideoChatShareItem> {
            var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31138)
            if (proxy.isSupported) {
                return proxy.result as ArrayList<VideoChatShareItem>
            }
            return model.getSelectedItems()
        }

        override fun getSelectedGroupCount(): Int {
            var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31139)
            if (proxy.isSupported) {
                return proxy.result as Int
            }
            return model.getSelectedGroupCount()
        }

        /**
         * The view writes the group count here, and both getSelectedGroupCount methods read it
         * back from the model.
         */
        override fun setSelectedGroupCount(count: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(count), this, changeQuickRedirect, false, 31140).isSupported) {
                return
            }
            model.setSelectedGroupCount(count)
        }

        override fun onSearchContentChanged(content: String) {
            if (PatchProxy.proxy(arrayOf<Any>(content), this, changeQuickRedirect, false, 31141).isSupported) {
                return
            }
            model.search(content, mSearchListener)
        }

        /**
         * Load-more is permitted only while the model reports more results.
         */
        override fun checkCanDoLoadMore(): Boolean {
            var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31142)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            return model.checkHasMore()
        }

        override fun onLoadMoreBegin() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31143).isSupported) {
                return
            }
            // Load-more reruns the search with the model's stored key, so the next page arrives
            // through mSearchListener.onSearchSuccess like any other result.
            model.search(model.getSearchKey(), mSearchListener)
        }

        override fun isSearchMode(): Boolean {
            var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31144)
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            return model.isSearchMode()
        }

        override fun getMeetingId(): String {
            var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31145)
            if (proxy.isSupported) {
                return proxy.result as String
            }
            return model.getMeetingId()
        }

        override fun setMode(mode: VideoChatShareModel.DisplayMode) {
            if (PatchProxy.proxy(arrayOf<Any>(mode), this, changeQuickRedirect, false, 31146).isSupported) {
                return
            }
            model.setMode(mode)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Even reading the page size goes through the proxy guard; the private setter means only
         * code inside the companion can change the default of 20.
         */
        var NUM_FEEDS: Int = 20
            get() {
                var proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 31137)
                if (proxy.isSupported) {
                    return proxy.result as Int
                }
                return field
            }
            private set
    }
}
