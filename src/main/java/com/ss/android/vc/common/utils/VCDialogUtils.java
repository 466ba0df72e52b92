/*
 * Builds and shows the module's two-button dialogs. Every public method starts from a builder and
 * adds the left and right buttons through buttons. It then sets the title, title line count,
 * message or custom content, and cancelability before showing. The shorter overloads only fill in
 * defaults and forward to the longer ones. The returned dialog is whatever the builder's show or
 * globalShow gives back.
 */
package com.ss.android.vc.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.norriren.component.ui.dialog.ILKUIGlobalDialog;
import com.norriren.component.ui.dialog.LKUICheckBoxDialogBuilder;
import com.norriren.component.ui.dialog.LKUIDialog;
import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.ss.android.vc.R;
import com.ss.android.vc.dependency.VcContextDeps;

/**
 * The two-button dialogs of the video-chat screens, built on the UI kit's LKUIDialogBuilder: the
 * left button (cancel, decline...) and the right button (confirm, approve...), each with its
 * listener. titleLines is how many lines the title may take.
 */
public class VCDialogUtils {

    public static LKUIDialog showWithTitle(Context context, CharSequence title, int titleLines,
                                           int leftRes, DialogInterface.OnClickListener leftListener,
                                           int rightRes, DialogInterface.OnClickListener rightListener) {
        // Without an explicit flag the dialog is built as cancelable.
        return showWithTitle(context, title, titleLines, leftRes, leftListener, rightRes, rightListener, true);
    }

    /**
     * The full title-only form, with the caller deciding whether the user can dismiss it.
     */
    public static LKUIDialog showWithTitle(Context context, CharSequence title, int titleLines,
                                           int leftRes, DialogInterface.OnClickListener leftListener,
                                           int rightRes, DialogInterface.OnClickListener rightListener,
                                           boolean cancelable) {
        return buttons(new LKUIDialogBuilder(context), leftRes, leftListener, rightRes, rightListener)
                .title(title)
                .titleLineCount(titleLines)
                .cancelable(cancelable)
                .show();
    }

    public static LKUIDialog showWithTitleMessage(Context context, int titleRes, int titleLines, CharSequence message,
                                                  int leftRes, DialogInterface.OnClickListener leftListener,
                                                  int rightRes, DialogInterface.OnClickListener rightListener) {
        // The title resource is resolved here through context.getString, and cancelable defaults
        // to true.
        return showWithTitleMessage(context, context.getString(titleRes), titleLines, message,
                leftRes, leftListener, rightRes, rightListener, true);
    }

    /**
     * Same as the title-only form, plus a message under the title.
     */
    public static LKUIDialog showWithTitleMessage(Context context, CharSequence title, int titleLines, CharSequence message,
                                                  int leftRes, DialogInterface.OnClickListener leftListener,
                                                  int rightRes, DialogInterface.OnClickListener rightListener,
                                                  boolean cancelable) {
        return buttons(new LKUIDialogBuilder(context), leftRes, leftListener, rightRes, rightListener)
                .title(title)
                .titleLineCount(titleLines)
                .message(message)
                .cancelable(cancelable)
                .show();
    }

    /**
     * With a check box under the message (hintText beside it); the right button works only once
     * it is checked, unless the box is not checkable. A non-empty extraMessage goes under the
     * message.
     */
    public static LKUIDialog showWithTitleAndCheckBox(Context context, boolean checkable, CharSequence title,
                                                      int titleLines, CharSequence message, CharSequence hintText,
                                                      int leftRes, DialogInterface.OnClickListener leftListener,
                                                      int rightRes, DialogInterface.OnClickListener rightListener,
                                                      boolean checked, String extraMessage, boolean cancelable) {
        // A null or empty extraMessage leaves the message as it is. Otherwise the two are joined
        // by a line break, which turns the text into a plain String.
        CharSequence text = extraMessage == null || extraMessage.isEmpty() ? message : message + "\n" + extraMessage;
        // The builder takes the opposite flag, so checked true becomes setUnchecked(false).
        LKUICheckBoxDialogBuilder builder = new LKUICheckBoxDialogBuilder(context)
                .setHintText(hintText)
                .setCheckable(checkable)
                .setUnchecked(!checked);
        return buttons(builder, leftRes, leftListener, rightRes, rightListener)
                .title(title)
                .titleLineCount(titleLines)
                .message(text)
                .cancelable(cancelable)
                .show();
    }

    /**
     * Shown over whatever screen is in front (its own window page), not over one activity.
     */
    public static ILKUIGlobalDialog showGlobalWithTitle(CharSequence title,
                                                        int leftRes, DialogInterface.OnClickListener leftListener,
                                                        int rightRes, DialogInterface.OnClickListener rightListener) {
        // There is no activity here, so the builder gets the application context and uses
        // globalShow. This dialog is always non-cancelable.
        return buttons(new LKUIDialogBuilder(VcContextDeps.getAppContext()), leftRes, leftListener, rightRes, rightListener)
                .title(title)
                .cancelable(false)
                .globalShow();
    }

    public static Dialog showOnlyMessage(Context context, CharSequence message,
                                         int leftRes, DialogInterface.OnClickListener leftListener,
                                         int rightRes, DialogInterface.OnClickListener rightListener) {
        // No title, and cancelability is left at the builder's default.
        return buttons(new LKUIDialogBuilder(context), leftRes, leftListener, rightRes, rightListener)
                .message(message)
                .show();
    }

    /**
     * The "share to chats" confirmation: the picked chats' view, cancel and send.
     */
    public static Dialog showForwardPick(Context context, View forwardPickView, DialogInterface.OnClickListener sendListener) {
        // The cancel button is passed a null listener, while sendListener goes on the confirm
        // button.
        return buttons(new LKUIDialogBuilder(context), R.string.View_G_CancelButton, null, R.string.View_G_ConfirmButton, sendListener)
                .contentLayout(forwardPickView)
                .show();
    }

    /**
     * Returns the same builder it was given, typed as the caller's builder class, so a check-box
     * builder keeps its own subtype.
     */
    @SuppressWarnings("unchecked")
    private static <T extends LKUIDialogBuilder> T buttons(T builder, int leftRes, DialogInterface.OnClickListener leftListener,
                                                           int rightRes, DialogInterface.OnClickListener rightListener) {
        // The two buttons are bound to the kit's fixed left and right button ids, each with its
        // text resource and a listener that may be null.
        builder.addActionButton(R.id.lkui_dialog_btn_left, leftRes, leftListener);
        builder.addActionButton(R.id.lkui_dialog_btn_right, rightRes, rightListener);
        return builder;
    }
}
