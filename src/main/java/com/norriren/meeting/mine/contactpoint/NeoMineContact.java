/*
 * Keeps the signed-in user's phone and email in an in-memory cache keyed by user id and refreshes
 * it from the server. One process-wide instance, created lazily through HOLDER, listens for login
 * changes and main-activity events and refetches on login and on event 1. Each fetch parses the
 * contact points into a MineInfo and stores it under the current account's user id. Readers either
 * take the cached value synchronously, which starts a background fetch on a miss, or ask
 * asynchronously; when a fetch is needed, the result is posted to the main thread.
 */
package com.norriren.meeting.mine.contactpoint;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.LruCache;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.neolife.main.NeoMainActivityObserver;
import com.norriren.meeting.neologin.INeoLoginStatusListener;
import com.norriren.meeting.neologin.NeoLoginStatusObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.log.Log;
import com.ss.android.thread.ThreadUtils;
import com.ss.lark.signinsdk.account.AccountDataHelper;

public class NeoMineContact implements INeoLoginStatusListener{
    /**
     * Holds at most 10 users' entries; beyond that the least recently used entry is evicted.
     */
    private LruCache<String, MineInfo> contactCache;

    public static ChangeQuickRedirect changeQuickRedirect;

    private NeoMineContact() {
        contactCache = new LruCache<>(10);
        // The constructor is private and runs only through HOLDER, so these listeners are registered
        // once per process.
        NeoMainActivityObserver.addLifecycle(event -> onMainActivityEvent(event));
        NeoLoginStatusObserver.addListener(this);
    }

    /**
     * Only a login triggers a refresh; logging out leaves cached entries in place.
     */
    @Override
    public void onLoginStatusChanged(boolean isLoggedIn) {
        if(PatchProxy.proxy(new Object[]{new Byte(isLoggedIn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9970).isSupported) return;

        if(isLoggedIn){
            fetchContacts(null);
        }
    }

    /**
     * Caches the parsed result under AccountDataHelper.getUserId(), the current account, not under
     * any id a caller asked about. fetchCallback may be null; otherwise it gets onSuccess(null)
     * after caching, or the fetch error.
     */
    private void fetchContacts(final IGetDataCallback<Void> fetchCallback){
        if(PatchProxy.proxy(new Object[]{fetchCallback}, this, changeQuickRedirect, false, 9971).isSupported) return;

        NeoContactSender.queryContactPoints(NeoAppContext.getAppContext(), new IGetDataCallback<QueryContactPointsResponse>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(QueryContactPointsResponse queryContactPointsResponse) {
                handleResponse(queryContactPointsResponse);
            }

            @Override
            public void onError(@NonNull ErrorResult errorResult) {
                if(PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9979).isSupported) return;

                if(fetchCallback != null){
                    fetchCallback.onError(errorResult);
                }
            }

            public void handleResponse(QueryContactPointsResponse queryContactPointsResponse) {
                if(PatchProxy.proxy(new Object[]{queryContactPointsResponse}, this, changeQuickRedirect, false, 9978).isSupported) return;

                // The response itself is dereferenced directly; NeoContactSender calls onSuccess
                // only with a non-null response whose cps is non-null.
                if(queryContactPointsResponse.cps != null){
                    MineInfo mineInfo = new MineInfo();
                    // Later entries of the same type overwrite earlier ones, so with two phone
                    // entries the second one's country code and number are kept; OTHER entries are
                    // ignored.
                    for(ContactPointBean contactPointBean : queryContactPointsResponse.cps){
                        if(contactPointBean.getType() == ContactBeanTypeEnum.PHONE.getValue()){
                            mineInfo.setCountryCode(contactPointBean.getCountryCode());
                            mineInfo.setPhoneNumber(contactPointBean.getMobile());
                        }else if(contactPointBean.getType() == ContactBeanTypeEnum.MAIL.getValue()) {
                            mineInfo.setEmail(contactPointBean.getContact());
                        }
                    }

                    // With an empty user id nothing is cached, but the callback below still
                    // receives onSuccess.
                    cacheMineInfo(AccountDataHelper.getUserId(), mineInfo);

                    if(fetchCallback != null){
                        fetchCallback.onSuccess(null);
                    }
                } else if(fetchCallback != null){
                    fetchCallback.onError(new ErrorResult("contact points is null"));
                }
            }
        });
    }

    /**
     * Returns the cached entry or null. A miss starts a fetch but does not wait for it, so the
     * first call for the signed-in user returns null and a later call can find the entry once the
     * fetch stores it. An empty id returns null without fetching.
     */
    public MineInfo getMineInfo(String userId){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 9972);
        if(result.isSupported) return (MineInfo) result.result;

        if(!TextUtils.isEmpty(userId)){
            MineInfo mineInfo = contactCache.get(userId);
            if(mineInfo == null){
                fetchContacts(null);
            }

            return mineInfo;
        }

