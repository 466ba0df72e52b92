/*
 * Builds protobuf requests for a set of commands and pairs each with a Command constant and a byte
 * parser inside a NeoBizTask. Each public method fills a request builder from its arguments, then
 * returns the task itself or passes it to RxNeoBizTaskUtil.toSingle to get a Single. Each parser
 * receives raw response bytes and decodes them with the matching ADAPTER. Most parsers then log
 * the decoded message and return either the whole response or one field of it. The view-template
 * parser also fills placeholders, falling back to local string resources. The only shared state is
 * the static changeQuickRedirect hook, which every method consults before running its own body.
 */
package com.norriren.meeting.component.net;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.component.utils.RxNeoBizTaskUtil;
import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.pb.videoconference.v1.AcceptInvitationsRequest;
import com.ss.android.lark.pb.videoconference.v1.AcceptInvitationsResponse;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.Banner;
import com.ss.android.lark.pb.videoconference.v1.CheckUpdateRequest;
import com.ss.android.lark.pb.videoconference.v1.CheckUpdateResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.pb.videoconference.v1.CustomSettingItem;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListRequest;
import com.ss.android.lark.pb.videoconference.v1.GetContactSnapInfoListResponse;
import com.ss.android.lark.pb.videoconference.v1.GetCustomSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetCustomSettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLRequest;
import com.ss.android.lark.pb.videoconference.v1.GetInvitedURLResponse;
import com.ss.android.lark.pb.videoconference.v1.GetMeetingInviteURLRequest;
import com.ss.android.lark.pb.videoconference.v1.GetMeetingInviteURLResponse;
import com.ss.android.lark.pb.videoconference.v1.GetSelfDetailRequest;
import com.ss.android.lark.pb.videoconference.v1.GetSelfDetailResponse;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.GetSettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.GetUserUpdateNamePermissionRequest;
import com.ss.android.lark.pb.videoconference.v1.GetUserUpdateNamePermissionResponse;
import com.ss.android.lark.pb.videoconference.v1.GetViewI18nTemplateRequest;
import com.ss.android.lark.pb.videoconference.v1.GetViewI18nTemplateResponse;
import com.ss.android.lark.pb.videoconference.v1.MatchContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.MatchContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.ModifyContactRequest;
import com.ss.android.lark.pb.videoconference.v1.ModifyContactResponse;
import com.ss.android.lark.pb.videoconference.v1.NeoGetBannersRequest;
import com.ss.android.lark.pb.videoconference.v1.NeoGetBannersResponse;
import com.ss.android.lark.pb.videoconference.v1.Privacy;
import com.ss.android.lark.pb.videoconference.v1.PromoteContactRequest;
import com.ss.android.lark.pb.videoconference.v1.PromoteContactResponse;
import com.ss.android.lark.pb.videoconference.v1.RemoveContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.RemoveContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.SearchUserRequest;
import com.ss.android.lark.pb.videoconference.v1.SearchUserResponse;
import com.ss.android.lark.pb.videoconference.v1.SetCustomSettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.SetCustomSettingsResponse;
import com.ss.android.lark.pb.videoconference.v1.SetUserNameRequest;
import com.ss.android.lark.pb.videoconference.v1.SetUserNameResponse;
import com.ss.android.lark.pb.videoconference.v1.StitchAvatarUrlsRequest;
import com.ss.android.lark.pb.videoconference.v1.StitchAvatarUrlsResponse;
import com.ss.android.lark.pb.videoconference.v1.SubmitNeoFeedbacksRequest;
import com.ss.android.lark.pb.videoconference.v1.SubmitNeoFeedbacksResponse;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsRequest;
import com.ss.android.lark.pb.videoconference.v1.UserPrivacySettingsResponse;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.sdk.SdkSender;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class NeoBizSender {
    /**
     * Shared hook consulted by every method in the class. Each method first passes its arguments,
     * this field and its own constant id to PatchProxy.proxy. When the returned result reports
     * isSupported, the method returns that result as-is and skips its own body. Primitive
     * arguments are boxed for that call, and booleans go in as a Byte of 1 or 0.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends the fixed platform string "Android" along with the caller's app version and policy
     * version. The response is decoded whole by CheckUpdateResponse.ADAPTER, so the task yields
     * the full CheckUpdateResponse with no field picked out.
     */
    public static NeoBizTask<CheckUpdateResponse> checkUpdate(String version, long policyVersion) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{version, Long.valueOf(policyVersion)}, null, changeQuickRedirect, true, 8483);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        CheckUpdateRequest.Builder builder = new CheckUpdateRequest.Builder();
        builder.platform = "Android";
        builder.version = version;
        builder.policyVersion = policyVersion;
        return new NeoBizTask<>(Command.CHECK_UPDATE, builder, CheckUpdateResponse.ADAPTER::decode);
    }

    /**
     * Sends the name exactly as given, with no trimming or empty check here. The task yields the
     * whole decoded SetUserNameResponse.
     */
    public static NeoBizTask<SetUserNameResponse> setUserName(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 8484);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        SetUserNameRequest.Builder builder = new SetUserNameRequest.Builder();
        builder.name = name;
        return new NeoBizTask<>(Command.SET_USER_NAME, builder, SetUserNameResponse.ADAPTER::decode);
    }

    /**
     * Requests URLs for one avatar key at one size. The size is written as width, "x", height, so
     * width 120 and height 80 give "120x80". The two numbers are passed through as given, so zero
     * or negative values reach the request unchanged.
     */
    public static NeoBizTask<StitchAvatarUrlsResponse> stitchAvatarUrls(@NotNull String avatarKey, int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avatarKey, Integer.valueOf(width), Integer.valueOf(height)}, null, changeQuickRedirect, true, 8485);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        // Collections.singletonList wraps the key as a one-element list, so the request always
        // carries exactly one avatar key.
        StitchAvatarUrlsRequest.Builder builder = new StitchAvatarUrlsRequest.Builder().setAvatarKeys(Collections.singletonList(avatarKey));
        builder.size = width + "x" + height;
        return new NeoBizTask<>(Command.STITCH_AVATAR_URL, builder, StitchAvatarUrlsResponse.ADAPTER::decode);
    }

    /**
     * Requests one view template by key and builds the finished string in the parser, using params
     * to fill its placeholders. Unlike most tasks here, this one is marked with enablePostMain.
     */
    public static NeoBizTask<String> getViewI18nTemplate(String key, Map<String, String> params) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, params}, null, changeQuickRedirect, true, 8486);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        // A null key becomes an empty string, so both the request's key list and the later lookup
        // in the response map use a non-null key.
        if (key == null) {
            key = "";
        }
        GetViewI18nTemplateRequest.Builder builder = new GetViewI18nTemplateRequest.Builder().setKeys(Arrays.asList(key));
        // The key and params are copied into final locals so the anonymous parser below can
        // capture them.
        final String templateKey = key;
        final Map<String, String> templateParams = params;
        return new NeoBizTask(Command.GET_VIEW_I18N_TEMPLATE, builder, new SdkSender.IParser() {
            // The anonymous parser has its own hook field. It is passed with the instance as
            // receiver and the static flag false, unlike the static methods of the outer class.
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object parse(byte[] data) throws IOException {
                // Delegates to parseViewI18nTemplate, so the hook check there also applies when
                // the parser runs through parse.
                return parseViewI18nTemplate(data);
            }

            // Fills {{name}} placeholders from the given params, falling back to local string resources
            public String parseViewI18nTemplate(byte[] data) throws IOException {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8532);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // A placeholder is two opening braces, one or more ASCII letters, digits or
                // underscores, then two closing braces. Text such as "{{a-b}}" or "{{}}" does not
                // match and stays in the output verbatim.
                String pattern = "\\{\\{[0-9a-zA-Z_]+\\}\\}";
                GetViewI18nTemplateResponse decode = GetViewI18nTemplateResponse.ADAPTER.decode(data);
                // If the response has no template map, or (next check) no non-empty entry for the
                // key, the whole result falls back to the app string resource named by the key.
                // That fallback is empty when no such resource exists.
                if (decode == null || decode.templates == null) {
                    return NeoBizSender.getLocalString(templateKey);
                }
                String template = (String) decode.templates.get(templateKey);
                if (TextUtils.isEmpty(template)) {
                    return NeoBizSender.getLocalString(templateKey);
                }
                // Matching runs over the original template while replacements go into result. So a
                // substituted value that itself looks like a placeholder is not expanded again.
                Matcher matcher = Pattern.compile(pattern).matcher(template);
                String result = template;
                while (matcher.find()) {
                    String placeholder = matcher.group();
                    // Removes the two braces on each side of the match. For template "Hi
                    // {{user_name}}, welcome", the match "{{user_name}}" gives name "user_name".
                    // With params {user_name=Ann} the result is "Hi Ann, welcome". Without that
                    // key, the string resource user_name is used instead, or nothing if it is
                    // missing.
                    String name = template.substring(matcher.start() + 2, matcher.end() - 2);
                    // A key present in params takes precedence over a local resource with the same
                    // name. The check uses containsKey, so whatever value the map holds for that
                    // key is taken.
                    String value = (templateParams != null && templateParams.containsKey(name)) ? (String) templateParams.get(name) : NeoBizSender.getLocalString(name);
                    // String.replace swaps every occurrence at once. A placeholder repeated in the
                    // template is therefore filled on its first match, and later matches of the
                    // same text find nothing left to replace.
                    result = result.replace(placeholder, value);
                }
                return result;
            }
        }).enablePostMain();
    }

    /**
     * Looks up an Android string resource whose name equals the key in the application's own
     * package, logging every such fallback. It returns an empty string when getIdentifier gives 0
     * (no such resource) or when getString throws. The exception is logged and swallowed, so
     * callers never see a failure from this method.
     */
    private static String getLocalString(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 8487);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        NLog.info("NeoBizSender", "getViewI18nTemplate, get from local. key: " + key);
        String value = "";
        Context appContext = NeoAppContext.getAppContext();
        Resources resources = appContext.getResources();
        int identifier = resources.getIdentifier(key, "string", appContext.getPackageName());
        if (identifier != 0) {
            try {
                value = resources.getString(identifier);
            } catch (Exception e) {
                NLog.error("NeoBizSender", "getStringByKey, e: " + e.toString());
            }
        }
        return value;
    }

    /**
     * Sends an empty permission request. The parser reduces the response to its enable flag, so
     * the task yields only a Boolean.
     */
    public static NeoBizTask<Boolean> getRenamePermission() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8488);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        NLog.info("NeoBizSender", "getRenamePermission");
        GetUserUpdateNamePermissionRequest.Builder builder = new GetUserUpdateNamePermissionRequest.Builder();
        return new NeoBizTask<>(Command.GET_USER_UPDATE_NAME_PERMISSION, builder, NeoBizSender::parseRenamePermission);
    }

    private static Boolean parseRenamePermission(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8530);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Returns the decoded response's enable field as it is, boxed.
        return GetUserUpdateNamePermissionResponse.ADAPTER.decode(data).enable;
    }

    /**
     * Sends the feedback reasons together with the RTC version. The result is reduced to whether
     * the response carries a feedback id, and the task is marked with enablePostMain.
     */
    public static NeoBizTask<Boolean> submitFeedback(List<String> reasons, String rtcVersion) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reasons, rtcVersion}, null, changeQuickRedirect, true, 8489);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        NLog.info("NeoBizSender", "submitFeedback");
        SubmitNeoFeedbacksRequest.Builder builder = new SubmitNeoFeedbacksRequest.Builder();
        builder.reason = reasons;
        builder.rtcVersion = rtcVersion;
        return new NeoBizTask<>(Command.SUBMIT_NEO_FEEDBACKS, builder, NeoBizSender::parseSubmitFeedback).enablePostMain();
    }

    private static Boolean parseSubmitFeedback(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8529);
        // Success depends only on the presence of feedback_id. A decoded response with a null
        // feedback_id yields false, and any non-null id yields true. The default is set before the
        // hook check but is read only after it.
        boolean submitted = true;
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (SubmitNeoFeedbacksResponse.ADAPTER.decode(data).feedback_id == null) {
            submitted = false;
        }
        return Boolean.valueOf(submitted);
    }

    /**
     * Requests values for the given keys and yields the settings map from the response. The parser
     * logs the whole decoded response first.
     */
    public static NeoBizTask<Map<String, String>> getSettings(List<String> keys) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keys}, null, changeQuickRedirect, true, 8490);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        GetSettingsRequest.Builder builder = new GetSettingsRequest.Builder();
        builder.keys = keys;
        return new NeoBizTask<>(Command.GET_SETTINGS, builder, NeoBizSender::parseSettings);
    }

    private static Map parseSettings(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8528);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        GetSettingsResponse decode = GetSettingsResponse.ADAPTER.decode(data);
        Log.info("NeoBizSender", "app setting response: " + decode.toString());
        return decode.settings;
    }

    /**
     * Retrieves the current invitation URL using operation type RETRIEVE and an empty old URL,
     * since no earlier link is being replaced. resetInvitationUrl uses the same command with RESET
     * and the caller's old URL.
     */
    public static NeoBizTask<GetInvitedURLResponse> requestInvitationUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8491);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        NLog.info("NeoBizSender", "requestInvitationUrl");
        GetInvitedURLRequest.Builder builder = new GetInvitedURLRequest.Builder();
        builder.operationType = GetInvitedURLRequest.InvitedURLOperationType.RETRIEVE;
        builder.oldInvitedURL = "";
        return new NeoBizTask<>(Command.NEO_GET_INVITED_URL, builder, NeoBizSender::parseInvitationUrl);
    }

    private static GetInvitedURLResponse parseInvitationUrl(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8527);
        if (proxy.isSupported) {
            return (GetInvitedURLResponse) proxy.result;
        }
        GetInvitedURLResponse decode = GetInvitedURLResponse.ADAPTER.decode(data);
        Log.info("NeoBizSender", "requestInvitationUrl" + decode.toString());
        return decode;
    }

    /**
     * Sends the same RETRIEVE request as requestInvitationUrl but returns a Single. Its parser
     * differs only in the log text, so log lines show which of the two paths ran.
     */
    public static Single<GetInvitedURLResponse> requestInvitationUrlRx() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8492);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        NLog.info("NeoBizSender", "requestInvitationUrl");
        GetInvitedURLRequest.Builder builder = new GetInvitedURLRequest.Builder();
        builder.operationType = GetInvitedURLRequest.InvitedURLOperationType.RETRIEVE;
        builder.oldInvitedURL = "";
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_GET_INVITED_URL, builder, NeoBizSender::parseInvitationUrlRx));
    }

    private static GetInvitedURLResponse parseInvitationUrlRx(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8526);
        if (proxy.isSupported) {
            return (GetInvitedURLResponse) proxy.result;
        }
        GetInvitedURLResponse decode = GetInvitedURLResponse.ADAPTER.decode(data);
        Log.info("NeoBizSender", "requestInvitationUrlRx" + decode.toString());
        return decode;
    }

    /**
     * Asks for a new invitation URL in place of oldInvitedUrl, using the RESET operation on the
     * same command as the retrieve calls. The full decoded response is returned.
     */
    public static NeoBizTask<GetInvitedURLResponse> resetInvitationUrl(String oldInvitedUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{oldInvitedUrl}, null, changeQuickRedirect, true, 8493);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        NLog.info("NeoBizSender", "resetInvitationUrl");
        GetInvitedURLRequest.Builder builder = new GetInvitedURLRequest.Builder();
        builder.operationType = GetInvitedURLRequest.InvitedURLOperationType.RESET;
        builder.oldInvitedURL = oldInvitedUrl;
        return new NeoBizTask<>(Command.NEO_GET_INVITED_URL, builder, NeoBizSender::parseResetInvitationUrl);
    }

    private static GetInvitedURLResponse parseResetInvitationUrl(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8525);
        if (proxy.isSupported) {
            return (GetInvitedURLResponse) proxy.result;
        }
        GetInvitedURLResponse decode = GetInvitedURLResponse.ADAPTER.decode(data);
        Log.info("NeoBizSender", "resetInvitationUrl" + decode.toString());
        return decode;
    }

    /**
     * Sends every invitation URL in one request. The parser logs the response and yields only its
     * inviter_users list.
     */
    public static NeoBizTask<List<AcceptInvitationsResponse.InvitedUser>> acceptInvitations(List<String> invitedUrls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{invitedUrls}, null, changeQuickRedirect, true, 8494);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        NLog.info("NeoBizSender", "acceptInvitations");
        AcceptInvitationsRequest.Builder builder = new AcceptInvitationsRequest.Builder();
        builder.invitedURLs = invitedUrls;
        return new NeoBizTask<>(Command.NEO_ACCEPT_INVITATIONS, builder, NeoBizSender::parseAcceptInvitations);
    }

    private static List parseAcceptInvitations(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8524);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AcceptInvitationsResponse decode = AcceptInvitationsResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("acceptInvitations: ");
        stringBuilder.append(decode);
        NLog.info("NeoBizSender", stringBuilder.toString());
        return decode.inviter_users;
    }

    /**
     * Fetches the user's own detail with an empty request and returns it as a Single. The parser
     * keeps only the privacy field of the response.
     */
    public static Single<Privacy> getSelfContactUserInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8495);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        Log.info("NeoBizSender", "getSelfContactUserInfo");
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_GET_SELF_DETAIL, new GetSelfDetailRequest.Builder(), NeoBizSender::parseSelfContactUserInfo));
    }

    private static Privacy parseSelfContactUserInfo(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8523);
        if (proxy.isSupported) {
            return (Privacy) proxy.result;
        }
        GetSelfDetailResponse decode = GetSelfDetailResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getSelfContactUserInfo success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode.privacy;
    }

    /**
     * Turns each map entry into one CustomSettingItem holding that key and its value, and sends
     * all of them in one request. Items follow the map's key-set order, and an empty map sends an
     * empty item list.
     */
    public static Single<SetCustomSettingsResponse> setUserCustomSettings(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 8496);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        Log.info("NeoBizSender", "setUserCustomSettings");
        List items = new ArrayList();
        for (String key : map.keySet()) {
            items.add(new CustomSettingItem.Builder().setKey(key).setValue((String) map.get(key)).buildCustomSettingItem());
        }
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_SET_CUSTOM_SETTINGS, new SetCustomSettingsRequest.Builder().setItems(items), NeoBizSender::parseSetCustomSettings));
    }

    private static SetCustomSettingsResponse parseSetCustomSettings(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8522);
        if (proxy.isSupported) {
            return (SetCustomSettingsResponse) proxy.result;
        }
        SetCustomSettingsResponse decode = SetCustomSettingsResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("setUserCustomSettings success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode;
    }

    /**
     * Reads custom settings for the given keys, and the full decoded response reaches the Single.
     */
    public static Single<GetCustomSettingsResponse> getCustomSettings(List<String> keys) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keys}, null, changeQuickRedirect, true, 8497);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        Log.info("NeoBizSender", "getCustomSettings");
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_GET_CUSTOM_SETTINGS, new GetCustomSettingsRequest.Builder().setKeys(keys), NeoBizSender::parseCustomSettings));
    }

    private static GetCustomSettingsResponse parseCustomSettings(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8521);
        if (proxy.isSupported) {
            return (GetCustomSettingsResponse) proxy.result;
        }
        GetCustomSettingsResponse decode = GetCustomSettingsResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getCustomSettings success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode;
    }

    /**
     * Matches the given contacts with matchAll always true and returns a single combined list. The
     * task has disableLog set, and the parser logs through NLog.infoWithData.
     */
    public static Single<List<Contact>> matchContacts(List<Contact> contacts) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contacts}, null, changeQuickRedirect, true, 8499);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        MatchContactsRequest.Builder builder = new MatchContactsRequest.Builder();
        builder.contacts = contacts;
        builder.matchAll = true;
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_MATCH_CONTACTS, builder, NeoBizSender::parseMatchedContactList).disableLog());
    }

    private static List parseMatchedContactList(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8519);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        MatchContactsResponse decode = MatchContactsResponse.ADAPTER.decode(data);
        // The message carries only the two list sizes, such as "old_contacts 3 new_contacts 2".
        // The full response goes along as the data argument.
        NLog.infoWithData("NeoBizSender",
                "matchContacts success: old_contacts " + decode.old_contacts.size() + " new_contacts "
                + decode.new_contacts.size(), decode);
        // New contacts first, then the old ones
        List list = new LinkedList();
        // With 2 new and 3 old contacts, indexes 0 and 1 hold the new ones and 2 to 4 the old
        // ones. A contact present in both lists appears twice.
        list.addAll(decode.new_contacts);
        list.addAll(decode.old_contacts);
        return list;
    }

    /**
     * Uses the same command as matchContacts but lets the caller choose matchAll. The whole
     * response is returned, so the new and old lists stay separate.
     */
    public static Single<MatchContactsResponse> matchContactsWithFlag(List<Contact> contacts, boolean matchAll) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{contacts, Byte.valueOf(matchAll ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8500);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        MatchContactsRequest.Builder builder = new MatchContactsRequest.Builder();
        builder.contacts = contacts;
        builder.matchAll = matchAll;
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_MATCH_CONTACTS, builder, NeoBizSender::parseMatchContacts).disableLog());
    }

    private static MatchContactsResponse parseMatchContacts(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8518);
        if (proxy.isSupported) {
            return (MatchContactsResponse) proxy.result;
        }
        MatchContactsResponse decode = MatchContactsResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("matchContacts success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode;
    }

    /**
     * Requests the contact snapshot list with an empty request and returns the full response. Its
     * log text reads "getContactUserList".
     */
    public static Single<GetContactSnapInfoListResponse> getContactSnapInfoList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8501);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_GET_CONTACT_SNAP_INFO, new GetContactSnapInfoListRequest.Builder(), NeoBizSender::parseContactSnapInfoList));
    }

    private static GetContactSnapInfoListResponse parseContactSnapInfoList(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8517);
        if (proxy.isSupported) {
            return (GetContactSnapInfoListResponse) proxy.result;
        }
        GetContactSnapInfoListResponse decode = GetContactSnapInfoListResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getContactUserList success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode;
    }

    /**
     * Asks for count recommended contacts, with count boxed into the request. The parser yields
     * only the users list.
     */
    public static Single<List<Contact>> promoteContact(int count) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, null, changeQuickRedirect, true, 8502);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        PromoteContactRequest.Builder builder = new PromoteContactRequest.Builder();
        builder.count = Integer.valueOf(count);
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_PROMOTE_CONTACT, builder, NeoBizSender::parsePromoteContact));
    }

    private static List parsePromoteContact(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8516);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        PromoteContactResponse decode = PromoteContactResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getRecommendContactList success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode.users;
    }

    /**
     * Sends the user infos to add in one request. The parser yields only the added_users list,
     * which may differ from the input.
     */
    public static Single<List<Contact>> addNeoContacts(List<AddNeoContactsRequest.UserInfo> userInfos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userInfos}, null, changeQuickRedirect, true, 8503);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        AddNeoContactsRequest.Builder builder = new AddNeoContactsRequest.Builder();
        builder.userInfos = userInfos;
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_ADD_CONTACTS, builder, NeoBizSender::parseAddNeoContacts));
    }

    private static List parseAddNeoContacts(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8515);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AddNeoContactsResponse decode = AddNeoContactsResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("addContacts success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode.added_users;
    }

    /**
     * Sends the search key as given and returns the full decoded SearchUserResponse.
     */
    public static Single<SearchUserResponse> searchUser(String searchKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchKey}, null, changeQuickRedirect, true, 8504);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        SearchUserRequest.Builder builder = new SearchUserRequest.Builder();
        builder.searchKey = searchKey;
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_SEARCH_USER, builder, NeoBizSender::parseSearchUser));
    }

    private static SearchUserResponse parseSearchUser(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8514);
        if (proxy.isSupported) {
            return (SearchUserResponse) proxy.result;
        }
        SearchUserResponse decode = SearchUserResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("searchContact success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode;
    }

    /**
     * Logs both privacy flags, then sends them boxed as Boolean. The task yields the whole decoded
     * UserPrivacySettingsResponse.
     */
    public static NeoBizTask<UserPrivacySettingsResponse> setPrivacySetting(boolean searchable, boolean callable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Byte.valueOf(searchable ? (byte) 1 : (byte) 0), Byte.valueOf(callable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8506);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("setPrivacySetting: is_searchable: ");
        stringBuilder.append(searchable);
        stringBuilder.append(", is_callable: ");
        stringBuilder.append(callable);
        NLog.info("NeoBizSender", stringBuilder.toString());
        UserPrivacySettingsRequest.Builder builder = new UserPrivacySettingsRequest.Builder();
        builder.isSearchable = Boolean.valueOf(searchable);
        builder.isCallable = Boolean.valueOf(callable);
        return new NeoBizTask<>(Command.NEO_PRIVACY_SETTING, builder, UserPrivacySettingsResponse.ADAPTER::decode);
    }

    /**
     * Maps forbidCall to a block type: true sets CALL_FORBIDDEN and false sets UNBLOCKED, so no
     * other block type can be chosen here. The task is raw-typed, and its result is the decoded
     * ModifyContactResponse.
     */
    public static NeoBizTask modifyContact(String userId, boolean forbidCall) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userId, Byte.valueOf(forbidCall ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8507);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        ModifyContactRequest.Builder builder = new ModifyContactRequest.Builder();
        builder.setUserId(userId);
        if (forbidCall) {
            builder.setBlockType(Contact.BlockType.CALL_FORBIDDEN);
        } else {
            builder.setBlockType(Contact.BlockType.UNBLOCKED);
        }
        return new NeoBizTask<>(Command.NEO_MODIFY_CONTACT, builder, ModifyContactResponse.ADAPTER::decode);
    }

    /**
     * Removes the given user ids in one request. The parser yields the user_ids list from the
     * response and logs nothing.
     */
    public static NeoBizTask<List<String>> removeContacts(List<String> userIds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userIds}, null, changeQuickRedirect, true, 8508);
        if (proxy.isSupported) {
            return (NeoBizTask) proxy.result;
        }
        RemoveContactsRequest.Builder builder = new RemoveContactsRequest.Builder();
        builder.setUserIds(userIds);
        return new NeoBizTask<>(Command.NEO_REMOVE_CONTACTS, builder, NeoBizSender::parseRemoveContacts);
    }

    private static List parseRemoveContacts(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8513);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return RemoveContactsResponse.ADAPTER.decode(data).user_ids;
    }

    /**
     * Requests banners with an empty request. The parser logs the response and yields only its
     * banners list.
     */
    public static Single<List<Banner>> getBanners() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8509);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        Log.info("NeoBizSender", "getBanners");
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_GET_BANNERS, new NeoGetBannersRequest.Builder(), NeoBizSender::parseBanners));
    }

    private static List parseBanners(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8512);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        NeoGetBannersResponse decode = NeoGetBannersResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getBanners success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode.banners;
    }

    /**
     * Sends the meeting number as given. The parser logs the decoded response and yields only its
     * url string.
     */
    public static Single<String> getMeetingInvitationUrl(String meetingNo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{meetingNo}, null, changeQuickRedirect, true, 8510);
        if (proxy.isSupported) {
            return (Single) proxy.result;
        }
        Log.info("NeoBizSender", "getMeetingInvitationUrl");
        GetMeetingInviteURLRequest.Builder builder = new GetMeetingInviteURLRequest.Builder();
        builder.meeting_no = meetingNo;
        return RxNeoBizTaskUtil.toSingle(new NeoBizTask(Command.NEO_GET_MEETING_INVITE_URL, builder, NeoBizSender::parseMeetingInvitationUrl));
    }

    private static String parseMeetingInvitationUrl(byte[] data) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 8511);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        GetMeetingInviteURLResponse decode = GetMeetingInviteURLResponse.ADAPTER.decode(data);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("getMeetingInvitationUrl Success: ");
        stringBuilder.append(decode);
        Log.info("NeoBizSender", stringBuilder.toString());
        return decode.url;
    }
}
