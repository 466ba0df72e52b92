/*
 * A plain data holder with a getter and setter for each field, no logic and no checks on the
 * values. fileType and shareStatus start at their UNKNOWN constants, so an object whose type or
 * share state was never set reads as unknown instead of null. The string fields stay null until
 * set.
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

/**
 * A document found by the meeting-space file search: its token, type, title (and the title with
 * the search highlight tags), abstract, owner, whether it is already in the meeting space, and
 * how widely it is shared.
 */
public class MeetingFile {

    /**
     * UNKNOWN_DOC_TYPE is the default a new object holds before setFileType is called.
     */
    public enum FileType {
        UNKNOWN_DOC_TYPE, DOC, SHEET, BITABLE, MINDNOTE, SLIDE, FOLDER, SHARE_FOLDER, PHOTO, PDF, TXT,
        WORD, EXCEL, PPT, VIDEO, AUDIO, ZIP, PSD, APK, SKETCH, AE, KEYNOTE
    }

    /**
     * UNKNOWN_SHARE is the default until setShareStatus is called.
     */
    public enum ShareStatus {
        UNKNOWN_SHARE, NOT_SHARE, PARTIAL_SHARE, FULLY_SHARE
    }

    private String fileToken;
    private FileType fileType = FileType.UNKNOWN_DOC_TYPE;
    private String fileTitle;
    /**
     * Separate from fileTitle, so the plain title stays usable where tags must not appear.
     */
    private String fileHighlightTitle;
    private String fileAbstract;
    private String fileOwnerId;
    private String fileUrl;
    /**
     * False until set, that is, not yet in the meeting space.
     */
    private boolean fileAdded;
    private ShareStatus shareStatus = ShareStatus.UNKNOWN_SHARE;

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getFileHighlightTitle() {
        return fileHighlightTitle;
    }

    public void setFileHighlightTitle(String fileHighlightTitle) {
        this.fileHighlightTitle = fileHighlightTitle;
    }

    public String getFileAbstract() {
        return fileAbstract;
    }

    public void setFileAbstract(String fileAbstract) {
        this.fileAbstract = fileAbstract;
    }

    public String getFileOwnerId() {
        return fileOwnerId;
    }

    public void setFileOwnerId(String fileOwnerId) {
        this.fileOwnerId = fileOwnerId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public boolean isFileAdded() {
        return fileAdded;
    }

    public void setFileAdded(boolean fileAdded) {
        this.fileAdded = fileAdded;
    }

    public ShareStatus getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(ShareStatus shareStatus) {
        this.shareStatus = shareStatus;
    }
}
