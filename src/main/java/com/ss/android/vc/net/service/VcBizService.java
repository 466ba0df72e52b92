/*
 * Builds each video chat request from its arguments and hands it to a VcBizTask along with a
 * command and a function that decodes the answer bytes, then starts the task with a callback. Most
 * decode functions turn the decoded message into the module's own entities, so callers get a
 * CalendarInfo, a Room map or a VcDoc list rather than raw protocol messages. Callers that pass an
 * IGetDataCallback have it wrapped by toVcCallback, which unwraps the VcErrorResult into its
 * ErrorResult. getGroupChatters chains two requests: the contact list first, then the chatters for
 * those contacts' user ids.
 */
package com.ss.android.vc.net.service;

import com.ss.android.lark.pb.videoconference.v1.CloseGrootChannelRequest;
import com.ss.android.lark.pb.videoconference.v1.CloseGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.GetCalendarInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.GetCalendarInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.GetFeedbackReasonsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetFeedbackReasonsResponse;
import com.ss.android.lark.pb.videoconference.v1.GrootChannel;
import com.ss.android.lark.pb.videoconference.v1.LiveBindingData;
import com.ss.android.lark.pb.videoconference.v1.LiveMeetingAccountBindingInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.OpenGrootChannelRequest;
import com.ss.android.lark.pb.videoconference.v1.OpenGrootChannelResponse;
import com.ss.android.lark.pb.videoconference.v1.NoticeByteviewEventRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitFeedbacksRequest;
import com.ss.android.lark.pb.videoconference.v1.VideoChatStreamBindingRequest;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.norriren.meeting.component.chatter.NeoChatterParser;
import com.norriren.meeting.component.chatter.NeoChatterService;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListRequest;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;
import com.ss.android.lark.pb.videoconference.v1.LarkUser;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersRequest;
import com.ss.android.lark.pb.videoconference.v1.MGetChattersResponse;
import com.ss.android.lark.pb.videoconference.v1.ParticipantType;
import com.ss.android.lark.pb.videoconference.v1.PullRoomInfoRequest;
import com.ss.android.lark.pb.videoconference.v1.PullRoomInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchVcDocRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchVcDocResponse;
import com.ss.android.lark.pb.videoconference.v1.SearchLarkUserResponse;
import com.ss.android.vc.dto.BaseSearchInfo;
import com.ss.android.vc.dto.SearchParticipantInfo;
import com.ss.android.vc.dto.SearchResponse;
import com.ss.android.vc.dto.VideoChatGroupChatters;
import com.ss.android.vc.dto.VideoChatSearchChatterResponse;
import com.ss.android.vc.entity.Room;
import com.ss.android.vc.entity.VcDoc;
import com.ss.android.vc.entity.VcDocType;
import com.ss.android.vc.entity.parser.ModelParserVideoChat;
import com.ss.android.vc.entity.CalendarInfo;
import com.ss.android.vc.entity.FeedbackBean;
import com.ss.android.vc.entity.FeedbackReasons;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.request.VcBizTask;
import com.ss.android.vc.net.request.VcErrorResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The video chat requests that their callers fire and forget: each one is sent at once and its
 * outcome is only logged.
 */
public class VcBizService {

    /**
     * Tells the SDK whether a meeting is going on (true from Init, false back at Idle).
     */
    public static void noticeByteviewEvent(boolean isInMeeting) {
        NoticeByteviewEventRequest.Builder builder = new NoticeByteviewEventRequest.Builder();
        builder.is_in_meeting = isInMeeting;
        // The identity function leaves the answer as raw bytes, and VcLogCallback, labelled with
        // the flag, only records the outcome.
        new VcBizTask<Object>(Command.NOTICE_BYTEVIEW_EVENT, builder, bytes -> bytes)
                .start(new VcBizSender.VcLogCallback("noticeByteviewEvent " + isInMeeting));
    }

