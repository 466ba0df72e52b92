/*
 * Shows one choice card with a rich-text title and a plain subtitle on a fixed background with a
 * 1dp shadow. The constructors chain down to the three-argument one, which inflates the child
 * layout and styles the card. Callers then fill it through setContent.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.RichTextUtil;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.v2.featurec.model.DispatchNextStepInfo;

public class DispatchItemView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTitle;
    private TextView mSubTitle;

    public DispatchItemView(Context context) {
        this(context, null);
    }

    public DispatchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 38415).isSupported) {
            return;
        }
        // Because attachToRoot is true, the children are added to this layout and the returned
        // view is this view, so the lookups below search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.signin_sdk_input_dispatch_item, this, true);
        mTitle = view.findViewById(R.id.tvDispatchTitle);
        mSubTitle = view.findViewById(R.id.tvDispatchSubtitle);
        setBackgroundResource(R.drawable.signin_sdk_dispatch_item_bg);
        // Elevation and translationZ are each set to 1dp; with the BOUNDS outline the shadow
        // follows the view's rectangular bounds.
        ViewCompat.setElevation(this, UIUtils.dp2px(context, 1.0f));
        setTranslationZ(UIUtils.dp2px(context, 1.0f));
        setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    /**
     * A null item leaves the previous texts in place. The title goes through RichTextUtil together
     * with the JSON object and the activity, while the subtitle is set as plain text.
     */
    public void setContent(Activity activity, DispatchNextStepInfo.DispatchItem item, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{activity, item, jsonObject}, this, changeQuickRedirect, false, 38416).isSupported) {
            return;
        }
        if (item == null) return;
        RichTextUtil.richTextForTextView(activity, mTitle, item.title, jsonObject);
        mSubTitle.setText(item.subTitle);
    }
}
