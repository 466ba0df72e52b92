/*
 * Stand-in for the native SDK and its server: the transport behind SdkSender. Each request Packet
 * is decoded, answered from the request's fields and this in-memory state (users and sessions,
 * contacts, invitations, settings and feature gates, fetched resources; meetings live in
 * SdkVideoChats), and encoded
 * as a response Packet (status 0 and the response bytes, or an error status and the error info the
 * app reads, JSON with the text as its "message"). Pushes go
 * out on one push thread through PushDispatcher, after the answer to the request that caused them.
 */
package com.bytedance.lark.sdk;

import com.bytedance.lark.pb.media.v1.MGetResourcesRequest;
import com.bytedance.lark.pb.media.v1.MGetResourcesResponse;
import com.bytedance.lark.pb.media.v1.Resource;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.ss.android.lark.pb.videoconference.v1.AcceptInvitationsRequest;
import com.ss.android.lark.pb.videoconference.v1.AcceptInvitationsResponse;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.Banner;
import com.ss.android.lark.pb.videoconference.v1.Chatter;
import com.ss.android.lark.pb.videoconference.v1.CheckUpdateRequest;
import com.ss.android.lark.pb.videoconference.v1.CheckUpdateResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.pb.videoconference.v1.CustomSettingItem;
import com.ss.android.lark.pb.videoconference.v1.GetCaptchaEncryptedTokenRequest;
import com.ss.android.lark.pb.videoconference.v1.GetCaptchaEncryptedTokenResponse;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;
import com.ss.android.lark.pb.videoconference.v1.GetCustomSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetCustomSettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.GetFeatureGatingConfigRequest;
import com.ss.android.lark.pb.videoconference.v1.GetFeatureGatingConfigResponse;
import com.ss.android.lark.pb.videoconference.v1.GetFullFeatureGatingConfigResponse;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLRequest;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLResponse;
import com.ss.android.lark.pb.videoconference.v1.GetMeetingInviteURLRequest;
import com.ss.android.lark.pb.videoconference.v1.GetMeetingInviteURLResponse;
import com.ss.android.lark.pb.videoconference.v1.GetNTPTimeResponse;
import com.ss.android.lark.pb.videoconference.v1.GetSelfDetailResponse;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.GetUserUpdateNamePermissionResponse;
import com.ss.android.lark.pb.videoconference.v1.GetViewI18nTemplateRequest;
import com.ss.android.lark.pb.videoconference.v1.GetViewI18nTemplateResponse;
import com.ss.android.lark.pb.videoconference.v1.GuestLoginResponse;
import com.ss.android.lark.pb.videoconference.v1.LarkUser;
import com.ss.android.lark.pb.videoconference.v1.LatestVersion;
import com.ss.android.lark.pb.videoconference.v1.LogoutResponse;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersRequest;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersResponse;
import com.ss.android.lark.pb.videoconference.v1.MatchContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.MatchContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.ModifyContactRequest;
import com.ss.android.lark.pb.videoconference.v1.ModifyContactResponse;
import com.ss.android.lark.pb.videoconference.v1.NeoGetBannersResponse;
import com.ss.android.lark.pb.videoconference.v1.NeoPushContactUpdateInfo;
import com.ss.android.lark.pb.videoconference.v1.NoticeByteviewEventRequest;
import com.ss.android.lark.pb.videoconference.v1.NoticeClientEventRequest;
import com.ss.android.lark.pb.videoconference.v1.NoticeClientEventResponse;
import com.ss.android.lark.pb.videoconference.v1.Packet;
import com.ss.android.lark.pb.videoconference.v1.Privacy;
import com.ss.android.lark.pb.videoconference.v1.PromoteContactRequest;
import com.ss.android.lark.pb.videoconference.v1.PromoteContactResponse;
import com.ss.android.lark.pb.videoconference.v1.PullRoomInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.PullRoomInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.PushSessionExpired;
import com.ss.android.lark.pb.videoconference.v1.RemoveContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.RemoveContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.Room;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserResponse;
import com.ss.android.lark.pb.videoconference.v1.SearchUserRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchUserResponse;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenRequest;
import com.ss.android.lark.pb.videoconference.v1.SetAccessTokenResponse;
import com.ss.android.lark.pb.videoconference.v1.SetCustomSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.SetCustomSettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceRequest;
import com.ss.android.lark.pb.videoconference.v1.SetDeviceResponse;
import com.ss.android.lark.pb.videoconference.v1.SetUserNameRequest;
import com.ss.android.lark.pb.videoconference.v1.SetUserNameResponse;
import com.ss.android.lark.pb.videoconference.v1.StitchAvatarUrlsRequest;
import com.ss.android.lark.pb.videoconference.v1.StitchAvatarUrlsResponse;
import com.ss.android.lark.pb.videoconference.v1.SubmitNeoFeedbacksRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitNeoFeedbacksResponse;
import com.ss.android.lark.pb.videoconference.v1.UpdateChatterRequest;
import com.ss.android.lark.pb.videoconference.v1.UpdateChatterResponse;
import com.ss.android.lark.pb.videoconference.v1.UploadAvatarRequest;
import com.ss.android.lark.pb.videoconference.v1.UploadAvatarResponse;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsResponse;
import com.ss.android.lark.sdk.PushDispatcher;
import com.ss.android.lark.sdk.SdkTransport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.Buffer;
import okio.ByteString;

public class SdkServer implements SdkTransport {
    public static final int ERR_NOT_SUPPORTED = 10001;
    public static final int ERR_BAD_REQUEST = 10002;
    public static final int ERR_NOT_LOGGED_IN = 10003;
    public static final int ERR_NOT_FOUND = 10004;
    public static final int ERR_FORBIDDEN = 10005;

