/*
 * Shows one contact's detail page. It reads a NeoContact from the launch intent and hosts
 * fragments in R.id.contact_detail_fragment. Navigation follows the view model's page LiveData:
 * FRIEND and NOT_FRIEND clear the back stack and replace the content, SETTING stacks a fragment on
 * top, and BACK and CLOSE leave. The view model's own callbacks post FRIEND or NOT_FRIEND after
 * they add or delete the contact, so the page switches without the activity calling anything.
 */
package com.norriren.meeting.contact.contactdetail;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.base.ContactBaseActivity;
import com.norriren.meeting.contact.contactdetail.fragment.ContactDetailFriendFragment;
import com.norriren.meeting.contact.contactdetail.fragment.ContactDetailNotFriendFragment;
import com.norriren.meeting.contact.contactdetail.fragment.ContactDetailSettingFragment;
import com.norriren.meeting.contact.model.NeoContact;
import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContactDetailActivity extends ContactBaseActivity {

    private static final String TAG = "ContactDetailActivity";
    public static ChangeQuickRedirect  changeQuickRedirect;

    private FragmentManager mFragmentManager;
    private NeoContact mNeoContact;
    private ContactDetailViewModel mDetailViewModel;


    /**
     * The contact travels as a Serializable extra under the view model's key. onCreate reads it
     * back with getSerializableExtra and casts it to NeoContact.
     */
    public static void launch(Context context, NeoContact contact) {
        if (PatchProxy.proxy(new Object[]{context, contact}, null, changeQuickRedirect, true, 8682).isSupported) {
            return;
        }
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra(ContactDetailViewModel.CONTACT_DETAIL_KEY_NEO_CONTACT, contact);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.norriren.meeting.contact.contactdetail.ContactDetailActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8683).isSupported) {
            ActivityAgent.onTrace("com.norriren.meeting.contact.contactdetail.ContactDetailActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        // Scoped to this activity, so the same view model instance survives configuration changes
        // and is returned to any caller that asks with this activity.
        mDetailViewModel = ViewModelProviders.of(this).get(ContactDetailViewModel.class);
        mFragmentManager = getSupportFragmentManager();
        mNeoContact = (NeoContact) getIntent().getSerializableExtra(ContactDetailViewModel.CONTACT_DETAIL_KEY_NEO_CONTACT);
        // With no contact there is nothing to show, so the activity closes before it sets up any
        // page or observer.
        if (mNeoContact == null) {
            NLog.e(TAG, "ContactDetailActivity need arguments, but intent extras(contact) is empty");
            finish();
            ActivityAgent.onTrace("com.norriren.meeting.contact.contactdetail.ContactDetailActivity", "onCreate", false);
            return;
        }

        // The page is set before observePage() runs. LiveData hands the latest value to the observer
        // once it is active, which shows the first fragment.
        mDetailViewModel.setNeoContact(mNeoContact);
        // The starting page depends only on the contact's friend flag: true gives FRIEND and false
        // gives NOT_FRIEND.
        if (mNeoContact.isFriend()) {
            mDetailViewModel.setCurrentPageLiveData(ContactDetailViewModel.Page.FRIEND);
        } else {
            mDetailViewModel.setCurrentPageLiveData(ContactDetailViewModel.Page.NOT_FRIEND);
        }

        observePage();
        ActivityAgent.onTrace("com.norriren.meeting.contact.contactdetail.ContactDetailActivity", "onCreate", false);
    }

    private void observePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8684).isSupported) {
            return;
        }
        // Bound to this activity's lifecycle, so page changes arrive only while it is started, and
        // the observer is removed when it is destroyed.
        mDetailViewModel.getCurrentPageLiveData().observe(this, new Observer<ContactDetailViewModel.Page>() {
            @Override
            public void onChanged(ContactDetailViewModel.Page page) {
                if (PatchProxy.proxy(new Object[]{page}, ContactDetailActivity.this, changeQuickRedirect, false, 8687).isSupported) {
                    return;
                }
                // A null page is ignored. NONE has no case either, so it changes nothing on
                // screen.
                if (page == null) {
                    return;
                }
                switch (page) {
                    case FRIEND:
                        NLog.i(TAG, "page friend");
                        initFragment(new ContactDetailFriendFragment());
                        break;
                    case NOT_FRIEND:
                        NLog.i(TAG, "page not friend");
                        initFragment(new ContactDetailNotFriendFragment());
                        break;
                    case SETTING:
                        NLog.i(TAG, "page setting");
                        // Unlike the friend pages, SETTING adds on top of the current fragment
                        // through the back stack, so a later BACK returns to it.
                        addFragment(new ContactDetailSettingFragment());
                        break;
                    case BACK:
                        NLog.i(TAG, "page back");
                        // With the setting fragment on the back stack, this pops it. With an empty
                        // stack, the activity finishes.
                        onBackPressed();
                        break;
                    case CLOSE:
                        NLog.i(TAG, "page close");
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Clears any stacked fragments before it swaps the base fragment. For example, when a contact
     * is deleted from the setting page, the stack holds 1 entry: it is popped, and then the
     * not-friend fragment replaces the content.
     */
    private void initFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 8685).isSupported) {
            return;
        }
        NLog.i(TAG, "initFragment");
        // popBackStackImmediate runs synchronously, so the count drops on each pass. The
        // asynchronous popBackStack would leave the count unchanged and the loop would never end.
        while (mFragmentManager.getBackStackEntryCount() > 0) {
            NLog.i(TAG, "[initFragment] popBackStackImmediate");
            mFragmentManager.popBackStackImmediate();
        }

        mFragmentManager.beginTransaction()
                .replace(R.id.contact_detail_fragment,fragment)
                .commit();
    }

    /**
     * Uses add rather than replace, so the fragment underneath stays in the container behind the
     * new one.
     */
    private void addFragment(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 8686).isSupported) {
            return;
        }
        NLog.i(TAG, "addFragment");
        mFragmentManager.beginTransaction()
                .add(R.id.contact_detail_fragment,fragment)
                .addToBackStack(null)   //回退栈中同时保存该事务，按Back键的时候，将回滚到事务执行之前的状态, 即可重新加回顶部fragment
                .commit();
    }

    @Override
    public void onResume() {
        // Trace markers bracket the super call so the agent can time onResume.
        ActivityAgent.onTrace("com.norriren.meeting.contact.contactdetail.ContactDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.norriren.meeting.contact.contactdetail.ContactDetailActivity", "onResume", false);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.norriren.meeting.contact.contactdetail.ContactDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
