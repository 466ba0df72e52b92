/*
 * Abstract FrameLayout base for banners that returns itself as the banner view and keeps the
 * BannerModel given to setData. getBannerId and getContent read from that model and fall back to 0
 * and an empty string until a model is set.
 */
package com.norriren.meeting.app.main.app.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norriren.meeting.component.banner.base.BannerModel;
import com.norriren.meeting.component.banner.base.IBanner;

public abstract class BaseBannerView extends FrameLayout implements IBanner {
    /**
     * Package-private so subclasses here can reach it; it stays null until setData is called.
     */
    BannerModel bannerModel;

    public BaseBannerView(@NonNull Context context) {
        super(context);
    }

    public BaseBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setData(BannerModel model) {
        this.bannerModel =model;
    }


    @Override
    public int getBannerId() {
        if(bannerModel != null){
            return bannerModel.getBannerId();
        }
        return 0;
    }

    public String getContent(){
        if(bannerModel != null){
            return bannerModel.getContent();
        }
        return "";
    }
}
