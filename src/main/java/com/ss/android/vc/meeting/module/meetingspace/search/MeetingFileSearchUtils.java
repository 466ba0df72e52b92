/*
 * Turns search result text into display pieces. It strips <em> and </em> markers from a string and
 * colors the text between them, drops repeated files by token while keeping their order, and maps
 * a file type to an icon drawable or a default title string resource. Each method is static and
 * keeps no state between calls.
 */
package com.ss.android.vc.meeting.module.meetingspace.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingFileSearchUtils {

    private static final String TAG = "MeetingFileSearchUtils";

    /**
     * 将关键字高亮处理
     * 关键字前后以<em></em>标记
     */

    public static SpannableStringBuilder getHighlightText(String content) {
        // Uses the <em> and </em> pair as markers and the B400 color resource for every
        // highlighted run.
        return getHighlightText(content, "<em>", "</em>", R.color.lkui_B400);
    }

    private static SpannableStringBuilder getHighlightText(String content, String startToken, String finishToken, int colorId) {
        // Works on a mutable copy, and each pass cuts the consumed prefix off the front, so each
        // index is searched from the start of what remains. Empty content skips the loop and
        // returns an empty builder.
        StringBuilder sb = new StringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(VCCommonUtils.getColor(colorId));
        SpannableStringBuilder result = new SpannableStringBuilder();
        while (sb.length() > 0) {
            int startIndex = sb.indexOf(startToken);
            if (startIndex == -1) {
                result.append(sb.substring(0));
                break;
            }
            result.append(sb.substring(0, startIndex));

            // Drops the plain text and the start marker together. Example: "a<em>b</em>c" leaves
            // "b</em>c", then "b" is colored and "b</em>" is cut, and the last pass appends "c",
            // giving "abc" with only "b" colored.
            sb.delete(0, startIndex + startToken.length());

            int finishIndex = sb.indexOf(finishToken);
            // An unclosed marker appends the rest as plain text; the start marker is already
            // removed, so it never shows.
            if (finishIndex == -1) {
                result.append(sb.substring(0));
                Logger.e(TAG, "highlight title without finishToken");
                break;
            }
            SpannableString target = new SpannableString(sb.substring(0, finishIndex));
            // CharacterStyle.wrap gives each run its own span object. One span instance can be
            // attached only once to a Spannable, so reusing it would move the color to the last
            // run.
            target.setSpan(CharacterStyle.wrap(foregroundColorSpan), 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.append(target);

            sb.delete(0, finishIndex + finishToken.length());
        }
        return result;
    }

    /**
     * <p>按 fileToken 去除重复的文件</p>
     */
    public static List<MeetingFile> getUniqueList(List<MeetingFile> meetingFiles) {
        // Keeps the first file seen for each fileToken, in input order, and skips later files with
        // the same token. A null token is a valid HashMap key, so files with null tokens collapse
        // to the first of them.
        List<MeetingFile> uniqueList = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        for (MeetingFile meetingFile : meetingFiles) {
            String fileToken = meetingFile.getFileToken();
            if (map.get(fileToken) == null) {
                uniqueList.add(meetingFile);
                map.put(fileToken, 1);
            } else {
                // 重复
                map.put(fileToken, map.get(fileToken) + 1);
            }
        }
        return uniqueList;
    }

    public static int getTypeIcon(MeetingFile.FileType FileType) {
        // Any type not listed falls to the unknown icon; a null argument makes the enum switch
        // throw NullPointerException.
        switch (FileType) {
            case DOC: {
                return R.drawable.icon_type_doc;
            }
            case SHEET: {
                return R.drawable.icon_type_sheet;
            }
            case BITABLE: {
                return R.drawable.icon_type_bitable;
            }
            case MINDNOTE: {
                return R.drawable.icon_type_mindnote;
            }
            case SLIDE: {
                return R.drawable.icon_type_slide;
            }
            case FOLDER: {
                return R.drawable.icon_type_folder;
            }
            case SHARE_FOLDER: {
                return R.drawable.icon_type_sharefolder;
            }
            case PHOTO: {
                return R.drawable.icon_type_photo;
            }
            case PDF: {
                return R.drawable.icon_type_pdf;
            }
            case TXT: {
                return R.drawable.icon_type_txt;
            }
            case WORD: {
                return R.drawable.icon_type_word;
            }
            case EXCEL: {
                return R.drawable.icon_type_excel;
            }
            case PPT: {
                return R.drawable.icon_type_ppt;
            }
            case VIDEO: {
                return R.drawable.icon_type_video;
            }
            case AUDIO: {
                return R.drawable.icon_type_audio;
            }
            case ZIP: {
                return R.drawable.icon_type_zip;
            }
            case PSD: {
                return R.drawable.icon_type_ps;
            }
            case APK: {
                return R.drawable.icon_type_apk;
            }
            case SKETCH: {
                return R.drawable.icon_type_sketch;
            }
            case AE: {
                return R.drawable.icon_type_ae;
            }
            case KEYNOTE: {
                return R.drawable.icon_type_keynote;
            }
            default: {
                return R.drawable.icon_type_unknown;
            }
        }
    }

    public static int getDefaultTitle(MeetingFile.FileType type) {
        // Only the five online document types get their own untitled string. Every other type,
        // including files and folders, uses the generic untitled file string.
        switch (type) {
            case DOC: {
                return R.string.View_VM_UntitledDocument;
            }
            case SHEET: {
                return R.string.View_VM_UntitledSheet;
            }
            case BITABLE: {
                return R.string.View_VM_UntitledBase;
            }
            case MINDNOTE: {
                return R.string.View_VM_UntitledMindnote;
            }
            case SLIDE: {
                return R.string.View_VM_UntitledSlide;
            }
            default: {
                return R.string.View_VM_UntitledFile;
            }
        }
    }
}
