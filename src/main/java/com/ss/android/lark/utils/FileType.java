/*
 * Each constant carries an icon and two match lists, MIME prefixes and file suffixes. Both lookups
 * lowercase their input and scan the constants in declaration order. A MIME prefix without a
 * trailing slash names an exact type and returns at once. A prefix ending in "/" names a family
 * and is only kept as a fallback, and only the first family seen is kept. Null or unmatched input
 * gives TYPE_UNKNOWN.
 */
package com.ss.android.lark.utils;

import com.ss.android.lark.widgets.R;

import java.util.Locale;

/**
 * The kind of a file, told by its MIME type or its name's suffix, and the icon that shows it.
 */
public enum FileType {
    /**
     * Its lists are empty, so it never matches; it is only returned as the default.
     */
    TYPE_UNKNOWN(R.drawable.icon_type_unknown, new String[0], new String[0]),
    TYPE_IMAGE(R.drawable.icon_type_photo, new String[]{"image/"}, new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"}),
    TYPE_VIDEO(R.drawable.icon_type_video, new String[]{"video/"}, new String[]{"mp4", "mov", "avi", "mkv", "3gp", "wmv", "flv"}),
    TYPE_AUDIO(R.drawable.icon_type_audio, new String[]{"audio/"}, new String[]{"mp3", "wav", "aac", "m4a", "amr", "ogg", "flac"}),
    TYPE_PDF(R.drawable.icon_type_pdf, new String[]{"application/pdf"}, new String[]{"pdf"}),
    TYPE_WORD(R.drawable.icon_type_word, new String[]{"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml"}, new String[]{"doc", "docx"}),
    TYPE_EXCEL(R.drawable.icon_type_excel, new String[]{"application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml"}, new String[]{"xls", "xlsx", "csv"}),
    TYPE_PPT(R.drawable.icon_type_ppt, new String[]{"application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml"}, new String[]{"ppt", "pptx"}),
    TYPE_KEYNOTE(R.drawable.icon_type_keynote, new String[0], new String[]{"key"}),
    TYPE_TXT(R.drawable.icon_type_txt, new String[]{"text/"}, new String[]{"txt", "log", "md"}),
    TYPE_ZIP(R.drawable.icon_type_zip, new String[]{"application/zip", "application/x-rar", "application/x-7z", "application/gzip", "application/x-tar"}, new String[]{"zip", "rar", "7z", "gz", "tar"}),
    TYPE_APK(R.drawable.icon_type_apk, new String[]{"application/vnd.android.package-archive"}, new String[]{"apk"}),
    TYPE_PS(R.drawable.icon_type_ps, new String[]{"image/vnd.adobe.photoshop"}, new String[]{"psd"}),
    TYPE_AE(R.drawable.icon_type_ae, new String[0], new String[]{"aep"}),
    TYPE_SKETCH(R.drawable.icon_type_sketch, new String[0], new String[]{"sketch"});

    private final int iconRes;
    private final String[] mimePrefixes;
    private final String[] suffixes;

    FileType(int iconRes, String[] mimePrefixes, String[] suffixes) {
        this.iconRes = iconRes;
        this.mimePrefixes = mimePrefixes;
        this.suffixes = suffixes;
    }

    /** The icon; the message card and the file list show the same one. */
    public int getResId(boolean forMessage) {
        return iconRes;
    }

    /** Exact MIME types are checked before the broad "image/", "text/" ... families. */
    public static FileType getFileTypeByMime(String mime) {
        if (mime == null) {
            return TYPE_UNKNOWN;
        }
        String lower = mime.toLowerCase(Locale.US);
        FileType family = TYPE_UNKNOWN;
        for (FileType type : values()) {
            for (String prefix : type.mimePrefixes) {
                if (lower.startsWith(prefix)) {
                    // Example: "image/vnd.adobe.photoshop" first matches TYPE_IMAGE's "image/",
                    // which is only kept as the family; TYPE_PS's exact prefix then returns
                    // TYPE_PS. "IMAGE/PNG" lowercases to "image/png" and falls back to TYPE_IMAGE.
                    // The OOXML prefixes have no slash at the end, so "…wordprocessingml.document"
                    // returns TYPE_WORD directly.
                    if (!prefix.endsWith("/")) {
                        return type;
                    }
                    if (family == TYPE_UNKNOWN) {
                        family = type;
                    }
                }
            }
        }
        return family;
    }

    public static FileType getFileTypeBySuffix(String suffix) {
        if (suffix == null) {
            return TYPE_UNKNOWN;
        }
        String lower = suffix.toLowerCase(Locale.US);
        // Only one leading dot is removed: ".PNG" gives TYPE_IMAGE, but a whole name such as
        // "photo.png" matches no suffix and gives TYPE_UNKNOWN.
        if (lower.startsWith(".")) {
            lower = lower.substring(1);
        }
        // Suffixes need an exact match, unlike MIME prefixes. The first constant that lists the
        // suffix wins.
        for (FileType type : values()) {
            for (String candidate : type.suffixes) {
                if (candidate.equals(lower)) {
                    return type;
                }
            }
        }
        return TYPE_UNKNOWN;
    }
}
