/*
 * Holds editor layout settings in public fields whose JSONField names match the field names, so
 * fastjson reads and writes them under those keys. Instances are made only through Builder, whose
 * build passes its current values to the private constructor.
 */
package com.bytedance.ee.bear.doceditor.editor;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebEditorStyle {

    /**
     * 为标题设置的样式
     */
    @JSONField(name = "heading")
    public int[] heading;

    /**
     * 设置content的padding
     */
    @JSONField(name = "padding")
    public int[] padding;

    @JSONField(name = "docBodyPadding")
    public int[] docBodyPadding;

    /**
     * content 文字大小
     */
    @JSONField(name = "textFontSize")
    public int textFontSize;

    @JSONField(name = "innerHeight")
    public int innerHeight;

    @JSONField(name = "listMarginText")
    public int listMarginText;

    @JSONField(name = "horizontalLRSpace")
    public int horizontalLRSpace;

    @JSONField(name = "color")
    public String color;

    /**
     * Stores the arrays by reference, without copying them.
     */
    private WebEditorStyle(int[] heading, int[] padding, int[] docBodyPadding, int textFontSize, int innerHeight, int listMarginText, int horizontalLRSpace, String color) {
        this.heading = heading;
        this.padding = padding;
        this.docBodyPadding = docBodyPadding;
        this.textFontSize = textFontSize;
        this.innerHeight = innerHeight;
        this.listMarginText = listMarginText;
        this.horizontalLRSpace = horizontalLRSpace;
        this.color = color;
    }

    /**
     * Holds the defaults that build uses: four-element zero arrays for both paddings, font size
     * 16, list margin 8 and color "#123". heading stays null, and innerHeight and
     * horizontalLRSpace stay 0.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int[] heading;
        private int[] padding = new int[]{0, 0, 0, 0};
        private int[] docBodyPadding = new int[]{0, 0, 0, 0};
        private int textFontSize = 16;
        private int innerHeight;
        private int listMarginText = 8;
        private int horizontalLRSpace;
        private String color = "#123";

        public WebEditorStyle build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3991);
            if (proxy.isSupported) {
                return (WebEditorStyle) proxy.result;
            }
            // Each build reuses the Builder's array objects, so two styles built from one Builder
            // share the same padding and docBodyPadding arrays, and changing an array in one style
            // changes it in the other.
            return new WebEditorStyle(heading,
                    padding,
                    docBodyPadding,
                    textFontSize,
                    innerHeight,
                    listMarginText,
                    horizontalLRSpace,
                    color);
        }
    }
}