        return null;
    }

    /**
     * An empty user id or null info is ignored without error.
     */
    private void cacheMineInfo(String userId, MineInfo mineInfo){
        if(PatchProxy.proxy(new Object[]{userId,mineInfo}, this, changeQuickRedirect, false, 9973).isSupported) return;

        if(!TextUtils.isEmpty(userId) && mineInfo != null){
            contactCache.put(userId, mineInfo);
        }
    }

    /**
     * An empty userId is reported as an error at once, and a cache hit calls onSuccess on the
     * caller's thread; both paths use resultCallback without a null check. A miss fetches and
     * posts the outcome to the main thread.
     */
    public void getMineInfoAsync(final String userId, final IGetDataCallback<MineInfo> resultCallback){
        if(PatchProxy.proxy(new Object[]{userId,resultCallback}, this, changeQuickRedirect, false, 9974).isSupported) return;

        if(TextUtils.isEmpty(userId)){
            resultCallback.onError(new ErrorResult("uerid is null!!!"));

            return;
        }

        // On a miss, getMineInfo has already started a fetch with no callback, and the branch
        // below starts a second one with a callback, so two requests are sent.
        if(getMineInfo(userId) != null){
            resultCallback.onSuccess(getMineInfo(userId));
        } else {

            fetchContacts(new IGetDataCallback<Void>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Void aVoid) {
                    onContactsFetched(aVoid);
                }

                @Override
                public void onError(@NonNull ErrorResult errorResult) {
                    if(PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 9981).isSupported) return;

                    if(resultCallback != null) {
                        // Errors are posted to the main thread as well, so both outcomes of a
                        // fetch reach the caller on that thread.
                        ThreadUtils.runOnMainThread(() -> deliverError(resultCallback, errorResult));
                    }

                    Log.i("NeoMineContact", "onError " + errorResult);
                }

                // The lookup uses the requested userId while the fetch stored data under the
                // current account's id, so asking for a different user gets "mine info not found"
                // even after a successful fetch.
                public void onContactsFetched(Void aVoid) {
                    if(PatchProxy.proxy(new Object[]{aVoid}, this, changeQuickRedirect, false, 9980).isSupported) return;

                    // Success is delivered only when the cache now holds an entry for userId; otherwise an error is.
                    MineInfo mineInfo = contactCache.get(userId);

                    if(resultCallback != null){
                        if(mineInfo != null){
                            ThreadUtils.runOnMainThread(() -> deliverSuccess(resultCallback, mineInfo));
                        } else {
                            ThreadUtils.runOnMainThread(() -> deliverError(resultCallback, new ErrorResult("mine info not found")));
                        }
                    }
                }

                private  void deliverSuccess(IGetDataCallback<MineInfo> callback, MineInfo mineInfo) {
                    if(PatchProxy.proxy(new Object[]{callback,mineInfo}, null, changeQuickRedirect, true, 9983).isSupported) return;

                    callback.onSuccess(mineInfo);
                }

                private void deliverError(IGetDataCallback<MineInfo> callback, ErrorResult errorResult) {
                    if(PatchProxy.proxy(new Object[]{callback,errorResult}, null, changeQuickRedirect, true, 9982).isSupported) return;

                    callback.onError(errorResult);
                }
            });
        }
    }

    private void onMainActivityEvent(int event){
        if(PatchProxy.proxy(new Object[]{new Integer(event)}, this, changeQuickRedirect, false, 9976).isSupported) return;

        // refresh contacts on main activity event 1
        if (event == 1) {
            fetchContacts(null);
        }
    }

    /**
     * The first call initializes HOLDER, which runs the constructor and registers the listeners.
     */
    public static NeoMineContact getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9975);
        if(result.isSupported){
            return (NeoMineContact) result.result;
        }
        return NeoMineContact.HOLDER.instance;
    }

    public static class HOLDER{
        /**
         * The JVM runs class initialization at most once, so only one instance is built even if
         * several threads call getInstance at the same moment.
         */
        private static NeoMineContact instance = new NeoMineContact();

        public static ChangeQuickRedirect changeQuickRedirect;

        private HOLDER() {}
    }

    /**
     * Mutable holder for one user's contact data; a field stays null when no matching contact
     * point arrived, so an email-only user has null countryCode and phoneNumber.
     */
    public static class MineInfo {
        private String countryCode;
        private String email;
        private String phoneNumber;

        public static ChangeQuickRedirect changeQuickRedirect;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @NonNull
        @Override
        public String toString() {
            // Unset fields print as "null", so an email-only user shows "countryCode: null,
            // phoneNumber: null" before the email.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9984);
            if(result.isSupported){
                return (String) result.result;
            }
            return "countryCode: " + countryCode +
                    ", phoneNumber: " + phoneNumber +
                    ", email: " + email;
        }
    }
}
