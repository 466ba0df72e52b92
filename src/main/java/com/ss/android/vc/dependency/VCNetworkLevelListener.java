/*
 * A callback that receives each new VCNetworkLevel when network quality changes.
 */
package com.ss.android.vc.dependency;

public interface VCNetworkLevelListener {
    /**
     * @param level 当前网络质量
     */
    void onNetworkLevelChanged(VCNetworkLevel level);
}
