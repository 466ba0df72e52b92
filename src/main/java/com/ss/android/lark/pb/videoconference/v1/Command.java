/*
 * Defines the closed set of numbered commands exchanged over the wire, each enum constant tied to
 * one fixed integer. getValue gives a constant's number for writing, and fromValue turns a
 * received number back into its constant, returning null for numbers that no constant carries.
 * ADAPTER is the Wire ProtoAdapter built from this class, so protobuf messages with a Command
 * field read and write through it. Numbers are grouped into blocks (low values, 22xx/23xx, 80xxx,
 * 81xxx, 82xxx, 85xxx, 88xxx, 89xxx) but are declared out of numeric order, and the blocks have
 * gaps.
 */
package com.ss.android.lark.pb.videoconference.v1;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * The integer passed to each constant, not its position, is what identifies it on the wire.
 * Declaration order differs from numeric order, so ordinal() and compareTo follow source order.
 * For example, REGISTER_CLIENT_INFO (2204) has a higher ordinal than PULL_ROOM_INFO (81000). Any
 * stored or compared form should use getValue rather than ordinal or name order.
 */
public enum Command implements WireEnum {


    /**
     * Zero is a real constant here, so fromValue(0) returns UNKNOWN_COMMAND rather than null.
     * Callers therefore see two different "unknown" outcomes: this constant for an explicit 0, and
     * null for a number with no constant.
     */
    UNKNOWN_COMMAND(0),
    /**
     * 14, 15 and 20 are the only values below 2204 apart from MGET_CHATTERS (3). The numbers 16 to
     * 19 have no constant, so fromValue(17) falls to the default and returns null.
     */
    SET_NETWORK_PROXY(14),
    CLEAR_NETWORK_PROXY(15),
    GET_NETWORK_PROXY(20),
    /**
     * 80101 to 80114 is an unbroken run, and each number in it has exactly one constant and one
     * case in fromValue.
     */
    GET_REQUEST_NAME2COMMAND(80101),
    SEND_HTTP(80102),
    CANCEL_HTTP(80103),
    SET_DEVICE(80104),
    GET_DEVICE_SETTING(80105),
    GET_DEVICE_ID(80106),
    SET_ACCESS_TOKEN(80107),
    SET_REQ_ID_SUFFIX(80108),
    NOTICE_CLIENT_EVENT(80109),
    GET_NTP_TIME(80110),
    PUSH_TRACK(80111),
    SET_CLIENT_STATUS(80112),
    SEND_E2E_LOG(80113),
    SET_ENV(80114),

    /*Push init Sdk*/
    PUSH_INIT_SDK(80200),
    /**
     * Together with PUSH_INIT_SDK (80200) above, this completes the run 80200 to 80204 with no
     * gaps.
     */
    PUSH_SESSION_EXPIRED(80201),
    PUSH_RECONNECTION(80202),
    PUSH_WEBSOCKET_STATUS(80203),
    PUSH_NET_STATUS(80204),

    /**
     * 80301 to 80306 is contiguous. In fromValue the cases for 80303 and 80304 are written in
     * swapped order, which has no effect because switch matching is by value.
     */
    GET_SETTINGS(80301),
    PUSH_SETTINGS(80302),
    SET_STORAGE_ITEMS(80303),
    GET_STORAGE_ITEMS(80304),
    DELETE_STORAGE_ITEMS(80305),
    GET_CURRENT_DOMAIN(80306),

    /**
     * These two sit just below the 81000 block. Numbers between 80306 and 80998 have no constant
     * and decode to null.
     */
    WRAPPER_WITH_PACKET(80998),
    UNIMPLEMENT_COMMANDS(80999),


