package com.ss.android.vc.entity.parser;

import com.ss.android.vc.entity.ParticipantSettings;

/**
 * Small conversions from server enums to the client's entity enums.
 */
public class ModelHelper {

    /**
     * A missing status counts as the entity's value 0.
     */
    public static ParticipantSettings.EquipmentStatus transferEquipmentStatus(
            com.ss.android.lark.pb.videoconference.v1.ParticipantSettings.EquipmentStatus status) {
        return ParticipantSettings.EquipmentStatus.valueOf(status == null ? 0 : status.getValue());
    }
}
