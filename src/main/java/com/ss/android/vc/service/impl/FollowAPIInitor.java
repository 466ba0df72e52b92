/*
 * Connects the app to the document follow service in FollowAPIService and exposes it through the
 * FollowService singleton. init binds the service; once connected, the binder proxy is stored in
 * followAPI and initFollowService registers an IFollowAPI adapter that forwards each call to it.
 * setup gives each session a random sid and remembers the caller's IFollowAPICallBack weakly, and
 * remote events come back through a per-sid FollowAPICallBack stub that tags each event with that
 * sid. Action arrays are copied field by field between the local and remote FollowAction types. On
 * disconnect the proxy and the registered adapter are cleared and the current session callback is
 * told of the crash.
 */
package com.ss.android.vc.service.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.ee.bear.doc.follow.FollowAPI;
import com.bytedance.ee.bear.doc.follow.FollowAPICallBack;
import com.bytedance.ee.bear.doc.follow.FollowAPIService;
import com.bytedance.ee.bear.doc.follow.FollowActionsCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.FollowAction;
import com.ss.android.vc.meeting.module.follow.service.FollowService;
import com.ss.android.vc.meeting.module.follow.service.IFollowAPI;
import com.ss.android.vc.meeting.module.follow.service.IFollowAPICallBack;
import com.ss.android.vc.meeting.module.follow.service.IFollowActionsCallback;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * Used as a process-wide singleton via getInstance. The two volatile fields hold the only shared
 * state, and both the service connection and the adapter and callback stubs read and write them.
 */
public class FollowAPIInitor {
    /**
     * Passed to every PatchProxy.proxy call in this class so the Robust patch library can redirect
     * the method; the anonymous classes below each carry a field of the same name for their own
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built from the simple class name, so the tag reads "FollowLog_FollowAPIInitor".
     */
    private static final String TAG = "FollowLog_" + FollowAPIInitor.class.getSimpleName();
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected. Every adapter
     * method checks it before a remote call, so calls made while unbound do nothing. It is
     * volatile because the service connection writes it while adapter callers and binder callbacks
     * read it.
     */
    private volatile FollowAPI followAPI = null;
    /**
     * Holds only the callback passed to the most recent setup, so earlier sessions' events also
     * reach that latest callback, told apart only by their sid. Being weak, it yields null once
     * the caller drops its own reference, and events are then logged and dropped.
     */
    private volatile WeakReference<IFollowAPICallBack> apiCallBackRef = null;