    /**
     * The 81000 block is not contiguous: 81005, 81021, 81025 and 81028 have no constant. For
     * example, fromValue(81021) reaches the default branch and returns null, while 81020 and 81022
     * resolve normally.
     */
    PULL_ROOM_INFO(81000),
    GET_PAIR_CODE(81001),
    CONFIRM_PAIR(81002),
    PUSH_PAIR_STATUS(81003),
    UNBIND_ROOM(81004),
    UNPAIR_CONTROLLER(81006),
    PUSH_DATA_MAP_PACKET(81007),
    SYNC_DATA_MAP_PACKET(81008),
    PULL_DATA_MAP(81009),
    PUSH_UNLOCK_SETTINGS(81010),
    MGET_ROOMS(81011),
    PUSH_QUIT_HOST(81012),
    SEARCH_VIEW_ROOMS(81013),
    GET_SORTED_BUILDINGS(81014),
    GET_ROOMS_BY_BUILDINGS(81015),
    PULL_ROOM_SCHEDULE(81016),
    PUSH_ROOM_SCHEDULE(81017),
    UPLOAD_ROOM_METRICS(81018),
    PUSH_ROOM_VERSION_UPDATE(81019),
    COMPLETE_ROOM_VERSION_UPDATE(81020),
    SEARCH_LARK_USER(81022),
    PULL_ABOUT_INFO(81023),
    PUSH_ROOM_INFO(81024),
    PUSH_VERIFY_JOIN_CALENDAR_SUCCESS(81026),
    TRIGGER_PUSH_COMBINED_INFO(81027),
    WIRED_SCREEN_SHARE(81029),
    SUBMIT_FEEDBACKS(81030),
    GET_FEEDBACK_REASONS(81031),

    // Check
    JOIN_MEETING_PRE_CHECK(81032),
    GET_MEETING_SCHEDULE(81033),
    PULL_CHECKBOARD_INFO(81034),
    ROOM_RECORD_MEETING(81035),
    JUDGE_ALREADY_HAS_RECORD_OWNER(81036),
    UPLOAD_MONITOR_DEVICE_INFO(81037),
    PUSH_CHECKBOARD_INFO(81038),
    CHECK_NET_STATUS(81039),

    // VC
    REGISTER_CLIENT_INFO(2204),
    CREATE_VIDEO_CHAT(2205),
    JOIN_VIDEO_CHAT(2206),
    UPDATE_VIDEO_CHAT(2207),
    INVITE_VIDEO_CHAT(2208),
    SHARE_VIDEO_CHAT(2209),
    NOTIFY_VIDEO_CHAT(2210),
    /**
     * 2211, 2212 and 2214 are skipped between these neighbours and have no constant.
     */
    PULL_VIDEO_CHAT_CONFIG(2213),
    PUSH_VIDEO_CHAT_NOTICE(2215),
    REPLY_VIDEO_CHAT_NOTICE(2216),
    JOIN_CALENDAR_GROUP_MEETING(2217),
    /**
     * 2301 to 2317 form an unbroken run. After it, numbering jumps through 2321, 2323, 2325 and
     * onward, leaving numbers such as 2318 and 2322 without a constant.
     */
    START_BYTEVIEW_HEARTBEAT(2301),
    STOP_BYTEVIEW_HEARTBEAT(2302),
    PUSH_BYTEVIEW_HEARTBEAT_STOP(2303),
    START_BYTEVIEW_POLLING(2304),
    STOP_BYTEVIEW_POLLING(2305),
    NOTIFY_VIDEO_CHAT_EXTRA(2306),
    GET_RTC_DNS(2307),
    HOST_MANAGE(2308),
    HOST_CHANGE_SETTINGS(2309),
    PARTICIPANT_CHANGE_SETTINGS(2310),
    SHARE_SCREEN(2311),
    PULL_VIDEO_CHAT_IN_MEETING_INFO(2312),
    PUSH_VIDEO_CHAT_COMBINED_INFO(2313),
    PREVIEW_JOIN_VIDEO_CHAT(2314),
    FORCE_LEAVE_VIDEO_CHAT(2315),
    QUERY_SELF_STATUS(2316),
    PUT_VIDEO_CHAT_FEEDBACKS(2317),
    REJOIN_VIDEO_CHAT(2321),
    JOIN_BY_MEETING_NUMBER(2323),
    PULL_PRE_VIDEO_CHAT_SETTING(2325),
    GET_VIEW_I18N_TEMPLATE(2326),
    GET_CALENDAR_INFO(2328),
    JOIN_MEETING(2333),
    GET_ASSOCIATED_VC(2335),
    JOIN_INTERVIEW_GROUP_MEETING(2342),
    SEARCH_VIEW_PARTICIPANTS(2345),
    REQUEST_FOLLOW_TOKEN(2346),
    CHANGE_FOLLOW_STATE(2347),
    REQUEST_FOLLOW_PERM(2348),
    PUSH_VIDEO_CHAT_NOTICE_UPDATE(2350),
    PULL_REACTIONS_RESOURCE(2351),
    // 视频会议交互消息
    PUSH_VIDEO_CHAT_INTERACTION_MESSAGES(2360),
    SEND_VIDEO_CHAT_INTERACTION_MESSAGE(2361),
    PULL_VIDEO_CHAT_INTERACTION_MESSAGES(2362),
    LIVE_MEETING_ACTION(2380),
    LIVE_MEETING_EXTRA_INFO(2381),
    LIVE_MEETING_JOIN_PRE_CHECK(2382),
    LIVE_MEETING_ACCOUNT_BINDING_INFO(2383),
    LIVE_MEETING_STREAM_SETTING(2384),
    LIVE_MEETING_FETCH_LIVE_POLICY(2385),
    NOTICE_BYTEVIEW_EVENT(2399),
    /**
     * TRACK_CONVERT (9004) and MGET_CHATTERS (3) are appended to the end of the 23xx group even
     * though neither belongs to that numeric range. 9004 is the only value between the 2399 and
     * 80101 blocks.
     */
    TRACK_CONVERT(9004),
    MGET_CHATTERS(3),

