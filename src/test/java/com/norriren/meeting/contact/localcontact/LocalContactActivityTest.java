package com.norriren.meeting.contact.localcontact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.lark.sdk.SdkServer;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.contact.ContactModule;
import com.norriren.meeting.contact.PhoneBookProvider;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.dependency.IContactModuleDependency;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListRequest;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.utils.UtilsDependency;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Invite from phone contacts: with READ_CONTACTS the phone book is matched on the server; people
 * with an account get Add, the others Invite, which sends the invitation link by SMS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class LocalContactActivityTest {
    private ActivityController<LocalContactActivity> controller;
    private SdkServer server;

    @Before
    public void setUp() {
        SpInit.init(RuntimeEnvironment.getApplication(), () -> "user", null);
        // the UI helpers read the app context, as the app start sets it (UtilsDependencyInitor)
        UtilsDependency.setDependency(RuntimeEnvironment::getApplication);
        server = new SdkServer();
        SdkSender.setTransport(server);
        SdkSender.SdkResult<GuestLoginResponse> login = SdkSender.sendSyncRequestForResult(Command.GUEST_LOGIN,
                new GuestLoginRequest.Builder(), GuestLoginResponse.ADAPTER::decode);
        assertNull(login.errorResult);
        ContactModule.initialize(new IContactModuleDependency() {
            @Override
            public LoginInfo getLoginInfo() {
                return null;
            }

            @Override
            public void fetchChatter(String chatterId, IGetDataCallback<OpenChatter> callback) {
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }

            @Override
            public boolean isGuest() {
                return false;
            }

            @Override
            public LiveData<String> getUserIdLiveData() {
                return new MutableLiveData<>();
            }
        });
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SdkSender.setTransport(null);
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static View row(RecyclerView list, String name) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.tv_contact_name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void accountHoldersAreAddedAndOthersInvitedBySms() {
        server.addUser("Ann", "+15550101", "ann@example.com");
        LocalContactActivity activity = (controller = Robolectric.buildActivity(LocalContactActivity.class).setup()).get();
        RecyclerView list = activity.findViewById(R.id.rv_local_contact_list);
        waitFor(() -> row(list, "Ann") != null && row(list, "Carl") != null);

        View ann = row(list, "Ann");
        TextView annAction = ann.findViewById(R.id.tv_invite_or_add_text);
        assertEquals(activity.getString(R.string.View_M_Add), annAction.getText().toString());
        ann.findViewById(R.id.vg_invite_or_add).performClick();
        waitFor(() -> ann.findViewById(R.id.vg_contact_added).getVisibility() == View.VISIBLE);
        assertEquals(1, SdkSender.sendSyncRequestForResult(Command.NEO_GET_CONTACT_SNAP_INFO,
                new GetContactSnapInfoListRequest.Builder(), GetContactSnapInfoListResponse.ADAPTER::decode)
                .data.contact_users.size());

        View carl = row(list, "Carl");
        assertEquals(activity.getString(R.string.View_M_Invite),
                ((TextView) carl.findViewById(R.id.tv_invite_or_add_text)).getText().toString());
        carl.findViewById(R.id.vg_invite_or_add).performClick();
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sms);
        assertEquals("5550199", sms.getStringExtra("address"));
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("/invite/"));
    }
}
