/*
 * Update banner that inflates its layout when constructed. It switches between an info area
 * holding an update link and a download progress area. Taps on the link and on the close image are
 * logged, then forwarded to the listener as onBannerClick and onBannerClose; with no listener set
 * they are only logged. Callers drive the display: showUpdateInfo and showProgress each make one
 * area visible and hide the other, and updateProgress moves the bar.
 */
package com.norriren.meeting.app.main.app.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norriren.meeting.component.banner.base.IBannerClickEventListener;
import com.norriren.meeting.utils.NLog;
import com.ss.android.lark.main.R;

public class UpdateBannerView extends BaseBannerView{

    private IBannerClickEventListener clickListener;
    private TextView clickToUpdateText;
    private ProgressBar progressBar;
    private ImageView closeButton;
    private ViewGroup infoContainer;
    private ViewGroup progressContainer;

    public UpdateBannerView(@NonNull Context context) {
        this(context, null);
    }

    public UpdateBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Both constructors call this. bindClickListeners relies on the fields that bindViews sets
     * from the inflated layout, so the two steps keep this order.
     */
    public void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.banner_update_layout,this, true);
        bindViews(view);
        bindClickListeners();
    }

    private void bindClickListeners(){
        clickToUpdateText.setOnClickListener(this::onUpdateClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onUpdateClick(View view){
        NLog.info("UpdateBanner","[click] ClickToUpdateTv");
        if(clickListener != null){
            clickListener.onBannerClick();
        }
    }

    private void onCloseClick(View view){
        NLog.info("UpdateBanner","[click] mCloseUpdateBannerBt");
        if(clickListener != null){
            clickListener.onBannerClose();
        }
    }

    private void bindViews(View view) {
        clickToUpdateText = view.findViewById(R.id.tv_click_to_update);
        closeButton = view.findViewById(R.id.iv_bt_close_update_banner);
        infoContainer = view.findViewById(R.id.ll_update_info_container);
        progressContainer = view.findViewById(R.id.ll_update_progress_container);
        progressBar = view.findViewById(R.id.download_progress_bar);
    }

    /**
     * 更新进度
     * @param total
     */
    public void updateProgress(int total){
        // The value goes straight to ProgressBar.setProgress, which clamps it to the bar's range
        // (0 to max, with a default max of 100). For example, 150 shows a full bar.
        if(progressBar != null){
            progressBar.setProgress(total);
        }
    }


    /**
     * 展示升级信息，关闭进度条
     */
    public void showUpdateInfo(){
        // Unlike updateProgress there is no null check here, so bindViews must have found both
        // containers in the layout.
        infoContainer.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * 展示进度条，关闭升级信息
     */
    public void showProgress(){
        infoContainer.setVisibility(View.GONE);
        progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnBannerClickListener(IBannerClickEventListener listener) {
        this.clickListener = listener;
    }
}
