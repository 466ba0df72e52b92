/*
 * Starts hidden and, on player event -99001, asks its NetworkStatusGetter whether the device is on
 * a mobile network, showing the notice only then. Each of the two buttons hides the notice first
 * and then reports the choice through OnClickListener. The default getter reads the active network
 * from ConnectivityManager; another one can be set through setNetworkStatusGetter.
 */
package com.ss.android.lark.widget.photo_picker.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ss.android.lark.photo.picker.R;
import com.ss.android.lark.player.cover.BaseCover;

/**
 * Asks before an online video plays over a mobile network: when a source is set and the device is
 * not on Wi-Fi, it shows a notice with cancel (OnClickListener.onCancel) and continue
 * (onContinuePlay).
 */
public class OnlineNetworkStatusCover extends BaseCover {
    /**
     * An anonymous class with no overrides, so the interface's default isMobileNetwork is used.
     */
    private NetworkStatusGetter networkStatusGetter = new NetworkStatusGetter() {
    };
    private OnClickListener onClickListener;

    /** Tells whether the device plays over a mobile network. */
    public interface NetworkStatusGetter {
        default boolean isMobileNetwork(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // No manager or no active network means not mobile, so the notice stays hidden.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // Only a connected mobile network gives true; Wi-Fi, for example, gives false.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
    }

    public interface OnClickListener {
        void onCancel();

        void onContinuePlay();
    }

    public OnlineNetworkStatusCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.online_network_status_cover, null);
    }

    @Override
    public void onInitViews() {
        // Hidden until a player event asks for it.
        setCoverVisibility(View.GONE);
        getView().findViewById(R.id.network_cancel_btn).setOnClickListener(v -> {
            setCoverVisibility(View.GONE);
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
        });
        getView().findViewById(R.id.network_continue_btn).setOnClickListener(v -> {
            setCoverVisibility(View.GONE);
            if (onClickListener != null) {
                onClickListener.onContinuePlay();
            }
        });
    }

    @Override
    public void onPlayerEvent(int event, Bundle bundle) {
        // The network is checked at the moment of the event, and this only ever shows the notice;
        // the buttons are what hide it again.
        if (event == -99001 && networkStatusGetter.isMobileNetwork(getContext())) {
            setCoverVisibility(View.VISIBLE);
        }
    }

    public void setNetworkStatusGetter(NetworkStatusGetter getter) {
        // The getter must not be null, as onPlayerEvent calls it without a check.
        this.networkStatusGetter = getter;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }
}