    /**
     * 82001 to 82004 is a separate small block, continuous from HANDLE_CHECK_EVENT through
     * PULL_CHECKBOARD_ABOUT.
     */
    HANDLE_CHECK_EVENT(82001),
    START_COUNTDOWN(82002),
    QUERY_SCHEDULE_EVENT_INFO(82003),
    PULL_CHECKBOARD_ABOUT(82004),

    /**
     * 85001 to 85019 is contiguous, and 85020 to 85099 have no constant.
     */
    GET_CAPTCHA_ENCRYPTED_TOKEN(85001),
    GUEST_LOGIN(85002),
    SET_DOMAIN_ALIAS(85003),
    LOGOUT(85004),
    GET_PHONE_QUERY_QUOTA(85005),
    CHECK_UPDATE(85006),
    SET_USER_NAME(85007),
    UPLOAD_AVATAR(85008),
    UPDATE_CHATTER(85009),
    STITCH_AVATAR_URL(85010),
    GET_USER_UPDATE_NAME_PERMISSION(85011),
    GET_FEATURE_GATING_CONFIG(85012),
    GET_FULL_FEATURE_GATING_CONFIG(85013),
    SUBMIT_NEO_FEEDBACKS(85014),
    GET_GEOCODE_INFO(85015),
    PUT_DEVICE_TOKEN(85016),
    REGISTER_COLD_SOURCE(85017),
    NEO_GET_BANNERS(85018),
    NEO_GET_MEETING_INVITE_URL(85019),

    /**
     * A second 85xxx run, 85100 to 85115, with no gaps.
     */
    NEO_PUSH_CONTACT_INFO_UPDATE(85100),
    NEO_MATCH_CONTACTS(85101),
    NEO_SEARCH_USER(85102),
    NEO_GET_CONTACT_SNAP_INFO(85103),
    NEO_GET_SELF_DETAIL(85104),
    NEO_ADD_CONTACTS(85105),
    NEO_MODIFY_CONTACT(85106),
    NEO_REMOVE_CONTACTS(85107),
    NEO_PROMOTE_CONTACT(85108),
    NEO_GET_INVITED_URL(85109),
    NEO_VERIFY_INVITED_URL(85110),
    NEO_ACCEPT_INVITATIONS(85111),
    NEO_PRIVACY_SETTING(85112),
    NEO_SET_CUSTOM_SETTINGS(85113),
    NEO_GET_CUSTOM_SETTINGS(85114),
    NEO_GET_CONTACT_INFO(85115),