    /**
     * The user's rating of a call: meeting, room, quality and the chosen reasons.
     */
    public static void submitFeedback(FeedbackBean feedbackBean) {
        SubmitFeedbacksRequest.Builder builder = new SubmitFeedbacksRequest.Builder();
        builder.setMeetingId(feedbackBean.id);
        builder.setRoomId(feedbackBean.roomId);
        // A null rating leaves the quality unset. Otherwise the bean's rating is matched to the
        // request's Quality by its number, so the two enums must keep the same numbers: a rating
        // numbered 2 is sent as whatever Quality.fromValue(2) gives.
        if (feedbackBean.quatity != null) {
            builder.setQuality(SubmitFeedbacksRequest.Quality.fromValue(feedbackBean.quatity.getNumber()));
        }
        // Reason keys are appended only when a list is present; a null list and an empty list both
        // send none.
        if (feedbackBean.avKeys != null) {
            builder.avKeys.addAll(feedbackBean.avKeys);
        }
        if (feedbackBean.shareContentKeys != null) {
            builder.shareContentKeys.addAll(feedbackBean.shareContentKeys);
        }
        // The label carries the meeting id, so the log line shows which meeting's feedback
        // succeeded or failed.
        new VcBizTask<Object>(Command.SUBMIT_FEEDBACKS, builder, bytes -> bytes)
                .start(new VcBizSender.VcLogCallback("submitFeedback " + feedbackBean.id));
    }

    /**
     * The reasons the server offers for a poor rating, as the feedback page lists them.
     */
    public static void getFeedbackReasons(IVcGetDataCallback<FeedbackReasons.FeedbackReasonBundle> callback) {
        // The request has no fields; all the work is in the decoder, which turns the two reason
        // maps into item lists.
        new VcBizTask<FeedbackReasons.FeedbackReasonBundle>(Command.GET_FEEDBACK_REASONS, new GetFeedbackReasonsRequest.Builder(), bytes -> {
            GetFeedbackReasonsResponse response = GetFeedbackReasonsResponse.ADAPTER.decode(bytes);
            FeedbackReasons.FeedbackReasonBundle bundle = new FeedbackReasons.FeedbackReasonBundle();
            // Each map entry becomes one item built from its key and value, in the map's iteration
            // order; av_reasons fill videoItems and share_content_reasons fill shareScreenItems.
            for (Map.Entry<String, String> reason : response.av_reasons.entrySet()) {
                bundle.videoItems.add(new FeedbackReasons.FeedbackReasonItem(reason.getKey(), reason.getValue()));
            }
            for (Map.Entry<String, String> reason : response.share_content_reasons.entrySet()) {
                bundle.shareScreenItems.add(new FeedbackReasons.FeedbackReasonItem(reason.getKey(), reason.getValue()));
            }
            return bundle;
        }).postMain().start(callback);
    }

    /**
     * Opens the channel of a meeting space: its cells come as pushes from then on. downVersion is
     * the version this client already holds; the answer is the OpenGrootChannelResponse.
     */
    public static void meetingSpaceOpenChannel(GrootChannel channel, String channelId, int downVersion,
                                               IVcGetDataCallback callback) {
        OpenGrootChannelRequest.Builder builder = new OpenGrootChannelRequest.Builder();
        builder.channel = channel;
        builder.channel_id = channelId;
        builder.down_version = downVersion;
        // The callback is passed as given, raw-typed, so it receives the decoded
        // OpenGrootChannelResponse as an Object and must cast it.
        new VcBizTask<Object>(Command.OPEN_GROOT_CHANNEL, builder, OpenGrootChannelResponse.ADAPTER::decode).start(callback);
    }

    /**
     * Closes a meeting space's channel; the answer is the CloseGrootChannelResponse.
     */
    public static void meetingSpaceCloseChannel(GrootChannel channel, String channelId, IVcGetDataCallback callback) {
        CloseGrootChannelRequest.Builder builder = new CloseGrootChannelRequest.Builder();
        builder.channel = channel;
        builder.channel_id = channelId;
        // Same shape as opening but without a version: only the channel and its id name what to
        // close.
        new VcBizTask<Object>(Command.CLOSE_GROOT_CHANNEL, builder, CloseGrootChannelResponse.ADAPTER::decode).start(callback);
    }

