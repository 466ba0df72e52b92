/*
 * Gives text views a line spacing taken from a font-size table instead of the font's own spacing.
 * On construction and on each setTextSize(float) call, the size is looked up or interpolated in
 * the table. The extra spacing is then set to the table gap minus the font's built-in gap.
 */
package com.bytedance.ee.android.larkui.text;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bytedance.ee.android.cmui.util.UiUtils;
import com.bytedance.ee.android.larkui.util.LKUIUtils;

public class LKUITextView extends AppCompatTextView {

    /**
     * 字体大小与对应行距的规则表，介于两项之间时按比例计算行距
     */
    private static final float[][] LINE_SPACE_RULE = {
            {26, 10},
            {20, 8},
            {17, 7},
            {16, 8},
            {14, 8},
            {12, 4},
            {11, 3}};

    private static final int INDEX_SIZE = 0;
    private static final int INDEX_SPACE = 1;

    public LKUITextView(Context context) {
        super(context);
        initLineSpaceIfNeed();
    }

    public LKUITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLineSpaceIfNeed();
    }

    public LKUITextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLineSpaceIfNeed();
    }

    /**
     * 自定义行距
     */
    private void initLineSpaceIfNeed() {
        // Runs only while spacing is at its defaults, so once a non-zero extra has been set, later
        // size changes keep the existing spacing.
        if (getLineSpacingExtra() == 0 && getLineSpacingMultiplier() == 1) {
            int defLineHeight = getLineHeight();
            float textSize = getTextSize();
            //行距 = 设置行高 - 默认行高
            float uiLineSpace = getUIDefineLineSpace(textSize);
            // The font already leaves lineHeight minus textSize between lines, so only the
            // remainder is added. For example, a 40px target over a 10px built-in gap adds 30px.
            float lineSpace = uiLineSpace - (defLineHeight - textSize);
            setLineSpacing(lineSpace, 1);
        }
    }

    private float getUIDefineLineSpace(float textSize) {
        //根据 UI 规则计算行距
        float size = textSize / getResources().getDisplayMetrics().density;
        float lineSpace = 0;

        if (size >= LINE_SPACE_RULE[0][INDEX_SIZE]) {
            //超过区间最大字体,使用固定行距
            lineSpace = LINE_SPACE_RULE[0][INDEX_SPACE];
        } else if (size <= LINE_SPACE_RULE[LINE_SPACE_RULE.length - 1][INDEX_SIZE]) {
            //小于区间最小字体,使用固定行距
            lineSpace = LINE_SPACE_RULE[LINE_SPACE_RULE.length - 1][INDEX_SPACE];
        } else {
            //根据区间内比例计算行距
            for (int i = 0; i < LINE_SPACE_RULE.length - 1; i++) {
                float[] low = LINE_SPACE_RULE[i];
                float[] high = LINE_SPACE_RULE[i + 1];
                // Linear interpolation between neighbouring rows. For example, 18.5 between {20,
                // 8} and {17, 7} gives (8-7)/(20-17)*(18.5-17)+7 = 7.5. A size equal to a row
                // value matches two pairs, and both give that row's gap.
                if (low[INDEX_SIZE] >= size && high[INDEX_SIZE] <= size) {
                    lineSpace = (low[INDEX_SPACE] - high[INDEX_SPACE])
                            / (low[INDEX_SIZE] - high[INDEX_SIZE])
                            * (size - high[INDEX_SIZE])
                            + high[INDEX_SPACE];
                }
            }
        }
        return LKUIUtils.dpToPx(getContext(), lineSpace);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        initLineSpaceIfNeed();
    }
}
