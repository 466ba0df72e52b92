package com.ss.android.vc.meeting.module.tab.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.ss.android.vc.R;

/**
 * The loading row under the call history list: it tells that more history is being loaded, and a
 * tap on it asks for the page again (the activity sets that click listener).
 */
public class VcTabLoadPage extends AppCompatTextView {

    public VcTabLoadPage(Context context) {
        this(context, null);
    }

    public VcTabLoadPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.Lark_Legacy_InLoading);
    }
}
