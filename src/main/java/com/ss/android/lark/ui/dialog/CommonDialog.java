/*
 * Builds a dialog whose button row is filled in lazily, just before it is shown. show() calls
 * setupButtons(), which uses buttonCount to choose a one-button or two-button row from
 * ComponentDialogButtonViewFactory and passes it to setButtonView. Button clicks from the factory
 * go to the matching OnViewClickListener, and the dialog is then dismissed. buttonContents and
 * buttonCount must agree in size before show(); otherwise no buttons are added.
 */
package com.ss.android.lark.ui.dialog;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.ui.dialog.ComponentDialogButtonViewFactory.ButtonContentFactory.ButtonContent;

import java.util.List;

/**
 * Only show up to two buttons.
 */
public class CommonDialog extends ComponentDialog {
    /**
     * Static redirect passed to each PatchProxy.proxy call. When the proxy reports a call as
     * supported, the method returns at once and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Mark how many buttons setted.
     */
    private int buttonCount;
    /**
     * For the single button.
     */
    private OnViewClickListener clickListener;
    /**
     * For the left one of two buttons.
     */
    private OnViewClickListener leftClickListener;
    /**
     * For the right one of two buttons.
     */
    private OnViewClickListener rightClickListener;
    /**
     * Entry 0 is the single button, or entries 0 and 1 are the left and right buttons. Its size
     * must equal buttonCount.
     */
    private List<ButtonContent> buttonContents;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15984).isSupported) {
            return;
        }
        // Buttons are built before super.show() so the row is already there when the dialog first
        // appears. Later calls add nothing because of the child-count check.
        setupButtons();
        super.show();
    }

    public interface OnViewClickListener {
        void onClick();
    }

    private void setupButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15986).isSupported) {
            return;
        }
        // Buttons are only added once
        if (getButtonContainer().getChildCount() > 0) {
            return;
        }
        // A mismatch leaves the dialog with no buttons instead of failing. For example,
        // buttonCount 2 with only one content adds nothing.
        if (buttonContents == null || buttonContents.size() != buttonCount) {
            return;
        }
        if (buttonCount == 0) {
            return;
        }
        View view;
        // Because the sizes match, any count other than 1 here is 2 or more. That takes the
        // two-button path, which reads only the first two contents.
        if (buttonCount == 1) {
            view = ComponentDialogButtonViewFactory.createSingleButton(
                    buttonContents.get(0),
                    context,
                    new ComponentDialogButtonViewFactory.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(int buttonId) {
                            if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 15987).isSupported) {
                                return;
                            }
                            if (clickListener != null) {
                                clickListener.onClick();
                            }
                            // Dismisses even when no listener is set.
                            dismiss();
                        }
                    });
        } else {
            view = ComponentDialogButtonViewFactory.createDoubleButtons(
                    buttonContents.toArray(new ButtonContent[buttonCount]),
                    context,
                    new ComponentDialogButtonViewFactory.OnClickListener() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(int buttonId) {
                            if (PatchProxy.proxy(new Object[]{new Integer(buttonId)}, this, changeQuickRedirect, false, 15988).isSupported) {
                                return;
                            }
                            // The id comes from ButtonContent.buttonId, not from the button's
                            // side. Id 1 runs the left listener and id 2 the right one, so a
                            // content with id 3 only dismisses.
                            if (buttonId == 1) {
                                if (leftClickListener != null) {
                                    leftClickListener.onClick();
                                }
                            } else if (buttonId == 2) {
                                if (rightClickListener != null) {
                                    rightClickListener.onClick();
                                }
                            }
                            dismiss();
                        }
                    });
        }
        setButtonView(view);
    }
}
