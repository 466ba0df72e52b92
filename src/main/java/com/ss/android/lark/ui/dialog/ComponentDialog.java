package com.ss.android.lark.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A dialog made of parts stacked top to bottom: a content part and a button row. Subclasses put
 * their button row in through setButtonView.
 */
public class ComponentDialog extends Dialog {
    private final FrameLayout contentContainer;
    private final FrameLayout buttonContainer;

    public ComponentDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        contentContainer = new FrameLayout(context);
        buttonContainer = new FrameLayout(context);
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(buttonContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public ViewGroup getButtonContainer() {
        return buttonContainer;
    }

    /** The button row, in place of the one shown before. */
    public void setButtonView(View view) {
        buttonContainer.removeAllViews();
        buttonContainer.addView(view);
    }
}
