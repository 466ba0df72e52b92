/*
 * Holds the result of an app update check in Serializable form, built from a CheckUpdateResponse
 * message by the static parse method. parse copies the need-update flag, policy version and status
 * code, and turns the response's version into an UpdateLatestVersion. It marks the update as
 * coming through Google Play when that version's download link contains the Play host marker.
 * isForeUpdate reads the latest version's release level, not the separate update status field.
 */
package com.norriren.meeting.download;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.CheckUpdateResponse;

import java.io.Serializable;

public class CheckUpdateData implements Serializable {

    private static final String TAG = "CheckUpdateData";

    /**
     * Substring looked for in the download link to detect the Google Play channel; String.contains
     * makes this match case-sensitive.
     */
    private static final String UPGRADE_BY_GOOGLE_PLAY_FLAG = "play.google.com";

    public static ChangeQuickRedirect changeQuickRedirect;

    public long getPolicyVersion() {
        return mPolicyVersion;
    }

    public void setPolicyVersion(long policyVersion) {
        mPolicyVersion = policyVersion;
    }

    public boolean isNeedUpdate() {
        return mNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        mNeedUpdate = needUpdate;
    }

    public UpdateStatus getUpdateStatus() {
        return mUpdateStatus;
    }

    public void setUpdateStatus(UpdateStatus updateStatus) {
        mUpdateStatus = updateStatus;
    }

    public UpdateLatestVersion getLatestVersion() {
        return mLatestVersion;
    }

    public void setLatestVersion(UpdateLatestVersion latestVersion) {
        mLatestVersion = latestVersion;
    }

    //app是否需要强制更新
    public boolean isForeUpdate() {
        PatchProxyResult res;
        if ((res = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9213)).isSupported) {
            return (Boolean) res.result;
        }
        // Returns false when no latest version was parsed. Otherwise it returns true only when
        // UpdateLatestVersion.ReleaseLevel.fromValue maps the level to REQUIRED, regardless of
        // mUpdateStatus.
        return null != mLatestVersion && UpdateLatestVersion.ReleaseLevel.fromValue(mLatestVersion.getReleaseLevel()) == UpdateLatestVersion.ReleaseLevel.REQUIRED;
    }

    public boolean isUpgradeByGP() {
        return isUpgradeByGP;
    }

    /**
     * Because this setter is private, only parse sets the flag, and the flag stays false unless a
     * non-empty download link was parsed.
     */
    private void setUpgradeByGP(boolean upgradeByGP) {
        isUpgradeByGP = upgradeByGP;
    }

    public enum UpdateStatus implements Serializable {
        /**
         * 强制升级
         */
        REQUIRED(0),
        /**
         * 建议升级
         */
        SUGGESTED(1),
        /**
         * 可选升级
         */
        OPTIONAL(2);

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Numeric code that is matched against the response's update_stat value.
         */
        private final int _value;

        UpdateStatus(int value) {
            this._value = value;
        }

        /**
         * Maps a numeric code to a status by comparing it with each constant's code, and any
         * unknown value, such as 7, falls back to REQUIRED. This is an overload and does not
         * replace Enum.valueOf(String).
         */
        public static UpdateStatus valueOf(int value) {
            if (value == REQUIRED._value) {
                return REQUIRED;
            } else if (value == SUGGESTED._value) {
                return SUGGESTED;
            } else if (value == OPTIONAL._value) {
                return OPTIONAL;
            }
            return REQUIRED;
        }
    }

    /**
     * 更新策略版本
     */
    private long mPolicyVersion;
    /**
     * 当前是是否需要更新 true or false
     */
    private boolean mNeedUpdate;
    /**
     * 当前的更新状态 REQUIRED SUGGESTED OPTIONAL
     */
    private UpdateStatus mUpdateStatus;
    /**
     * 最新版本信息
     */
    private UpdateLatestVersion mLatestVersion;
    /**
     * 是否是Google Play 升级
     */
    private boolean isUpgradeByGP;


    public static CheckUpdateData parse(CheckUpdateResponse response) {
        PatchProxyResult res;
        if ((res = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 9214)).isSupported) {
            return (CheckUpdateData) res.result;
        }

        // A null response yields null rather than an empty object.
        if (response == null) {
            return null;
        }
        CheckUpdateData checkUpdateData = new CheckUpdateData();
        checkUpdateData.setNeedUpdate(response.need_update);
        // Codes 0, 1 and 2 map to REQUIRED, SUGGESTED and OPTIONAL, and any other code maps to
        // REQUIRED.
        checkUpdateData.setUpdateStatus(UpdateStatus.valueOf(response.update_stat.getValue()));
        checkUpdateData.setPolicyVersion(response.policy_version);
        // When this parse returns null, the latest version stays null and the Google Play flag
        // stays false.
        UpdateLatestVersion version = UpdateLatestVersion.parse(response.version);
        checkUpdateData.setLatestVersion(version);

        if (version != null) {
            checkUpdateData.setLatestVersion(version);
            // 确定是否是google play直接渠道
            String downloadLink = version.getDownloadLink();
            // An empty link leaves the flag false; a link that contains the marker anywhere sets
            // it to true.
            if (!TextUtils.isEmpty(downloadLink)) {
                checkUpdateData.setUpgradeByGP(downloadLink.contains(UPGRADE_BY_GOOGLE_PLAY_FLAG));
            }
        }
        return checkUpdateData;
    }
}
