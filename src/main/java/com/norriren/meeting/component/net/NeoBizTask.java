/*
 * Wraps one SDK request, made of a command, a protobuf request builder and a parser, as a
 * configurable task. Callers build it, chain options such as disablePostMain, disableLog or
 * cancel, then call start, which sends the request through SdkSender. In asynchronous mode the
 * parsed response or error reaches the INeoDataCallback, by default posted to the main thread.
 * Errors first pass through processError, which may show a toast or fetch a localized message and
 * can mark the NeoErrorResult handled. The volatile flags are read when responses arrive, so other
 * threads may change them after start.
 */
package com.norriren.meeting.component.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ee.android.larkui.toast.LKUIToast;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoPrinterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.squareup.wire.Message;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.sdk.SdkSender;

import org.jetbrains.annotations.NotNull;

public class NeoBizTask<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by a synchronous start and holds the parsed response; no callback is invoked in
     * that mode.
     */
    private NeoSyncResult<T> syncResult;
    private Command command;
    private Message.Builder requestBuilder;
    private SdkSender.IParser<T> parser;
    /**
     * Checked only just before delivery; setting it does not stop a request that was already sent.
     */
    private volatile boolean canceled = false;
    /**
     * Default true: results are posted to the main looper rather than delivered on the SDK's
     * callback thread.
     */
    private volatile boolean postMain = true;
    private volatile boolean sync = false;
    /**
     * Gates the start log and the success data log; error logs are written either way.
     */
    private boolean logEnabled = true;

    public NeoBizTask(Command command, Message.Builder requestBuilder, SdkSender.IParser<T> parser) {
        this.command = command;
        this.requestBuilder = requestBuilder;
        this.parser = parser;
    }

    public NeoBizTask cancel() {
        canceled = true;
        return this;
    }

    public NeoBizTask<T> enablePostMain() {
        this.postMain = true;
        return this;
    }

    public NeoBizTask<T> disablePostMain() {
        this.postMain = false;
        return this;
    }

    public NeoBizTask<T> disableLog() {
        this.logEnabled = false;
        return this;
    }

    private String getCommandName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirect, false, 8534);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns the text null for a missing command, so log lines can still be built.
        return this.command != null ? this.command.toString() : "null";
    }

    private String getErrorText(ErrorResult errorResult) {
        Object[] objArr = {errorResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirect, false, 8535);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return errorResult != null ? errorResult.toString() : "null";
    }

    public NeoBizTask start(INeoDataCallback<T> callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 8537);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        if (this.logEnabled) {
            Log.i("NeoBizTask@", "start " + getCommandName() + " " + NeoPrinterUtils.toJson(this.requestBuilder) + " isSync " + this.sync + " postMain " + this.postMain);
        }
        // The synchronous path stores the result of SdkSender.sendSyncRequest in syncResult and
        // never calls the callback.
        if (this.sync) {
            T response = SdkSender.sendSyncRequest(this.command, this.requestBuilder, this.parser);
            this.syncResult = new NeoSyncResult<>(response);
        } else {
            SdkSender.sendRequest(this.command, this.requestBuilder, new IGetDataCallback<T>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(T data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8543).isSupported) {
                        return;
                    }
                    if (NeoBizTask.this.logEnabled) {
                        NLog.logData("NeoBizTask@", "onSuccess " + NeoBizTask.this.getCommandName() + " " + NeoPrinterUtils.toJson(requestBuilder), data);
                    }
                    // A cancel or a null callback suppresses delivery. With postMain the check
                    // runs before posting and not inside the posted task, so a cancel made after
                    // posting still delivers.
                    if (!NeoBizTask.this.canceled && callback != null) {
                        if (NeoBizTask.this.postMain) {
                            new Handler(Looper.getMainLooper()).post(() -> deliverSuccess(callback, data));
                        } else {
                            callback.onSuccess(data);
                        }
                    }
                }

                private void deliverSuccess(INeoDataCallback callback, Object data) {
                    if (PatchProxy.proxy(new Object[]{callback, data}, null, changeQuickRedirect, true, 8545).isSupported) {
                        return;
                    }
                    callback.onSuccess(data);
                }

                @Override
                public void onError(@NotNull ErrorResult errorResult) {
                    if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8544).isSupported) {
                        return;
                    }
                    // Logged even when logging is disabled, before any error handling.
                    Log.w("NeoBizTask@", "onError " + NeoBizTask.this.getCommandName() + " " + NeoBizTask.this.getErrorText(errorResult));
                    // processError may finish asynchronously when it fetches a localized message,
                    // so delivery happens in onProcessError rather than here.
                    NeoBizTask.this.processError(errorResult, new onErrorCallback() {
                        public ChangeQuickRedirect changeQuickRedirect;

                        @Override // com.norriren.meeting.component.net.NeoBizTask.onErrorCallback
                        public void onProcessError(NeoErrorResult errorResult) {
                            if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8546).isSupported) {
                                return;
                            }
                            Log.w("NeoBizTask@", "onError processOnError " + NeoBizTask.this.getCommandName() + " " + NeoBizTask.this.getErrorText(errorResult.rawResult));
                            // Same delivery rules as the success path, applied to the processed
                            // NeoErrorResult.
                            if (!NeoBizTask.this.canceled && callback != null) {
                                if (NeoBizTask.this.postMain) {
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(() -> deliverError(callback, errorResult));
                                } else {
                                    callback.onError(errorResult);
                                }
                            }
                        }

                        private void deliverError(INeoDataCallback callback, NeoErrorResult errorResult) {
                            if (PatchProxy.proxy(new Object[]{callback, errorResult}, null, changeQuickRedirect, true, 8547).isSupported) {
                                return;
                            }
                            callback.onError(errorResult);
                        }
                    });
                }
            }, this.parser);
        }
        return this;
    }

    public interface onErrorCallback {

        void onProcessError(NeoErrorResult neoErrorResult);
    }

    /**
     * Converts the raw error and decides how it is surfaced. Without msgInfo, or with is_show
     * false, it is passed on untouched. Otherwise the method either tries a local toast or fetches
     * a localized template. A null errorResult leads to no call to callback at all.
     */
    private void processError(ErrorResult errorResult, onErrorCallback callback) {
        if (PatchProxy.proxy(new Object[]{errorResult, callback}, this, changeQuickRedirect, false, 8538).isSupported) {
            return;
        }
        if (errorResult != null) {
            NeoErrorResult neoErrorResult = new NeoErrorResult(errorResult);
            if (neoErrorResult.msgInfo == null || !neoErrorResult.msgInfo.is_show) {
                callback.onProcessError(neoErrorResult);
                return;
            }
            NeoErrorMsgInfo msgInfo = neoErrorResult.msgInfo;
            // Precedence groups this as (known code and not is_override) or no i18n key. Example:
            // a code registered in NeoErrorCode with is_override false gets the local toast. An
            // unknown code with msg_i18n_key null also lands here, but showErrorToast then returns
            // false and handled stays false. is_override true with a key present goes to the
            // template fetch.
            if (NeoErrorCode.containsCode(neoErrorResult.getErrorCode()) && !msgInfo.is_override || msgInfo.msg_i18n_key == null) {
                neoErrorResult.handled = showErrorToast(neoErrorResult.getErrorCode(), msgInfo);
                callback.onProcessError(neoErrorResult);
            } else {
                // Only this branch leaves the error pending until the template request completes.
                NeoBizSender.getViewI18nTemplate(msgInfo.msg_i18n_key.newKey, msgInfo.msg_i18n_key.params).start(new INeoDataCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object result) {
                        handleMessage((String) result);
                    }

                    public void handleMessage(String message) {
                        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 8548).isSupported) {
                            return;
                        }
                        // An empty template shows nothing and leaves handled false, but the error
                        // is still delivered.
                        if (!TextUtils.isEmpty(message)) {
                            // POPUP messages are not toasted here; the text is still stored and
                            // the error is marked handled.
                            if (msgInfo.type != NeoErrorMsgInfo.Type.POPUP) {
                                LKUIToast.show(NeoAppContext.getAppContext(), message, msgInfo.expire);
                            }
                            neoErrorResult.msgInfo.message = message;
                            neoErrorResult.handled = true;
                        }
                        callback.onProcessError(neoErrorResult);
                    }

                    @Override // com.norriren.meeting.component.net.INeoDataCallback
                    public void onError(NeoErrorResult errorResult) {
                        if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 8549).isSupported) {
                            return;
                        }
                        // A failed template fetch delivers the original result with no message and
                        // handled still false.
                        callback.onProcessError(neoErrorResult);
                    }
                });
            }
        }
    }

    /**
     * Returns whether a toast was shown: only codes registered in NeoErrorCode get one, using
     * their string resource and msgInfo.expire as the duration.
     */
    private static boolean showErrorToast(int code, NeoErrorMsgInfo msgInfo) {
        Object[] objArr = {new Integer(code), msgInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 8539);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!NeoErrorCode.containsCode(code)) {
            return false;
        }
        LKUIToast.show(NeoAppContext.getAppContext(), NeoAppContext.getAppContext().getString(NeoErrorCode.getMessageResId(code)), msgInfo.expire);
        return true;
    }

    /**
     * Holder for a synchronous response; value is set only when the response is non-null.
     */
    public static class NeoSyncResult<T> {

        public T value = null;
        public boolean empty = true;

        public NeoSyncResult() {
        }

        public NeoSyncResult(T value) {
            if (value == null) {
                this.empty = true;
            } else {
                this.value = value;
            }
        }
    }
}
