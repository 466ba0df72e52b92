/*
 * Shows a dialog from any Context by handing itself to LKUIGlobalDialogActivity and then starting
 * that activity. It keeps the showing flag and the LKUIDialog given through setShowing and
 * setDialog. dismiss clears the flag and dismisses that dialog if one was set.
 */
package com.norriren.component.ui.dialog

import android.content.Context
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LKUIGlobalDialog(val lkuiDialogBuilder: LKUIDialogBuilder<*>) : ILKUIGlobalDialog {


    private var context: Context? = null
    private var showing = false
    private var dialog: LKUIDialog? = null

    fun setShowing(isShowing: Boolean) {
        this.showing = isShowing
    }

    fun setDialog(dialog: LKUIDialog?) {
        this.dialog = dialog
    }

    /**
     * 展示全局Dialog
     */
    fun show(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 7026).isSupported) {
            return
        }
        // Stored before startActivity, so the instance is already in place when the activity
        // starts.
        LKUIGlobalDialogActivity.setGlobalDialog(this)
        val intent = Intent(context, LKUIGlobalDialogActivity::class.java)
        // Android requires NEW_TASK when an activity is started from a Context that is not an
        // Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 隐藏全局Dialog
     */
    override fun dismiss() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7027).isSupported) {
            return
        }
        this.showing = false
        dialog?.dismiss()
    }

    override fun isShowing(): Boolean {
        return showing
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun setContext(context: Context?) {
        this.context =context
    }
}