    /**
     * Binds (with the platform's auth code) or unbinds the user's live stream account; the answer
     * is the account as it stands after. The message names the account by user and platform, so a
     * binding id given for an unbind is not sent.
     */
    public static void bindLiveStream(String userId, String authCode, String bindingId, LiveBindingData.BINDING_TYPE type,
                                      VideoChatStreamBindingRequest.BINDING_ACTION action,
                                      IGetDataCallback<LiveBindingData.LiveAccountData> callback) {
        VideoChatStreamBindingRequest.Builder builder = new VideoChatStreamBindingRequest.Builder();
        builder.user_id = userId;
        builder.auth_code = authCode;
        builder.binding_type = type;
        builder.action = action;
        // The decoder yields the account message itself with no conversion, and toVcCallback
        // unwraps errors into the caller's ErrorResult.
        new VcBizTask<>(Command.LIVE_MEETING_STREAM_SETTING, builder, LiveBindingData.LiveAccountData.ADAPTER::decode)
                .postMain().start(toVcCallback(callback));
    }

    /**
     * The live stream account bound to the user; an empty account when none is.
     */
    public static void getBindingInfo(String userId, IGetDataCallback<LiveBindingData.LiveAccountData> callback) {
        LiveMeetingAccountBindingInfoRequest.Builder builder = new LiveMeetingAccountBindingInfoRequest.Builder();
        builder.user_id = userId;
        // Only the user id is sent; the answer is decoded straight into LiveAccountData.
        new VcBizTask<>(Command.LIVE_MEETING_ACCOUNT_BINDING_INFO, builder, LiveBindingData.LiveAccountData.ADAPTER::decode)
                .postMain().start(toVcCallback(callback));
    }

    /**
     * The calendar event the meeting belongs to: topic, description, time.
     */
    public static void getCalendarInfo(String meetingId, IGetDataCallback<CalendarInfo> callback) {
        GetCalendarInfoRequest.Builder builder = new GetCalendarInfoRequest.Builder();
        builder.meeting_id = meetingId;
        new VcBizTask<>(Command.GET_CALENDAR_INFO, builder, bytes -> {
            GetCalendarInfoResponse response = GetCalendarInfoResponse.ADAPTER.decode(bytes);
            CalendarInfo info = new CalendarInfo();
            info.setTopic(response.topic);
            info.setDescription(response.description);
            // Missing numeric fields are given defaults: the start time, end time and group id
            // fall back to 0, and Boolean.TRUE.equals turns a missing is_all_day into false. Topic
            // and description are copied as they come.
            info.setTheEventStartTime(response.start_time == null ? 0 : response.start_time);
            info.setTheEventEndTime(response.end_time == null ? 0 : response.end_time);
            info.setAllDay(Boolean.TRUE.equals(response.is_all_day));
            info.setGroupId(response.group_id == null ? 0 : response.group_id);
            return info;
        }).postMain().start(toVcCallback(callback));
    }

    /**
     * The chatter with this id, as the SDK knows it; an error when it knows none.
     */
    public static void getChatterById(String chatterId, IGetDataCallback<OpenChatter> callback) {
        // A one-element list wraps the single id, so the answer has at most the one chatter this
        // method reads.
        MGetChattersRequest.Builder builder = new MGetChattersRequest.Builder()
                .setChatterIds(java.util.Collections.singletonList(chatterId)).setIsFromServer(false);
        new VcBizTask<OpenChatter>(Command.MGET_CHATTERS, builder, bytes -> {
            List<Chatter> chatters = NeoChatterParser.toChatterList(MGetChattersResponse.ADAPTER.decode(bytes));
            // The decoder yields the first parsed chatter, or null when the parser gives null or
            // an empty list; that null still reaches onSuccess below, which turns it into an
            // error.
            return chatters == null || chatters.isEmpty() ? null : chatters.get(0);
        }).postMain().start(new IVcGetDataCallback<OpenChatter>() {
            @Override
            public void onSuccess(OpenChatter chatter) {
                if (chatter == null) {
                    // The message carries the id, e.g. "no chatter 42" for id 42, so the caller
                    // never receives a successful null.
                    callback.onError(new ErrorResult("no chatter " + chatterId));
                } else {
                    callback.onSuccess(chatter);
                }
            }

            @Override
            public void onError(VcErrorResult error) {
                // SDK errors reach the caller as their inner ErrorResult.
                callback.onError(error.errorResult);
            }
        });
    }