    public void init(final Context context, final IGetDataCallback<Boolean> callback) {
        // When a patch handles this method, isSupported is true and the body below is skipped.
        // Every method in this class begins with the same check, and those returning a value
        // return proxy.result instead.
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 32562).isSupported) {
            return;
        }
        // Logging the current proxy shows whether this call will reuse an existing binding or
        // start a new one.
        Logger.i(TAG, "init followAPI = " + this.followAPI);
        // An existing proxy means the service is already bound and the adapter is already
        // registered, so success is reported at once and nothing is rebound.
        if (this.followAPI != null) {
            if (callback != null) {
                callback.onSuccess(true);
            }
        } else {
            // Explicit intent for FollowAPIService; the connection object below is never kept, so
            // this class holds no handle that could later unbind it.
            Intent i = new Intent(context, FollowAPIService.class);
            // BIND_AUTO_CREATE creates the service if it is not running.
            // Disconnect and reconnect are then delivered to this same connection.
            context.bindService(i, new ServiceConnection() {
                public ChangeQuickRedirect changeQuickRedirect;

                // Runs on each (re)connection. The init callback's onSuccess therefore fires again
                // after every reconnect, not only on the first bind.
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    if (PatchProxy.proxy(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 32572).isSupported) {
                        return;
                    }
                    // asInterface turns the raw binder into a typed FollowAPI, either a local
                    // object or a remote proxy.
                    FollowAPIInitor.this.followAPI = FollowAPI.Stub.asInterface(iBinder);
                    Logger.i(FollowAPIInitor.TAG, "onServiceConnected followAPI = " + FollowAPIInitor.this.followAPI);
                    // Must come after followAPI is set, since initFollowService registers nothing
                    // when the proxy is still null.
                    FollowAPIInitor.this.initFollowService();
                    // Success is reported only after the adapter is registered, so a caller
                    // reacting to onSuccess can reach FollowService's API right away.
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }

                // Called when the service process goes away; the binding stays, so a later
                // onServiceConnected on this same connection restores the proxy.
                public void onServiceDisconnected(ComponentName componentName) {
                    if (PatchProxy.proxy(new Object[]{componentName}, this, changeQuickRedirect, false, 32573).isSupported) {
                        return;
                    }
                    // Clearing both the proxy and the FollowService adapter makes later calls
                    // either find no adapter or no-op on the null check.
                    FollowAPIInitor.this.followAPI = null;
                    FollowService.getInstance().setFollowAPI(null);
                    // Either the live session callback gets onFollowCrashed or, if no session
                    // callback is alive, the init callback gets an error; both never happen for
                    // one disconnect.
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onServiceDisconnected: apiCallBack = " + apiCallBack);
                    if (apiCallBack != null) {
                        apiCallBack.onFollowCrashed();
                        // Dropping the reference stops any late events from reaching the crashed
                        // session's callback; setup must run again to register a new one.
                        FollowAPIInitor.this.apiCallBackRef.clear();
                        FollowAPIInitor.this.apiCallBackRef = null;
                    } else if (callback != null) {
                        // Error code -1 is the only failure value this class reports through the
                        // init callback.
                        callback.onError(new ErrorResult(-1));
                    }
                }
            }, Context.BIND_AUTO_CREATE);
        }
    }

    private void initFollowService() {
        // Registers the adapter only when a proxy exists; it is called just from
        // onServiceConnected after followAPI is assigned.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32563).isSupported && this.followAPI != null) {
            // Each adapter method rereads FollowAPIInitor.this.followAPI on every call rather than
            // capturing the proxy, so after a reconnect the same adapter talks to the new binder.
            FollowService.getInstance().setFollowAPI(new IFollowAPI() {
                public ChangeQuickRedirect changeQuickRedirect;

                // Returns the new session's sid, or null when the service is unbound or the remote
                // call throws RemoteException.
                public String setup(String url, String[] JSSDKDomains, IFollowAPICallBack callBack) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, JSSDKDomains, callBack}, this, changeQuickRedirect, false, 32574);
                    if (proxy.isSupported) {
                        return (String) proxy.result;
                    }
                    try {
                        if (FollowAPIInitor.this.followAPI == null) {
                            return null;
                        }
                        // A fresh random UUID string identifies this session; it is baked into the
                        // callback stub and passed to destroy later.
                        String sid = UUID.randomUUID().toString();
                        // A new FollowAPICallBack stub is created per setup, each holding its own
                        // sid, while all of them resolve the same shared callback reference.
                        FollowAPIInitor.this.followAPI.setup(url, JSSDKDomains, FollowAPIInitor.this.getFollowAPICallBack(sid));
                        // The shared reference is replaced only after the remote setup returns, so
                        // an event arriving before this line goes to whichever callback was stored
                        // earlier, if any.
                        FollowAPIInitor.this.apiCallBackRef = new WeakReference<>(callBack);
                        return sid;
                    } catch (RemoteException e) {
                        // Remote failures are printed, not rethrown; callers see only the null
                        // sid.
                        e.printStackTrace();
                        return null;
                    }
                }

                // Like the other void forwarders below, this does nothing when unbound and
                // swallows RemoteException after printing it, so callers get no failure signal.
                public void reset() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32575).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.reset();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void destroyAll() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32576).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.destroyAll();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Passes the sid returned by setup to end that one session; destroyAll above ends
                // every session in the service.
                public void destroy(String sid) {
                    if (!PatchProxy.proxy(new Object[]{sid}, this, changeQuickRedirect, false, 32577).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.destroy(sid);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void refresh() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32578).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.refresh();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The boolean is boxed as a Byte only for the patch check; the remote call
                // receives the plain boolean.
                public void enableFrozenMode(boolean enable) {
                    if (!PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32579).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.enableFrozenMode(enable);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void startRecord() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32580).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.startRecord();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void stopRecord() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32581).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.stopRecord();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void startReply() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32582).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.startReply();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void stopReply() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32583).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.stopReply();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void replayActions(FollowAction[] actions) {
                    if (!PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 32584).isSupported) {
                        try {
                            // A null or empty array skips the remote call entirely, so replaying
                            // zero actions costs no IPC.
                            if (FollowAPIInitor.this.followAPI != null && actions != null && actions.length != 0) {
                                // The local and remote FollowAction are different types; each is
                                // rebuilt from the other's action JSON, for example two local
                                // actions become a two-element remote array with the same JSON
                                // strings in the same order.
                                com.bytedance.ee.bear.doc.follow.FollowAction[] remoteActions = new com.bytedance.ee.bear.doc.follow.FollowAction[actions.length];
                                for (int i = 0; i < actions.length; i++) {
                                    remoteActions[i] = new com.bytedance.ee.bear.doc.follow.FollowAction(actions[i].getActionJSON());
                                }
                                FollowAPIInitor.this.followAPI.replayActions(remoteActions);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The result arrives asynchronously through the wrapper from
                // getFollowActionsCallback, which converts remote actions back to local ones
                // before calling the given callback.
                public void getActions(IFollowActionsCallback callback) {
                    if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 32585).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.getActions(FollowAPIInitor.this.getFollowActionsCallback(callback));
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Shares the same callback wrapper as getActions; only the remote method differs.
                public void getCurrentState(IFollowActionsCallback callback) {
                    if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 32586).isSupported) {
                        try {
                            if (FollowAPIInitor.this.followAPI != null) {
                                FollowAPIInitor.this.followAPI.getCurrentState(FollowAPIInitor.this.getFollowActionsCallback(callback));
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Builds the binder stub the service calls back into for one session. Each handler resolves
     * the current weak callback at event time, logs the event with the captured sid, and forwards
     * it with that sid appended when a callback is still alive.
     */
    private FollowAPICallBack getFollowAPICallBack(final String sid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sid}, this, changeQuickRedirect, false, 32564);
        if (proxy.isSupported) {
            return (FollowAPICallBack) proxy.result;
        }
        return new FollowAPICallBack.Stub() {
            public ChangeQuickRedirect changeQuickRedirect;

            // A null action array is forwarded as null rather than converted to an empty array, so
            // receivers can tell the two apart.
            public void onFollow(String url, String event, com.bytedance.ee.bear.doc.follow.FollowAction[] actions) {
                if (!PatchProxy.proxy(new Object[]{url, event, actions}, this, changeQuickRedirect, false, 32587).isSupported) {
                    IFollowAPICallBack apiCallBack;
                    if (actions == null) {
                        apiCallBack = FollowAPIInitor.this.apiCallBack();
                        Logger.i(FollowAPIInitor.TAG, "onFollow: url = " + url + ", event = " + event + ", actions = null, sid = " + sid);
                        if (apiCallBack != null) {
                            apiCallBack.onFollow(url, event, null, sid);
                        }
                        return;
                    }
                    // Converted element by element from the remote type via its action JSON,
                    // keeping the order and length of the incoming array.
                    FollowAction[] localActions = new FollowAction[actions.length];
                    for (int i = 0; i < actions.length; i++) {
                        localActions[i] = new FollowAction(actions[i].getActionJSON());
                    }
                    // The callback is fetched after conversion, so conversion work is done even
                    // when no callback is alive and the result is discarded.
                    apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onFollow: url = " + url + ", event = " + event + ", actions = " + actions.length + ", sid = " + sid);
                    if (apiCallBack != null) {
                        apiCallBack.onFollow(url, event, localActions, sid);
                    }
                }
            }

            // Reports whether the service finished setting up the given url for this session.
            public void onSetupResult(String url, boolean result) {
                if (!PatchProxy.proxy(new Object[]{url, new Byte(result ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32588).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onSetupResult: url = " + url + ", result = " + result + ", sid = " + sid);
                    if (apiCallBack != null) {
                        apiCallBack.onSetupResult(url, result, sid);
                    }
                }
            }

            public void onKeyboardStateChanged(boolean show) {
                if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32589).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onKeyboardStateChanged: sid = " + sid + ", isShown = " + show);
                    if (apiCallBack != null) {
                        apiCallBack.onKeyboardStateChanged(show, sid);
                    }
                }
            }

            // This and the following fragment lifecycle handlers (start, resume, pause, stop,
            // destroy) differ only in the callback method they reach; each forwards the url plus
            // this stub's sid.
            public void onFragmentCreate(String url) {
                if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32590).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onFragmentCreate: sid = " + sid + ", url = " + url);
                    if (apiCallBack != null) {
                        apiCallBack.onFragmentCreate(url, sid);
                    }
                }
            }

            public void onFragmentStart(String url) {
                if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32591).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onFragmentStart: sid = " + sid + ", url = " + url);
                    if (apiCallBack != null) {
                        apiCallBack.onFragmentStart(url, sid);
                    }
                }
            }

            public void onFragmentResume(String url) {
                if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32592).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onFragmentResume: sid = " + sid + ", url = " + url);
                    if (apiCallBack != null) {
                        apiCallBack.onFragmentResume(url, sid);
                    }
                }
            }

            public void onFragmentPause(String url) {
                if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32593).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onFragmentPause: sid = " + sid + ", url = " + url);
                    if (apiCallBack != null) {
                        apiCallBack.onFragmentPause(url, sid);
                    }
                }
            }

            public void onFragmentStop(String url) {
                if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32594).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onFragmentStop: sid = " + sid + ", url = " + url);
                    if (apiCallBack != null) {
                        apiCallBack.onFragmentStop(url, sid);
                    }
                }
            }

            public void onFragmentDestroy(String url) {
                if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 32595).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onFragmentDestroy: sid = " + sid + ", url = " + url);
                    if (apiCallBack != null) {
                        apiCallBack.onFragmentDestroy(url, sid);
                    }
                }
            }

            // The only handler returning a value: the session callback decides whether the back
            // key was consumed.
            public boolean onBackKeyPressed() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32596);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                Logger.i(FollowAPIInitor.TAG, "onBackKeyPressed: sid = " + sid);
                if (apiCallBack != null) {
                    return apiCallBack.onBackKeyPressed(sid);
                }
                // With no live callback the back press is reported as not handled.
                return false;
            }

            // The percent is passed through unchanged; this stub applies no range check.
            public void onTitleBarStateChanged(float percent) {
                if (!PatchProxy.proxy(new Object[]{new Float(percent)}, this, changeQuickRedirect, false, 32597).isSupported) {
                    IFollowAPICallBack apiCallBack = FollowAPIInitor.this.apiCallBack();
                    Logger.i(FollowAPIInitor.TAG, "onTitleBarStateChanged: sid = " + sid + ", percent = " + percent);
                    if (apiCallBack != null) {
                        apiCallBack.onTitleBarStateChanged(percent, sid);
                    }
                }
            }
        };
    }

    /**
     * Wraps a local IFollowActionsCallback in a binder stub for getActions and getCurrentState; a
     * null callback is accepted, and results are then converted or skipped but reach nobody.
     */
    private FollowActionsCallback getFollowActionsCallback(final IFollowActionsCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 32565);
        if (proxy.isSupported) {
            return (FollowActionsCallback) proxy.result;
        }
        return new FollowActionsCallback.Stub() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void onGotFollowActions(com.bytedance.ee.bear.doc.follow.FollowAction[] actions) {
                if (!PatchProxy.proxy(new Object[]{actions}, this, changeQuickRedirect, false, 32598).isSupported) {
                    // A null result stays null for the caller instead of becoming an empty array.
                    if (actions == null) {
                        if (callback != null) {
                            callback.onGotFollowActions(null);
                        }
                        return;
                    }
                    // Same JSON-based copy as in onFollow, producing an array of the same length
                    // in the same order.
                    FollowAction[] localActions = new FollowAction[actions.length];
                    for (int i = 0; i < actions.length; i++) {
                        localActions[i] = new FollowAction(actions[i].getActionJSON());
                    }
                    if (callback != null) {
                        callback.onGotFollowActions(localActions);
                    }
                }
            }
        };
    }

    /**
     * Resolves the shared weak reference: null when no setup has run, when a disconnect cleared
     * it, or when the callback has been garbage collected.
     */
    private IFollowAPICallBack apiCallBack() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32566);
        if (proxy.isSupported) {
            return (IFollowAPICallBack) proxy.result;
        } else if (this.apiCallBackRef != null) {
            return (IFollowAPICallBack) this.apiCallBackRef.get();
        } else {
            return null;
        }
    }

    /**
     * The patch check runs with a null receiver and the static flag set, since there is no
     * instance yet.
     */
    public static FollowAPIInitor getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 32567);
        if (proxy.isSupported) {
            return (FollowAPIInitor) proxy.result;
        }
        // The first call loads Holder, whose static initializer builds the single instance; the
        // JVM's class initialization runs it once even under concurrent first calls.
        return Holder.INSTANCE;
    }

    // Lazily created singleton holder
    public static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final FollowAPIInitor INSTANCE = new FollowAPIInitor();

        /**
         * Private so the holder itself is never instantiated; it exists only for its static field.
         */
        private Holder() {
        }
    }
}
