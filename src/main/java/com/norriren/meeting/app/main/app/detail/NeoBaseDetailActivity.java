/*
 * Base activity that stays registered with the NeoChatterChangePush singleton as a chatter-change
 * listener for as long as it lives. Subclasses override the two empty callbacks to react to
 * changes.
 */
package com.norriren.meeting.app.main.app.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norriren.meeting.app.main.app.BaseActivity;
import com.norriren.meeting.component.chatter.IPushChatterChangeListener;
import com.norriren.meeting.component.chatter.NeoChatterChangePush;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.chat.entity.chatter.Chatter;

public class NeoBaseDetailActivity extends BaseActivity implements IPushChatterChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, changeQuickRedirect has supplied a
        // replacement body, and the normal creation and registration below are skipped.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7768).isSupported) {
            super.onCreate(savedInstanceState);
            NeoChatterChangePush.getInstance().addListener(this);
        }
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7769).isSupported) {
            super.onDestroy();
            // Removing the listener here pairs with the add in onCreate, so each activity that
            // registered is unregistered once it is destroyed.
            NeoChatterChangePush.getInstance().removeListener(this);
        }
    }

    @Override
    public void onPushMineChatterChanged(Chatter chatter) {
    }

    @Override
    public void onPushMineNameChanged(String name) {
    }
}
