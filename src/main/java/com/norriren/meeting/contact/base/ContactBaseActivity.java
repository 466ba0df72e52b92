/*
 * Registers each subclass activity as a ContactDataObserver listener from onCreate to onDestroy,
 * and applies a light immersive style when it is created. Its notifyDataSetChanged does nothing,
 * so a subclass that needs data updates must override it. When PatchProxy reports a call as
 * supported, each lifecycle method returns without running its body.
 */
package com.norriren.meeting.contact.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.common.utils.ImmersiveUtils;

public abstract class ContactBaseActivity extends AppCompatActivity implements ContactDataObserver.ContactDataListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8665).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        ContactDataObserver.addListener(this);
        ImmersiveUtils.showImmersivePageLight(this);

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8666).isSupported) {
            return;
        }
        // Unregisters before super.onDestroy, the mirror of onCreate, where registration follows
        // super.onCreate.
        ContactDataObserver.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void notifyDataSetChanged() {
    }
}
