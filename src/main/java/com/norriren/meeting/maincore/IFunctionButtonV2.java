/*
 * Extends the function-button interface with a tip style enum that converts to and from integer
 * codes, plus an empty TipInfo holder.
 */
package com.norriren.meeting.maincore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface IFunctionButtonV2 extends IFunctionButton {    public static enum TipStyle
    {
        /**
         * 红点
         */
        RedDot(0),
        /**
         * 自定义
         */
        Custom(1)
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;
        private TipStyle(int parameter) {
            this.value = parameter;
        }

        public int getNumber() {
            return this.value;
        }

        /**
         * This valueOf(int) overloads the enum's built-in valueOf(String) and returns whatever
         * forNumber gives unless PatchProxy handles the call.
         */
        public static TipStyle valueOf(int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 9953);
            if (result.isSupported) {
                return (TipStyle) result.result;
            }
            return forNumber(value);
        }

        /**
         * Unknown codes fall back to RedDot instead of null, so forNumber(7) returns RedDot and
         * this lookup never yields null.
         */
        public static TipStyle forNumber(int value) {
            switch(value) {
                case 0:
                    return RedDot;
                case 1:
                    return Custom;
                default:
                    return RedDot;
            }
        }
    }

    public static class TipInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        
    }
}
