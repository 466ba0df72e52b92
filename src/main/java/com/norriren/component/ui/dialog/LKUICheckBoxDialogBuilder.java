/*
 * Builds a dialog whose content holds a checkbox and hint text and, when checkable is set, ties
 * the right footer button's enabled state and color to the checkbox. The two build steps share the
 * checked field and the checkedListener field. onCreateFooter styles the right button from checked
 * and stores a checkedListener that restyles it. onCreateContent binds the checkbox, whose change
 * handler writes the new state into checked and passes it on to checkedListener and
 * checkedChangeListener. The checkbox is bound only when hint text is non-empty.
 */
package com.norriren.component.ui.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norriren.component.ui.suiteui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 带有checkbox的dialog，支持右侧按钮根据checkbox选择状态改变是否可点击
 */
public class LKUICheckBoxDialogBuilder extends LKUIDialogBuilder<LKUICheckBoxDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean checkable = false;
    /**
     * Current check state, false by default; it seeds both the checkbox and the right button, and
     * the checkbox handler keeps it in step with user toggles.
     */
    private boolean checked = false;
    private CharSequence hintText;

    private OnCheckedListener checkedListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private int paddingLeft = -1;
    private int paddingTop = -1;
    private int paddingRight = -1;
    private int paddingBottom = -1;

    public LKUICheckBoxDialogBuilder(Context context) {
        super(context);
        if (LKUIDialog.isNewStyle()) {
            contentLayoutRes(R.layout.lkui_dialog_default_new_content_checkbox_style_layout);
        } else {
            contentLayoutRes(R.layout.lkui_dialog_default_content_checkbox_style_layout);
        }
        mIsDefaultContentLayout = true;
    }

    public final LKUICheckBoxDialogBuilder setHintText(CharSequence hintText) {
        this.hintText = hintText;
        return this;
    }

    public final LKUICheckBoxDialogBuilder setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    /**
     * Stores the inverse of the argument: setUnchecked(true) leaves checked false, and
     * setUnchecked(false) makes it true.
     */
    public final LKUICheckBoxDialogBuilder setUnchecked(boolean value) {
        this.checked = !value;
        return this;
    }

    @Override
    public void onCreateContent(Context context, final ViewGroup content) {
        // When the patch proxy reports a replacement as supported, the method returns at once and
        // none of its own body runs; the same guard opens each method below.
        if (PatchProxy.proxy(new Object[]{context, content}, this, changeQuickRedirect, false, 6968).isSupported) {
            return;
        }
        super.onCreateContent(context, content);
        final CheckBox checkBox = (CheckBox) content.findViewById(R.id.lkui_dialog_checkbox);
        // Without hint text this builder gives the checkbox no initial state, listener or padding,
        // so toggling it never reaches the right button.
        if (hasHintText()) {
            TextView hint = (TextView) content.findViewById(R.id.lkui_dialog_checkbox_hint);
            LinearLayout linearLayout = (LinearLayout) content.findViewById(R.id.lkui_dialog_checkbox_layout);
            applyHintText(hint);
            bindCheckBox(checkBox);
            setupLayoutPadding(linearLayout, paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    public void onCreateFooter(Context context, ViewGroup footer) {
        if (PatchProxy.proxy(new Object[]{context, footer}, this, changeQuickRedirect, false, 6969).isSupported) {
            return;
        }
        super.onCreateFooter(context, footer);
        final TextView rightButton = (TextView) footer.findViewById(R.id.lkui_dialog_btn_right);
        // With checkable false or no right button, checkedListener stays null and the button keeps
        // what the footer layout gave it; otherwise the button starts disabled unless checked was
        // set true.
        if (checkable && rightButton != null) {
            updateButtonState(rightButton, checked);
            checkedListener =
                new OnCheckedListener() {
                    @Override
                    public void onChecked(boolean checked) {
                        if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6975).isSupported) {
                            return;
                        }
                        updateButtonState(rightButton, checked);
                    }
                };
        }
    }

    private void updateButtonState(TextView target, boolean checked) {
        if (PatchProxy.proxy(new Object[]{target, new Byte(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6970).isSupported) {
            return;
        }
        // Enabled mirrors the check state, and the text color switches between B500 when checked
        // and N500 when not.
        target.setEnabled(checked);
        if (checked) {
            target.setTextColor(ContextCompat.getColor(mContext, R.color.lkui_B500));
        } else {
            target.setTextColor(ContextCompat.getColor(mContext, R.color.lkui_N500));
        }
    }

    private boolean hasHintText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6971);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Null and empty text both count as no hint.
        return !TextUtils.isEmpty(hintText);
    }

    private void applyHintText(TextView target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 6972).isSupported) {
            return;
        }
        if (target == null) {
            return;
        }
        target.setText(hintText);
    }

    private void bindCheckBox(CheckBox target) {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 6973).isSupported) {
            return;
        }
        if (target == null) {
            return;
        }
        // The state is set before the listener is attached, so this initial value does not fire
        // the handler.
        target.setChecked(checked);
        target.setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6976).isSupported) {
                        return;
                    }
                    // The state is saved before it is forwarded; checkedListener is read at toggle
                    // time, so it acts only once onCreateFooter has assigned it.
                    checked = isChecked;
                    if (checkedListener != null) {
                        checkedListener.onChecked(isChecked);
                    }
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                    }
                }
            });
    }

    /**
     * Receives each checkbox toggle; onCreateFooter uses it to restyle the right button.
     */
    public interface OnCheckedListener {
        void onChecked(boolean checkedOrNot);
    }
}
