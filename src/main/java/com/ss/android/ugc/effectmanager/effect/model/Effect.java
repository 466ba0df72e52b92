/*
 * Describes one effect with its download data and its local paths. DownloadEffectListTask derives
 * zipPath and unzipPath from the id when zipPath is unset, and unpacks the zip there. Equality and
 * hashing use only id, so effects with the same id count as one in sets and maps, whatever their
 * other fields hold.
 */
package com.ss.android.ugc.effectmanager.effect.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One downloadable effect. fileUrl is the path of its zip on the effect host; zipPath and
 * unzipPath are where it lands on this device. Two effects are equal when their ids are.
 */
public class Effect {
    /**
     * Used for equality and for the local names of the zip and the unpack directory; effectId is a
     * separate field that neither of these uses.
     */
    private String id;
    private String effectId;
    private String name;
    private int effectType;
    private String fileUrl;
    /**
     * When set, the downloaded zip must hash to this value, compared ignoring case, or the zip is
     * deleted.
     */
    private String md5;
    private String zipPath;
    private String unzipPath;
    /**
     * Both child lists start empty and are returned live, so callers that add to them change this
     * effect.
     */
    private List<String> childIds = new ArrayList<>();
    private List<Effect> childEffects = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }

    public List<String> getChildIds() {
        return childIds;
    }

    public void setChildIds(List<String> childIds) {
        this.childIds = childIds;
    }

    public List<Effect> getChildEffects() {
        return childEffects;
    }

    public void setChildEffects(List<Effect> childEffects) {
        this.childEffects = childEffects;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Effect)) {
            return false;
        }
        String otherId = ((Effect) o).id;
        // Two effects with null ids are equal, and hashCode gives 0 for both, which keeps the two
        // methods consistent.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
