/*
 * Contract for a login step component. It reports whether the title and bottom zone are shown,
 * builds its content, bottom-zone and bottom-text views for a given Context, and accepts listeners
 * for load-status changes and keyboard toggles.
 */
package com.ss.lark.signinsdk.v1.feature.component;

import android.content.Context;
import android.view.View;

import com.ss.lark.signinsdk.base.component.IComponent;
import com.ss.lark.signinsdk.base.widget.KeyboardWatcher;

public interface ILoginComponent extends IComponent {

    interface IOnStatusChangeListener {
        void onLoadStatusChange(int statusDesc);
    }

    boolean showTitle();

    boolean showBottomZoneView();

    View getContentView(Context context);

    View getBottomZoneView(Context context);

    View getBottomTextView(Context context);

    void onAnimationFinish();

    void setOnStatusChangeListener(IOnStatusChangeListener onStatusChangeListener);

    void setOnKeyboardWillShowListener(KeyboardWatcher.OnKeyboardToggleListener keyboardToggleListener);
}
