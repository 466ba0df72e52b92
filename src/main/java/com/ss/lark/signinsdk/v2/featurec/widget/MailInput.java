package com.ss.lark.signinsdk.v2.featurec.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ss.lark.signinsdk.R;

/**
 * Mail input of the v2 login screens: the v1 mail input on the v2 layout, bound by MailInput_ViewBinding.
 */
public class MailInput extends com.ss.lark.signinsdk.v1.feature.widget.MailInput {

    public MailInput(Context context) {
        super(context);
    }

    public MailInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MailInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signin_sdk_widget_mail_input_v2;
    }
}
