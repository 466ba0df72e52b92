package com.norriren.meeting.contact.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bytedance.lark.sdk.SdkServer;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.contact.R;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListRequest;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.utils.UtilsDependency;
import com.ss.lark.signinsdk.ISigninDependency;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.sphelper.SPHelper;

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

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The search screen: an e-mail address with no local contact goes to the server's user search;
 * a found user is added from the result row; an address nobody has gets the invitation by mail,
 * carrying the personal invite link from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class SearchActivityTest {
    private ActivityController<SearchActivity> controller;
    private SdkServer server;

    @Before
    public void setUp() {
        SpInit.init(RuntimeEnvironment.getApplication(), () -> "user", null);
        // the UI helpers read the app context, as the app start sets it (UtilsDependencyInitor)
        UtilsDependency.setDependency(RuntimeEnvironment::getApplication);
        // the host's sign-in settings (no log upload) and its store, read for the signed-in user id
        SigninDependency.init((ISigninDependency) Proxy.newProxyInstance(ISigninDependency.class.getClassLoader(),
                new Class[]{ISigninDependency.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        SPHelper.getInstance().init(RuntimeEnvironment.getApplication());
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

    private int serverContactCount() {
        SdkSender.SdkResult<GetContactSnapInfoListResponse> result = SdkSender.sendSyncRequestForResult(
                Command.NEO_GET_CONTACT_SNAP_INFO, new GetContactSnapInfoListRequest.Builder(),
                GetContactSnapInfoListResponse.ADAPTER::decode);
        return result.data.contact_users.size();
    }

    @Test
    public void serverSearchFindsAUserToAddAndAnUnknownAddressIsInvitedByMail() {
        server.addUser("Bob", "+15550102", "bob.s@example.net");
        SearchActivity activity = (controller = Robolectric.buildActivity(SearchActivity.class).setup()).get();
        EditText input = activity.findViewById(R.id.et_contact_search);
        RecyclerView results = activity.findViewById(R.id.searchRecyclerView);

        input.setText("bob.s@example.net");
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);
        layout(results);
        View row = results.getChildAt(0);
        View add = row.findViewById(R.id.addLayout);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        waitFor(() -> add.getVisibility() == View.GONE);
        assertEquals(1, serverContactCount());

        input.setText("nobody@example.com");
        View placeholder = activity.findViewById(R.id.searchMobilePlaceholder);
        waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.invitationButton).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(com.norriren.component.ui.suiteui.R.id.lkui_dialog_list_rv);
        layout(items);
        // "Send email"
        items.getChildAt(0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(mail);
        assertEquals(Uri.fromParts("mailto", "nobody@example.com", null), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("/invite/"));
    }
}
