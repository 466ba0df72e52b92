/*
 * Loads attendee details for the participants named in the launching intent and reports them as a
 * list in the intent's id order. getAttendeeInfos starts one lookup per participant: a chatter
 * lookup for users and a single-id room lookup otherwise. Each success stores its results in
 * infoMap keyed by id and rebuilds the full list, with null wherever an id has not resolved yet.
 * As a result, the caller's onSuccess runs once per completed lookup, with a list that fills in
 * over time.
 */
package com.ss.android.vc.lark.card.attendee;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.mvp.BaseModel;
import com.ss.android.vc.dependency.IChatDependency;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.Room;
import com.ss.android.vc.net.service.VcBizService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MeetingCardAttendeeModel extends BaseModel implements IMeetingCardAttendeeContract.IModel {
    private static final String TAG = MeetingCardAttendeeModel.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    private IChatDependency mChatterService;
    private String creatorId;
    private List<String> participantIds;
    /**
     * Participant type numbers, parallel to participantIds by index.
     */
    private int[] participantTypes;
    /**
     * Resolved attendees keyed by chatter id or room id. Both lookup callbacks share this map and
     * fill it as responses arrive, and a repeated id overwrites the earlier entry.
     */
    private Map<String, AttendeeInfo> infoMap;

    public MeetingCardAttendeeModel(Intent intent) {
        mChatterService = VideoChatModuleDependency.getChatDependency();
        infoMap = new HashMap<>();
        this.creatorId = intent.getStringExtra(MeetingCardAttendeeActivity.EXTRA_CREATOR_ID);
        this.participantTypes = intent.getIntArrayExtra(MeetingCardAttendeeActivity.EXTRA_PARTICIPANT_TYPES);

        String[] primeIds = intent.getStringArrayExtra(MeetingCardAttendeeActivity.EXTRA_PARTICIPANT_IDS);

        // A missing or empty id array becomes an empty list, so getAttendeeInfos starts no lookups
        // and the callback is never called.
        if (primeIds != null && primeIds.length > 0) {
            this.participantIds = Arrays.asList(primeIds);
        } else {
            this.participantIds = new ArrayList<>();
        }
    }

    @Override
    public void getAttendeeInfos(IGetDataCallback<List<AttendeeInfo>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 27273).isSupported) {
            return;
        }
        // Ids beyond the end of participantTypes are skipped: with 3 ids and 2 types, only the
        // first two are looked up.
        for (int i = 0; i < participantIds.size() ; i++) {
            if (i < participantTypes.length) {
                // Types are compared by their number, and any number other than a user's is looked
                // up as a room.
                if (participantTypes[i] == ParticipantType.LARK_USER.getNumber()) {
                    mChatterService.getChatterById(participantIds.get(i), getChatterCallback(callback));
                } else {
                    // Each room is fetched on its own with a one-element id list, so n rooms cost
                    // n requests and n callbacks.
                    List<String> roomIds = new ArrayList<>();
                    roomIds.add(participantIds.get(i));
                    VcBizService.getRoomById(roomIds, getRoomsCallback(callback));
                }
            }
        }
    }

    @Override
    public String getCreatorId() {
        return this.creatorId;
    }


    /**
     * One resolved participant. type says which of chatter or room has been set, and the other
     * stays null.
     */
    public static class AttendeeInfo {
        private ParticipantType type;
        private OpenChatter chatter;
        private Room room;

        public ParticipantType getType() {
            return type;
        }

        public void setType(ParticipantType type) {
            this.type = type;
        }

        public OpenChatter getChatter() {
            return chatter;
        }

        public void setChatter(OpenChatter chatter) {
            this.chatter = chatter;
        }

        public Room getRoom() {
            return room;
        }

        public void setRoom(Room room) {
            this.room = room;
        }
    }

    private UIGetDataCallback<OpenChatter> getChatterCallback(IGetDataCallback<List<AttendeeInfo>> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 27274);
        if (result.isSupported) {
            return ((UIGetDataCallback<OpenChatter>) result.result);
        }
        return getCallbackManager().wrapGetDataCallback(new IGetDataCallback<OpenChatter>() {
            @Override
            public void onSuccess(OpenChatter openChatter) {
                if (PatchProxy.proxy(new Object[]{openChatter}, this, changeQuickRedirect, false, 27276).isSupported) {
                    return;
                }
                AttendeeInfo info = new AttendeeInfo();
                info.setChatter(openChatter);
                info.setType(ParticipantType.LARK_USER);
                // The chatter's own id is the key, so it must equal the id from the intent for the
                // entry to be found when the list is rebuilt.
                infoMap.put(openChatter.getId(), info);
                if (infoMap.size() > 0) {
                    // The rebuild walks participantIds rather than the map, which keeps the
                    // intent's order and length. For ids [a, b, c] with only b resolved, the list
                    // is [null, infoB, null].
                    List<AttendeeInfo> list = new ArrayList<>();
                    for (String id: participantIds) {
                        list.add(infoMap.get(id));
                    }
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 27277).isSupported) {
                    return;
                }
                // An error from any single lookup is passed straight on, and the other lookups may
                // still report success afterwards.
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        });
    }

    private UIGetDataCallback<Map<String, Room>> getRoomsCallback(IGetDataCallback<List<AttendeeInfo>> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 27275);
        if (result.isSupported) {
            return ((UIGetDataCallback<Map<String, Room>>) result.result);
        }
        return getCallbackManager().wrapGetDataCallback(new IGetDataCallback<Map<String, Room>>() {
            @Override
            public void onSuccess(Map<String, Room> roomMap) {
                if (PatchProxy.proxy(new Object[]{roomMap}, this, changeQuickRedirect, false, 27278).isSupported) {
                    return;
                }
                // A room response may carry several rooms, and each is keyed by its own roomId
                // rather than by the response map's key.
                for (Map.Entry<String, Room> entry : roomMap.entrySet()) {
                    AttendeeInfo info = new AttendeeInfo();
                    info.setRoom(entry.getValue());
                    info.setType(ParticipantType.ROOM);
                    infoMap.put(entry.getValue().roomId, info);
                }
                // If the response is empty and nothing has resolved before it, infoMap stays empty
                // and no list is reported.
                if (infoMap.size() > 0) {
                    List<AttendeeInfo> list = new ArrayList<>();
                    for (String id: participantIds) {
                        list.add(infoMap.get(id));
                    }
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 27279).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        });
    }
}
