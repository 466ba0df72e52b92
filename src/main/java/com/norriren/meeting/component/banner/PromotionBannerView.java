/*
 * A banner view that inflates its layout into itself and binds an icon, a text and a close button.
 * setData copies content, icon type and closability from a BannerModel into those views. Taps on
 * the text and the close button go to one IBannerClickEventListener, which can be replaced at any
 * time. Before setData is called, getBannerId returns 0 and getContent returns an empty string.
 */
package com.norriren.meeting.component.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norriren.meeting.component.R;
import com.norriren.meeting.component.banner.base.BannerModel;
import com.norriren.meeting.component.banner.base.IBanner;
import com.norriren.meeting.component.banner.base.IBannerClickEventListener;

public class PromotionBannerView extends FrameLayout implements IBanner {
    private BannerModel bannerModel;
    private IBannerClickEventListener clickListener;
    private ImageView iconView, closeButton;
    private TextView textView;

    public PromotionBannerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so each instance inflates its layout exactly once.
     */
    public PromotionBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Because attachToRoot is true, the layout's views become children of this FrameLayout and
        // the returned view is this, so the lookups in bindViews search this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_promotion_banner, this, true);
        bindViews(view);
    }

    private void bindViews(View contentView) {
        iconView = contentView.findViewById(R.id.iv_info_icon);
        textView = contentView.findViewById(R.id.tv_click_banner_text);
        closeButton = contentView.findViewById(R.id.iv_bt_close_banner);
        // Only the text and the close button react to taps; the icon does not. The handlers read
        // clickListener when the tap happens, so a listener set after binding still receives
        // events.
        textView.setOnClickListener(v -> onContentClick(v));
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * When no listener is set, a tap does nothing.
     */
    private void onContentClick(View view) {
        if (clickListener != null) {
            clickListener.onBannerClick();
        }
    }

    private void onCloseClick(View view) {
        if (clickListener != null) {
            clickListener.onBannerClose();
        }
    }

    @Override
    public void setOnBannerClickListener(IBannerClickEventListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * model must be non-null because it is dereferenced at once. Empty content leaves the text
     * view unchanged, so it keeps the earlier or default text.
     */
    @Override
    public void setData(BannerModel model) {
        this.bannerModel = model;

        if (!TextUtils.isEmpty(model.getContent())) {
            textView.setText(model.getContent());
        }

        // Any icon type other than ALARM or QUESTION shows the info icon.
        switch (model.getIconType()) {
            case ALARM:
                iconView.setImageResource(R.drawable.icon_alarm);
                break;
            case QUESTION:
                iconView.setImageResource(R.drawable.icon_maybe);
                break;
            default:
                iconView.setImageResource(R.drawable.icon_info);
                break;
        }

        // GONE hides the close button and also removes the space it takes up in the layout.
        if (model.isClosable()) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }

    @Override
    public int getBannerId() {
        // This returns 0 until setData has stored a model.
        return bannerModel == null ? 0 : bannerModel.getId();
    }

    /**
     * Without a model this returns an empty string instead of null.
     */
    public String getContent() {
        if (bannerModel != null) {
            return bannerModel.getContent();
        } else {
            return "";
        }
    }
}
