package com.norriren.meeting.contact;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.lark.sdk.SdkServer;
import com.norriren.meeting.contact.dependency.IContactModuleDependency;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListRequest;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.utils.UtilsDependency;
import com.ss.lark.signinsdk.ISigninDependency;
import com.ss.lark.signinsdk.SigninDependency;
import com.ss.lark.signinsdk.sphelper.SPHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The contact screens' tests' shared setup, as a rule: before each test the app's prefs and UI
 * context (as the app start sets them), the host's sign-in settings, and a server stand-in signed in
 * as a guest; after it, every activity started here is destroyed (so it leaves ContactDataObserver's
 * listeners) and the transport is cleared.
 */
public class ContactScreenRule extends ExternalResource {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private SdkServer server;

    @Override
    protected void before() {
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

    @Override
    protected void after() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        SdkSender.setTransport(null);
    }

    public SdkServer server() {
        return server;
    }

    /** The contact module as the app's start makes it; a guest is not logged in. */
    public void initModule(boolean loggedIn, LiveData<String> userIds) {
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
                return loggedIn;
            }

            @Override
            public boolean isGuest() {
                return !loggedIn;
            }

            @Override
            public LiveData<String> getUserIdLiveData() {
                return userIds;
            }
        });
    }

    /** The device's phone book (PhoneBookProvider), readable when granted. */
    public void phoneBook(boolean granted) {
        Robolectric.setupContentProvider(PhoneBookProvider.class, ContactsContract.AUTHORITY);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The contacts the signed-in user has on the server. */
    public static List<Contact> serverContacts() {
        SdkSender.SdkResult<GetContactSnapInfoListResponse> result = SdkSender.sendSyncRequestForResult(
                Command.NEO_GET_CONTACT_SNAP_INFO, new GetContactSnapInfoListRequest.Builder(),
                GetContactSnapInfoListResponse.ADAPTER::decode);
        assertNull(result.errorResult);
        return result.data.contact_users;
    }

    public static void waitFor(BooleanSupplier condition) {
        waitFor(() -> null, condition);
    }

    /** Runs the main looper until the condition holds, for 5 seconds at most; the message tells what was seen. */
    public static void waitFor(Supplier<String> message, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(20);
        }
        assertTrue(message.get(), condition.getAsBoolean());
    }

    public static void layout(View view) {
        layout(view, 1920);
    }

    public static void layout(View view, int maxHeight) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Picks a row of the menu dialog that is showing. */
    public static void clickLatestMenuRow(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView rows = dialog.findViewById(com.norriren.component.ui.suiteui.R.id.lkui_dialog_list_rv);
        layout(rows);
        rows.getChildAt(index).performClick();
    }
}
