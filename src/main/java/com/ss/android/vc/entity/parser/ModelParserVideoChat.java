/*
 * Converts video-conference protobuf messages into the client's entity objects: one meeting,
 * extra-info pushes, in-meeting snapshots, combined info, rooms and client-registration responses.
 * The public methods build their results from shared private helpers. Participant lists are always
 * turned into entities by parseParticipantsFromPb, which calls parseParticipantFromPb for each
 * entry. Meeting settings are always turned into entities by parseVideoChatSettingsFromPb, whether
 * they come inside a meeting, a settings-changed event or a snapshot. Every method except the list
 * helper first offers its call to PatchProxy and returns the proxy's result when the proxy reports
 * it as supported. The only state is the static changeQuickRedirect that those calls read.
 */
package com.ss.android.vc.entity.parser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.RegisterClientInfoResponse;
import com.ss.android.lark.pb.videoconference.v1.VideoChatInfo;
import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.entity.ActionTime;
import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.FollowAction;
import com.ss.android.vc.entity.FollowInfo;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.MeetingSubtitleData;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantRole;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.RegisterClientInfoEntity;
import com.ss.android.vc.entity.Room;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCapabilities;
import com.ss.android.vc.entity.VideoChatCombinedInfo;
import com.ss.android.vc.entity.VideoChatExtraInfo;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.entity.livestream.LiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频会议 model 转换
 */
public class ModelParserVideoChat {
    private static final String TAG = "ModelParserVideoChat";
    /**
     * Public, static and not final, so it can be assigned from outside this class; every
     * PatchProxy.proxy call below receives it together with the call's arguments and a number
     * fixed for that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps one protobuf participant to a Participant and returns null for null input, which
     * parseParticipantsFromPb relies on to drop entries. Optional enums and sub-messages are
     * applied only when present, so an absent status, device type, offline reason, settings or
     * capabilities leaves that part of the entity unset.
     */
    private static Participant parseParticipantFromPb(com.ss.android.lark.pb.videoconference.v1.Participant participantPb) {
        // When PatchProxy reports the call as supported, its result is cast and returned and none
        // of the conversion below runs; the other methods here follow the same pattern with their
        // own numbers.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{participantPb}, null, changeQuickRedirect, true, 26463);
        if (proxyResult.isSupported) {
            return (Participant) proxyResult.result;
        }
        if (participantPb == null) {
            return null;
        }
        Participant participant = new Participant();

        participant.setId(participantPb.id);
        // A missing device id is stored as the empty string, so after parsing a null id and an
        // empty id look the same.
        participant.setDeviceId(participantPb.device_id == null ? "" : participantPb.device_id);
        participant.setHost(participantPb.is_host);

        // Status, device type and offline reason are enum wrappers that may be absent; each is
        // converted by valueOf on its numeric value only when set.
        if (participantPb.status != null) {
            participant.setStatus(Participant.Status.valueOf(participantPb.status.getValue()));
        }
        if (participantPb.device_type != null) {
            participant.setDeviceType(Participant.DeviceType.valueOf(participantPb.device_type.getValue()));
        }
        if (participantPb.offline_reason != null) {
            participant.setOfflineReason(Participant.OfflineReason.valueOf(participantPb.offline_reason.getValue()));
        }
        // A fresh ParticipantSettings is built only when the settings sub-message exists; without
        // it the participant gets no settings object from this method.
        if (participantPb.settings != null) {
            ParticipantSettings ps = new ParticipantSettings();
            ps.setCameraMuted(participantPb.settings.is_camera_muted);
            ps.setMicrophoneMuted(participantPb.settings.is_microphone_muted);
            // Camera and microphone status go through ModelHelper.transferEquipmentStatus, while
            // the two mute flags next to them are copied as received.
            ps.setCameraStatus(ModelHelper.transferEquipmentStatus(participantPb.settings.camera_status));
            ps.setMicrophoneStatus(ModelHelper.transferEquipmentStatus(participantPb.settings.microphone_status));
            ps.setPlayMeetingTone(participantPb.settings.play_enter_exit_chimes);
            // The wire field is_translation_on drives the subtitle switch; the spoken and subtitle
            // languages, following status and nickname are copied alongside it unchanged.
            ps.setSubtitleOn(participantPb.settings.is_translation_on);
            ps.setSpokenLanguage(participantPb.settings.spoken_language);
            ps.setSubtitleLanguage(participantPb.settings.subtitle_language);
            ps.setFollowingStatus(participantPb.settings.following_status);
            ps.setNickname(participantPb.settings.nickname);
            participant.setParticipantSettings(ps);
        }

        participant.setInteractiveId(participantPb.interactive_id);
        participant.setParticipantType(ParticipantType.valueOf(participantPb.type.getValue()));
        participant.setInviterId(participantPb.inviter_id);
        participant.setInviterDeviceId(participantPb.inviter_device_id);
        participant.setInviterType(ParticipantType.valueOf(participantPb.inviter_type.getValue()));
        participant.setOngoingMeetingId(participantPb.ongoing_meeting_id);
        participant.setOngoingInteractiveId(participantPb.ongoing_meeting_interactive_id);
        participant.setParticipantRole(ParticipantRole.valueOf(participantPb.role.getValue()));

        // Join time is copied as received, with no conversion or default.
        participant.setJoinTime(participantPb.join_time);

        if (participantPb.capabilities != null) {
            VideoChatCapabilities capabilities = new VideoChatCapabilities();
            capabilities.setShareScreen(participantPb.capabilities.share_screen);
            capabilities.setFollow(participantPb.capabilities.follow);
            // Boolean.TRUE.equals turns an absent update_meeting flag into false; share_screen and
            // follow are passed through as received.
            capabilities.setUpdateMeeting(Boolean.TRUE.equals(participantPb.capabilities.update_meeting));
            participant.setCapabilities(capabilities);
        }

        return participant;
    }

