/*
 * Builds NormalTipSpan instances from a fixed set of tag resources: the text and dot color ids
 * come from the caller, the background is the transparent color, no font asset is given, and the
 * title size is the TextView's current text size. The helper's constructor links itself to a span
 * through setHelper.
 */
package com.ss.android.lark.widget.linked_emojicon.NormalTipSpan;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.linked.emoji.R;

public class NormalTipSpanHelper {
    public static final int iconNoneRoundedSpacePadding = R.dimen.icon_none_rounded_space_padding;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int tagNoneRoundedHorizontalPadding = R.dimen.tag_none_rounded_horizontal_padding;
    public static final int tagTextSize = R.dimen.tag_text_size;
    public static final int tagVerticalPadding = R.dimen.tag_vertical_padding;
    public static final int tagWhiteNoneRoundedPaddingEnd = R.dimen.tag_white_none_rounded_padding_end;
    public static final int tagWhiteNoneRoundedPaddingStart = R.dimen.tag_white_none_rounded_padding_start;
    public static final int transparentColor = R.color.lkui_transparent;
    private NormalTipSpan span;

    public NormalTipSpanHelper(NormalTipSpan span) {
        this.span = span;
        this.span.setHelper(this);
    }

    public static NormalTipSpan create(Context context, TextView textView, int tagNoneRoundedTextColor, int tagNoneRoundedDotColor, @NonNull Paint.Style type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, textView, new Integer(tagNoneRoundedTextColor), new Integer(tagNoneRoundedDotColor), type}, null, changeQuickRedirect, true, 17425);
        if (proxy.isSupported) {
            return (NormalTipSpan) proxy.result;
        }
        // An empty font name leaves the span's typeface null, and the float text size is
        // truncated, so 15.75 px becomes 15.
        return new NormalTipSpan(context, tagNoneRoundedTextColor, tagNoneRoundedDotColor, transparentColor, "", tagTextSize, tagVerticalPadding, tagNoneRoundedHorizontalPadding, iconNoneRoundedSpacePadding, tagWhiteNoneRoundedPaddingStart, tagWhiteNoneRoundedPaddingEnd, (int) textView.getTextSize(), R.drawable.bg_at_me_none_rounded_holder, type);
    }
}
