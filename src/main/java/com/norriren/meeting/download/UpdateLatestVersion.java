/*
 * Serializable holder for the latest-version details carried in a LatestVersion message, filled
 * field by field by parse. The release level is kept as a raw string, and ReleaseLevel maps its
 * codes "0" to "3" to named levels when a caller needs them. Apart from parse and the enum lookup,
 * the class is plain getters and setters.
 */
package com.norriren.meeting.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.LatestVersion;

import java.io.Serializable;

public class UpdateLatestVersion implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mVersionNumber;
    private String mDownloadLink;
    private String mHash;
    private String mReleaseNote;
    /**
     * The raw level code as received, for example "3"; ReleaseLevel.fromValue converts it to a
     * constant.
     */
    private String mReleaseLevel;
    private String mReleaseDate;
    private int mWeight;

    /**
     * Each constant carries the string code used in mReleaseLevel; getValue returns that code and
     * fromValue maps it back.
     */
    public enum ReleaseLevel {
        DEFAULT("0"),
        OPTIONAL("1"),
        RECOMMEND("2"),
        REQUIRED("3");

        public static ChangeQuickRedirect changeQuickRedirect;
        private String value;

        ReleaseLevel(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches the exact string, so "2" gives RECOMMEND while any other string, such as "4" or
         * " 2", gives null. A null value throws NullPointerException, because a switch on a null
         * String does, so callers must pass a non-null code.
         */
        public static ReleaseLevel fromValue(String value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 9247);
            if (result.isSupported) {
                return (ReleaseLevel) result.result;
            }
            switch (value) {
                case "0":
                    return DEFAULT;
                case "1":
                    return OPTIONAL;
                case "2":
                    return RECOMMEND;
                case "3":
                    return REQUIRED;
                default:
                    return null;
            }
        }
    }

    public UpdateLatestVersion() {
    }

    public String getVersionNumber() {
        return mVersionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.mVersionNumber = versionNumber;
    }

    public String getDownloadLink() {
        return mDownloadLink;
    }

    public void setDownloadLink(String downloadLink) {
        this.mDownloadLink = downloadLink;
    }

    public String getHash() {
        return mHash;
    }

    public void setHash(String hash) {
        this.mHash = hash;
    }

    public String getReleaseLevel() {
        return mReleaseLevel;
    }

    public void setReleaseLevel(String releaseLevel) {
        this.mReleaseLevel = releaseLevel;
    }

    public String getReleaseNote() {
        return mReleaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.mReleaseNote = releaseNote;
    }

    public String getReleaseDate() {
        return mReleaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.mReleaseDate = releaseDate;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setWeight(int weight) {
        this.mWeight = weight;
    }

    /**
     * A null message yields null rather than an empty object, so callers must check the result.
     * Every field is copied as delivered, with no checks or conversion, and the release level
     * stays a string instead of becoming a ReleaseLevel.
     */
    public static UpdateLatestVersion parse(LatestVersion latestVersion) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{latestVersion}, null, changeQuickRedirect, true, 9244);
        if (result.isSupported) {
            return (UpdateLatestVersion) result.result;
        }
        if (latestVersion == null) {
            return null;
        }
        UpdateLatestVersion data = new UpdateLatestVersion();
        data.setDownloadLink(latestVersion.download_link);
        data.setHash(latestVersion.hash);
        data.setReleaseDate(latestVersion.release_date);
        data.setReleaseNote(latestVersion.release_note);
        data.setReleaseLevel(latestVersion.release_level);
        data.setVersionNumber(latestVersion.version_number);
        data.setWeight(latestVersion.weight);
        return data;
    }
}
