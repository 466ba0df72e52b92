/*
 * A LinearLayout that sets an ArrowDrawable, built from the same XML attributes, as its
 * background. The drawable's applyPadding is called on the layout before it is installed.
 */
package com.norriren.meeting.component.widget.tooltip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norriren.meeting.component.widget.tooltip.ArrowDrawable;

public class TransformersTipLinearLayout extends LinearLayout {

    public TransformersTipLinearLayout(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so only the attributes in attrs and the theme style the view.
        this(context, attrs, 0);
    }

    public TransformersTipLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ArrowDrawable background = new ArrowDrawable(context, attrs);
        background.applyPadding(this);
        setBackground(background);
    }
}