    /** Converts each participant in order; entries that parse to null are dropped. */
    private static List<Participant> parseParticipantsFromPb(List<com.ss.android.lark.pb.videoconference.v1.Participant> participantsPb) {
        // The list must be non-null, and every caller in this class checks that first. An empty
        // input yields a new empty list, and the output keeps the input order.
        List<Participant> participants = new ArrayList<>();
        for (com.ss.android.lark.pb.videoconference.v1.Participant p : participantsPb) {
            Participant participant = parseParticipantFromPb(p);
            if (participant != null) {
                participants.add(participant);
            }
        }
        return participants;
    }

    /**
     * Maps meeting settings and returns null for a null message. Full meetings, settings-changed
     * events and in-meeting snapshots all use this method, so a change here reaches all three.
     */
    private static VideoChatSettings parseVideoChatSettingsFromPb(com.ss.android.lark.pb.videoconference.v1.VideoChatSettings videoChatSettingsPb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoChatSettingsPb}, null, changeQuickRedirect, true, 26464);
        if (proxyResult.isSupported) {
            return (VideoChatSettings) proxyResult.result;
        }
        if (videoChatSettingsPb == null) {
            return null;
        }

        // Topic, mute flags, lock and mute-on-entry are copied directly; only the sub type is
        // converted and only the participant cap is checked.
        VideoChatSettings musuSettings = new VideoChatSettings();
        musuSettings.setTopic(videoChatSettingsPb.topic);
        musuSettings.setCameraMuted(videoChatSettingsPb.is_camera_muted);
        musuSettings.setMicrophoneMuted(videoChatSettingsPb.is_microphone_muted);
        musuSettings.setSubType(VideoChatSettings.SubType.valueOf(videoChatSettingsPb.sub_type.getValue()));
        // 人数上限非正数时使用默认值 6
        musuSettings.setMaxParticipantNum(videoChatSettingsPb.max_participant_num.intValue() > 0
                ? videoChatSettingsPb.max_participant_num.intValue() : 6);
        musuSettings.setLocked(videoChatSettingsPb.is_locked);
        musuSettings.setMuteOnEntry(videoChatSettingsPb.is_mute_on_entry);

        return musuSettings;
    }

    /**
     * videochat 由PB转到client Model
     */
    public static VideoChat parseVideoChatFromPb(VideoChatInfo videoChatPb) {
        // Returns null for a null message. Otherwise scalar fields are copied directly and enum
        // fields are converted by valueOf on their numeric value.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoChatPb}, null, changeQuickRedirect, true, 26465);
        if (proxyResult.isSupported) {
            return (VideoChat) proxyResult.result;
        }
        if (videoChatPb == null) {
            return null;
        }
        VideoChat videoChat = new VideoChat();

        videoChat.setId(videoChatPb.id);
        videoChat.setHostId(videoChatPb.host_id);
        videoChat.setHostDeviceId(videoChatPb.host_device_id);
        videoChat.setHostType(ParticipantType.valueOf(videoChatPb.host_type.getValue()));
        videoChat.setGroudId(videoChatPb.group_id);
        videoChat.setInfo(videoChatPb.info);
        videoChat.setInviteId(videoChatPb.inviter_id);
        videoChat.setInviterType(ParticipantType.valueOf(videoChatPb.inviter_type.getValue()));
        videoChat.setForce(videoChatPb.force);
        videoChat.setStartTime(videoChatPb.start_time);
        videoChat.setMeetNumber(videoChatPb.meet_number);
        videoChat.setVoiceCall(videoChatPb.is_voice_call);
        // The sponsor goes through ByteviewUser.parser, the same converter used for follow token
        // users further down.
        videoChat.setSponsorUser(ByteviewUser.parser(videoChatPb.sponsor));
        videoChat.setTenantId(videoChatPb.tenant_id);
        // Type and end reason are optional on the wire and stay unset on the entity when missing.
        if (videoChatPb.type != null) {
            videoChat.setType(VideoChat.Type.valueOf(videoChatPb.type.getValue()));
        }
        if (videoChatPb.end_reason != null) {
            videoChat.setEndReason(VideoChat.EndReason.valueOf(videoChatPb.end_reason.getValue()));
        }

        // Invite, accept and push times are copied only when the action_time sub-message exists;
        // otherwise the meeting gets no ActionTime.
        if (videoChatPb.action_time != null) {
            ActionTime actionTime = new ActionTime();
            actionTime.setInviteTime(videoChatPb.action_time.invite);
            actionTime.setAcceptTime(videoChatPb.action_time.accept);
            actionTime.setPushTime(videoChatPb.action_time.push);
            videoChat.setActionTime(actionTime);
        }

        // When the message has no participant list, the participants field is not set at all; a
        // present but empty list gives an empty list.
        if (videoChatPb.participants != null) {
            List<Participant> participants = parseParticipantsFromPb(videoChatPb.participants);
            videoChat.setParticipants(participants);
        }

        // Vendor type is guarded like type and end reason, so a missing value leaves it unset.
        if (videoChatPb.vendor_type != null) {
            videoChat.setVendorType(VideoChat.VendorType.valueOf(videoChatPb.vendor_type.getValue()));
        }
        videoChat.setMeetingSource(VideoChat.MeetingSource.valueOf(videoChatPb.meeting_source.getValue()));
        // Settings become null when the message has none, because the helper returns null for null
        // input.
        videoChat.setVideoChatSettings(parseVideoChatSettingsFromPb(videoChatPb.settings));

        return videoChat;
    }

    /**
     * Converts an extra-info push into VideoChatExtraInfo and returns null for a null message.
     * Type, ringing-received data, action time, the in-meeting event list and subtitle data are
     * filled only from sections present on the wire, and version is always copied. Each in-meeting
     * event becomes one InMeetingData that carries whichever payloads the event set. Participant
     * lists and settings inside events go through the same helpers as a full meeting.
     */
    public static VideoChatExtraInfo parseVideoChatExtraFromPb(com.ss.android.lark.pb.videoconference.v1.VideoChatExtraInfo videoChatExtraInfoPb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoChatExtraInfoPb}, null, changeQuickRedirect, true, 26466);
        if (proxyResult.isSupported) {
            return (VideoChatExtraInfo) proxyResult.result;
        }
        if (videoChatExtraInfoPb == null) {
            return null;
        }

        VideoChatExtraInfo extraInfo = new VideoChatExtraInfo();
        if (videoChatExtraInfoPb.type != null) {
            extraInfo.type = VideoChatExtraInfo.Type.valueOf(videoChatExtraInfoPb.type.getValue());
        }

        // Ringing data keeps the meeting id even when the message carries no participant for it.
        if (videoChatExtraInfoPb.ringing_received_data != null) {
            VideoChatExtraInfo.RingingReceivedData ringingReceivedData = new VideoChatExtraInfo.RingingReceivedData();
            ringingReceivedData.meetingId = videoChatExtraInfoPb.ringing_received_data.meeting_id;
            // Builds a reduced Participant by hand, not through parseParticipantFromPb: only
            // ringing flag, host flag, id and status are set here, so device id and settings are
            // not filled by this path.
            if (videoChatExtraInfoPb.ringing_received_data.participant != null) {
                Participant participant = new Participant();
                participant.setRingingReceived(videoChatExtraInfoPb.ringing_received_data.participant.ringing_received);
                participant.setHost(videoChatExtraInfoPb.ringing_received_data.participant.is_host);
                participant.setId(videoChatExtraInfoPb.ringing_received_data.participant.id);
                if (videoChatExtraInfoPb.ringing_received_data.participant.status != null) {
                    // Status here is converted with Status.forNumber, while every other enum
                    // conversion in this class uses valueOf.
                    participant.setStatus(Participant.Status.forNumber(videoChatExtraInfoPb.ringing_received_data.participant.status.getValue()));
                }
                ringingReceivedData.participant = participant;
            }
            extraInfo.ringingReceivedData = ringingReceivedData;
        }

        // The same three action times as in a full meeting are copied, here into the public
        // actionTime field.
        if (videoChatExtraInfoPb.action_time != null) {
            ActionTime actionTime = new ActionTime();
            actionTime.setAcceptTime(videoChatExtraInfoPb.action_time.accept);
            actionTime.setInviteTime(videoChatExtraInfoPb.action_time.invite);
            actionTime.setPushTime(videoChatExtraInfoPb.action_time.push);
            extraInfo.actionTime = actionTime;
        }

        if (videoChatExtraInfoPb.in_meeting_data != null) {
            // Events keep their wire order, and each one produces exactly one InMeetingData even
            // when none of its optional payloads is present.
            List<InMeetingData> inMeetingDatas = new ArrayList<>();
            for (com.ss.android.lark.pb.videoconference.v1.InMeetingData inMeetingDataPb : videoChatExtraInfoPb.in_meeting_data) {
                InMeetingData inMeetingData = new InMeetingData();
                inMeetingData.setMeetingId(inMeetingDataPb.meeting_id);
                if (inMeetingDataPb.type != null) {
                    inMeetingData.setType(InMeetingData.Type.valueOf(inMeetingDataPb.type.getValue()));
                }
                // Host transfer copies the new host's id, device id and type into its own payload
                // object.
                if (inMeetingDataPb.host_transfer_data != null) {
                    InMeetingData.HostTransferredData hostTransferredData = new InMeetingData.HostTransferredData();
                    hostTransferredData.setHostId(inMeetingDataPb.host_transfer_data.host_id);
                    hostTransferredData.setHostDeviceId(inMeetingDataPb.host_transfer_data.host_device_id);
                    hostTransferredData.setHostType(ParticipantType.valueOf(inMeetingDataPb.host_transfer_data.host_type.getValue()));
                    inMeetingData.setHostTransferredData(hostTransferredData);
                }
                if (inMeetingDataPb.mute_all_data != null) {
                    InMeetingData.AllMicrophoneMutedData allMicrophoneMutedData = new InMeetingData.AllMicrophoneMutedData();
                    allMicrophoneMutedData.setMuted(inMeetingDataPb.mute_all_data.is_muted);
                    inMeetingData.setAllMicrophoneMutedData(allMicrophoneMutedData);
                }
                if (inMeetingDataPb.participants_changed_data != null) {
                    // The changed-data wrapper is attached even when its participant list is
                    // absent, in which case its participants stay unset.
                    InMeetingData.ParticipantsChangedData pcd = new InMeetingData.ParticipantsChangedData();
                    if (inMeetingDataPb.participants_changed_data.participants != null) {
                        List<Participant> participants = parseParticipantsFromPb(inMeetingDataPb.participants_changed_data.participants);
                        pcd.setParticipants(participants);
                    }
                    inMeetingData.setParticipantsChangedData(pcd);
                }
                if (inMeetingDataPb.screen_shared_data != null) {
                    InMeetingData.ScreenSharedData screenSharedData = new InMeetingData.ScreenSharedData();
                    screenSharedData.setSharing(inMeetingDataPb.screen_shared_data.is_sharing);
                    screenSharedData.setParticipantId(inMeetingDataPb.screen_shared_data.participant_id);
                    screenSharedData.setParticipantDeviceId(inMeetingDataPb.screen_shared_data.participant_device_id);
                    screenSharedData.setParticipantType(ParticipantType.valueOf(inMeetingDataPb.screen_shared_data.participant_type.getValue()));
                    inMeetingData.setScreenSharedData(screenSharedData);
                }
                if (inMeetingDataPb.settings_changed_data != null) {
                    InMeetingData.SettingsChangedData settingsChangedData = new InMeetingData.SettingsChangedData();
                    // Settings-changed events reuse the settings helper, so the default
                    // participant cap applies here as well; for example a cap of 0 on the wire
                    // becomes 6.
                    settingsChangedData.setVideoChatSettings(parseVideoChatSettingsFromPb(inMeetingDataPb.settings_changed_data.meeting_settings));
                    inMeetingData.setSettingsChangedData(settingsChangedData);
                }
                if (inMeetingDataPb.follow_data != null) {
                    InMeetingData.FollowData followData = new InMeetingData.FollowData();
                    // Follow info is built only when present; options get both follow flags only
                    // when their sub-message exists.
                    if (inMeetingDataPb.follow_data.follow_info != null) {
                        FollowInfo followInfo = new FollowInfo();
                        followInfo.setDeviceId(inMeetingDataPb.follow_data.follow_info.device_id);
                        followInfo.setUserId(inMeetingDataPb.follow_data.follow_info.user_id);
                        followInfo.setUrl(inMeetingDataPb.follow_data.follow_info.url);
                        followInfo.setShareId(inMeetingDataPb.follow_data.follow_info.share_id);
                        if (inMeetingDataPb.follow_data.follow_info.options != null) {
                            FollowInfo.Options options = new FollowInfo.Options();
                            options.setDefaultFollow(inMeetingDataPb.follow_data.follow_info.options.default_follow);
                            options.setForceFollow(inMeetingDataPb.follow_data.follow_info.options.force_follow);
                            followInfo.setOptions(options);
                        }
                        // Characteristics are attached only when the wire list is non-empty; an
                        // empty or missing list leaves setCharacteristics uncalled.
                        if (!CollectionUtils.isEmpty(inMeetingDataPb.follow_data.follow_info.characteristics)) {
                            List<FollowInfo.Characteristic> characteristics = new ArrayList<>();
                            for (com.ss.android.lark.pb.videoconference.v1.FollowInfo.Characteristic characteristic : inMeetingDataPb.follow_data.follow_info.characteristics) {
                                characteristics.add(FollowInfo.Characteristic.valueOf(characteristic.getValue()));
                            }
                            if (characteristics.size() > 0) {
                                followInfo.setCharacteristics(characteristics);
                            }
                        }

                        followData.setFollowInfo(followInfo);
                    }
                    if (inMeetingDataPb.follow_data.follow_actions != null) {
                        List<FollowAction> followActions = new ArrayList<>();
                        // For each follow action only the customized data and URL are copied; the
                        // snapshot path further down also copies the share id.
                        for (com.ss.android.lark.pb.videoconference.v1.FollowAction followAction : inMeetingDataPb.follow_data.follow_actions) {
                            FollowAction action = new FollowAction();
                            action.setActionJSON(followAction.customized_data);
                            action.setUrl(followAction.url);
                            followActions.add(action);
                        }
                        followData.setFollowActions(followActions);
                    }
                    // Token requester and granter go through ByteviewUser.parser on every follow
                    // event, whether or not the message sets them.
                    followData.setTokenRequester(ByteviewUser.parser(inMeetingDataPb.follow_data.token_requester));
                    followData.setTokenGranter(ByteviewUser.parser(inMeetingDataPb.follow_data.token_granter));
                    inMeetingData.setFollowData(followData);
                }
                if (inMeetingDataPb.live_data != null) {
                    // Live, recording and subtitle-status payloads are converted by parser methods
                    // on their own nested InMeetingData types, each only when present.
                    inMeetingData.setLiveMeetingData(InMeetingData.LiveMeetingData.parser(inMeetingDataPb.live_data));
                }
                if (inMeetingDataPb.recording_data != null) {
                    inMeetingData.setRecordMeetingData(InMeetingData.RecordMeetingData.parser(inMeetingDataPb.recording_data));
                }
                if (inMeetingDataPb.subtitle_status_data != null) {
                    inMeetingData.setSubtitleStatusData(InMeetingData.SubtitleStatusData.parser(inMeetingDataPb.subtitle_status_data));
                }

                inMeetingDatas.add(inMeetingData);
            }
            extraInfo.inMeetingDatas = inMeetingDatas;
        }

        if (videoChatExtraInfoPb.subtitle != null) {
            // Subtitle data for the whole meeting is parsed by MeetingSubtitleData.parser only
            // when the section exists.
            extraInfo.mMeetingSubtitleData = MeetingSubtitleData.parser(videoChatExtraInfoPb.subtitle);
        }

        // Version is copied even when every optional section above was absent.
        extraInfo.version = videoChatExtraInfoPb.version;
        return extraInfo;
    }

    /**
     * Converts an in-meeting snapshot and returns null for a null message. It copies identity,
     * host, screen-sharer and version fields, then settings, both participant lists, follow state
     * and actions, recording flags, screen-share details and live info. It is private and reached
     * only through parseVideoChatCombinedFromPb.
     */
    private static VideoChatInMeetingInfo parseVideoChatInMeetingFromPb(com.ss.android.lark.pb.videoconference.v1.VideoChatInMeetingInfo videoChatInMeetingInfoPb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoChatInMeetingInfoPb}, null, changeQuickRedirect, true, 26467);
        if (proxyResult.isSupported) {
            return (VideoChatInMeetingInfo) proxyResult.result;
        }
        if (videoChatInMeetingInfoPb == null) {
            return null;
        }

        VideoChatInMeetingInfo videoChatInMeetingInfo = new VideoChatInMeetingInfo();
        videoChatInMeetingInfo.setId(videoChatInMeetingInfoPb.id);
        videoChatInMeetingInfo.setHostId(videoChatInMeetingInfoPb.host_id);
        videoChatInMeetingInfo.setHostDeviceId(videoChatInMeetingInfoPb.host_device_id);
        videoChatInMeetingInfo.setVersion(videoChatInMeetingInfoPb.version);
        videoChatInMeetingInfo.setShareScreenUserId(videoChatInMeetingInfoPb.share_screen_user_id);
        videoChatInMeetingInfo.setShareScreenUserDeviceId(videoChatInMeetingInfoPb.share_screen_user_device_id);
        // Settings may be null here when the snapshot has no meeting_settings.
        videoChatInMeetingInfo.setVideoChatSettings(parseVideoChatSettingsFromPb(videoChatInMeetingInfoPb.meeting_settings));
        videoChatInMeetingInfo.setHostType(ParticipantType.valueOf(videoChatInMeetingInfoPb.host_type.getValue()));
        // The snapshot's meeting type is read from vc_type but converted with VideoChat.Type, the
        // same enum a full meeting uses.
        if (videoChatInMeetingInfoPb.vc_type != null) {
            videoChatInMeetingInfo.setType(VideoChat.Type.valueOf(videoChatInMeetingInfoPb.vc_type.getValue()));
        }
        // participants and in_meeting_participants are parsed into separate lists, each only when
        // present.
        if (videoChatInMeetingInfoPb.participants != null) {
            List<Participant> participants = parseParticipantsFromPb(videoChatInMeetingInfoPb.participants);
            videoChatInMeetingInfo.setParticipants(participants);
        }
        if (videoChatInMeetingInfoPb.in_meeting_participants != null) {
            List<Participant> inMeetingParticipants = parseParticipantsFromPb(videoChatInMeetingInfoPb.in_meeting_participants);
            videoChatInMeetingInfo.setInMeetingParticipants(inMeetingParticipants);
            // The same parsed list object is passed to both the in-meeting setter and the others
            // setter.
            videoChatInMeetingInfo.setOthersParticipants(inMeetingParticipants);
        }

        // Follow info is built as in follow events: options only when present, and characteristics
        // only when the list is non-empty.
        if (videoChatInMeetingInfoPb.follow_info != null) {
            FollowInfo followInfo = new FollowInfo();
            followInfo.setDeviceId(videoChatInMeetingInfoPb.follow_info.device_id);
            followInfo.setUserId(videoChatInMeetingInfoPb.follow_info.user_id);
            followInfo.setUrl(videoChatInMeetingInfoPb.follow_info.url);
            followInfo.setShareId(videoChatInMeetingInfoPb.follow_info.share_id);

            if (videoChatInMeetingInfoPb.follow_info.options != null) {
                FollowInfo.Options options = new FollowInfo.Options();
                options.setDefaultFollow(videoChatInMeetingInfoPb.follow_info.options.default_follow);
                options.setForceFollow(videoChatInMeetingInfoPb.follow_info.options.force_follow);
                followInfo.setOptions(options);
            }

            if (!CollectionUtils.isEmpty(videoChatInMeetingInfoPb.follow_info.characteristics)) {
                List<FollowInfo.Characteristic> characteristics = new ArrayList<>();
                for (com.ss.android.lark.pb.videoconference.v1.FollowInfo.Characteristic characteristic :
                        videoChatInMeetingInfoPb.follow_info.characteristics) {
                    characteristics.add(FollowInfo.Characteristic.valueOf(characteristic.getValue()));
                }
                if (characteristics.size() > 0) {
                    followInfo.setCharacteristics(characteristics);
                }
            }

            videoChatInMeetingInfo.setFollowInfo(followInfo);
        }
        if (videoChatInMeetingInfoPb.follow_actions != null) {
            List<FollowAction> followActions = new ArrayList<>();
            for (com.ss.android.lark.pb.videoconference.v1.FollowAction follow_action : videoChatInMeetingInfoPb.follow_actions) {
                FollowAction followAction = new FollowAction();
                followAction.setActionJSON(follow_action.customized_data);
                followAction.setUrl(follow_action.url);
                // Unlike follow events, snapshot actions also copy the share id.
                followAction.setShareId(follow_action.share_id);
                followActions.add(followAction);
            }
            videoChatInMeetingInfo.setFollowActions(followActions);
        }
        videoChatInMeetingInfo.setRecording(videoChatInMeetingInfoPb.is_recording);
        // The message has no separate flag: a meeting that is recording has been recorded.
        videoChatInMeetingInfo.setHasRecorded(Boolean.TRUE.equals(videoChatInMeetingInfoPb.is_recording));
        // The snapshot form of screen sharing carries more than the event form. Width, height,
        // share-screen id and both sketch flags are copied in addition to the sharer fields.
        if (videoChatInMeetingInfoPb.share_screen_in_meeting_info != null) {
            InMeetingData.ScreenSharedData screenSharedData = new InMeetingData.ScreenSharedData();
            screenSharedData.setSharing(videoChatInMeetingInfoPb.share_screen_in_meeting_info.is_sharing);
            screenSharedData.setParticipantId(videoChatInMeetingInfoPb.share_screen_in_meeting_info.participant_id);
            screenSharedData.setParticipantDeviceId(videoChatInMeetingInfoPb.share_screen_in_meeting_info.participant_device_id);
            screenSharedData.setWidth(videoChatInMeetingInfoPb.share_screen_in_meeting_info.width);
            screenSharedData.setHeight(videoChatInMeetingInfoPb.share_screen_in_meeting_info.height);
            screenSharedData.setParticipantType(ParticipantType.valueOf(videoChatInMeetingInfoPb.share_screen_in_meeting_info.participant_type.getValue ()));
            screenSharedData.setShareScreenId(videoChatInMeetingInfoPb.share_screen_in_meeting_info.share_screen_id);
            screenSharedData.setCanSketch(videoChatInMeetingInfoPb.share_screen_in_meeting_info.can_sketch);
            screenSharedData.setSketch(videoChatInMeetingInfoPb.share_screen_in_meeting_info.is_sketch);
            videoChatInMeetingInfo.setScreenSharedData(screenSharedData);
        }
        // Live info is parsed by LiveInfo.parse when present and otherwise left unset.
        if (videoChatInMeetingInfoPb.live_info != null) {
            videoChatInMeetingInfo.setLiveInfo(LiveInfo.parse(videoChatInMeetingInfoPb.live_info));
        }
        return videoChatInMeetingInfo;
    }

    /**
     * Builds combined info from its two halves, parsing the extra info and the in-meeting snapshot
     * independently. Either half is null when its sub-message is absent, and the method returns
     * null only for a null message.
     */
    public static VideoChatCombinedInfo parseVideoChatCombinedFromPb(com.ss.android.lark.pb.videoconference.v1.VideoChatCombinedInfo videoChatCombinedInfoPb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoChatCombinedInfoPb}, null, changeQuickRedirect, true, 26468);
        if (proxyResult.isSupported) {
            return (VideoChatCombinedInfo) proxyResult.result;
        }
        if (videoChatCombinedInfoPb == null) {
            return null;
        }

        VideoChatCombinedInfo videoChatCombinedInfo = new VideoChatCombinedInfo();
        videoChatCombinedInfo.setVideoChatExtraInfo(parseVideoChatExtraFromPb(videoChatCombinedInfoPb.extra_info));
        videoChatCombinedInfo.setVideoChatInMeetingInfo(parseVideoChatInMeetingFromPb(videoChatCombinedInfoPb.in_meeting_info));
        return videoChatCombinedInfo;
    }

    /**
     * Copies a room message into a Room. Its fields are read directly, so it expects a non-null
     * message. Controller ids are copied into a new ArrayList, so changes to the Room's list do
     * not reach the message's list. Location is attached only when present and carries the
     * building and floor names.
     */
    public static Room parseMRoom(com.ss.android.lark.pb.videoconference.v1.Room resource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource}, null, changeQuickRedirect, true, 26469);
        if (proxyResult.isSupported) {
            return (Room) proxyResult.result;
        }
        Room room = new Room();
        room.avatarKey = resource.avatar_key;
        room.backgroundUrl = resource.background_url;
        room.capacity = resource.capacity;
        room.controllerIdList = new ArrayList<String>(resource.controller_id_list);
        room.meetingNumber = resource.meeting_number;
        room.name = resource.name;
        room.roomId = resource.room_id;

        if (resource.location != null) {
            Room.Location location = new Room.Location();
            location.buildingName = resource.location.building_name;
            location.floorName = resource.location.floor_name;

            room.location = location;
        }
        return room;
    }

    /**
     * Converts a registration response. Unlike the other parsers, a null response yields an empty
     * entity rather than null. Each meeting in infos is parsed in order, and the meeting list is
     * set even when infos is absent, in which case it is empty. Status is mapped through
     * StatusCode.fromValue only when present.
     */
    public static RegisterClientInfoEntity parseClientInfoFromPb(RegisterClientInfoResponse rsp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rsp}, null, changeQuickRedirect, true, 26470);
        if (proxyResult.isSupported) {
            return (RegisterClientInfoEntity) proxyResult.result;
        }
        RegisterClientInfoEntity registerClientInfoEntity = new RegisterClientInfoEntity();
        if (rsp == null) {
            return registerClientInfoEntity;
        }

        List<VideoChat> videoChatList = new ArrayList<>();
        if (rsp.infos != null) {
            for (VideoChatInfo videoChatPb : rsp.infos) {
                // A null entry in infos is parsed to null and still added, so the list always
                // holds one element per entry; for example three infos give a list of three.
                videoChatList.add(parseVideoChatFromPb(videoChatPb));
            }
        }

        registerClientInfoEntity.setVideoChat(videoChatList);
        // Meeting id is copied whether or not any meetings were listed.
        registerClientInfoEntity.setMeetingId(rsp.meeting_id);
        if (rsp.status != null) {
            registerClientInfoEntity.setStatusCode(RegisterClientInfoEntity.StatusCode.fromValue(rsp.status.getValue()));
        }

        return registerClientInfoEntity;
    }

}
