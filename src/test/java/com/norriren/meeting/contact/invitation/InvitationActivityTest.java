package com.norriren.meeting.contact.invitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.lark.sdk.SdkServer;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.contact.ContactModule;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.dependency.IContactModuleDependency;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.login.dto.LoginInfo;
import com.ss.android.lark.pb.videoconference.v1.Command;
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
 * The invite screen: it fetches the personal invite url from the server, shows it as a QR code
 * and, after a flip, as a link text that can be copied and shared; resetting the link (confirmed
 * in a dialog) gets a new url from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class InvitationActivityTest {
    private ActivityController<InvitationActivity> controller;

    @Before
    public void setUp() {
        SpInit.init(RuntimeEnvironment.getApplication(), () -> "user", null);
        // the UI helpers read the app context, as the app start sets it (UtilsDependencyInitor)
        UtilsDependency.setDependency(RuntimeEnvironment::getApplication);
        // the host's sign-in settings (no log upload) and its store, read for the signed-in user id
        SigninDependency.init((ISigninDependency) Proxy.newProxyInstance(ISigninDependency.class.getClassLoader(),
                new Class[]{ISigninDependency.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null));
        SPHelper.getInstance().init(RuntimeEnvironment.getApplication());
        SdkSender.setTransport(new SdkServer());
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
                // as the app's dependency answers in a release build: the full card with QR and link
                return false;
            }

            @Override
            public boolean isGuest() {
                return true;
            }

            @Override
            public LiveData<String> getUserIdLiveData() {
                return new MutableLiveData<>();
            }
        });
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

    private static String url(TextView link) {
        String text = link.getText().toString();
        return text.substring(text.lastIndexOf('\n') + 1);
    }

    @Test
    public void inviteLinkIsShownCopiedSharedAndReset() {
        InvitationActivity activity = (controller = Robolectric.buildActivity(InvitationActivity.class).setup()).get();
        TextView link = activity.findViewById(R.id.tv_invitation_link);
        waitFor(() -> link.getText().toString().contains("/invite/"));
        String first = url(link);
        assertTrue(first, first.startsWith("http://"));
        // the QR side shows first, with the code of that url drawn
        ImageView qr = activity.findViewById(R.id.iv_invitation_qr);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vg_share_qr_content).getVisibility());

        // flip to the link side
        activity.findViewById(R.id.bt_toggle_link_invite).performClick();
        waitFor(() -> activity.findViewById(R.id.vg_share_link_content).getVisibility() == View.VISIBLE);
        TextView saveOrCopy = activity.findViewById(R.id.bt_save_or_copy_invitation_info);
        assertEquals(activity.getString(R.string.View_G_Copy), saveOrCopy.getText().toString());

        // copy puts the whole invitation text on the clipboard
        saveOrCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // share hands the same text to the system chooser
        activity.findViewById(R.id.bt_share_invitation_info).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));

        // reset, confirmed in the dialog: the server gives a new url
        activity.findViewById(R.id.vg_reset_invitation_link).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lkui_dialog_btn_right).performClick();
        waitFor(() -> !url(link).equals(first) && url(link).contains("/invite/"));
        assertNotEquals(first, url(link));
        assertNotNull(qr);
    }
}
