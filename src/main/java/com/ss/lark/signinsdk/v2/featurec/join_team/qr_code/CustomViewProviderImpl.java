/*
 * Builds the bottom overlay of the QR scan page for joining a team. The overlay is one white,
 * centred TextView showing the subtitle of the JoinQrCodeInfo given to the constructor, laid out
 * full width along the bottom of the parent frame.
 */
package com.ss.lark.signinsdk.v2.featurec.join_team.qr_code;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.lark.signinsdk.dependency.qrcode.ISigninCustomViewProvider;
import com.ss.lark.signinsdk.dependency.qrcode.ISigninQRCodeContext;
import com.ss.lark.signinsdk.v2.featurec.model.JoinQrCodeInfo;

/**
 * Bottom view of the scan page when joining a team by QR code: the step's subtitle, centred.
 */
public class CustomViewProviderImpl implements ISigninCustomViewProvider {
    private final JoinQrCodeInfo mInfo;

    public CustomViewProviderImpl(JoinQrCodeInfo info) {
        mInfo = info;
    }

    @Override
    public View getBottomCustomView(ISigninQRCodeContext callback, FrameLayout parent) {
        // The view is created from the scan context's Context and returned without being attached.
        // Only its FrameLayout params, with Gravity.BOTTOM, place it at the parent's lower edge.
        TextView subTitle = new TextView(callback.getContext());
        subTitle.setGravity(Gravity.CENTER);
        subTitle.setTextColor(Color.WHITE);
        subTitle.setText(mInfo.subTitle);
        subTitle.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return subTitle;
    }
}
