/*
 * Screen that shows the device contact list when the contacts permission is granted, and a
 * no-permission fragment otherwise. onCreate inflates the layout and wires the close button.
 * onResume rechecks the permission each time the activity returns to the front, so a change made
 * while it was in the background takes effect on return. The two fragments are kept in fields and
 * reused, and each swap replaces the contents of one container. The lifecycle methods report start
 * and end to ActivityAgent.onTrace.
 */
package com.norriren.meeting.contact.localcontact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.base.ContactBaseActivity;
import com.norriren.meeting.contact.localcontact.fragment.ContactListFragment;
import com.norriren.meeting.contact.localcontact.fragment.ContactNoPermissionFragment;
import com.norriren.meeting.contact.utils.PermissionUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.KeyboardUtils;

public class LocalContactActivity extends ContactBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * initView creates both fragments up front. getFragment recreates either one if it is null, so
     * each instance is reused across resumes.
     */
    private Fragment mListFragment;
    private Fragment mNoPermissionFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The start and end traces must bracket every exit path, which is why the end trace is
        // also sent before the early return.
        ActivityAgent.onTrace("com.norriren.meeting.contact.localcontact.LocalContactActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8813).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.contact.localcontact.LocalContactActivity", "onCreate", false);
            return;
        }
        // setContentView must run before initView, because initView looks up the close button by
        // id in the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_contact);
        initView();
        ActivityAgent.onTrace("com.norriren.meeting.contact.localcontact.LocalContactActivity", "onCreate", false);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8814).isSupported) {
            return;
        }
        mListFragment = new ContactListFragment();
        mNoPermissionFragment = new ContactNoPermissionFragment();

        // Captured so the click lambda can pass the activity to PatchProxy.proxy as the target
        // object.
        LocalContactActivity activity = this;
        findViewById(R.id.iv_contact_page_close).setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, activity, changeQuickRedirect, false, 8820).isSupported) {
                return;
            }
            // Hides the soft keyboard before finishing the activity.
            KeyboardUtils.hideKeyboard(LocalContactActivity.this);
            finish();
        });
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.norriren.meeting.contact.localcontact.LocalContactActivity", "onResume", true);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8815).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.contact.localcontact.LocalContactActivity", "onResume", false);
            return;
        }
        super.onResume();
        // Checked on every resume rather than once in onCreate, so the shown fragment follows the
        // current permission state.
        updateUi(PermissionUtil.INSTANCE.hasContactsPermission(this));
        ActivityAgent.onTrace("com.norriren.meeting.contact.localcontact.LocalContactActivity", "onResume", false);
    }

    private void updateUi(boolean hasContactsPermission) {
        // The boolean is passed to PatchProxy.proxy as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{hasContactsPermission ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 8816).isSupported) {
            return;
        }
        Fragment fragment = getFragment(hasContactsPermission);
        replaceFragment(fragment);
    }

    /**
     * Returns the cached fragment for the permission state and creates it first if it is null. For
     * example, true returns mListFragment and false returns mNoPermissionFragment.
     */
    private Fragment getFragment(boolean hasContactsPermission) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{hasContactsPermission ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 8817);
        if (patchProxyResult.isSupported) {
            return (Fragment) patchProxyResult.result;
        }
        Fragment fragment;
        if (hasContactsPermission) {
            if (mListFragment == null) {
                mListFragment = new ContactListFragment();
            }
            fragment = mListFragment;
        } else {
            if (mNoPermissionFragment == null) {
                mNoPermissionFragment = new ContactNoPermissionFragment();
            }
            fragment = mNoPermissionFragment;
        }
        return fragment;
    }

    private void replaceFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 8818).isSupported) {
            return;
        }
        // replace removes the fragment already in the container before adding the new one, so only
        // one of the two is shown at a time. commit applies the transaction asynchronously.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.frame_contact_fragment_container, fragment).commit();
    }

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8819).isSupported) {
            return;
        }
        Intent intent = new Intent(context, LocalContactActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reports only the trace start, then defers to the superclass without a PatchProxy check.
        ActivityAgent.onTrace("com.norriren.meeting.contact.localcontact.LocalContactActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
