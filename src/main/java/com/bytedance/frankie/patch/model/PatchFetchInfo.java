package com.bytedance.frankie.patch.model;

import android.text.TextUtils;

import com.meituan.robust.PatchedClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One patch the server offers: the update version it belongs to, its URL-encoded JSON list of
 * download urls, its MD5 and whether sub processes may load it. toString gives the "," separated
 * form kept in preferences (no ";" in it, which separates entries) and the String constructor
 * reads it back. Two infos are equal when version, urls and MD5 are equal; whether a patch was
 * applied, and the classes it patched, live only in memory.
 */
public class PatchFetchInfo {
    private static final String SEPARATOR = ",";

    private String updateVersion;
    private String url;
    private String md5;
    private boolean supportSubProcess;
    private volatile boolean applied;
    private List<PatchedClassInfo> patchedClasses = new ArrayList<>();

    public PatchFetchInfo(String updateVersion, String url, String md5, boolean supportSubProcess) {
        this.updateVersion = updateVersion;
        this.url = url;
        this.md5 = md5;
        this.supportSubProcess = supportSubProcess;
    }

    public PatchFetchInfo(String stored) {
        String[] parts = stored.split(SEPARATOR, -1);
        this.updateVersion = parts.length > 0 ? parts[0] : "";
        this.url = parts.length > 1 ? parts[1] : "";
        this.md5 = parts.length > 2 ? parts[2] : "";
        this.supportSubProcess = parts.length > 3 && Boolean.parseBoolean(parts[3]);
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * The patch's name is its MD5: it names the local file, so a changed patch gets a new file.
     */
    public String getName() {
        return md5;
    }

    public boolean isSupportSubProcess() {
        return supportSubProcess;
    }

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public List<PatchedClassInfo> getPatchedClasses() {
        return patchedClasses;
    }

    public void setPatchedClasses(List<PatchedClassInfo> patchedClasses) {
        this.patchedClasses = patchedClasses;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PatchFetchInfo)) {
            return false;
        }
        PatchFetchInfo other = (PatchFetchInfo) o;
        return TextUtils.equals(updateVersion, other.updateVersion) && TextUtils.equals(url, other.url)
                && TextUtils.equals(md5, other.md5);
    }

    @Override
    public int hashCode() {
        int h = updateVersion != null ? updateVersion.hashCode() : 0;
        h = 31 * h + (url != null ? url.hashCode() : 0);
        return 31 * h + (md5 != null ? md5.hashCode() : 0);
    }

    @Override
    public String toString() {
        return updateVersion + SEPARATOR + url + SEPARATOR + md5 + SEPARATOR + supportSubProcess;
    }
}
