/*
 * Drives the forced-update dialogs through four states. A caller sets the release info, then calls
 * updateState for each step. Each call dismisses the current dialog and builds a fresh one for the
 * new state, reading releaseNote and version at that moment. setProgress writes into the views
 * kept from the last downloading dialog. The buttons report back through ForceUpdateListener for
 * update, install and retry, while the failed dialog's quit button ends the process.
 */
package com.norriren.meeting.app.main.app

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.norriren.component.ui.dialog.LKUIDialogBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.lark.main.R
import com.ss.android.util.UIUtils
import com.ss.lark.signinsdk.v2.featurec.uitls.UIHelper
import kotlin.system.exitProcess

class ForceUpdateViewController(private val context: Context) {

    /**
     * When null, the update, install and retry clicks reach no one, though retry still dismisses
     * the failed dialog.
     */
    var listener: ForceUpdateListener? = null

    /**
     * Both are set only by createDownloadingDialog, and they keep pointing at its views after the
     * state moves on.
     */
    private var percentText: TextView? = null
    private var progressBar: ProgressBar? = null

    private var dialog: Dialog? = null

    /**
     * Empty until setReleaseInfo runs, so dialogs built earlier show a blank note and no version
     * after the View_N_Meeting text.
     */
    private var releaseNote = ""
    private var version = ""

    /**
     * Takes effect only for dialogs built afterwards; a dialog already on screen keeps its old
     * text.
     */
    fun setReleaseInfo(releaseNote: String, version: String) {
        if (PatchProxy.proxy(arrayOf(releaseNote, version), this, changeQuickRedirect, false, 7554).isSupported) {
            return
        }
        this.releaseNote = releaseNote
        this.version = version
    }