    /**
     * The 88xxx values are sparse: only 88001, 88002, 88003, 88013 and 88023 are assigned, so for
     * example 88010 decodes to null.
     */
    SKETCH_START(88001),
    UPDATE_SHARE_SCREEN_SETTINGS(88002),
    FETCH_ALL_SKETCH_DATA(88003),
    GET_ADMIN_SETTINGS(88013),
    GET_PARTICIPANTS_BY_IDS(88023),

    /**
     * groot 相关
     */
    PUSH_GROOT_CELLS(89002),
    /**
     * PUSH_GROOT_CELLS above uses 89002, while this group continues at 89094 and 89096 to 89098
     * and then 89100 to 89103. 89095 and 89099 have no constant.
     */
    OPEN_GROOT_CHANNEL(89094),
    SEND_GROOT_CELLS(89096),
    PUSH_GROOT_CHANNEL_STATUS(89097),
    CLOSE_GROOT_CHANNEL(89098),
    PUSH_GROOT_CELLS_MEETING_SPACE(89100),
    PUSH_GROOT_CELLS_SKETCH(89101),
    PUSH_GROOT_CELLS_WHITEBOARD(89102),
    PUSH_GROOT_CELLS_REMOTE_CONTROL(89103),

    // dtmf
    APPLY_DTMF(89401),

    // upgrade to single meeting
    UPGRADE_SINGLE_MEETING(89402),

    // pull single participant
    PULL_PARTICIPANT_INFO(89403),

    // search the documents that can be shared in a meeting
    SEARCH_VC_DOC(89404),
    /**
     * The semicolon ends the constant list. It is required because fields and methods follow, and
     * the trailing comma on SEARCH_VC_DOC before it is legal Java.
     */
    ;

    /**
     * Wire's enum adapter writes each constant as its getValue number, so the integers above, not
     * the constant names, are what appear in encoded messages.
     */
    public static final ProtoAdapter<Command> ADAPTER = ProtoAdapter.newEnumAdapter(Command.class);

    /**
     * Fixed per constant at construction and never reassigned, so a constant's wire number cannot
     * change at runtime.
     */
    private final int value;

    /**
     * Enum constructors are implicitly private. Each constant's argument is stored unchanged, and
     * the constructor does not check for duplicate numbers, so a repeated value would go unnoticed
     * here.
     */
    private Command(int value) {
        this.value = value;
    }

    /**
     * Required by WireEnum and used when encoding. Returns the same integer the constant was
     * declared with, for example 80102 for SEND_HTTP.
     */
    @Override
    public int getValue() {
        return value;
    }