    /**
     * The rooms with these ids, keyed by room id.
     */
    public static void getRoomById(List<String> roomIds, IGetDataCallback<Map<String, Room>> callback) {
        PullRoomInfoRequest.Builder builder = new PullRoomInfoRequest.Builder();
        // The caller's id list is placed into the request unchanged.
        builder.roomIds = roomIds;
        new VcBizTask<>(Command.PULL_ROOM_INFO, builder, bytes -> {
            PullRoomInfoResponse response = PullRoomInfoResponse.ADAPTER.decode(bytes);
            // A LinkedHashMap keeps the rooms in the order the response's map gives them. A null
            // rooms map yields an empty result rather than an error, and each protocol room is
            // converted by ModelParserVideoChat.parseMRoom.
            Map<String, Room> rooms = new LinkedHashMap<>();
            if (response.rooms != null) {
                for (Map.Entry<String, com.ss.android.lark.pb.videoconference.v1.Room> entry : response.rooms.entrySet()) {
                    rooms.put(entry.getKey(), ModelParserVideoChat.parseMRoom(entry.getValue()));
                }
            }
            return rooms;
        }).postMain().start(toVcCallback(callback));
    }

    /**
     * The people the user can invite into a meeting, as chatters keyed by id. No command of the
     * SDK lists a chat's members, so both forms (a chat id, or "" with all set) answer the user's
     * contacts, with their chatters.
     */
    public static void getGroupChatters(String chatId, boolean all, IGetDataCallback<VideoChatGroupChatters> callback) {
        // Step one asks for the contact list; the decoder keeps only contact_users, which may be
        // null.
        new VcBizTask<>(Command.NEO_GET_CONTACT_SNAP_INFO, new GetContactSnapInfoListRequest.Builder(),
                bytes -> GetContactSnapInfoListResponse.ADAPTER.decode(bytes).contact_users)
                .start(new IVcGetDataCallback<List<Contact>>() {
                    @Override
                    public void onSuccess(List<Contact> contacts) {
                        // Each contact adds its user_id in list order; a null list gives no ids.
                        List<String> userIds = new ArrayList<>();
                        if (contacts != null) {
                            for (Contact contact : contacts) {
                                userIds.add(contact.user_id);
                            }
                        }
                        // With no ids the second request is skipped and the caller gets an empty
                        // result with total 0.
                        if (userIds.isEmpty()) {
                            callback.onSuccess(toGroupChatters(new HashMap<>()));
                            return;
                        }
                        // Step two loads the chatters for those ids; its error is passed to the
                        // caller unchanged.
                        NeoChatterService.getInstance().pullChattersToList(userIds, new IGetDataCallback<List<Chatter>>() {
                            @Override
                            public void onSuccess(List<Chatter> chatterList) {
                                // Chatters are keyed by id in the order pulled; a repeated id
                                // keeps only the last chatter under one key.
                                Map<String, OpenChatter> chatters = new LinkedHashMap<>();
                                for (Chatter chatter : chatterList) {
                                    chatters.put(chatter.getId(), chatter);
                                }
                                callback.onSuccess(toGroupChatters(chatters));
                            }

                            @Override
                            public void onError(ErrorResult errorResult) {
                                callback.onError(errorResult);
                            }
                        });
                    }

                    @Override
                    public void onError(VcErrorResult error) {
                        callback.onError(error.errorResult);
                    }
                });
    }

    /**
     * Fills in only the chatters. Meeting status, descriptions and version support are set to
     * empty maps, so readers get empty maps rather than nulls. Total is the map size: 3 contacts
     * whose chatters all load give a total of 3.
     */
    private static VideoChatGroupChatters toGroupChatters(Map<String, OpenChatter> chatters) {
        VideoChatGroupChatters groupChatters = new VideoChatGroupChatters();
        groupChatters.setChatters(chatters);
        groupChatters.setMeetingStatus(new HashMap<>());
        groupChatters.setDescriptions(new HashMap<>());
        groupChatters.setVersionSupport(new HashMap<>());
        groupChatters.setTotal(chatters.size());
        return groupChatters;
    }

