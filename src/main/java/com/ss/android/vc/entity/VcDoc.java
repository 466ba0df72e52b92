/*
 * Mutable holder for one document's token, title, link, kind and cross-tenant flag, read and
 * written only through plain getters and setters. It implements Serializable, so it can travel in
 * an Intent or Bundle.
 */
package com.ss.android.vc.entity;

import java.io.Serializable;

/**
 * A document that can be shared in a meeting or kept in its meeting space.
 */
public class VcDoc implements Serializable {
    private String docToken;
    private String docTitle;
    private String docUrl;
    /**
     * Null until set; the kind is separate from the token and link, and nothing here checks that
     * they agree.
     */
    private VcDocType docType;
    /**
     * Defaults to false when the server never sets it.
     */
    private boolean crossTenant;

    public String getDocToken() {
        return docToken;
    }

    public void setDocToken(String docToken) {
        this.docToken = docToken;
    }

    public String getDocTitle() {
        return docTitle;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public VcDocType getDocType() {
        return docType;
    }

    public void setDocType(VcDocType docType) {
        this.docType = docType;
    }

    public boolean isCrossTenant() {
        return crossTenant;
    }

    public void setCrossTenant(boolean crossTenant) {
        this.crossTenant = crossTenant;
    }
}
