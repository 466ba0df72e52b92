/*
 * Banner that inflates its notification-tip layout into itself when constructed and looks up the
 * open-setting text and the close image. Their clicks go to the listener set through
 * setOnBannerClickListener: the text reports onBannerClick and the close image reports
 * onBannerClose. Clicks that arrive before any listener is set are dropped.
 */
package com.norriren.meeting.app.main.app.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.meeting.component.banner.base.IBannerClickEventListener;
import com.ss.android.lark.main.R;

public class NotificationTipBannerView extends BaseBannerView{

    private TextView openSettingText;
    private ImageView closeButton;
    private IBannerClickEventListener clickListener;

    public NotificationTipBannerView(@NonNull Context context) {
        // Delegating here means both constructors run initView exactly once.
        this(context, null);
    }

    public NotificationTipBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With attachToRoot true the layout becomes a child of this frame and the frame itself is
        // returned, so bindViews searches this view's own subtree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.banner_notification_tip,this, true);
        bindViews(view);
        // Must come after bindViews, because the listeners are attached to the fields that
        // bindViews fills.
        bindClickListeners();
    }

    private void bindClickListeners(){
        openSettingText.setOnClickListener(this::onOpenSettingClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        if(clickListener != null){
            clickListener.onBannerClose();
        }
    }

    private void onOpenSettingClick(View view) {
        if(clickListener != null){
            clickListener.onBannerClick();
        }
    }

    private void bindViews(View view) {
        openSettingText = view.findViewById(R.id.tv_notification_banner_open_setting);
        closeButton = view.findViewById(R.id.iv_notification_banner_close);
    }


    @Override
    public void setOnBannerClickListener(IBannerClickEventListener listener) {
        this.clickListener = listener;
    }
}