    /**
     * Reverse lookup used when a number arrives: a switch over literal values, with every declared
     * constant given exactly one case. Any new constant needs a matching case added here, or
     * decoding its own number will yield null even though getValue produces it. Callers must
     * handle a null result.
     */
    public static Command fromValue(int value) {
        switch (value) {
            // The cases are not in numeric or declaration order. This is harmless because a switch
            // matches on the value alone, so for example fromValue(2347) returns
            // CHANGE_FOLLOW_STATE even though its case is listed after 2348.
            case 2204:
                return REGISTER_CLIENT_INFO;
            case 2301:
                return START_BYTEVIEW_HEARTBEAT;
            case 2302:
                return STOP_BYTEVIEW_HEARTBEAT;
            case 2303:
                return PUSH_BYTEVIEW_HEARTBEAT_STOP;
            case 2304:
                return START_BYTEVIEW_POLLING;
            case 2305:
                return STOP_BYTEVIEW_POLLING;
            case 2306:
                return NOTIFY_VIDEO_CHAT_EXTRA;
            case 2307:
                return GET_RTC_DNS;
            case 2308:
                return HOST_MANAGE;
            case 2309:
                return HOST_CHANGE_SETTINGS;
            case 2310:
                return PARTICIPANT_CHANGE_SETTINGS;
            case 2311:
                return SHARE_SCREEN;
            case 2312:
                return PULL_VIDEO_CHAT_IN_MEETING_INFO;
            case 2313:
                return PUSH_VIDEO_CHAT_COMBINED_INFO;
            case 2314:
                return PREVIEW_JOIN_VIDEO_CHAT;
            case 2315:
                return FORCE_LEAVE_VIDEO_CHAT;
            case 2316:
                return QUERY_SELF_STATUS;
            case 2317:
                return PUT_VIDEO_CHAT_FEEDBACKS;
            case 2321:
                return REJOIN_VIDEO_CHAT;
            case 2323:
                return JOIN_BY_MEETING_NUMBER;
            case 2325:
                return PULL_PRE_VIDEO_CHAT_SETTING;
            case 2326:
                return GET_VIEW_I18N_TEMPLATE;
            case 2328:
                return GET_CALENDAR_INFO;
            case 2333:
                return JOIN_MEETING;
            case 2335:
                return GET_ASSOCIATED_VC;
            case 2342:
                return JOIN_INTERVIEW_GROUP_MEETING;
            case 2345:
                return SEARCH_VIEW_PARTICIPANTS;
            case 2346:
                return REQUEST_FOLLOW_TOKEN;
            case 2348:
                return REQUEST_FOLLOW_PERM;
            case 2347:
                return CHANGE_FOLLOW_STATE;
            case 2350:
                return PUSH_VIDEO_CHAT_NOTICE_UPDATE;
            case 2351:
                return PULL_REACTIONS_RESOURCE;
            case 2360:
                return PUSH_VIDEO_CHAT_INTERACTION_MESSAGES;
            case 2361:
                return SEND_VIDEO_CHAT_INTERACTION_MESSAGE;
            case 2362:
                return PULL_VIDEO_CHAT_INTERACTION_MESSAGES;
            case 2380:
                return LIVE_MEETING_ACTION;
            case 2381:
                return LIVE_MEETING_EXTRA_INFO;
            case 2382:
                return LIVE_MEETING_JOIN_PRE_CHECK;
            case 2383:
                return LIVE_MEETING_ACCOUNT_BINDING_INFO;
            case 2384:
                return LIVE_MEETING_STREAM_SETTING;
            case 2385:
                return LIVE_MEETING_FETCH_LIVE_POLICY;
            case 2399:
                return NOTICE_BYTEVIEW_EVENT;
            case 3:
                return MGET_CHATTERS;
            case 2205:
                return CREATE_VIDEO_CHAT;
            case 2206:
                return JOIN_VIDEO_CHAT;
            case 2207:
                return UPDATE_VIDEO_CHAT;
            case 2208:
                return INVITE_VIDEO_CHAT;
            case 2209:
                return SHARE_VIDEO_CHAT;
            case 2210:
                return NOTIFY_VIDEO_CHAT;
            case 2213:
                return PULL_VIDEO_CHAT_CONFIG;
            case 2215:
                return PUSH_VIDEO_CHAT_NOTICE;
            case 2216:
                return REPLY_VIDEO_CHAT_NOTICE;
            case 2217:
                return JOIN_CALENDAR_GROUP_MEETING;
            case 20:
                return GET_NETWORK_PROXY;
            case 0:
                return UNKNOWN_COMMAND;
            case 14:
                return SET_NETWORK_PROXY;
            case 15:
                return CLEAR_NETWORK_PROXY;
            case 81032:
                return JOIN_MEETING_PRE_CHECK;
            case 81033:
                return GET_MEETING_SCHEDULE;
            case 81034:
                return PULL_CHECKBOARD_INFO;
            case 81035:
                return ROOM_RECORD_MEETING;
            case 81036:
                return JUDGE_ALREADY_HAS_RECORD_OWNER;
            case 81037:
                return UPLOAD_MONITOR_DEVICE_INFO;
            case 81038:
                return PUSH_CHECKBOARD_INFO;
            case 81039:
                return CHECK_NET_STATUS;
            case 9004:
                return TRACK_CONVERT;
            case 80101:
                return GET_REQUEST_NAME2COMMAND;
            case 80102:
                return SEND_HTTP;
            case 80103:
                return CANCEL_HTTP;
            case 80104:
                return SET_DEVICE;
            case 80105:
                return GET_DEVICE_SETTING;
            case 80106:
                return GET_DEVICE_ID;
            case 80107:
                return SET_ACCESS_TOKEN;
            case 80108:
                return SET_REQ_ID_SUFFIX;
            case 80109:
                return NOTICE_CLIENT_EVENT;
            case 80110:
                return GET_NTP_TIME;
            case 80111:
                return PUSH_TRACK;
            case 80112:
                return SET_CLIENT_STATUS;
            case 80113:
                return SEND_E2E_LOG;
            case 80114:
                return SET_ENV;
            case 80200:
                return PUSH_INIT_SDK;
            case 80201:
                return PUSH_SESSION_EXPIRED;
            case 80202:
                return PUSH_RECONNECTION;
            case 80203:
                return PUSH_WEBSOCKET_STATUS;
            case 80204:
                return PUSH_NET_STATUS;
            case 80301:
                return GET_SETTINGS;
            case 80302:
                return PUSH_SETTINGS;
            case 80304:
                return GET_STORAGE_ITEMS;
            case 80303:
                return SET_STORAGE_ITEMS;
            case 80305:
                return DELETE_STORAGE_ITEMS;
            case 80306:
                return GET_CURRENT_DOMAIN;
            case 80998:
                return WRAPPER_WITH_PACKET;
            case 80999:
                return UNIMPLEMENT_COMMANDS;
            case 81000:
                return PULL_ROOM_INFO;
            case 81001:
                return GET_PAIR_CODE;
            case 81002:
                return CONFIRM_PAIR;
            case 81003:
                return PUSH_PAIR_STATUS;
            case 81027:
                return TRIGGER_PUSH_COMBINED_INFO;
            case 81029:
                return WIRED_SCREEN_SHARE;
            case 81030:
                return SUBMIT_FEEDBACKS;
            case 81031:
                return GET_FEEDBACK_REASONS;
            case 81011:
                return MGET_ROOMS;
            case 81013:
                return SEARCH_VIEW_ROOMS;
            case 81016:
                return PULL_ROOM_SCHEDULE;
            case 81023:
                return PULL_ABOUT_INFO;
            case 81024:
                return PUSH_ROOM_INFO;
            case 82001:
                return HANDLE_CHECK_EVENT;
            case 85001:
                return GET_CAPTCHA_ENCRYPTED_TOKEN;
            case 85002:
                return GUEST_LOGIN;
            case 85003:
                return SET_DOMAIN_ALIAS;
            case 85004:
                return LOGOUT;
            case 85005:
                return GET_PHONE_QUERY_QUOTA;
            case 85006:
                return CHECK_UPDATE;
            case 85007:
                return SET_USER_NAME;
            case 85008:
                return UPLOAD_AVATAR;
            case 85009:
                return UPDATE_CHATTER;
            case 85010:
                return STITCH_AVATAR_URL;
            case 85011:
                return GET_USER_UPDATE_NAME_PERMISSION;
            case 85012:
                return GET_FEATURE_GATING_CONFIG;
            case 85013:
                return GET_FULL_FEATURE_GATING_CONFIG;
            case 85014:
                return SUBMIT_NEO_FEEDBACKS;
            case 85015:
                return GET_GEOCODE_INFO;
            case 85016:
                return PUT_DEVICE_TOKEN;
            case 85017:
                return REGISTER_COLD_SOURCE;
            case 85018:
                return NEO_GET_BANNERS;
            case 85019:
                return NEO_GET_MEETING_INVITE_URL;
            case 85100:
                return NEO_PUSH_CONTACT_INFO_UPDATE;
            case 85101:
                return NEO_MATCH_CONTACTS;
            case 85102:
                return NEO_SEARCH_USER;
            case 85103:
                return NEO_GET_CONTACT_SNAP_INFO;
            case 85104:
                return NEO_GET_SELF_DETAIL;
            case 85105:
                return NEO_ADD_CONTACTS;
            case 85106:
                return NEO_MODIFY_CONTACT;
            case 85107:
                return NEO_REMOVE_CONTACTS;
            case 85108:
                return NEO_PROMOTE_CONTACT;
            case 85109:
                return NEO_GET_INVITED_URL;
            case 85110:
                return NEO_VERIFY_INVITED_URL;
            case 85111:
                return NEO_ACCEPT_INVITATIONS;
            case 85112:
                return NEO_PRIVACY_SETTING;
            case 85113:
                return NEO_SET_CUSTOM_SETTINGS;
            case 85114:
                return NEO_GET_CUSTOM_SETTINGS;
            case 85115:
                return NEO_GET_CONTACT_INFO;
            case 88003:
                return FETCH_ALL_SKETCH_DATA;
            case 82002:
                return START_COUNTDOWN;
            case 82003:
                return QUERY_SCHEDULE_EVENT_INFO;
            case 82004:
                return PULL_CHECKBOARD_ABOUT;
            case 88001:
                return SKETCH_START;
            case 88002:
                return UPDATE_SHARE_SCREEN_SETTINGS;
            case 88013:
                return GET_ADMIN_SETTINGS;
            case 88023:
                return GET_PARTICIPANTS_BY_IDS;
            case 81004:
                return UNBIND_ROOM;
            case 81006:
                return UNPAIR_CONTROLLER;
            case 81007:
                return PUSH_DATA_MAP_PACKET;
            case 81008:
                return SYNC_DATA_MAP_PACKET;
            case 81009:
                return PULL_DATA_MAP;
            case 81010:
                return PUSH_UNLOCK_SETTINGS;
            case 81012:
                return PUSH_QUIT_HOST;
            case 81014:
                return GET_SORTED_BUILDINGS;
            case 81015:
                return GET_ROOMS_BY_BUILDINGS;
            case 81017:
                return PUSH_ROOM_SCHEDULE;
            case 81018:
                return UPLOAD_ROOM_METRICS;
            case 81019:
                return PUSH_ROOM_VERSION_UPDATE;
            case 81020:
                return COMPLETE_ROOM_VERSION_UPDATE;
            case 81022:
                return SEARCH_LARK_USER;
            case 81026:
                return PUSH_VERIFY_JOIN_CALENDAR_SUCCESS;
            case 89094:
                return OPEN_GROOT_CHANNEL;
            case 89002:
                return PUSH_GROOT_CELLS;
            case 89096:
                return SEND_GROOT_CELLS;
            case 89097:
                return PUSH_GROOT_CHANNEL_STATUS;
            case 89098:
                return CLOSE_GROOT_CHANNEL;
            case 89100:
                return PUSH_GROOT_CELLS_MEETING_SPACE;
            case 89101:
                return PUSH_GROOT_CELLS_SKETCH;
            case 89102:
                return PUSH_GROOT_CELLS_WHITEBOARD;
            case 89103:
                return PUSH_GROOT_CELLS_REMOTE_CONTROL;
            case 89401:
                return APPLY_DTMF;
            case 89402:
                return UPGRADE_SINGLE_MEETING;
            case 89403:
                return PULL_PARTICIPANT_INFO;
            case 89404:
                return SEARCH_VC_DOC;
            // Reached for any number outside the declared set, including negative values and gap
            // numbers such as 81005. The method returns null instead of throwing, leaving the
            // unrecognised-command decision to the caller.
            default:
                return null;
        }
    }
}