    /**
     * A failed command: the status and text of the answer.
     */
    public static class SdkError extends Exception {
        public final int status;

        SdkError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * One account of the server.
     */
    static class User {
        final String id;
        String name;
        String mobile;
        String email;
        String avatarKey = "";
        final boolean guest;
        boolean searchable = true;
        boolean callable = true;
        String inviteCode;
        final Map<String, String> customSettings = new LinkedHashMap<>();
        /** contact user id -> block type, in the order added */
        final Map<String, Contact.BlockType> contacts = new LinkedHashMap<>();
        long contactsVersion;

        User(String id, String name, String mobile, String email, boolean guest) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.email = email;
            this.guest = guest;
        }
    }

    private final Object lock = new Object();
    private final ExecutorService pushExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "sdk-push");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Runnable> pendingPushes = new ArrayList<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> inviteCodes = new HashMap<>();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final Map<String, Boolean> featureGates = new LinkedHashMap<>();
    /** the home banners every client is offered (none unless set) */
    private volatile List<Banner> banners = Collections.emptyList();
    private final Map<String, String> feedbacks = new LinkedHashMap<>();
    private final Map<String, ByteString> avatars = new HashMap<>();
    /** meeting rooms by id, in the order added */
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    /** the local resource store: resource key -> file it was fetched to */
    private final Map<String, String> resourcePaths = new HashMap<>();
    /** captcha token handed out -> "app id|captcha type|device" it was asked for */
    private final Map<String, String> captchaTokens = new HashMap<>();
    private File resourceDir = new File(System.getProperty("java.io.tmpdir"), "lark-sdk-resources");
    private final SdkVideoChats videoChats = new SdkVideoChats(this);

    private String domain = "localhost";
    private String latestVersion = "1.0.0";
    private String minimumVersion = "0.0.0";
    private long updatePolicyVersion = 1;
    private String latestPackageLink;
    private String latestPackageMd5 = "";
    private long idSeq = 6800000000000000000L;
    private String currentUserId;
    private String currentSession;
    private String deviceId = "";
    private boolean foreground;
    private boolean inByteviewMeeting;

    public SdkServer() {
        settings.put("neo_feishu_invite_url_domain", domain);
        addUser("Alice Chen", "+8613800000001", "alice@example.com");
        addUser("Bob Li", "+8613800000002", "bob@example.com");
        addUser("Carol Wang", "+8613800000003", "carol@example.com");
    }

    // ---- setup of the server's state ----

    /**
     * Registers a (non-guest) account; the id is returned.
     */
    public String addUser(String name, String mobile, String email) {
        synchronized (lock) {
            User user = new User(nextId(), name, mobile, email, false);
            users.put(user.id, user);
            return user.id;
        }
    }

    /**
     * Registers a meeting room (a device people meet in, joined to meetings like a person); the id
     * is returned.
     */
    public String addRoom(String name, int capacity, String building, String floor) {
        synchronized (lock) {
            String id = nextId();
            rooms.put(id, new Room(id, name, "", "", capacity, Collections.<String>emptyList(), null,
                    new Room.Location(building, floor)));
            return id;
        }
    }

    public void setSetting(String key, String value) {
        synchronized (lock) {
            settings.put(key, value);
        }
    }

    /**
     * Changes a setting and tells the client at once, as the server's settings push does
     * (PUSH_SETTINGS carrying the changed key).
     */
    public void pushSetting(String key, String value) {
        synchronized (lock) {
            settings.put(key, value);
            push(Command.PUSH_SETTINGS, new GetSettingsResponse(Collections.singletonMap(key, value)));
        }
        flushPushes();
    }

    public void setBanners(List<Banner> banners) {
        this.banners = new ArrayList<>(banners);
    }

    public void setFeatureGate(String key, boolean enabled) {
        synchronized (lock) {
            featureGates.put(key, enabled);
        }
    }

    public void setLatestVersion(String latest, String minimum, long policyVersion) {
        synchronized (lock) {
            latestVersion = latest;
            minimumVersion = minimum;
            updatePolicyVersion = policyVersion;
        }
    }

    /**
     * Where the latest version's package is downloaded from and its MD5; by default a link on the
     * server's domain and no hash.
     */
    public void setLatestPackage(String downloadLink, String md5) {
        synchronized (lock) {
            latestPackageLink = downloadLink;
            latestPackageMd5 = md5;
        }
    }

    /**
     * A session the sign-in (passport) service handed out for a registered user: its token signs
     * that user in here too.
     */
    public void addSession(String session, String userId) {
        synchronized (lock) {
            sessions.put(session, userId);
        }
    }

    /** The feedbacks received, oldest first: "<user id> <rtc version> <reasons>". */
    public List<String> getFeedbacks() {
        synchronized (lock) {
            return new ArrayList<>(feedbacks.values());
        }
    }

    public String getCurrentUserId() {
        synchronized (lock) {
            return currentUserId;
        }
    }

    public String getDeviceId() {
        synchronized (lock) {
            return deviceId;
        }
    }

    /**
     * Ends every session of the user on the server's side (as signing in elsewhere or a revoke
     * would): their tokens sign nobody in any more, and this client, when signed in as that user,
     * is signed out and told with PUSH_SESSION_EXPIRED.
     */
    public void expireSessions(String userId, String displayMessage) {
        synchronized (lock) {
            sessions.values().removeIf(userId::equals);
            if (userId.equals(currentUserId)) {
                currentUserId = null;
                currentSession = null;
                push(Command.PUSH_SESSION_EXPIRED, new PushSessionExpired(false, PushSessionExpired.Reason.SESSION_EXPIRED, displayMessage));
            }
        }
        flushPushes();
    }

    /**
     * Whether this client last said it is in a meeting (NOTICE_BYTEVIEW_EVENT).
     */
    public boolean isClientInMeeting() {
        synchronized (lock) {
            return inByteviewMeeting;
        }
    }

    /**
     * Takes a captcha token back: true, once, for a token handed out for that captcha type and
     * device (as the passport service checks the token a sign-in request carries).
     */
    public boolean redeemCaptchaToken(String token, String captchaType, String deviceId) {
        synchronized (lock) {
            String issued = captchaTokens.get(token);
            if (issued == null || !issued.endsWith("|" + captchaType + "|" + deviceId)) {
                return false;
            }
            captchaTokens.remove(token);
            return true;
        }
    }

    public SdkVideoChats getVideoChats() {
        return videoChats;
    }

    // ---- transport ----

    @Override
    public byte[] invoke(byte[] requestPacket) {
        Packet request;
        try {
            request = Packet.ADAPTER.decode(requestPacket);
        } catch (IOException e) {
            return Packet.ADAPTER.encode(new Packet.Builder().setStatus(ERR_BAD_REQUEST).setMessage(errorInfo("bad packet")).build());
        }
        Packet.Builder answer = new Packet.Builder().setCmd(request.cmd).setContextId(request.context_id);
        synchronized (lock) {
            byte[] payload = request.payload == null ? new byte[0] : request.payload.toByteArray();
            try {
                byte[] response = request.cmd == Command.UNKNOWN_COMMAND
                        ? handleBasic(basicCommand(request), payload) : handle(request.cmd, payload);
                answer.setStatus(0).setPayload(ByteString.of(response));
                answer.setUserId(currentUserId);
            } catch (SdkError e) {
                answer.setStatus(e.status).setMessage(errorInfo(e.getMessage()));
            } catch (IOException | RuntimeException e) {
                answer.setStatus(ERR_BAD_REQUEST).setMessage(errorInfo(request.cmd + ": " + e));
            }
        }
        byte[] encoded = Packet.ADAPTER.encode(answer.build());
        flushPushes();
        return encoded;
    }

    /** The error info of a failed answer as the app reads it (NeoErrorMsgInfo, VcMsgInfo). */
    static String errorInfo(String text) {
        return com.alibaba.fastjson.JSON.toJSONString(Collections.singletonMap("message", text));
    }

    /**
     * Hands the pushes made so far to the push thread, in the order they were made.
     */
    void flushPushes() {
        synchronized (lock) {
            for (Runnable push : pendingPushes) {
                pushExecutor.execute(push);
            }
            pendingPushes.clear();
        }
    }

    Object lock() {
        return lock;
    }

    private byte[] handle(Command cmd, byte[] payload) throws IOException, SdkError {
        if (cmd == null) {
            throw new SdkError(ERR_NOT_SUPPORTED, "unknown command");
        }
        switch (cmd) {
            case SET_DEVICE:
                deviceId = orEmpty(SetDeviceRequest.ADAPTER.decode(payload).device_id);
                return new SetDeviceResponse().encode();
            case SET_ACCESS_TOKEN:
                return setAccessToken(SetAccessTokenRequest.ADAPTER.decode(payload)).encode();
            case GUEST_LOGIN:
                return guestLogin().encode();
            case LOGOUT:
                requireUser();
                sessions.remove(currentSession);
                currentUserId = null;
                currentSession = null;
                return new LogoutResponse().encode();
            case NOTICE_CLIENT_EVENT:
                NoticeClientEventRequest.Event event = NoticeClientEventRequest.ADAPTER.decode(payload).event;
                if (event == NoticeClientEventRequest.Event.ENTER_FOREGROUND) {
                    foreground = true;
                } else if (event == NoticeClientEventRequest.Event.ENTER_BACKGROUND) {
                    foreground = false;
                }
                return new NoticeClientEventResponse().encode();
            case NOTICE_BYTEVIEW_EVENT:
                requireUser();
                inByteviewMeeting = Boolean.TRUE.equals(NoticeByteviewEventRequest.ADAPTER.decode(payload).is_in_meeting);
                return new byte[0];
            case GET_CAPTCHA_ENCRYPTED_TOKEN:
                return captchaToken(GetCaptchaEncryptedTokenRequest.ADAPTER.decode(payload)).encode();
            case GET_NTP_TIME:
                return new GetNTPTimeResponse(System.currentTimeMillis()).encode();
            case GET_SETTINGS:
                return getSettings(GetSettingsRequest.ADAPTER.decode(payload).keys).encode();
            case GET_FEATURE_GATING_CONFIG:
                return getFeatureGates(GetFeatureGatingConfigRequest.ADAPTER.decode(payload).feature_keys).encode();
            case GET_FULL_FEATURE_GATING_CONFIG:
                return new GetFullFeatureGatingConfigResponse(new LinkedHashMap<>(featureGates), Collections.<String, String>emptyMap()).encode();
            case CHECK_UPDATE:
                return checkUpdate(CheckUpdateRequest.ADAPTER.decode(payload)).encode();
            case GET_VIEW_I18N_TEMPLATE:
                return getI18nTemplates(GetViewI18nTemplateRequest.ADAPTER.decode(payload).keys).encode();
            case NEO_GET_BANNERS:
                requireUser();
                return new NeoGetBannersResponse(banners).encode();
            case NEO_GET_SELF_DETAIL: {
                User self = requireUser();
                return new GetSelfDetailResponse(new Privacy(self.searchable, self.callable)).encode();
            }
            case NEO_PRIVACY_SETTING:
                return setPrivacy(UserPrivacySettingsRequest.ADAPTER.decode(payload)).encode();
            case GET_USER_UPDATE_NAME_PERMISSION:
                requireUser();
                return new GetUserUpdateNamePermissionResponse(true).encode();
            case SET_USER_NAME:
                return setUserName(SetUserNameRequest.ADAPTER.decode(payload).name).encode();
            case SUBMIT_NEO_FEEDBACKS:
                return submitFeedback(SubmitNeoFeedbacksRequest.ADAPTER.decode(payload)).encode();
            case NEO_GET_CUSTOM_SETTINGS:
                return getCustomSettings(GetCustomSettingsRequest.ADAPTER.decode(payload).keys).encode();
            case NEO_SET_CUSTOM_SETTINGS:
                return setCustomSettings(SetCustomSettingsRequest.ADAPTER.decode(payload).items).encode();
            case MGET_CHATTERS:
                return getChatters(MGetChattersRequest.ADAPTER.decode(payload).chatter_ids).encode();
            case UPLOAD_AVATAR:
                return uploadAvatar(UploadAvatarRequest.ADAPTER.decode(payload).avatar).encode();
            case UPDATE_CHATTER:
                return updateAvatar(UpdateChatterRequest.ADAPTER.decode(payload).avatar_key).encode();
            case STITCH_AVATAR_URL:
                return stitchAvatarUrls(StitchAvatarUrlsRequest.ADAPTER.decode(payload)).encode();
            case NEO_GET_CONTACT_SNAP_INFO:
                return contactList().encode();
            case NEO_SEARCH_USER:
                return searchUser(SearchUserRequest.ADAPTER.decode(payload).search_key).encode();
            case NEO_MATCH_CONTACTS:
                return matchContacts(MatchContactsRequest.ADAPTER.decode(payload)).encode();
            case NEO_PROMOTE_CONTACT:
                return promoteContacts(PromoteContactRequest.ADAPTER.decode(payload).count).encode();
            case NEO_ADD_CONTACTS:
                return addContacts(AddNeoContactsRequest.ADAPTER.decode(payload)).encode();
            case NEO_REMOVE_CONTACTS:
                return removeContacts(RemoveContactsRequest.ADAPTER.decode(payload).user_ids).encode();
            case NEO_MODIFY_CONTACT:
                return modifyContact(ModifyContactRequest.ADAPTER.decode(payload)).encode();
            case NEO_GET_INVITED_URL:
                return invitedUrl(GetInvitedURLRequest.ADAPTER.decode(payload)).encode();
            case NEO_ACCEPT_INVITATIONS:
                return acceptInvitations(AcceptInvitationsRequest.ADAPTER.decode(payload).invitedURLs).encode();
            case SEARCH_LARK_USER:
                return searchLarkUsers(SearchLarkUserRequest.ADAPTER.decode(payload)).encode();
            case PULL_ROOM_INFO:
                return pullRooms(PullRoomInfoRequest.ADAPTER.decode(payload).room_ids).encode();
            case NEO_GET_MEETING_INVITE_URL:
                return meetingInviteUrl(GetMeetingInviteURLRequest.ADAPTER.decode(payload).meeting_no).encode();
            default:
                byte[] answer = videoChats.handle(cmd, payload);
                if (answer == null) {
                    throw new SdkError(ERR_NOT_SUPPORTED, "command not supported: " + cmd);
                }
                return answer;
        }
    }

    /**
     * The command of the basic set a packet carries as a raw number in its cmd field (tag 1), kept
     * among its unknown fields since the videoconference Command has no constant for it.
     */
    private static com.bytedance.lark.pb.basic.v1.Command basicCommand(Packet request) throws IOException {
        ByteString unknown = request.unknownFields();
        if (unknown.size() == 0) {
            return null;
        }
        ProtoReader reader = new ProtoReader(new Buffer().write(unknown));
        long token = reader.beginMessage();
        Integer raw = null;
        for (int tag; (tag = reader.nextTag()) != -1;) {
            if (tag == 1 && reader.peekFieldEncoding() == FieldEncoding.VARINT) {
                raw = ProtoAdapter.INT32.decode(reader);
            } else {
                reader.skip();
            }
        }
        reader.endMessage(token);
        return raw == null ? null : com.bytedance.lark.pb.basic.v1.Command.fromValue(raw);
    }

    private byte[] handleBasic(com.bytedance.lark.pb.basic.v1.Command cmd, byte[] payload) throws IOException, SdkError {
        if (cmd == com.bytedance.lark.pb.basic.v1.Command.MGET_RESOURCES) {
            return getResources(MGetResourcesRequest.ADAPTER.decode(payload)).encode();
        }
        throw new SdkError(ERR_NOT_SUPPORTED, "command not supported: " + cmd);
    }

    // ---- resources ----

    public void setResourceDir(File dir) {
        synchronized (lock) {
            resourceDir = dir;
        }
    }

    /**
     * Each key the store holds, or (unless only local ones are asked for) fetches: an uploaded
     * avatar is written to the set's folder (or the store's own) under its key. Unknown keys are
     * left out of the answer.
     */
    private MGetResourcesResponse getResources(MGetResourcesRequest request) throws IOException, SdkError {
        boolean localOnly = Boolean.TRUE.equals(request.from_local);
        if (!localOnly) {
            requireUser();
        }
        Map<String, Resource> resources = new LinkedHashMap<>();
        for (MGetResourcesRequest.Set set : request.sets) {
            String key = set.key;
            if (key == null || key.isEmpty()) {
                continue;
            }
            String path = resourcePaths.get(key);
            if (path != null && !new File(path).isFile()) {
                resourcePaths.remove(key);
                path = null;
            }
            // an avatar's CDN address (.../lark.avatar/<key>~<size>.<format>) fetches that avatar
            String avatarKey = key.contains("/lark.avatar/") ? key.replaceAll(".*/lark\\.avatar/([^~]*).*", "$1") : key;
            if (path == null && !localOnly && avatars.containsKey(avatarKey)) {
                File dir = set.path == null || set.path.isEmpty() ? resourceDir : new File(set.path);
                File file = new File(dir, avatarKey);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot make " + dir);
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(avatars.get(avatarKey).toByteArray());
                }
                path = file.getPath();
                resourcePaths.put(key, path);
            }
            if (path != null) {
                resources.put(key, new Resource(key, path));
            }
        }
        return new MGetResourcesResponse(resources);
    }

    // ---- accounts ----

    private SetAccessTokenResponse setAccessToken(SetAccessTokenRequest request) {
        String userId = sessions.get(orEmpty(request.access_token));
        boolean valid = userId != null && (request.user_id == null || request.user_id.isEmpty() || request.user_id.equals(userId));
        if (valid) {
            currentUserId = userId;
            currentSession = request.access_token;
        } else {
            currentUserId = null;
            currentSession = null;
        }
        return new SetAccessTokenResponse(valid, false);
    }

    /**
     * A new guest account and session; this client is signed in as that guest.
     */
    private GuestLoginResponse guestLogin() {
        User guest = new User(nextId(), "", "", "", true);
        guest.name = "Guest " + guest.id.substring(guest.id.length() - 4);
        users.put(guest.id, guest);
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, guest.id);
        currentUserId = guest.id;
        currentSession = session;
        return new GuestLoginResponse(guest.id, session);
    }

    User requireUser() throws SdkError {
        User user = currentUserId == null ? null : users.get(currentUserId);
        if (user == null) {
            throw new SdkError(ERR_NOT_LOGGED_IN, "not logged in");
        }
        return user;
    }

    User findUser(String userId) {
        return userId == null ? null : users.get(userId);
    }

    private UserPrivacySettingsResponse setPrivacy(UserPrivacySettingsRequest request) throws SdkError {
        User self = requireUser();
        if (request.is_searchable != null) {
            self.searchable = request.is_searchable;
        }
        if (request.is_callable != null) {
            self.callable = request.is_callable;
        }
        return new UserPrivacySettingsResponse(self.callable, self.searchable);
    }

    private SetUserNameResponse setUserName(String name) throws SdkError {
        User self = requireUser();
        String trimmed = name == null ? "" : name.trim();
        if (trimmed.isEmpty()) {
            throw new SdkError(ERR_BAD_REQUEST, "empty name");
        }
        self.name = trimmed;
        pushContactChange(self, false);
        return new SetUserNameResponse(self.name);
    }

    private SubmitNeoFeedbacksResponse submitFeedback(SubmitNeoFeedbacksRequest request) throws SdkError {
        User self = requireUser();
        if (request.reason == null || request.reason.isEmpty()) {
            throw new SdkError(ERR_BAD_REQUEST, "no feedback reason");
        }
        String id = "fb" + (feedbacks.size() + 1);
        feedbacks.put(id, self.id + " " + request.rtc_version + " " + request.reason);
        return new SubmitNeoFeedbacksResponse(id);
    }

    private GetCustomSettingsResponse getCustomSettings(List<String> keys) throws SdkError {
        User self = requireUser();
        List<CustomSettingItem> items = new ArrayList<>();
        for (String key : keys) {
            if (self.customSettings.containsKey(key)) {
                items.add(new CustomSettingItem(key, self.customSettings.get(key)));
            }
        }
        return new GetCustomSettingsResponse(items);
    }

    private SetCustomSettingsResponse setCustomSettings(List<CustomSettingItem> items) throws SdkError {
        User self = requireUser();
        List<String> saved = new ArrayList<>();
        for (CustomSettingItem item : items) {
            if (item.key == null || item.key.isEmpty()) {
                continue;
            }
            self.customSettings.put(item.key, orEmpty(item.value));
            saved.add(item.key);
        }
        return new SetCustomSettingsResponse(saved);
    }

    private MGetChattersResponse getChatters(List<String> ids) {
        Map<String, Chatter> chatters = new LinkedHashMap<>();
        for (String id : ids) {
            User user = users.get(id);
            if (user != null) {
                // update_time and name_pinyin are required fields of the message
                chatters.put(id, new Chatter.Builder().setId(user.id).setName(user.name).setType(Chatter.Type.USER)
                        .setUpdateTime(0L).setNamePinyin(orEmpty(user.name)).setLocalizedName(user.name)
                        .setAvatarKey(user.avatarKey).setIsRegistered(!user.guest).build());
            }
        }
        return new MGetChattersResponse(chatters);
    }

    private UploadAvatarResponse uploadAvatar(ByteString image) throws SdkError {
        requireUser();
        if (image == null || image.size() == 0) {
            throw new SdkError(ERR_BAD_REQUEST, "empty avatar");
        }
        String key = "avatar_" + image.md5().hex();
        avatars.put(key, image);
        return new UploadAvatarResponse(key);
    }

    private UpdateChatterResponse updateAvatar(String avatarKey) throws SdkError {
        User self = requireUser();
        if (avatarKey == null || !avatars.containsKey(avatarKey)) {
            throw new SdkError(ERR_NOT_FOUND, "unknown avatar key " + avatarKey);
        }
        self.avatarKey = avatarKey;
        pushContactChange(self, false);
        // an empty message is a success (NeoChatterService.updateChatter)
        return new UpdateChatterResponse("");
    }

    private StitchAvatarUrlsResponse stitchAvatarUrls(StitchAvatarUrlsRequest request) {
        String format = request.format == null ? "image" : request.format.name().toLowerCase(Locale.ROOT);
        Map<String, String> urls = new LinkedHashMap<>();
        for (String key : request.avatar_keys) {
            if (avatars.containsKey(key)) {
                urls.put(key, "http://" + domain + "/avatar/" + key + "~" + orEmpty(request.size) + "." + format);
            }
        }
        return new StitchAvatarUrlsResponse(urls);
    }

    /**
     * A new one-use token for the captcha the app id and captcha type name (the request's id and
     * token), on the device it names (zone_id); type carries the language.
     */
    private GetCaptchaEncryptedTokenResponse captchaToken(GetCaptchaEncryptedTokenRequest request) throws SdkError {
        if (request.id == null || request.id.isEmpty() || request.token == null || request.token.isEmpty()) {
            throw new SdkError(ERR_BAD_REQUEST, "no captcha app id or type");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        captchaTokens.put(token, request.id + "|" + request.token + "|" + orEmpty(request.zone_id));
        return new GetCaptchaEncryptedTokenResponse(token);
    }

    // ---- settings, gates, updates ----

    /**
     * The asked keys that are set; with no keys, every setting.
     */
    private GetSettingsResponse getSettings(List<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return new GetSettingsResponse(new LinkedHashMap<>(settings));
        }
        Map<String, String> answer = new LinkedHashMap<>();
        for (String key : keys) {
            if (settings.containsKey(key)) {
                answer.put(key, settings.get(key));
            }
        }
        return new GetSettingsResponse(answer);
    }

    /**
     * Each asked key with its gate; a gate never set is off.
     */
    private GetFeatureGatingConfigResponse getFeatureGates(List<String> keys) {
        Map<String, Boolean> features = new LinkedHashMap<>();
        for (String key : keys) {
            Boolean enabled = featureGates.get(key);
            features.put(key, enabled != null && enabled);
        }
        return new GetFeatureGatingConfigResponse(features, Collections.<String, String>emptyMap());
    }

    private CheckUpdateResponse checkUpdate(CheckUpdateRequest request) throws SdkError {
        if (request.version == null || request.version.isEmpty()) {
            throw new SdkError(ERR_BAD_REQUEST, "no version");
        }
        boolean needUpdate = compareVersions(request.version, latestVersion) < 0;
        CheckUpdateResponse.UpdateStatus status = compareVersions(request.version, minimumVersion) < 0
                ? CheckUpdateResponse.UpdateStatus.REQUIRED : CheckUpdateResponse.UpdateStatus.SUGGESTED;
        LatestVersion latest = needUpdate
                ? new LatestVersion(latestPackageLink != null ? latestPackageLink
                        : "http://" + domain + "/download/" + orEmpty(request.platform).toLowerCase(Locale.ROOT) + "/" + latestVersion,
                        latestPackageMd5, latestVersion, 0, status == CheckUpdateResponse.UpdateStatus.REQUIRED ? "3" : "2", "", "")
                : null;
        return new CheckUpdateResponse(needUpdate, latest, needUpdate ? status : null, updatePolicyVersion);
    }

    /**
     * Dotted version compare: "1.2.10" after "1.2.9"; missing parts count as 0.
     */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("[.\\-]");
        String[] pb = b.split("[.\\-]");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? leadingNumber(pa[i]) : 0;
            long vb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * The server keeps no templates of its own: the asked keys that are set as settings
     * "i18n_template." + key are answered, the client falls back to its resources for the rest.
     */
    private GetViewI18nTemplateResponse getI18nTemplates(List<String> keys) {
        Map<String, String> templates = new LinkedHashMap<>();
        for (String key : keys) {
            String template = settings.get("i18n_template." + key);
            if (template != null) {
                templates.put(key, template);
            }
        }
        return new GetViewI18nTemplateResponse(templates);
    }

    // ---- contacts and invitations ----

    Contact toContact(User user, Contact.BlockType blockType, String identifier) {
        return new Contact(user.id, user.mobile, user.email, user.name,
                blockType == null ? Contact.BlockType.UNBLOCKED : blockType, identifier);
    }

    private GetContactSnapInfoListResponse contactList() throws SdkError {
        User self = requireUser();
        List<Contact> contacts = new ArrayList<>();
        for (Map.Entry<String, Contact.BlockType> entry : self.contacts.entrySet()) {
            User user = users.get(entry.getKey());
            if (user != null) {
                contacts.add(toContact(user, entry.getValue(), null));
            }
        }
        return new GetContactSnapInfoListResponse(contacts, self.contactsVersion);
    }

    /**
     * An exact mobile or e-mail (case-insensitive) of a searchable user other than the caller.
     */
    private SearchUserResponse searchUser(String key) throws SdkError {
        User self = requireUser();
        List<SearchUserResponse.FoundUser> found = new ArrayList<>();
        String wanted = key == null ? "" : key.trim();
        if (!wanted.isEmpty()) {
            for (User user : users.values()) {
                if (user != self && user.searchable && !user.guest && matches(user, wanted)) {
                    found.add(new SearchUserResponse.FoundUser(self.contacts.containsKey(user.id),
                            toContact(user, self.contacts.get(user.id), wanted)));
                }
            }
        }
        return new SearchUserResponse(found);
    }

    /**
     * The users other than the caller whose name holds the query (case-insensitive), at most count
     * of them (no count: all), each with whether they are free, being called or in a meeting now.
     */
    private SearchLarkUserResponse searchLarkUsers(SearchLarkUserRequest request) throws SdkError {
        User self = requireUser();
        String query = request.query == null ? "" : request.query.trim().toLowerCase(Locale.ROOT);
        int count = request.count == null || request.count <= 0 ? Integer.MAX_VALUE : request.count;
        Map<String, LarkUser> found = new LinkedHashMap<>();
        for (User user : users.values()) {
            if (found.size() >= count) {
                break;
            }
            if (user != self && !user.guest && user.name != null && user.name.toLowerCase(Locale.ROOT).contains(query)) {
                found.put(user.id, new LarkUser(user.id, videoChats.userStatus(user.id), user.name,
                        Collections.<String, String>emptyMap(), user.avatarKey, ""));
            }
        }
        return new SearchLarkUserResponse(found);
    }

    /**
     * The rooms among the ids asked for; unknown ids are left out.
     */
    private PullRoomInfoResponse pullRooms(List<String> roomIds) throws SdkError {
        requireUser();
        Map<String, Room> found = new LinkedHashMap<>();
        if (roomIds != null) {
            for (String id : roomIds) {
                Room room = rooms.get(id);
                if (room != null) {
                    found.put(id, room);
                }
            }
        }
        return new PullRoomInfoResponse(found);
    }

    private static boolean matches(User user, String identifier) {
        return identifier.equalsIgnoreCase(user.email) || normalizeMobile(identifier).equals(normalizeMobile(user.mobile));
    }

    private static String normalizeMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        String digits = mobile.replaceAll("[^0-9]", "");
        // local numbers and +86 numbers name the same phone
        return digits.startsWith("86") && digits.length() == 13 ? digits.substring(2) : digits;
    }

    /**
     * The phone book entries that belong to accounts: new_contacts are not yet the caller's
     * contacts (added when is_auto_add), old_contacts already are.
     */
    private MatchContactsResponse matchContacts(MatchContactsRequest request) throws SdkError {
        User self = requireUser();
        List<Contact> oldContacts = new ArrayList<>();
        List<Contact> newContacts = new ArrayList<>();
        List<User> added = new ArrayList<>();
        for (Contact entry : request.infos) {
            String identifier = entry.identifier != null ? entry.identifier
                    : (entry.mobile != null && !entry.mobile.isEmpty() ? entry.mobile : entry.email);
            User user = null;
            for (User candidate : users.values()) {
                if (candidate != self && !candidate.guest && ((entry.mobile != null && !entry.mobile.isEmpty()
                        && normalizeMobile(entry.mobile).equals(normalizeMobile(candidate.mobile)))
                        || (entry.email != null && entry.email.equalsIgnoreCase(candidate.email)))) {
                    user = candidate;
                    break;
                }
            }
            if (user == null) {
                continue;
            }
            if (self.contacts.containsKey(user.id)) {
                oldContacts.add(toContact(user, self.contacts.get(user.id), identifier));
            } else {
                newContacts.add(toContact(user, null, identifier));
                added.add(user);
            }
        }
        if (Boolean.TRUE.equals(request.is_auto_add)) {
            for (User user : added) {
                link(self, user);
            }
        }
        return new MatchContactsResponse(oldContacts, newContacts, false);
    }

    /**
     * Up to count searchable accounts that are not yet contacts, in the order they registered.
     */
    private PromoteContactResponse promoteContacts(Integer count) throws SdkError {
        User self = requireUser();
        int limit = count == null ? 0 : count;
        List<Contact> users = new ArrayList<>();
        for (User user : this.users.values()) {
            if (users.size() >= limit) {
                break;
            }
            if (user != self && !user.guest && user.searchable && !self.contacts.containsKey(user.id)) {
                users.add(toContact(user, null, null));
            }
        }
        return new PromoteContactResponse(users);
    }

    private AddNeoContactsResponse addContacts(AddNeoContactsRequest request) throws SdkError {
        User self = requireUser();
        List<String> ids = new ArrayList<>(request.user_ids);
        for (AddNeoContactsRequest.UserInfo info : request.user_infos) {
            if (info.user_id != null && !info.user_id.isEmpty()) {
                ids.add(info.user_id);
                continue;
            }
            for (User user : users.values()) {
                if (!user.guest && ((info.mobile != null && !info.mobile.isEmpty() && normalizeMobile(info.mobile).equals(normalizeMobile(user.mobile)))
                        || (info.email != null && info.email.equalsIgnoreCase(user.email)))) {
                    ids.add(user.id);
                    break;
                }
            }
        }
        List<Contact> added = new ArrayList<>();
        for (String id : ids) {
            User user = users.get(id);
            if (user == null || user == self || self.contacts.containsKey(id)) {
                continue;
            }
            link(self, user);
            added.add(toContact(user, null, null));
        }
        return new AddNeoContactsResponse(added);
    }

    private RemoveContactsResponse removeContacts(List<String> ids) throws SdkError {
        User self = requireUser();
        List<String> removed = new ArrayList<>();
        Map<String, Contact> deleted = new LinkedHashMap<>();
        for (String id : ids) {
            if (self.contacts.remove(id) != null) {
                removed.add(id);
                User user = users.get(id);
                if (user != null) {
                    deleted.put(id, toContact(user, null, null));
                }
            }
        }
        if (!removed.isEmpty()) {
            long old = self.contactsVersion;
            self.contactsVersion = nextVersion(old);
            push(Command.NEO_PUSH_CONTACT_INFO_UPDATE, new NeoPushContactUpdateInfo(Collections.<String, Contact>emptyMap(),
                    deleted, old, self.contactsVersion));
        }
        return new RemoveContactsResponse(removed);
    }

    private ModifyContactResponse modifyContact(ModifyContactRequest request) throws SdkError {
        User self = requireUser();
        if (!self.contacts.containsKey(request.user_id)) {
            throw new SdkError(ERR_NOT_FOUND, "not a contact: " + request.user_id);
        }
        Contact.BlockType blockType = request.block_type == null ? Contact.BlockType.UNBLOCKED : request.block_type;
        self.contacts.put(request.user_id, blockType);
        long old = self.contactsVersion;
        self.contactsVersion = nextVersion(old);
        push(Command.NEO_PUSH_CONTACT_INFO_UPDATE, new NeoPushContactUpdateInfo(
                Collections.singletonMap(request.user_id, toContact(users.get(request.user_id), blockType, null)),
                Collections.<String, Contact>emptyMap(), old, self.contactsVersion));
        return new ModifyContactResponse();
    }

    /**
     * Makes a and b contacts of each other; b's client hears of it when b is this client's user.
     */
    private void link(User a, User b) {
        if (!a.contacts.containsKey(b.id)) {
            a.contacts.put(b.id, Contact.BlockType.UNBLOCKED);
            a.contactsVersion = nextVersion(a.contactsVersion);
        }
        if (!b.contacts.containsKey(a.id)) {
            b.contacts.put(a.id, Contact.BlockType.UNBLOCKED);
            long old = b.contactsVersion;
            b.contactsVersion = nextVersion(old);
            if (b.id.equals(currentUserId)) {
                push(Command.NEO_PUSH_CONTACT_INFO_UPDATE, new NeoPushContactUpdateInfo(
                        Collections.singletonMap(a.id, toContact(a, null, null)), Collections.<String, Contact>emptyMap(),
                        old, b.contactsVersion));
            }
        }
    }

    /**
     * Tells this client's user, when user is one of their contacts (or themself), that user changed.
     */
    private void pushContactChange(User user, boolean deleted) {
        User self = currentUserId == null ? null : users.get(currentUserId);
        if (self == null || (self != user && !self.contacts.containsKey(user.id))) {
            return;
        }
        long old = self.contactsVersion;
        self.contactsVersion = nextVersion(old);
        Map<String, Contact> changed = Collections.singletonMap(user.id, toContact(user, self.contacts.get(user.id), null));
        push(Command.NEO_PUSH_CONTACT_INFO_UPDATE, new NeoPushContactUpdateInfo(
                deleted ? Collections.<String, Contact>emptyMap() : changed, deleted ? changed : Collections.<String, Contact>emptyMap(),
                old, self.contactsVersion));
    }

    /**
     * RETRIEVE answers the caller's link (made on first ask); RESET, given the current link,
     * replaces it, and the old link stops working.
     */
    private GetInvitedURLResponse invitedUrl(GetInvitedURLRequest request) throws SdkError {
        User self = requireUser();
        if (request.operationType == GetInvitedURLRequest.InvitedURLOperationType.RESET) {
            if (self.inviteCode == null || !inviteUrl(self.inviteCode).equals(request.oldInvitedURL)) {
                String current = self.inviteCode == null ? "" : inviteUrl(self.inviteCode);
                return new GetInvitedURLResponse(current, GetInvitedURLResponse.InvitedURLInvalidReason.RESET);
            }
            inviteCodes.remove(self.inviteCode);
            self.inviteCode = null;
        }
        if (self.inviteCode == null) {
            self.inviteCode = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            inviteCodes.put(self.inviteCode, self.id);
        }
        return new GetInvitedURLResponse(inviteUrl(self.inviteCode), GetInvitedURLResponse.InvitedURLInvalidReason.VALID);
    }

    private String inviteUrl(String code) {
        String inviteDomain = settings.get("neo_feishu_invite_url_domain");
        return "http://" + (inviteDomain == null || inviteDomain.isEmpty() ? domain : inviteDomain) + "/invite/" + code;
    }

    /**
     * Each invitation link (or its code) of another user makes the two contacts; unknown links are
     * left out of the answer.
     */
    private AcceptInvitationsResponse acceptInvitations(List<String> invitedUrls) throws SdkError {
        User self = requireUser();
        List<AcceptInvitationsResponse.InvitedUser> inviters = new ArrayList<>();
        for (String url : invitedUrls) {
            if (url == null) {
                continue;
            }
            // The app sends the app link it opened (.../applink/i?code=...) or the link itself.
            String code = url.contains("code=") ? url.substring(url.indexOf("code=") + 5) : url.substring(url.lastIndexOf('/') + 1);
            User inviter = users.get(inviteCodes.get(code));
            if (inviter == null || inviter == self) {
                continue;
            }
            link(self, inviter);
            inviters.add(new AcceptInvitationsResponse.InvitedUser(url, inviter.id));
        }
        return new AcceptInvitationsResponse(inviters);
    }

    private GetMeetingInviteURLResponse meetingInviteUrl(String meetingNo) throws SdkError {
        requireUser();
        if (meetingNo == null || !videoChats.hasMeetingNumber(meetingNo)) {
            throw new SdkError(ERR_NOT_FOUND, "no meeting " + meetingNo);
        }
        return new GetMeetingInviteURLResponse("http://" + domain + "/j/" + meetingNo);
    }

    // ---- helpers ----

    /**
     * Sends the message as a push of cmd once the current answer has gone out.
     */
    void push(Command cmd, Message<?, ?> message) {
        final Packet packet = new Packet.Builder().setCmd(cmd).setStatus(0)
                .setContextId("push-" + nextSeq()).setPayload(ByteString.of(message.encode())).build();
        pendingPushes.add(() -> {
            long start = System.currentTimeMillis();
            PushDispatcher.getInstance().onPush2(packet, start, System.currentTimeMillis());
        });
    }

    String currentUserIdLocked() {
        return currentUserId;
    }

    String deviceIdLocked() {
        return deviceId;
    }

    private long pushSeq;

    private long nextSeq() {
        return ++pushSeq;
    }

    private String nextId() {
        return String.valueOf(++idSeq);
    }

    private static long nextVersion(long old) {
        return Math.max(old + 1, System.currentTimeMillis());
    }

    static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
