/*
 * Holds the three static dependencies that hit-point events read: the account name, the meeting
 * fields, and a source string plus tracked and debug flags. Each starts as the no-op
 * implementation from NeoStaticsDepsHolder, which returns empty strings and false, so events can
 * be built before any real implementation is set. The setters swap in real implementations.
 * NeoHitPointEvent null-checks only the meeting dependency and calls the other two getters
 * directly, so the account and general dependencies must stay non-null.
 */
package com.norriren.meeting.statistics;

import com.norriren.meeting.statistics.dependency.INeoHitPointAccountDependency;
import com.norriren.meeting.statistics.dependency.INeoHitPointDependency;
import com.norriren.meeting.statistics.dependency.INeoHitPointMeetingDependency;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collections;
import java.util.Map;

/**
 * 数据埋点相关依赖的统一管理
 */

public final class NeoHitPointModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 账号依赖
     */
    private static INeoHitPointAccountDependency accountDependency = NeoStaticsDepsHolder.accountDependency;

    /**
     * 会议依赖
     */
    private static INeoHitPointMeetingDependency meetingDependency = NeoStaticsDepsHolder.meetingDependency;

    /**
     * 其他依赖
     */
    private static INeoHitPointDependency dependency = NeoStaticsDepsHolder.dependency;

    public static void setMeetingDependency(INeoHitPointMeetingDependency iNeoHitPointMeetingDependency) {
        meetingDependency = iNeoHitPointMeetingDependency;
    }

    public static INeoHitPointMeetingDependency getMeetingDependency() {
        return meetingDependency;
    }

    /**
     * Unlike the other setters this one is not static, so callers need a NeoHitPointModule
     * instance to reach it. It still replaces the value every static getter returns.
     */
    public void setAccountDependency(INeoHitPointAccountDependency iNeoHitPointAccountDependency) {
        accountDependency = iNeoHitPointAccountDependency;
    }

    public static INeoHitPointAccountDependency getAccountDependency() {
        return accountDependency;
    }

    public static INeoHitPointDependency getDependency() {
        return dependency;
    }

    public static void setDependency(INeoHitPointDependency iNeoHitPointDependency) {
        dependency = iNeoHitPointDependency;
    }

    /**
     * 默认使用无业务实现的空的数据代理类。通过set方法注入对应的业务实现
     */
    public static class NeoStaticsDepsHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These empty strings are what putConferenceParams sends for the conference id, user type,
         * call type, env id and interactive id until setMeetingDependency replaces this object.
         */
        private static INeoHitPointMeetingDependency meetingDependency = new INeoHitPointMeetingDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointMeetingDependency
            public String getConferenceId() {
                return "";
            }

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointMeetingDependency
            public String getCallType() {
                return "";
            }

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointMeetingDependency
            public String getUserType() {
                return "";
            }

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointMeetingDependency
            public String getEnvId() {
                return "";
            }

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointMeetingDependency
            public String getInteractiveId() {
                return "";
            }
        };

        /**
         * With this default, tenant_id is sent as an empty string.
         */
        private static INeoHitPointAccountDependency accountDependency = new INeoHitPointAccountDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointAccountDependency
            public String getAccountName() {
                return "";
            }
        };

        /**
         * With isTracked and isDebug both false, send adds _staging_flag to every event.
         */
        private static INeoHitPointDependency dependency = new INeoHitPointDependency() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointDependency
            public String getSource() {
                return "";
            }

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointDependency
            public boolean isTracked() {
                return false;
            }

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointDependency
            public boolean isDebug() {
                return false;
            }

            @Override // com.norriren.meeting.statistics.dependency.INeoHitPointDependency
            public Map<String, Boolean> getExtras() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10110);
                if (proxy.isSupported) {
                    return (Map) proxy.result;
                }
                // Collections.emptyMap is immutable, so callers must not write into the returned
                // map.
                return Collections.emptyMap();
            }
        };

        /**
         * The private constructor prevents instances; the class serves only to hold the default
         * objects.
         */
        private NeoStaticsDepsHolder() {
        }
    }
}
