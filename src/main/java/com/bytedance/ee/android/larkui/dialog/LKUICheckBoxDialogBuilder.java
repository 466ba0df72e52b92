/*
 * Dialog builder that adds a hint line and a checkbox under the message, and can tie the right
 * action button to the checkbox. bindMessage fills in the hint and checkbox only when hint text is
 * set. When checkable is set, bindActions enables the right button and sets its color from the
 * stored checked flag, then installs an internal listener. Each checkbox toggle writes the checked
 * field, then notifies that internal listener, which enables or disables the button, then any
 * external change listener.
 */
package com.bytedance.ee.android.larkui.dialog;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ee.android.larkui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 弹框底部带提示信息和checkbox的特殊弹框
 */
public class LKUICheckBoxDialogBuilder extends LKUIDialogBuilder<LKUICheckBoxDialogBuilder> {

    public static ChangeQuickRedirect changeQuickRedirect;
    //是否显示checkbox
    private boolean checkable;
    //checkbox是否被选中，通过checkbox的变化修改
    private boolean checked;
    //checkbox的选中事件
    private OnCheckedListener checkedListener;
    //checkbox的选中事件
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    //checkbox下方的提示文字
    private CharSequence hintText;
    //checkbox布局的paddingLeft
    private int paddingLeft;
    //checkbox布局的paddingTop
    private int paddingTop;
    //checkbox布局的paddingRight
    private int paddingRight;
    //checkbox布局的paddingBottom
    private int paddingBottom;

    protected LKUICheckBoxDialogBuilder() {
        // Passes a null context to the parent builder.
        super(null);
    }

    @Override
    public void bindMessage(Context context, ViewGroup decor) {
        if (PatchProxy.proxy(new Object[]{context, decor}, this, changeQuickRedirect,
                false, 3618).isSupported) {
            return;
        }

        super.bindMessage(context, decor);
        CheckBox checkBox = decor.findViewById(R.id.lkui_dialog_checkbox);
        // With empty or null hint text, the checkbox gets no initial state or listener and no
        // padding is applied.
        if (!hasHint()) {
            return;
        }
        //用于显示checkbox的hint
        TextView hintTip = decor.findViewById(R.id.lkui_dialog_checkbox_hint);
        //checkbox所在的布局
        LinearLayout checkBoxLayout = decor.findViewById(R.id.lkui_dialog_checkbox_layout);
        // Hint, checkbox, then padding. The checkbox listener reads checkedListener at toggle
        // time, so it works whichever of bindMessage and bindActions runs first.
        bindHint(hintTip);
        bindCheckBox(checkBox);
        applyPadding(checkBoxLayout, this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
    }

    @Override
    public void bindActions(Context context, ViewGroup decor) {
        if (PatchProxy.proxy(new Object[]{context, decor}, this, changeQuickRedirect,
                false, 3619).isSupported) {
            return;
        }

        super.bindActions(context, decor);
        final TextView rightButton = decor.findViewById(R.id.lkui_dialog_btn_right);
        // Without checkable, or when the button layout has no right button, the button ignores the
        // checkbox and checkedListener stays unset.
        if (checkable && rightButton != null) {
            //按当前选中状态设置右侧按钮
            setHintEnabled(rightButton, this.checked);
            // Captures this dialog's right button, so later toggles update that view.
            this.checkedListener = new OnCheckedListener() {
                @Override
                public void onCheckedChange(boolean checked) {
                    if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, 3625).isSupported) {
                        return;
                    }

                    setHintEnabled(rightButton, checked);
                }
            };
        }
    }

    private void setHintEnabled(TextView button, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{button, new Byte(enabled ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 3620).isSupported) {
            return;
        }

        button.setEnabled(enabled);
        //按钮变成不可点击时改变字体颜色
        if (enabled) {
            button.setTextColor(ContextCompat.getColor(context, R.color.lkui_B500));
        } else {
            button.setTextColor(ContextCompat.getColor(context, R.color.lkui_N500));
        }
    }

    /**
     * 是否设置了提示文字
     *
     * @return 是否支持
     */
    private boolean hasHint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3621);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True only for non-null, non-empty text.
        return !TextUtils.isEmpty(this.hintText);
    }

    //初始化提示文案
    private void bindHint(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 3622).isSupported) {
            return;
        }

        if (textView == null) {
            return;
        }
        textView.setText(this.hintText);
    }

    private void bindCheckBox(CheckBox checkBox) {
        if (PatchProxy.proxy(new Object[]{checkBox}, this, changeQuickRedirect, false, 3623).isSupported) {
            return;
        }

        if (checkBox == null) {
            return;
        }
        // The initial state is set before the listener is attached, so this call does not notify
        // either listener.
        checkBox.setChecked(this.checked);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)},
                        this, changeQuickRedirect, false, 3626).isSupported) {
                    return;
                }

                // Records the new state first, so anything the listeners read from the builder is
                // already current.
                LKUICheckBoxDialogBuilder.this.checked = isChecked;
                if (LKUICheckBoxDialogBuilder.this.checkedListener != null) {
                    LKUICheckBoxDialogBuilder.this.checkedListener.onCheckedChange(isChecked);
                }
                if (LKUICheckBoxDialogBuilder.this.checkedChangeListener != null) {
                    LKUICheckBoxDialogBuilder.this.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
    }

    //Checkbox选中事件
    public interface OnCheckedListener {
        void onCheckedChange(boolean checked);
    }
}
