// Stand-in for the hot-patch runtime's patch record (outside code, not served by any registry).
// Holds where a patch comes from, where it is kept, and whether it was applied.
package com.meituan.robust;

import java.util.ArrayList;
import java.util.List;

public class Patch {
    private String name;
    private String url;
    private String md5;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;
    private boolean appliedSuccess;
    private List<PatchedClassInfo> patchedClasses = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLocalPath() {
        // The path comes back exactly as set, with no suffix; Robust's own Patch adds ".jar" to
        // it.
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        // The path comes back exactly as set, with no suffix; Robust's own Patch adds "_temp.jar"
        // to it.
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getPatchesInfoImplClassFullName() {
        return patchesInfoImplClassFullName;
    }

    public void setPatchesInfoImplClassFullName(String patchesInfoImplClassFullName) {
        this.patchesInfoImplClassFullName = patchesInfoImplClassFullName;
    }

    public boolean isAppliedSuccess() {
        return appliedSuccess;
    }

    public void setAppliedSuccess(boolean appliedSuccess) {
        this.appliedSuccess = appliedSuccess;
    }

    public List<PatchedClassInfo> getPatchedClasses() {
        return patchedClasses;
    }

    @Override
    public String toString() {
        return "Patch{name=" + name + ", md5=" + md5 + ", applied=" + appliedSuccess + "}";
    }
}