    /**
     * Searches the users whose names match key and answers hits offset..offset+count of them (the
     * SDK answers the first offset+count hits); hasMore when the SDK found that many.
     */
    public static void searchLarkUsers(String key, int offset, int count, IGetDataCallback<VideoChatSearchChatterResponse> callback) {
        SearchLarkUserRequest.Builder builder = new SearchLarkUserRequest.Builder();
        builder.query = key;
        // The SDK takes no offset, so the request asks for offset+count hits and the decoder drops
        // the first offset of them. With offset 20 and count 10, it asks for 30.
        builder.count = offset + count;
        new VcBizTask<>(Command.SEARCH_LARK_USER, builder, bytes -> {
            SearchLarkUserResponse response = SearchLarkUserResponse.ADAPTER.decode(bytes);
            List<BaseSearchInfo> hits = new ArrayList<>();
            // index counts every entry seen, whether skipped or kept, and ends as the number of
            // hits the SDK returned.
            int index = 0;
            if (response.users != null) {
                for (Map.Entry<String, LarkUser> entry : response.users.entrySet()) {
                    // The post-increment counts the entry first, then skips it while its position
                    // is below offset. With offset 20, entries 0 to 19 are dropped and entry 20 is
                    // the first one kept.
                    if (index++ < offset) {
                        continue;
                    }
                    LarkUser user = entry.getValue();
                    SearchParticipantInfo info = new SearchParticipantInfo();
                    // Falls back to the map key when the user message has no id.
                    info.setId(user.user_id != null ? user.user_id : entry.getKey());
                    info.setAvatarKey(user.avatar_key);
                    info.setTitle(user.name);
                    info.setParticipantType(ParticipantType.LARK_USER);
                    info.setVersionSupport(true);
                    // The department becomes the description line only when present; otherwise no
                    // description is set.
                    if (user.department != null) {
                        info.setChatterDescription(IChatterDesc.Factory.create(user.department, IChatterDesc.Type.DEFAULT));
                    }
                    hits.add(info);
                }
            }
            SearchResponse searchResponse = new SearchResponse();
            searchResponse.setSearchKey(key);
            searchResponse.setMetaList(hits);
            // Total is the count the SDK returned, not the count kept: 30 returned with offset 20
            // gives a total of 30 and 10 hits.
            searchResponse.setTotal(index);
            // hasMore is true when the SDK filled the whole request. Thirty hits for a request of
            // 30 means there may be more, while 25 gives 5 hits and hasMore false.
            searchResponse.setHasMore(index >= offset + count);
            VideoChatSearchChatterResponse result = new VideoChatSearchChatterResponse();
            result.setSearchResponse(searchResponse);
            return result;
        }).postMain().start(toVcCallback(callback));
    }

    /**
     * The documents that can be shared in the meeting whose titles match key ("" for the recent
     * ones): hits offset..offset+count of the given types; fewer than count means no more.
     */
    public static void searchVcDoc(String key, String roomId, int offset, int count, List<VcDocType> types,
                                   IVcGetDataCallback<List<VcDoc>> callback) {
        SearchVcDocRequest.Builder builder = new SearchVcDocRequest.Builder();
        builder.query = key;
        builder.room_id = roomId;
        // Offset and count go to the server as given, unlike in the user search. A null types list
        // adds no types, and each given type is sent by its number.
        builder.offset = offset;
        builder.count = count;
        if (types != null) {
            for (VcDocType type : types) {
                builder.types.add(type.getNumber());
            }
        }
        new VcBizTask<>(Command.SEARCH_VC_DOC, builder, bytes -> {
            List<VcDoc> docs = new ArrayList<>();
            // The decoded response's docs list is iterated directly.
            for (SearchVcDocResponse.Doc doc : SearchVcDocResponse.ADAPTER.decode(bytes).docs) {
                VcDoc vcDoc = new VcDoc();
                vcDoc.setDocToken(doc.doc_token);
                vcDoc.setDocTitle(doc.doc_title);
                vcDoc.setDocUrl(doc.doc_url);
                // A missing doc_type is read as number 0, and a missing cross_tenant as false.
                vcDoc.setDocType(VcDocType.forNumber(doc.doc_type == null ? 0 : doc.doc_type));
                vcDoc.setCrossTenant(Boolean.TRUE.equals(doc.cross_tenant));
                docs.add(vcDoc);
            }
            return docs;
        }).postMain().start(callback);
    }

    /**
     * Adapts the caller's callback to the task's type. Success is passed on, and an error is
     * unwrapped to its ErrorResult. With a null callback both outcomes are dropped, so a caller
     * may pass null to fire and forget.
     */
    private static <T> IVcGetDataCallback<T> toVcCallback(IGetDataCallback<T> callback) {
        return new IVcGetDataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(VcErrorResult error) {
                if (callback != null) {
                    callback.onError(error.errorResult);
                }
            }
        };
    }
}
