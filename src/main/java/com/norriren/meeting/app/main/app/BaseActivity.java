/*
 * Base for plain AppCompat screens: each one runs the framework's onCreate setup and then applies
 * the light immersive page style through ImmersiveUtils.
 */
package com.norriren.meeting.app.main.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.utils.ImmersiveUtils;

/**
 * 提供Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, its result stands and the body below,
        // including super.onCreate, is skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7535).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ImmersiveUtils.showImmersivePageLight(this);
    }
}
