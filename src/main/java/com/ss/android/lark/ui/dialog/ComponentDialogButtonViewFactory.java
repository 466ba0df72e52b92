/*
 * Turns ButtonContent descriptions into inflated dialog button rows. Every click goes to one
 * OnClickListener as the content's buttonId, so callers tell buttons apart by id, not by view.
 * createSingleButton uses the one-button layout. createDoubleButtons uses the two-button layout
 * and reads the first two contents as left and right.
 */
package com.ss.android.lark.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.ui.R;

public class ComponentDialogButtonViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Create the dialog's button views with single button.
     */
    public static View createSingleButton(
            ButtonContentFactory.ButtonContent buttonContent,
            final Context context,
            final OnClickListener listener
    ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buttonContent, context, listener}, null, changeQuickRedirect, true, 16007);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent, so the caller attaches the returned row.
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_button_single, null, false);
        final TextView button = (TextView) view.findViewById(R.id.button);
        button.setText(buttonContent.text);
        button.setTextColor(buttonContent.textColor);
        // The id is stored as a boxed Integer tag and unboxed on click, so the value reported is
        // whatever tag the button holds at click time.
        button.setTag(buttonContent.buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16010).isSupported) {
                    return;
                }
                // With a null listener, clicks do nothing.
                if (listener == null) {
                    return;
                }
                int intValue = (Integer) button.getTag();
                listener.onClick(intValue);
            }
        });
        return view;
    }

    /**
     * Create the dialog's button views with double button.
     * The length of buttonContents must be at least 2.
     */
    public static View createDoubleButtons(
            ButtonContentFactory.ButtonContent[] buttonContents,
            Context context,
            final OnClickListener listener
    ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buttonContents, context, listener}, null, changeQuickRedirect, true, 16008);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Fewer than two contents fail here, before anything is inflated. Contents beyond index 1
        // are ignored.
        if (buttonContents.length < 2) {
            throw new RuntimeException("buttonContents's length mustn't less than 2");
        }
        View view = LayoutInflater.from(context).inflate(R.layout.common_dialog_button_double, null, false);
        TextView leftButton = (TextView) view.findViewById(R.id.btn_left);
        leftButton.setText(buttonContents[0].text);
        leftButton.setTextColor(buttonContents[0].textColor);
        leftButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16011).isSupported) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                // The id is read from the array at click time, not when the row is built. Changing
                // buttonContents[0].buttonId afterwards changes the value reported.
                listener.onClick(buttonContents[0].buttonId);
            }
        });
        TextView rightButton = (TextView) view.findViewById(R.id.btn_right);
        rightButton.setText(buttonContents[1].text);
        rightButton.setTextColor(buttonContents[1].textColor);
        rightButton.setOnClickListener(new View.OnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16012).isSupported) {
                    return;
                }
                if (listener == null) {
                    return;
                }
                listener.onClick(buttonContents[1].buttonId);
            }
        });
        return view;
    }

    public interface OnClickListener {
        void onClick(int buttonId);
    }

    public static class ButtonContentFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Plain holder with package-private fields: the label, a color integer passed to
         * setTextColor, and the id reported on click.
         */
        public static class ButtonContent {

            CharSequence text;
            int textColor;
            /**
             * Reported unchanged to OnClickListener. CommonDialog's two-button handler maps 1 to
             * its left listener and 2 to its right.
             */
            int buttonId;
        }
    }
}
