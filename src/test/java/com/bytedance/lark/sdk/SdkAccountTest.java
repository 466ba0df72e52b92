/*
 * Checks account commands sent through SdkSender to an SdkServer installed as its transport: guest
 * sign-in, switching users by access token, privacy settings, renaming, feedback, logout and
 * server-pushed session expiry. setUp installs a new SdkServer before each test and tearDown
 * clears the transport, so no account state carries over between tests. The other SDK test classes
 * in this package import the static send and guestLogin helpers.
 */
package com.bytedance.lark.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetSelfDetailRequest;
import com.ss.android.lark.pb.videoconference.v1.GetSelfDetailResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginRequest;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.LogoutRequest;
import com.ss.android.lark.pb.videoconference.v1.LogoutResponse;
import com.ss.android.lark.pb.videoconference.v1.PushSessionExpired;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenRequest;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenResponse;
import com.ss.android.lark.pb.videoconference.v1.SetUserNameRequest;
import com.ss.android.lark.pb.videoconference.v1.SetUserNameResponse;
import com.ss.android.lark.pb.videoconference.v1.SubmitNeoFeedbacksRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitNeoFeedbacksResponse;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsResponse;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Sign-in and the signed-in user's own data, through SdkSender and the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkAccountTest {

    @Before
    public void setUp() {
        SdkSender.setTransport(new SdkServer());
    }

    @After
    public void tearDown() {
        SdkSender.setTransport(null);
    }

    /**
     * Adapts a Wire ProtoAdapter's decode into the decoder SdkSender takes. Callers get a typed
     * SdkResult holding either data or errorResult from one synchronous round trip.
     */
    static <T> SdkSender.SdkResult<T> send(Command command, Message.Builder<?, ?> request, final ProtoAdapter<T> adapter) {
        return SdkSender.sendSyncRequestForResult(command, request, adapter::decode);
    }

    /**
     * Signs in a fresh guest on the current transport and fails the test if errorResult is set.
     * The returned user id and session key let later steps switch back to this guest by token.
     */
    static GuestLoginResponse guestLogin() {
        SdkSender.SdkResult<GuestLoginResponse> result = send(Command.GUEST_LOGIN, new GuestLoginRequest.Builder(), GuestLoginResponse.ADAPTER);
        assertNull(result.errorResult);
        return result.data;
    }

    @Test
    public void endOfSdkInitRegistersTheServerUnlessATransportIsSet() {
        // With no transport set, notifyEndInitSdk is expected to install the shared
        // Sdk.getServer() instance. The second half checks that a transport already set is left in
        // place.
        SdkSender.setTransport(null);
        Sdk.notifyEndInitSdk();
        assertSame(Sdk.getServer(), SdkSender.getTransport());

        SdkServer own = new SdkServer();
        SdkSender.setTransport(own);
        Sdk.notifyEndInitSdk();
        assertSame(own, SdkSender.getTransport());
    }

    @Test
    public void guestLoginGivesANewSignedInAccountEachTime() {
        // Each login must give a distinct user id and session key, so one guest's token can be
        // tried against the other guest's id.
        GuestLoginResponse first = guestLogin();
        GuestLoginResponse second = guestLogin();
        assertNotNull(first.user_id);
        assertFalse(first.user_id.equals(second.user_id));
        assertFalse(first.session_key.equals(second.session_key));

        // the access token of the first guest switches back to them; a made-up one signs out
        SdkSender.SdkResult<SetAccessTokenResponse> valid = send(Command.SET_ACCESS_TOKEN,
                new SetAccessTokenRequest.Builder().setUserId(first.user_id).setAccessToken(first.session_key).setAccessKey(""), SetAccessTokenResponse.ADAPTER);
        assertTrue(valid.data.is_valid);
        // A mismatched id and key come back as data with is_valid false, not as an errorResult, so
        // the check reads data.
        SdkSender.SdkResult<SetAccessTokenResponse> wrongUser = send(Command.SET_ACCESS_TOKEN,
                new SetAccessTokenRequest.Builder().setUserId(second.user_id).setAccessToken(first.session_key).setAccessKey(""), SetAccessTokenResponse.ADAPTER);
        assertFalse(wrongUser.data.is_valid);
        SdkSender.SdkResult<GetSelfDetailResponse> detail = send(Command.NEO_GET_SELF_DETAIL, new GetSelfDetailRequest.Builder(), GetSelfDetailResponse.ADAPTER);
        assertEquals(SdkServer.ERR_NOT_LOGGED_IN, detail.errorResult.getErrorCode());
    }

    @Test
    public void privacySettingsAreKeptForTheUser() {
        guestLogin();
        SdkSender.SdkResult<GetSelfDetailResponse> before = send(Command.NEO_GET_SELF_DETAIL, new GetSelfDetailRequest.Builder(), GetSelfDetailResponse.ADAPTER);
        // A new guest is expected to start out searchable. This baseline is what makes the later
        // false reading meaningful.
        assertTrue(before.data.privacy.is_searchable);

        UserPrivacySettingsRequest.Builder change = new UserPrivacySettingsRequest.Builder();
        // The builder fields are assigned directly. Both flags are sent so that the settings
        // response and a later detail read can each be checked against them.
        change.isSearchable = false;
        change.isCallable = true;
        SdkSender.SdkResult<UserPrivacySettingsResponse> set = send(Command.NEO_PRIVACY_SETTING, change, UserPrivacySettingsResponse.ADAPTER);
        assertFalse(set.data.is_searchable);
        assertTrue(set.data.is_callable);

        // Reading the self detail again shows that the change was stored for the user, not only
        // echoed in the settings response.
        SdkSender.SdkResult<GetSelfDetailResponse> after = send(Command.NEO_GET_SELF_DETAIL, new GetSelfDetailRequest.Builder(), GetSelfDetailResponse.ADAPTER);
        assertFalse(after.data.privacy.is_searchable);
        assertTrue(after.data.privacy.is_callable);
    }

    @Test
    public void renameAndFeedbackCheckWhatIsSent() {
        guestLogin();
        SetUserNameRequest.Builder rename = new SetUserNameRequest.Builder();
        // The stored name has its surrounding spaces trimmed. A name of only spaces trims to empty
        // and is refused with ERR_BAD_REQUEST.
        rename.name = "  Dora  ";
        assertEquals("Dora", send(Command.SET_USER_NAME, rename, SetUserNameResponse.ADAPTER).data.name);
        rename.name = "   ";
        assertEquals(SdkServer.ERR_BAD_REQUEST, send(Command.SET_USER_NAME, rename, SetUserNameResponse.ADAPTER).errorResult.getErrorCode());

        SubmitNeoFeedbacksRequest.Builder feedback = new SubmitNeoFeedbacksRequest.Builder();
        feedback.reason = Arrays.asList("echo", "video frozen");
        feedback.rtcVersion = "3.1";
        // The same builder is sent twice to show that identical submissions still get distinct
        // feedback ids. An empty reason list is then refused with ERR_BAD_REQUEST.
        SdkSender.SdkResult<SubmitNeoFeedbacksResponse> first = send(Command.SUBMIT_NEO_FEEDBACKS, feedback, SubmitNeoFeedbacksResponse.ADAPTER);
        SdkSender.SdkResult<SubmitNeoFeedbacksResponse> second = send(Command.SUBMIT_NEO_FEEDBACKS, feedback, SubmitNeoFeedbacksResponse.ADAPTER);
        assertNotNull(first.data.feedback_id);
        assertFalse(first.data.feedback_id.equals(second.data.feedback_id));
        feedback.reason = Collections.emptyList();
        assertEquals(SdkServer.ERR_BAD_REQUEST, send(Command.SUBMIT_NEO_FEEDBACKS, feedback, SubmitNeoFeedbacksResponse.ADAPTER).errorResult.getErrorCode());
    }

    @Test
    public void afterLogoutUserCommandsFail() {
        guestLogin();
        // Logout itself must succeed without error before a command that needs a user is expected
        // to fail with ERR_NOT_LOGGED_IN.
        assertNull(send(Command.LOGOUT, new LogoutRequest.Builder(), LogoutResponse.ADAPTER).errorResult);
        SetUserNameRequest.Builder rename = new SetUserNameRequest.Builder();
        rename.name = "Eve";
        assertEquals(SdkServer.ERR_NOT_LOGGED_IN, send(Command.SET_USER_NAME, rename, SetUserNameResponse.ADAPTER).errorResult.getErrorCode());
    }

    @Test
    public void anExpiredSessionIsPushedToTheClientAndItsTokenNoLongerSignsIn() throws Exception {
        BlockingQueue<PushSessionExpired> pushes = new LinkedBlockingQueue<>();
        // Pushes arrive through the process-wide PushDispatcher, so the listener queues the
        // decoded messages and the test polls with a timeout. The finally block unregisters the
        // listener even when an assertion fails, so later tests see no stray listener.
        PushDispatcher.getInstance().registerListener(Command.PUSH_SESSION_EXPIRED, (data, requestId, needSign, signed) -> {
            try {
                pushes.add(PushSessionExpired.ADAPTER.decode(data));
            } catch (java.io.IOException e) {
                // Turns the checked IOException into an unchecked error, because the listener
                // lambda cannot throw it.
                throw new AssertionError(e);
            }
        });
        try {
            // A local SdkServer replaces the one from setUp, so the test can call expireSessions
            // on the same instance that holds the guest's session.
            SdkServer server = new SdkServer();
            SdkSender.setTransport(server);
            GuestLoginResponse guest = guestLogin();
            server.expireSessions(guest.user_id, "Signed in on another device");
            // poll returns null if no push arrives within five seconds, and the next assertion
            // turns that into a failure.
            PushSessionExpired expired = pushes.poll(5, TimeUnit.SECONDS);
            assertNotNull(expired);
            assertEquals(PushSessionExpired.Reason.SESSION_EXPIRED, expired.reason);
            assertEquals("Signed in on another device", expired.display_message);
            assertEquals(SdkServer.ERR_NOT_LOGGED_IN,
                    send(Command.NEO_GET_SELF_DETAIL, new GetSelfDetailRequest.Builder(), GetSelfDetailResponse.ADAPTER).errorResult.getErrorCode());
            // Expiry also invalidates the old token: sending the guest's own id and key now gives
            // is_valid false.
            SetAccessTokenRequest.Builder token = new SetAccessTokenRequest.Builder()
                    .setUserId(guest.user_id).setAccessToken(guest.session_key).setAccessKey("");
            assertFalse(send(Command.SET_ACCESS_TOKEN, token, SetAccessTokenResponse.ADAPTER).data.is_valid);
        } finally {
            PushDispatcher.getInstance().unregisterListener(Command.PUSH_SESSION_EXPIRED);
        }
    }
}
