package com.norriren.meeting.contact.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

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
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Recommended contacts, as the contacts tab's "view all" opens them: Select turns on multi-select,
 * the count follows the checked rows, and Add sends the checked people to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class ContactRecommendActivityTest {
    private ActivityController<ContactRecommendActivity> controller;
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

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private List<Contact> serverContacts() {
        return SdkSender.sendSyncRequestForResult(Command.NEO_GET_CONTACT_SNAP_INFO,
                new GetContactSnapInfoListRequest.Builder(), GetContactSnapInfoListResponse.ADAPTER::decode).data.contact_users;
    }

    @Test
    public void selectedRecommendationsAreAddedTogether() {
        String ann = server.addUser("Ann", "+15550101", "ann@example.com");
        String bob = server.addUser("Bob", "+15550102", "bob@example.com");
        String cid = server.addUser("Cid", "+15550103", "cid@example.com");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ContactRecommendActivity.start(host, Arrays.asList(
                new NeoContact(ann, "Ann", null, null, "A", "", false, Contact.BlockType.UNBLOCKED),
                new NeoContact(bob, "Bob", null, null, "B", "", false, Contact.BlockType.UNBLOCKED),
                new NeoContact(cid, "Cid", null, null, "C", "", false, Contact.BlockType.UNBLOCKED)));
        Intent started = shadowOf(host).getNextStartedActivity();
        ContactRecommendActivity activity = (controller = Robolectric.buildActivity(ContactRecommendActivity.class, started).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.recommendRecyclerView);
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        View add = activity.findViewById(R.id.bottomMenuLayout).findViewById(R.id.addLayout);

        // Select: the bottom menu with its count appears
        com.ss.android.lark.ui.CommonTitleBar titleBar = activity.findViewById(R.id.titleBar);
        titleBar.getActionView(titleBar.getActionCount() - 1).performClick();
        layout(list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottomMenuLayout).getVisibility());

        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        assertTrue(add.isEnabled());
        assertTrue(((android.widget.TextView) activity.findViewById(R.id.chosenPeople)).getText().toString().contains("2"));

        add.performClick();
        waitFor(() -> serverContacts().size() == 2);
        HashSet<String> ids = new HashSet<>();
        for (Contact contact : serverContacts()) {
            ids.add(contact.user_id);
        }
        assertEquals(new HashSet<>(Arrays.asList(ann, cid)), ids);
        // the new list leaves selection mode
        waitFor(() -> activity.findViewById(R.id.bottomMenuLayout).getVisibility() == View.GONE);
    }
}
