/*
 * Holds the event names and JSON parameter keys used by the statistics classes, which put them
 * into JSON payloads and pass them to StatisticsUtils.sendEvent. Nested classes group the keys and
 * the values a parameter can take, such as join types, failure reasons and finish types. Each
 * string is sent as written, so editing a value changes the reported data, not just the code.
 */
package com.ss.android.vc.statistics.event;

public class EventConfig {
    /*产品类型属性*/
    public static final String VC_CALL_TYPE_KEY = "product_type";
    public static final String VC_CALL_ONLY_VOICE = "only_voice";

    public static class CallType {
        public static final String VIDEO_CALL = "video_call";
        public static final String VOICE_CALL = "voice_call";
    }
    /**
     * ParamV2 and ParamV3 both set CONFERENCE_ID to the same string, so either constant writes the
     * same JSON key.
     */
    public static class ParamV2 {
        public static final String CONFERENCE_ID = "conference_id";
        public static final String REASON_FAIL = "reason_fail";
        public static final String SELECT_NUMBER = "select_number";
        public static final String SHARE = "share";
    }

    /**
     * CallSuccessEvent and CameraOffTimeEvent both use CALL_JOIN_TYPE from this class, and the
     * camera-off event also puts CALL_CAMERA_OFF_PERCENT with a float from 0 to 1.
     */
    public static class ParamV3 {
        public static final String FINISH_TYPE = "finish_type";
        public static final String CONFERENCE_ID = "conference_id";
        public static final String FINISH_REASON = "finish_reason";
        public static final String CALL_FAIL_REASON = "call_fail_reason";
        /**
         * The constant name and its JSON key differ: payloads carry from_source.
         */
        public static final String CALL_CLICK_SOURCE = "from_source";
        public static final String CALL_CAMERA_OFF_PERCENT = "call_cameraoff_percent";
        public static final String CALL_JOIN_TYPE = "call_join_type";
    }
    public static class CallClickSource {
        public static final String SOURCE_TYPE_MEETING_SPACE_TOP_RIGHT = "meeting_space_banner";
        public static final String SOURCE_TYPE_MEETING_SPACE_CALL_PROFILE = "meeting_space_call_profile";
        public static final String SOURCE_TYPE_CHAT_TOP_RIGHT = "chat_window_banner";
        public static final String SOURCE_TYPE_CHAT_BOTTOM_ADD = "plus";
        public static final String SOURCE_TYPE_ADDRESS_CARD = "user_profile";
        public static final String SOURCE_TYPE_CHAT_NOTICE = "bubble";
    }
    /**
     * Codes 1 to 7 are specific reasons and 100 covers everything else; 8 to 99 are unused.
     */
    public static class CallFailReason {
        public static final int REASON_TYPE_NETWORK_ERR = 1; /*网络错误或网络超时*/
        public static final int REASON_TYPE_CALLEE_BUSY = 2; /*被叫方忙*/
        public static final int REASON_TYPE_CALLEE_VERSION_LOW = 3; /*被叫方版本过低*/
        public static final int REASON_TYPE_HOST_BUSY = 4; /*主叫方忙*/
        public static final int REASON_TYPE_HOST_VERSION_LOW = 5; /*主叫方版本过低*/
        public static final int REASON_TYPE_OTHER_SERVER_ERR = 6; /*其他后台服务错误（指后台错误，非网络原因）*/
        public static final int REASON_TYPE_LARK_ERR = 7; /*Lark自身错误*/
        public static final int REASON_TYPE_UNKNOWN = 100; /*其他原因*/
    }
    /**
     * CallSuccessEvent and CameraOffTimeEvent both send JOIN_TYPE_BYTERTC; neither uses
     * JOIN_TYPE_ZOOM.
     */
    public static class CallJoinType {
        public static final int JOIN_TYPE_BYTERTC = 1; /*ByteRTC类型*/
        public static final int JOIN_TYPE_ZOOM = 2; /*Zoom类型*/
    }
    /**
     * These codes are ints, so a JSON payload carries them as numbers; 1 to 8 are specific and 100
     * is the catch-all.
     */
    public static class FinishType {
        public static final int FINISH_TYPE_HANGUP = 1;
        public static final int FINISH_TYPE_HEART_BREAK = 2;
        public static final int FINISH_TYPE_SDK_ERROR = 3;
        public static final int FINISH_TYPE_NO_NETWORK = 4;
        public static final int FINISH_TYPE_PROCESS_KILLED = 5;
        public static final int FINISH_TYPE_APP_CRASH = 6;
        public static final int FINISH_TYPE_LISENCE_TIME_OUT = 7;
        public static final int FINISH_TYPE_ANOTHER_ACCEPT = 8;
        public static final int FINISH_TYPE_UNKNOWN = 100;
    }


    /**
     * This string differs from VC_MEETING_PAGE_RING, so the two are reported as separate events.
     */
    public static final String EVENT_MEETING_RINGING_PAGE = "vc_meeting_page_ringing";

    /**
     * Event names like these are the first argument of StatisticsUtils.sendEvent.
     */
    public static final String VC_CALL_CLICK = "vc_call_click";
    public static final String VC_CALL_PAGE_RING = "vc_call_page_ring";
    public static final String VC_CALL_ACCEPT = "vc_call_accept";
    public static final String VC_CALL_CANCEL = "vc_call_cancel";
    public static final String VC_CALL_FINISH = "vc_call_finish";
    public static final String VC_CALL_FINISH_CALLEE_NONETWORK = "vc_call_finish_callee_nonetwork";
    public static final String VC_CALL_FAIL = "vc_call_fail";

    public static final String VC_IN_MEETING_CALL_INVITE = "vc_in_meeting_call_invite"; /*创建会议邀请页面*/
    public static final String VC_IN_MEETING_LINK_SHARE = "vc_in_meeting_link_share"; /*创建会议邀请页面，分享链接按钮*/

    public static final String VC_MEETING_CLICK = "vc_meeting_click"; /*会议*/
    public static final String VC_MEETING_PAGE_RING = "vc_meeting_page_ring";
    public static final String VC_MEETING_CONFIRM = "vc_meeting_confirm";
    public static final String VC_MEETING_FINISH = "vc_meeting_finish";
    public static final String VC_MEETING_FAIL = "vc_meeting_fail";

    /**
     * Sent by CallSuccessEvent, at most once between clears.
     */
    public static final String VC_CALL_SUCCESS = "vc_call_success"; /*主叫连接成功事件*/

    public static class Feedback {
        public static final String EVENT_EXIT_FEEDBACK = "vc_call_feedback_exit";
        public static final String EVENT_CLICK_GOOD = "vc_call_feedback_goodclick";
        public static final String EVENT_CLICK_BAD = "vc_call_feedback_badclick";
        public static final String EVENT_VC_FEEDBACK = "vc_call_page_feedback";
        public static final String EVENT_FEEDBACK_PARAM_ERROR = "vc_call_feedback_param_error";
    }

    /**
     * Constant names and strings differ here: EVENT_WAIT_RESPONSE_DURATION is sent as
     * vc_call_cancelduration.
     */
    public static class DialEvent {
        public static final String EVENT_DIAL_DURATION = "vc_call_dialingduration";
        public static final String EVENT_WAIT_RESPONSE_DURATION = "vc_call_cancelduration";
    }
    /**
     * Sent by CameraOffTimeEvent with the capped camera-off fraction and the join type.
     */
    public static final String VC_CALL_DURATION_CAMERA_OFF = "vc_call_duration_cameraoff";

}
