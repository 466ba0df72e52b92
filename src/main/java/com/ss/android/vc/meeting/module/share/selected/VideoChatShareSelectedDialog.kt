/*
 * Shows a dialog of already-selected share items so the user can remove some, then reports the
 * removals back. Callers configure it through the chained setters before calling show(). show()
 * builds a model from the selected data, group count and invite flag, and a view over the inflated
 * root and mDependency, then hands both to a presenter. The view calls back through mDependency
 * either to dismiss, or to pass the removed items and group count to the save listener and then
 * dismiss.
 */
package com.ss.android.vc.meeting.module.share.selected

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.vc.R
import com.ss.android.vc.meeting.framework.meeting.Meeting
import com.ss.android.vc.meeting.module.share.VideoChatShareItem
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog

class VideoChatShareSelectedDialog(activity: Activity, meeting: Meeting) : MeetingBaseDialog(activity, meeting) {

    private lateinit var mActivity: Activity
    private lateinit var mRootView: View
    lateinit var mPresenter: VideoChatShareSelectedPresenter

    // 已选对象
    private lateinit var mSelectedData: ArrayList<VideoChatShareItem>
    // 已选组个数
    private var mSelectedGroupCount = 0
    // 是否为邀请时的选择
    private var mSelectedFromInvite = false
    // 回调
    private lateinit var mOnSaveListener : OnSaveListener

    /**
     * Must be called before show(): mSelectedData is lateinit and initMVP reads it, so skipping
     * this throws UninitializedPropertyAccessException.
     */
    fun setSelectedData(selectedData: ArrayList<VideoChatShareItem>): VideoChatShareSelectedDialog {
        // When PatchProxy reports the call as supported, its result replaces the whole method
        // body; the same guard opens most methods here.
        val result = PatchProxy.proxy(arrayOf<Any>(selectedData), this, changeQuickRedirect, false, 31240)
        if (result.isSupported) {
            return result.result as VideoChatShareSelectedDialog
        }
        mSelectedData = selectedData
        return this
    }

    fun setSelectedFromInvite(selectedFromInvite: Boolean): VideoChatShareSelectedDialog {
        mSelectedFromInvite = selectedFromInvite
        return this
    }

    fun setSelectedGroupCount(selectedGroupCount: Int): VideoChatShareSelectedDialog {
        mSelectedGroupCount = selectedGroupCount
        return this
    }

    /**
     * Must also be set before the view can save, because save calls mOnSaveListener, which is
     * lateinit.
     */
    fun setOnSaveListener(onSaveListener: OnSaveListener): VideoChatShareSelectedDialog {
        val result = PatchProxy.proxy(arrayOf<Any>(onSaveListener), this, changeQuickRedirect, false, 31241)
        if (result.isSupported) {
            return result.result as VideoChatShareSelectedDialog
        }
        mOnSaveListener = onSaveListener
        return this
    }

    override fun getMode(): Int {
        return 1
    }

    override fun createContentView(activity: Activity): View {
        val result = PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 31242)
        if (result.isSupported) {
            return result.result as View
        }
        mActivity = activity
        // Inflated without a parent, so the layout root keeps no layout params of its own;
        // getContentAddedParams supplies params that fill both width and height.
        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_video_chat_share_selected, null)
        return mRootView
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
    }

    /**
     * A gravity of 0 lets the dialog take the touch only once the list is scrolled to its bottom;
     * any other gravity checks the top instead. mPresenter exists only after initMVP, so this
     * depends on show() having run.
     */
    override fun couldDialogInterceptTouchEvent(gravity: Int, y: Int): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(gravity, y), this, changeQuickRedirect, false, 31243)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return if (gravity == 0) {
            mPresenter.isReachListBottom()
        } else {
            mPresenter.isReachListTop()
        }
    }

    override fun getContentAddedParams(): LinearLayout.LayoutParams {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31244)
        if (result.isSupported) {
            return result.result as LinearLayout.LayoutParams
        }

        return LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun show() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31245).isSupported) {
            return
        }
        // super.show() runs first, then initMVP, so each show() builds a fresh presenter from the
        // current setter values.
        super.show()
        initMVP()
    }

    fun initMVP() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31246).isSupported) {
            return
        }
        // Reads mRootView, which only createContentView assigns, so that method must already have
        // run.
        val view = VideoChatShareSelectedView(mRootView, mDependency)
        val model = VideoChatShareSelectedModel(mSelectedData, mSelectedGroupCount, mSelectedFromInvite)
        mPresenter = VideoChatShareSelectedPresenter(model, view)
        mPresenter.create()
    }

    /**
     * Created with the dialog itself, so the view can use it as soon as initMVP passes it in; both
     * callbacks end by dismissing.
     */
    val mDependency: ViewDependency = object : ViewDependency {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun cancel() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 31248).isSupported) {
                return
            }
            dismiss()
        }

        // The listener receives only the removed items, not the kept ones, plus the group count
        // given by the caller of save.
        override fun save(deletedArray: Array<VideoChatShareItem>, groupCount: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(deletedArray, groupCount), this, changeQuickRedirect, false, 31249).isSupported) {
                return
            }
            if (mOnSaveListener != null) {
                mOnSaveListener.onSave(deletedArray, groupCount)
            }
            dismiss()
        }
    }

    interface ViewDependency {
        /**
         * 取消事件
         */
        fun cancel()

        /**
         * 确定事件，并将移除的对象回调
         *
         * @param deletedArray 移除的对象
         * @param groupCount   组个数
         */
        fun save(deletedArray: Array<VideoChatShareItem>, groupCount: Int)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Declared inside the companion object, so code outside this class refers to it through
         * Companion.
         */
        interface OnSaveListener {
            /**
             * 保存结果（只需要返回移除的对象项即可）
             *
             */
            fun onSave(deletedArray: Array<VideoChatShareItem>, groupCount: Int)
        }
    }
}
