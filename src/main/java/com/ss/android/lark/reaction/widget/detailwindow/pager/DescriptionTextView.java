/*
 * A TextView that shows a status description with its icon at the start.
 */
package com.ss.android.lark.reaction.widget.detailwindow.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A status line: the text with its status icon before it.
 */
public class DescriptionTextView extends AppCompatTextView {
    public DescriptionTextView(Context context) {
        super(context);
    }

    public DescriptionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextWithIcon(CharSequence text, Drawable icon) {
        // The icon sits on the left at its intrinsic size. A null icon removes any icon set
        // earlier, which matters when rows are reused.
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        setText(text);
    }
}