    fun updateState(state: State) {
        if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 7555).isSupported) {
            return
        }
        // Dismissing first means the old dialog never stays under the new one. This holds even
        // when the same state is set again, which rebuilds the dialog.
        dialog?.dismiss()
        dialog = when(state) {
            State.Initial -> createInitialDialog()
            State.DOWNLOADING -> createDownloadingDialog()
            State.READY_INSTALL -> createReadyInstallDialog()
            State.FAILED -> createFailedDialog()
        }
        dialog?.show()
    }

    /**
     * Has no effect before the first DOWNLOADING state, when both views are null. For example, 42
     * sets the bar to 42 and the label to 42%.
     */
    fun setProgress(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 7556).isSupported) {
            return
        }
        progressBar?.progress = progress
        percentText?.text = "${progress}%"
    }

    fun isDialogShowing(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7557)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // False when no dialog has been built yet.
        return dialog?.isShowing ?: false
    }

    /**
     * Lint's SetTextI18n warning is silenced because the version label is built by concatenation.
     */
    @SuppressLint("SetTextI18n")
    private fun createInitialDialog(): Dialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7558)
        if (result.isSupported) {
            return result.result as Dialog
        }
        // With a null parent, the root's layout_* attributes are not turned into layout params
        // when the view is inflated.
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog_force_update_content, null)
        contentView.findViewById<TextView>(R.id.content).text = releaseNote
        contentView.findViewById<TextView>(R.id.lasted_version).apply {
            // The label is the View_N_Meeting string, a space and the version; for version 3.1.0
            // it is that string followed by 3.1.0.
            text = "${context.getString(R.string.View_N_Meeting)} $version"
        }
        // The single center button only calls listener.onUpdate; leaving this state is up to the
        // caller's next updateState.
        return LKUIDialogBuilder<LKUIDialogBuilder<*>>(context)
                .contentLayout(contentView)
                .autoDismiss(false)
                .addActionButton(LKUIDialogBuilder.ActionBuilder()
                        .id(R.id.lkui_dialog_btn_center)
                        .text(UIUtils.getString(context, R.string.View_N_UpdateButton))
                        .textColor(R.color.lkui_B500)
                        .clickListener(object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                                listener?.onUpdate()
                            }
                        }))
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .build()
    }

    @SuppressLint("SetTextI18n")
    private fun createDownloadingDialog(): Dialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7559)
        if (result.isSupported) {
            return result.result as Dialog
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog_force_updating, null)
        // These fields are replaced on each new downloading dialog, so setProgress always targets
        // the newest one.
        progressBar = contentView.findViewById(R.id.download_progress_bar)
        percentText = contentView.findViewById(R.id.percent_text)
        percentText?.text = "0%"
        contentView.findViewById<TextView>(R.id.lasted_version).apply {
            text = "${context.getString(R.string.View_N_Meeting)} $version"
        }
        return LKUIDialogBuilder<LKUIDialogBuilder<*>>(context)
                .contentLayout(contentView)
                .autoDismiss(false)
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .build()
    }

    @SuppressLint("SetTextI18n")
    private fun createReadyInstallDialog(): Dialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7560)
        if (result.isSupported) {
            return result.result as Dialog
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog_force_update_complete, null)
        // mustacheFormat gets the key neoName, with the View_N_Meeting string as its value, for
        // the finished-download message.
        contentView.findViewById<TextView>(R.id.content).text =
                UIHelper.mustacheFormat(context, context.getString(R.string.View_N_FinishedDownloadingInstall),
                        "neoName", context.getString(R.string.View_N_Meeting))

        contentView.findViewById<TextView>(R.id.lasted_version).apply {
            text = "${context.getString(R.string.View_N_Meeting)} $version"
        }
        // The install button only reports onInstall, and the click handler closes nothing, so this
        // dialog stays until updateState replaces it.
        return LKUIDialogBuilder<LKUIDialogBuilder<*>>(context)
                .contentLayout(contentView)
                .autoDismiss(false)
                .addActionButton(LKUIDialogBuilder.ActionBuilder()
                        .id(R.id.lkui_dialog_btn_center)
                        .text(UIUtils.getString(context, R.string.View_N_Install))
                        .textColor(R.color.lkui_B500)
                        .clickListener(object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                                listener?.onInstall()
                            }
                        }))
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .build()
    }

    @SuppressLint("SetTextI18n")
    private fun createFailedDialog(): Dialog {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 7561)
        if (result.isSupported) {
            return result.result as Dialog
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog_force_update_failed, null)
        contentView.findViewById<TextView>(R.id.lasted_version).apply {
            text = "${context.getString(R.string.View_N_Meeting)} $version"
        }
        // Unlike the other states, this dialog has two buttons, each given by id and string
        // resource instead of an ActionBuilder.
        return LKUIDialogBuilder<LKUIDialogBuilder<*>>(context)
                .contentLayout(contentView)
                .autoDismiss(false)
                .addActionButton(R.id.lkui_dialog_btn_right, R.string.View_N_Retry,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                                // onRetry runs first, so a dialog it shows through updateState is
                                // not the one dismissed here; dialogInterface is always this failed dialog.
                                listener?.onRetry()
                                dialogInterface.dismiss()
                            }
                        })
                .addActionButton(R.id.lkui_dialog_btn_left, R.string.View_N_QuitApp,
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialogInterface: DialogInterface, which: Int) {
                                // exitProcess(0) ends the whole process at once with status 0; the
                                // dialog is not dismissed first and the listener is not told.
                                exitProcess(0)
                            }
                        })
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .build()
    }

    /**
     * Initial offers the update, DOWNLOADING shows progress, READY_INSTALL offers the install and
     * FAILED offers retry or quit. updateState maps each state to its own dialog builder.
     */
    enum class State {
        Initial,
        DOWNLOADING,
        READY_INSTALL,
        FAILED;

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Implemented by the caller to act on the button clicks; moving on to the next dialog is left
     * to the caller through updateState.
     */
    interface ForceUpdateListener {
        fun onUpdate()
        fun onInstall()
        fun onRetry()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
