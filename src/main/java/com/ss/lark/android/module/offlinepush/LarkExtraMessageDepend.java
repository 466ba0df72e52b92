package com.ss.lark.android.module.offlinepush;

import com.ss.android.pushmanager.ExtraMessageDepend;

/**
 * The push SDK's extra-message hook for Lark builds: names the region ("US" overseas) and whether
 * the build is the overseas one.
 */
public class LarkExtraMessageDepend extends ExtraMessageDepend {
    private final String mRegion;
    private final boolean mIsOversea;

    public LarkExtraMessageDepend(String region, boolean isOversea) {
        mRegion = region;
        mIsOversea = isOversea;
    }

    @Override
    public String getRegion() {
        return mRegion;
    }

    @Override
    public boolean isOversea() {
        return mIsOversea;
    }
}
