/*
 * Sets up a generic loader base typed by its load parameters and its listener, holding a
 * LoadStatus that starts as UNKNOWN. LoadStatus pairs each state with an integer code, and
 * forNumber and valueOf turn a code back into a state.
 */
package com.ss.android.lark.tenant.service.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DataLoader<T extends LoadParams, D extends DataLoader.LoadListener> {
    public static ChangeQuickRedirect changeQuickRedirect;
    LoadStatus status = LoadStatus.UNKNOWN;


    public interface LoadListener<D> {

    }

    public enum LoadStatus {
        UNKNOWN(0),
        SUCCESS(1),
        LOADING(2),
        FAILED(3),
        USER_STOP(4);
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Overloads the enum's implicit valueOf(String) with an int version; the int is boxed for
         * PatchProxy, and unless a patch answers, the lookup is forNumber's.
         */
        public static LoadStatus valueOf(int value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect, true, 15749);
            if (result.isSupported) {
                return (LoadStatus) result.result;
            }

            return forNumber(value);
        }

        public static LoadStatus forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return SUCCESS;
                case 2:
                    return LOADING;
                case 3:
                    return FAILED;
                // Codes outside 0 to 3 land here, including USER_STOP's own code 4, so
                // forNumber(USER_STOP.getNumber()) returns UNKNOWN, as does forNumber(-1).
                default:
                    return UNKNOWN;
            }
        }

        private int value;

        private LoadStatus(int value) {
            this.value = value;
        }

        public int getNumber() {
            return this.value;
        }
    }
}
