package com.ss.android.lark.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ss.android.lark.base.fragment.BaseFragmentActivity;

/**
 * The app's main screens: once created they get the chance to build heavy views ahead of use in
 * preloadUI.
 */
public class AppActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isFinishing()) {
            preloadUI();
        }
    }

    /**
     * Builds views ahead of their first use. Nothing to build here.
     */
    public void preloadUI() {
    }
}
