/*
 * Shows one way to join a tenant as a row with a title and a leading icon chosen by the item's
 * type. The constructors chain to the three-argument one, which inflates the row and sets its
 * background; setContent then fills it from an item.
 */
package com.ss.lark.signinsdk.v2.featurec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.v2.featurec.model.JoinTenantChooseInfo;

public class JoinWayItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTvName;
    private ImageView mIvLeft;

    public JoinWayItemView(Context context) {
        this(context, null);
    }

    public JoinWayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinWayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 38418).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.signin_sdk_input_join_item, this, true);
        mTvName = view.findViewById(R.id.tvName);
        mIvLeft = view.findViewById(R.id.ivLeft);
        setBackgroundResource(R.drawable.signin_sdk_join_tenant_item_bg);
    }

    public void setContent(JoinTenantChooseInfo.Item data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 38419).isSupported) {
            return;
        }
        // A null item leaves the row as it was.
        if (data == null) return;
        mTvName.setText(data.title);
        mIvLeft.setImageResource(getImageId(data.type));
    }

    /**
     * Type 0 and any unknown type share the code icon; only type 1 shows the scan icon.
     */
    private int getImageId(int type) {
        switch (type) {
            case 0:
                return R.drawable.signin_sdk_tenant_code;
            case 1:
                return R.drawable.signin_sdk_tenant_scan;
            default:
                return R.drawable.signin_sdk_tenant_code;
        }
    }
}
