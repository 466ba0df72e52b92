package com.norriren.meeting.contact.contactdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.lark.sdk.SdkServer;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.model.NeoContact;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListRequest;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.utils.UtilsDependency;
import com.ss.android.lark.ui.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Contact detail: a person who is no friend yet is added with Add; the friend page's settings
 * block calls to them (after the confirm menu) and delete them (after its confirm menu), each
 * through NeoBizSender to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class ContactDetailActivityTest {
    private ActivityController<ContactDetailActivity> controller;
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

    private List<Contact> serverContacts() {
        SdkSender.SdkResult<GetContactSnapInfoListResponse> result = SdkSender.sendSyncRequestForResult(
                Command.NEO_GET_CONTACT_SNAP_INFO, new GetContactSnapInfoListRequest.Builder(),
                GetContactSnapInfoListResponse.ADAPTER::decode);
        assertNull(result.errorResult);
        return result.data.contact_users;
    }

    /** Picks the single "Confirm" row of the menu dialog that is showing. */
    private static void confirmLatestMenu() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView rows = dialog.findViewById(com.norriren.component.ui.suiteui.R.id.lkui_dialog_list_rv);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        rows.getChildAt(0).performClick();
    }

    @Test
    public void addThenBlockThenDeleteAContact() {
        String ann = server.addUser("Ann", "+15550101", "ann@example.com");
        NeoContact contact = new NeoContact(ann, "Ann", "+15550101", null, "A", "", false, Contact.BlockType.UNBLOCKED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class)
                .putExtra(ContactDetailViewModel.CONTACT_DETAIL_KEY_NEO_CONTACT, contact);
        ContactDetailActivity activity = (controller = Robolectric.buildActivity(ContactDetailActivity.class, intent).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();

        // not a friend: Add
        activity.findViewById(R.id.tv_contact_detail_add_to_contact).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_contact_detail_friend_name) != null);
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_contact_detail_friend_name)).getText().toString());
        assertEquals(1, serverContacts().size());

        // the friend page's settings action, then block after confirming
        CommonTitleBar titleBar = activity.findViewById(R.id.view_friend_title_bar);
        titleBar.getActionView(titleBar.getActionCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View block = activity.findViewById(R.id.bt_block_contact);
        assertNotNull(block);
        long now = SystemClock.uptimeMillis();
        block.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        confirmLatestMenu();
        waitFor(() -> serverContacts().get(0).block_type == Contact.BlockType.CALL_FORBIDDEN);
        waitFor(() -> activity.findViewById(R.id.tv_friend_status).getVisibility() == View.VISIBLE);

        // delete after confirming: back to the not-friend page
        activity.findViewById(R.id.tv_contact_detail_delete_contact).performClick();
        confirmLatestMenu();
        waitFor(() -> activity.findViewById(R.id.tv_contact_detail_add_to_contact) != null
                && activity.findViewById(R.id.bt_block_contact) == null);
        assertTrue(serverContacts().isEmpty());
    }
}
