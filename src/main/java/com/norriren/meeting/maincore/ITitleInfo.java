/*
 * Describes title information through two integer-coded enums, the title icon's direction and the
 * loading status, plus an empty SelectedItem holder and a click listener type. Each enum turns a
 * code back into a constant through valueOf(int), which uses forNumber unless PatchProxy handles
 * the call.
 */
package com.norriren.meeting.maincore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * title信息。
 */
public interface ITitleInfo {
    public static enum IconStyle
    {
        /**
         * 隐藏
         */
        Hide(0),
        /**
         * 向上
         */
        Up(1),
        /**
         * 向下
         */
        Down(2)
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Codes are assigned explicitly in each constructor call, so reordering the constants does
         * not change what getNumber returns.
         */
        private int value;
        private IconStyle(int parameter) {
            this.value = parameter;
        }

        public int getNumber() {
            return this.value;
        }

        public static IconStyle valueOf(int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 9959);
            if (result.isSupported) {
                return (IconStyle) result.result;
            }
            return forNumber(value);
        }

        /**
         * Codes 0, 1 and 2 map to Hide, Up and Down; any other value, such as -1 or 3, yields
         * null.
         */
        public static IconStyle forNumber(int value) {
            switch(value) {
                case 0:
                    return Hide;
                case 1:
                    return Up;
                case 2:
                    return Down;
                default:
                    return null;
            }
        }
    }

    public static enum Status
    {
        /**
         * 普通
         */
        Normal(0),
        /**
         * 加载中
         */
        Loading(1)
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Explicit code per constant, independent of declaration order.
         */
        private int value;
        private Status(int parameter) {
            this.value = parameter;
        }

        public int getNumber() {
            return this.value;
        }

        public static Status valueOf(int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 9962);
            if (result.isSupported) {
                return (Status) result.result;
            }
            return forNumber(value);
        }

        /**
         * Only 0 and 1 are known here; forNumber(2) returns null even though IconStyle accepts 2.
         */
        public static Status forNumber(int value) {
            switch(value) {
                case 0:
                    return Normal;
                case 1:
                    return Loading;
                default:
                    return null;
            }
        }
    }

    public static class SelectedItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        
    }

    /**
     * ITitleInfoV2 declares its own ClickListener, which hides this one inside that subinterface.
     */
    public interface ClickListener {
    }
}
