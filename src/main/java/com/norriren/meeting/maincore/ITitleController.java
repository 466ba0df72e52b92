/*
 * Defines the title controller's style choice, Old or New, each tied to an explicit integer code.
 */
package com.norriren.meeting.maincore;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * title控制器。
 */
public interface ITitleController {
    public static enum Style
    {
        /**
         * 老版本
         */
        Old(0),
        /**
         * 新版本
         */
        New(1)
        ;

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;
        private Style(int parameter) {
            this.value = parameter;
        }

        public int getNumber() {
            return this.value;
        }

        /**
         * Integer lookup that returns forNumber's result unless PatchProxy handles the call.
         */
        public static Style valueOf(int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 9956);
            if (result.isSupported) {
                return (Style) result.result;
            }
            return forNumber(value);
        }

        /**
         * Only 0 and 1 are known; forNumber(2) returns null, so callers must check the result
         * before calling getNumber on it.
         */
        public static Style forNumber(int value) {
            switch(value) {
                case 0:
                    return Old;
                case 1:
                    return New;
                default:
                    return null;
            }
        }
    }

}
