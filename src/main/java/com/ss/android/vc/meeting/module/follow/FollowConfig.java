/*
 * Holds the mutable follow-sharing state for one meeting: first-entry, forced and quick follow
 * flags, the current FollowInfo, document identifiers, lifecycle flags, float-window action names
 * and three enums that map numeric codes to values. Callers read and write the fields directly.
 * Only isFirstEntry (volatile) and the AtomicBoolean flags give any cross-thread visibility; the
 * other fields have no synchronization. Type and FollowToastScene both convert ints through
 * valueOf, which first lets the patch proxy answer and otherwise falls back to forNumber.
 */
package com.ss.android.vc.meeting.module.follow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.entity.EnumInterface;
import com.ss.android.vc.entity.FollowInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 跟随配置类, 参考 {@link com.ss.android.vc.meeting.module.follow.FollowControl}
 */
public class FollowConfig {
    public static final String TAG = "FollowLog_";

    /**
     * 表示会议是否设置了跟随共享永久保持
     */
    public boolean isFollowSharePermanent = true;

    /**
     * 强制跟随共享
     */
    public boolean isForceFollow = false;

    /**
     * 是否首次进入
     */
    public volatile boolean isFirstEntry = true;

    public boolean isFollow = false;
    /**
     * Read by FollowMeetingViewControl to decide whether the follow tips show. The legacy layout
     * there overwrites it whenever an update carries a non-empty URL.
     */
    public FollowInfo mFollowInfo;
    public boolean isQuickFollow = false; // 快速跟随标记，是否立刻跟随

    /**
     * true：用户在首次进入时，选择了跟随共享
     */
    public boolean userSelectedFollow = false;

    /**
     * true：用户在首次进入时，设置了强制跟随共享
     */
    public boolean localForceFollow = false;

    public String lastStopShareId; // 最后一次 stop share userId
    public String curDocUrl; // 当前显示的文档 Url 用于比对是否显示
    public String docToken; // docToken

    public String mUserName;

    /**
     * Defaults to UNKNOWN rather than null, so a read before any update still gets a usable value.
     */
    public Type mType = Type.UNKNOWN;

    /**
     * Starts false and is an AtomicBoolean, so it can be flipped and read from different threads
     * without extra locking.
     */
    public AtomicBoolean isBusyRinging = new AtomicBoolean(false);

    /**
     * Action names for showing and hiding the float window and its document icon; any code
     * matching on them must use these exact strings.
     */
    public static final String SHOW_ACTION = "FloatWindow.Show.Action";
    public static final String HIDE_ACTION = "FloatWindow.Hide.Action";
    public static final String SHOW_DOC_ICON_ACTION = "FloatWindow.ShowDocIcon.Action";
    public static final String HIDE_DOC_ICON_ACTION = "FloatWindow.HideDocIcon.Action";

    /**
     * All three start true, so before any lifecycle update the meeting view reads as destroyed,
     * stopped and paused.
     */
    public AtomicBoolean isDestroyed = new AtomicBoolean(true); // 会中是否被 Destroy
    public AtomicBoolean isStopped = new AtomicBoolean(true); // 会中是否被 Stop（即不可见）
    public AtomicBoolean isPaused = new AtomicBoolean(true); // 会中是否被 Pause


    /**
     * Each constant carries a fixed code from 0 to 5, exposed through getNumber, so the enum can
     * be matched against numeric values.
     */
    public enum Type implements EnumInterface {
        UNKNOWN(0),
        START(1),
        END(2),
        CHANGED(3),
        DOING(4),
        TRANS(5),
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * 按数值查找类型，可被热修复重定向
         */
        public static Type valueOf(int type) {
            // The static redirect is copied to a local before the call. The int is boxed because
            // the proxy takes an Object array. If the proxy reports the call as supported, its
            // result is cast and returned; otherwise the plain switch lookup decides.
            ChangeQuickRedirect changeQuickRedirect = Type.changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{new Integer(type)},
                    null,
                    changeQuickRedirect, true, 28986);
            if (result.isSupported) {
                return (Type) result.result;
            } else {
                return forNumber(type);
            }
        }

        /**
         * Codes outside 0..5 return null, not UNKNOWN; for example, forNumber(6) or forNumber(-1)
         * gives null, so callers must null-check.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return START;
                case 2:
                    return END;
                case 3:
                    return CHANGED;
                case 4:
                    return DOING;
                case 5:
                    return TRANS;
                default:
                    return null;
            }
        }
    }

    public enum FollowToastScene implements EnumInterface {
        /**
         * No switch case names -1; this value is reached only through the default branch of
         * forNumber.
         */
        SCENE_UNKNOWN(-1), //未知
        SCENE_CAN_VIEW_ON_OWN_ORNOT(0),       // 第一次进入会中文档共享中 文档权限是否可以直接进入跟随模式
        SCENE_UPDATE_T0_FOLLOW(1),            // 第一次轮询不可跟随状态切换为可跟随状态
        SCENE_SYNC_POSITION_WITH_NAME(2),     // 可跟随状态下跟随某个人主共享/副共享其他人权限无法跟随该人时轮训会议信息

        SCENE_CAN_VIEW_BY_SELF(3),            // 轮询会议信息时点击进入跟随模式，如果文档权限没有先申请权限

        SCENE_SHARING_DOC(4),                 // 主共享/副共享时
        SCENE_ASSIGN_SHARING_DOC(5);          // 当前分享人分享某人看, 其他人不能跟随

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        FollowToastScene(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * 按数值查找场景，可被热修复重定向
         */
        public static FollowToastScene valueOf(int scene) {
            // Same proxy-then-fallback path as Type.valueOf, with its own redirect field and its
            // own patch id.
            ChangeQuickRedirect changeQuickRedirect = FollowToastScene.changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{new Integer(scene)},
                    null,
                    changeQuickRedirect, true, 28983);
            if (result.isSupported) {
                return (FollowToastScene) result.result;
            } else {
                return forNumber(scene);
            }
        }

        /**
         * Unlike Type.forNumber, this never returns null: forNumber(7) and forNumber(-1) both
         * yield SCENE_UNKNOWN.
         */
        public static FollowToastScene forNumber(int value) {
            switch (value) {
                case 0:
                    return SCENE_CAN_VIEW_ON_OWN_ORNOT;
                case 1:
                    return SCENE_UPDATE_T0_FOLLOW;
                case 2:
                    return SCENE_SYNC_POSITION_WITH_NAME;
                case 3:
                    return SCENE_CAN_VIEW_BY_SELF;
                case 4:
                    return SCENE_SHARING_DOC;
                case 5:
                    return SCENE_ASSIGN_SHARING_DOC;
                default:
                    return SCENE_UNKNOWN;
            }
        }
    }

    /**
     * Carries no numeric code, so only the constant itself or its ordinal identifies a mode.
     */
    public enum FollowDisplayMode {
        /**
         * 不展示跟随内容
         */
        NONE,
        /**
         * 展示在会议中
         */
        IN_MEETING,
        /**
         * 展示在文档页面
         */
        IN_DOC,
        /**
         * 展示在文档内部悬浮按钮
         */
        IN_DOC_MIN,
    }
}
