/*
 * Exercises contact search, adding and removing contacts, and invitation links against a fresh
 * SdkServer per test, reusing the send and guestLogin helpers from SdkAccountTest. setUp installs
 * the server as SdkSender's transport and registers a PushDispatcher listener that queues raw
 * contact-update pushes. tearDown unregisters that listener and clears the transport. Users
 * created with addUser exist only on the server, while each guestLogin makes a new guest the
 * account the following commands act for.
 */
package com.bytedance.lark.sdk;

import static com.bytedance.lark.sdk.SdkAccountTest.guestLogin;
import static com.bytedance.lark.sdk.SdkAccountTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ss.android.lark.pb.videoconference.v1.AcceptInvitationsRequest;
import com.ss.android.lark.pb.videoconference.v1.AcceptInvitationsResponse;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListRequest;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLRequest;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.NeoPushContactUpdateInfo;
import com.ss.android.lark.pb.videoconference.v1.RemoveContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.RemoveContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.SearchUserRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchUserResponse;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenRequest;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenResponse;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.lark.sdk.SdkSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Contacts and invitations, through SdkSender, the SDK stand-in and PushDispatcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkContactsTest {
    private SdkServer server;
    /**
     * JUnit makes a new test instance for each test method, so this queue never holds pushes from
     * another test. Payloads stay raw until a test decodes them.
     */
    private final BlockingQueue<byte[]> contactPushes = new LinkedBlockingQueue<>();

    @Before
    public void setUp() {
        server = new SdkServer();
        SdkSender.setTransport(server);
        PushDispatcher.getInstance().registerListener(Command.NEO_PUSH_CONTACT_INFO_UPDATE,
                (data, requestId, needSign, signed) -> contactPushes.add(data));
    }

    @After
    public void tearDown() {
        PushDispatcher.getInstance().unregisterListener(Command.NEO_PUSH_CONTACT_INFO_UPDATE);
        SdkSender.setTransport(null);
    }

    /**
     * Wraps one NEO_SEARCH_USER round trip and returns only its data. In each found entry,
     * is_contact reflects the signed-in account's contacts.
     */
    private static SearchUserResponse search(String key) {
        SearchUserRequest.Builder request = new SearchUserRequest.Builder();
        request.searchKey = key;
        return send(Command.NEO_SEARCH_USER, request, SearchUserResponse.ADAPTER).data;
    }

    private static GetContactSnapInfoListResponse contacts() {
        return send(Command.NEO_GET_CONTACT_SNAP_INFO, new GetContactSnapInfoListRequest.Builder(), GetContactSnapInfoListResponse.ADAPTER).data;
    }

    @Test
    public void searchAddAndRemoveAContact() throws Exception {
        // addUser returns the new user's id, which the search checks and the add and remove
        // requests use.
        String frank = server.addUser("Frank Zhou", "+86 138 0000 0099", "frank@example.com");
        guestLogin();

        // Search is expected to match the email regardless of letter case, and the phone by its
        // national digits alone. An unknown address gives an empty list rather than an error.
        SearchUserResponse byMail = search("FRANK@example.com");
        assertEquals(1, byMail.found_users.size());
        assertEquals(frank, byMail.found_users.get(0).user.user_id);
        assertFalse(byMail.found_users.get(0).is_contact);
        assertEquals(frank, search("13800000099").found_users.get(0).user.user_id);
        assertTrue(search("nobody@example.com").found_users.isEmpty());

        AddNeoContactsRequest.Builder add = new AddNeoContactsRequest.Builder();
        // The add request sends only an id and an email, so the name in the response must come
        // from the server's stored user.
        add.userInfos = Collections.singletonList(new AddNeoContactsRequest.UserInfo.Builder().setUserId(frank).setEmail("frank@example.com").build());
        AddNeoContactsResponse added = send(Command.NEO_ADD_CONTACTS, add, AddNeoContactsResponse.ADAPTER).data;
        assertEquals("Frank Zhou", added.added_users.get(0).name);
        assertEquals(frank, contacts().contact_users.get(0).user_id);
        // After the add, the same search reports is_contact true, showing that search consults the
        // current account's contact list.
        assertTrue(search("frank@example.com").found_users.get(0).is_contact);

        RemoveContactsRequest.Builder remove = new RemoveContactsRequest.Builder().setUserIds(Collections.singletonList(frank));
        // The response lists the removed ids. The removal must also push
        // NEO_PUSH_CONTACT_INFO_UPDATE with the id under deleted_users.
        assertEquals(Collections.singletonList(frank), send(Command.NEO_REMOVE_CONTACTS, remove, RemoveContactsResponse.ADAPTER).data.user_ids);
        assertTrue(contacts().contact_users.isEmpty());
        byte[] push = contactPushes.poll(5, TimeUnit.SECONDS);
        assertNotNull(push);
        assertTrue(NeoPushContactUpdateInfo.ADAPTER.decode(push).deleted_users.containsKey(frank));
    }

    @Test
    public void acceptedInvitationMakesBothContactsAndResetRetiresTheLink() throws Exception {
        GuestLoginResponse inviter = guestLogin();
        GetInvitedURLRequest.Builder retrieve = new GetInvitedURLRequest.Builder();
        // RETRIEVE with an empty old URL asks for the current link. Asking twice must return the
        // same URL, so retrieving does not create a new one.
        retrieve.operationType = GetInvitedURLRequest.InvitedURLOperationType.RETRIEVE;
        retrieve.oldInvitedURL = "";
        String url = send(Command.NEO_GET_INVITED_URL, retrieve, GetInvitedURLResponse.ADAPTER).data.invitedURL;
        assertTrue(url.startsWith("http://localhost/invite/"));
        assertEquals(url, send(Command.NEO_GET_INVITED_URL, retrieve, GetInvitedURLResponse.ADAPTER).data.invitedURL);

        // A second guest becomes the current account and accepts the link. The inviter then
        // becomes its only contact.
        GuestLoginResponse invitee = guestLogin();
        AcceptInvitationsRequest.Builder accept = new AcceptInvitationsRequest.Builder();
        accept.invitedURLs = Collections.singletonList(url);
        AcceptInvitationsResponse accepted = send(Command.NEO_ACCEPT_INVITATIONS, accept, AcceptInvitationsResponse.ADAPTER).data;
        assertEquals(inviter.user_id, accepted.inviter_users.get(0).inviter_user_id);
        assertEquals(inviter.user_id, contacts().contact_users.get(0).user_id);

        // Switching back with the inviter's token shows that accepting made the contact link in
        // both directions.
        SdkSender.SdkResult<SetAccessTokenResponse> back = send(Command.SET_ACCESS_TOKEN,
                new SetAccessTokenRequest.Builder().setUserId(inviter.user_id).setAccessToken(inviter.session_key).setAccessKey(""), SetAccessTokenResponse.ADAPTER);
        assertTrue(back.data.is_valid);
        Contact contact = contacts().contact_users.get(0);
        assertEquals(invitee.user_id, contact.user_id);

        GetInvitedURLRequest.Builder reset = new GetInvitedURLRequest.Builder();
        reset.operationType = GetInvitedURLRequest.InvitedURLOperationType.RESET;
        // RESET names the link to retire. A third guest who then accepts the old URL gets an empty
        // inviter list rather than an error.
        reset.oldInvitedURL = url;
        GetInvitedURLResponse fresh = send(Command.NEO_GET_INVITED_URL, reset, GetInvitedURLResponse.ADAPTER).data;
        assertFalse(url.equals(fresh.invitedURL));
        guestLogin();
        assertTrue(send(Command.NEO_ACCEPT_INVITATIONS, accept, AcceptInvitationsResponse.ADAPTER).data.inviter_users.isEmpty());
    }
}
