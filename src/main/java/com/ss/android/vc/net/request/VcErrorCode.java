/*
 * Lists error codes returned by meeting requests and maps some of them to localized string
 * resource IDs. The map is filled once in the static initializer and is only read afterwards.
 * Callers check hasCode before calling getLocalRes, since only mapped codes have a resource.
 */
package com.ss.android.vc.net.request;

import android.util.SparseArray;

import com.ss.android.vc.R;

public final class VcErrorCode {

    /**
     * 请求返回错误码：
     */
    public static final int HostBusyError = 220001;
    public static final int ClientVersionLow = 220002;
    public static final int CalleeBusyError = 220003;
    public static final int InternalError = 220004;
    public static final int HostVersionLow = 220005;//主持人版本低
    public static final int BannedFromCreating = 220006;
    /**
     * VCFinished and VCNotExist both map to the invalid meeting ID string.
     */
    public static final int VCFinished = 220101;
    public static final int ActionRefused = 220102;
    public static final int VCNotExist = 220301;
    public static final int ParticipantLimitExceed = 220801;
    public static final int ParticipantStatusNotExcepted = 220803;
    public static final int ParticipantRemoveError = 220804;
    public static final int ParticipantMuteStatusUpdateError = 220805;
    /**
     * IsInVC and IsInVOIP resolve to the same string as HostBusyError.
     */
    public static final int IsInVC = 222301;
    public static final int IsInVOIP = 222302;
    public static final int ShareScreenStartError = 231101;
    public static final int ShareScreenStopError = 231102;
    public static final int ShareScreenUnknownError = 231103;

    /**
     * The share screen, participant status, removal and mute codes, NoPermission,
     * TransferHostError and InvalidShareCode have no map entry, so hasCode returns false for them.
     */
    public static final int NoPermission = 231104;
    public static final int TransferHostError = 231105;
    public static final int InvalidShareCode = 232401;

    /**
     * 本地支持多语言的errorCode映射mapping
     */
    private static SparseArray<Integer> localErrors = new SparseArray<>();

    static {
        //主持人正忙
        localErrors.put(HostBusyError, R.string.View_G_CurrentlyInCall);
        //客户端版本低
        localErrors.put(ClientVersionLow, R.string.View_G_RecipientNeedsUpdate);
        //被叫方正忙
        localErrors.put(CalleeBusyError, R.string.View_G_RecipientUnavailable);
        //主持人版本低
        localErrors.put(HostVersionLow, R.string.View_G_UpdateToUse);
        //用户被禁止创建视频会议
        localErrors.put(BannedFromCreating, R.string.View_M_CannotStartMeetings);

        //操作被拒绝
        localErrors.put(ActionRefused, R.string.View_M_NoVideoMeetingsToast);
        //视频会议已结束
        localErrors.put(VCFinished, R.string.View_M_InvalidMeetingId);
        //视频会议不存在
        localErrors.put(VCNotExist, R.string.View_M_InvalidMeetingId);
        //参会人数超过上限
        localErrors.put(ParticipantLimitExceed, R.string.View_M_CapacityReachedAlternative);

        //服务器错误
        localErrors.put(InternalError, R.string.View_G_ServerError);

        //您正在视频会议中
        localErrors.put(IsInVC, R.string.View_G_CurrentlyInCall);
        //您正在视频通话
        localErrors.put(IsInVOIP, R.string.View_G_CurrentlyInCall);
    }

    /**
     * 通过errorCode获取对应的Localization string RID
     *
     * @param code errorCode
     * @return 对应的字符串资源ID
     */
    public static int getLocalRes(int code) {
        // Precondition: hasCode(code) is true. For an unmapped code the SparseArray yields null,
        // and unboxing it to int throws NullPointerException.
        return localErrors.get(code);
    }

    /**
     * 是否包含errorCode对应的映射
     *
     * @param code errorCode
     * @return 是否存在映射
     */
    public static boolean hasCode(int code) {
        // SparseArray returns null for absent keys, which is how a missing mapping is detected.
        return localErrors.get(code) != null;
    }

}
