/*
 * Holds the data behind a meeting invite picker. It loads candidates from a group chat or a
 * calendar event, runs contact and server searches, and tracks who is ticked before the invite is
 * sent. loadMembers fills membersData on an IO thread and hands the ordered rows back through the
 * caller's callback; the rows are headed by a select-all row and may end with a search-tip row.
 * search and searchContact share searchKey, start and hasMore for paging, and searchData collects
 * server pages until resetSearchResult. selectedData is the record of the selection; the add,
 * remove and bulk methods keep selectedMemberCount and the select-all row in step with it and tell
 * ModelDelegate to refresh.
 */
package com.ss.android.vc.meeting.module.searchInvite;

import android.text.TextUtils;

import com.norriren.meeting.component.contact.NeoContactChatterService;
import com.norriren.meeting.component.net.INeoDataCallback;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.norriren.meeting.utils.NeoCollectionUtils;
import com.norriren.meeting.utils.throttle.NeoSimpleDebounce;
import com.norriren.meeting.vc.search.NeoInviteSelectBeanParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.chat.export.api.IOpenChatterParser;
import com.ss.android.lark.chat.export.entity.chat.OpenChat;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;
import com.ss.android.mvp.BaseModel;
import com.ss.android.thread.ThreadUtils;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.IChatDependency;
import com.ss.android.vc.dependency.ILanguageDependency;
import com.ss.android.vc.dependency.ILoginDependency;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.dto.BaseSearchInfo;
import com.ss.android.vc.dto.SearchParticipantInfo;
import com.ss.android.vc.dto.SearchResponse;
import com.ss.android.vc.dto.VideoChatGroupChatters;
import com.ss.android.vc.dto.VideoChatSearchChatterResponse;
import com.ss.android.vc.entity.CalendarInfo;
import com.ss.android.vc.entity.ChatterMeetingStatus;
import com.ss.android.vc.entity.InviteDialogBean;
import com.ss.android.vc.entity.ShareCardResponse;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBeanParser;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcBizSender;
import com.ss.android.vc.net.service.VcBizService;
import com.ss.android.vc.service.IVideoChatService;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Every method that begins with PatchProxy.proxy first asks whether a replacement is registered
 * under changeQuickRedirect for its number. When isSupported is true, the method returns that
 * result and skips its own body.
 */
public class VCInviteModel extends BaseModel implements IVcInviteContract.IModel {

    private static final String TAG;
    /**
     * Id of the synthetic select-all row placed at the head of membersData; addSelectMember and
     * removeSelectMember look it up by this key, while the bulk methods recognise it by
     * getSelectAllFlag.
     */
    private static final String SELECT_ALL_ID = "select_all_100";
    /**
     * Id of the trailing row that points the user to search when the chat response held fewer
     * chatters than the chat has users.
     */
    private static final String SEARCH_TIP_ID = "bottom_search_tip";

    /**
     * Page size for server search: each request asks for the range start to start + 50, and start
     * moves on by 50 after each non-empty page.
     */
    protected static final int PAGE_SIZE = 50;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once at class load in the static block and shared by all instances.
     */
    private static IOpenChatterParser mChatterParser;

    private ILoginDependency mAccountManager;
    private IVideoChatService mSearchService;
    private ILanguageDependency mLanguageSettingService;

    /**
     * Offset of the next server search page; only resetSearchResult sets it back to 0.
     */
    protected int start = 0;
    /**
     * Taken from the latest accepted search response, so it reflects only the current key's
     * paging.
     */
    protected boolean hasMore = true;
    /**
     * Compared against each server response's key so that results for an older key are dropped.
     */
    protected String searchKey = "";

    private String meetingId;
    private String chatId;
    private List<InviteSelectBean> searchData;
    /**
     * Insertion-ordered, so getAllMembers yields the select-all row first, then the sorted
     * members, then the search-tip row.
     */
    private Map<String, InviteSelectBean> membersData;
    /**
     * Keyed by user id in the order people were ticked; holds chat members and search picks alike,
     * and getSelectedIds turns it into the invite list.
     */
    private Map<String, InviteSelectBean> selectedData; //保存选中成员
    /**
     * Number of selectable chat members counted while building membersData; compared with
     * selectedMemberCount to decide the select-all tick.
     */
    private int selectableMemberTotal = 0;
    /**
     * Counts only selected chat members, not people picked from search, so it equals
     * selectableMemberTotal exactly when every chat member is ticked.
     */
    private int selectedMemberCount = 0;
    private boolean shareGroupSelected = true;
    private String chatName;
    private String conferenceId;
    private int maxParticipantCount;
    private int inMeetingUserCount;
    private InviteDialogBean.fromType pageFrom;
    /**
     * Set by parseMembersDataList when the response held fewer chatters than the chat has users;
     * when true, a search-tip row is appended.
     */
    private boolean enableSafeGate = false;
    private IChatDependency mChatService;
    private NeoSimpleDebounce mNeoSimpleDebounce;
    /**
     * Kept from the calendar load so that later search pages can show each person's accept status.
     */
    private CalendarInfo calendarInfo;

    /**
     * Told to refresh after selection changes.
     */
    private ModelDelegate modelDelegate;
    private ArrayList<InviteSelectBean> attendeeItems;

    static {
        // Runs once when the class loads, before any instance exists.
        TAG = "VCInviteModel";
        mChatterParser = VideoChatModuleDependency.getChatDependency().getChatterParser();
    }

    /**
     * Both maps are LinkedHashMap so that row order and selection order survive. The debounce is
     * created last with a 500 ms window and is used only by searchContact.
     */
    public VCInviteModel(InviteDialogBean inviteDialogBean, ModelDelegate modelDelegate) {
        this.membersData = new LinkedHashMap<>();
        this.searchData = new ArrayList<InviteSelectBean>();
        this.selectedData = new LinkedHashMap<>();

        mAccountManager = VideoChatModuleDependency.getLoginDependency();
        mSearchService = VideoChatService.inst();
        mChatService = VideoChatModuleDependency.getDependency().getChatDependency();
        mLanguageSettingService = VideoChatModuleDependency.getLanguageDependency();
        this.modelDelegate = modelDelegate;
        initData(inviteDialogBean);
        mNeoSimpleDebounce = new NeoSimpleDebounce(500);
    }

    private void initData(InviteDialogBean inviteDialogBean) {
        if (PatchProxy.proxy(new Object[]{inviteDialogBean}, this, changeQuickRedirect, false, 30703).isSupported) {
            return;
        }
        // conferenceId and meetingId both take the dialog's meeting id; invite sends conferenceId,
        // and the calendar lookup uses meetingId.
        this.chatId = inviteDialogBean.getChatId();
        this.conferenceId = inviteDialogBean.getMeetingId();
        this.inMeetingUserCount = inviteDialogBean.getInMeetingUserCount();
        this.pageFrom = inviteDialogBean.getFrom();
        this.meetingId = inviteDialogBean.getMeetingId();
        Log.i(TAG, "getChatId=" + chatId + ", conferenceId=" + conferenceId + ", maxMeetingUserCount=" + maxParticipantCount
                + ", inMeetingUserCount=" + inMeetingUserCount + ", pageFrom=" + pageFrom);
        this.maxParticipantCount = inviteDialogBean.getMaxMeetingUserCount();
    }

    /**
     * Picks the source on an IO thread. A calendar meeting loads the event. An empty chat id loads
     * group chatters with an empty id and the true flag. A known chat records its name and loads
     * its chatters. An unknown chat returns whatever membersData already holds.
     */
    @Override
    public void loadMembers(IGetDataCallback<List<InviteSelectBean>> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30704).isSupported) {
            return;
        }
        RxScheduledExecutor.justInIO(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30734).isSupported) {
                    return;
                }
                if (pageFrom == InviteDialogBean.fromType.calendar) {
                    VcBizService.getCalendarInfo(meetingId, getCalendarInfoCallback(callback));
                    return;
                }

                if (TextUtils.isEmpty(chatId)) {
                    VcBizService.getGroupChatters("", true, getMembersCallback(callback));
                } else {
                    // chatName is set before the request because getMembersCallback uses it to
                    // label the select-all row.
                    OpenChat chat = mChatService.getChatById(chatId);
                    if (chat != null) {
                        chatName = chat.getName();
                        VcBizService.getGroupChatters(chatId, false, getMembersCallback(callback));
                    } else {
                        // Before any load has succeeded, this list is empty.
                        if (callback != null) {
                            callback.onSuccess(getAllMembers());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the same row layout as getMembersCallback from a calendar event. The event topic
     * labels the select-all row, and each selected person gets the accept status from the event's
     * user status map.
     */
    private IGetDataCallback<CalendarInfo> getCalendarInfoCallback(IGetDataCallback<List<InviteSelectBean>> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30705);
        if (proxyResult.isSupported) {
            return (IGetDataCallback<CalendarInfo>) proxyResult.result;
        }
        return getCallbackManager().wrapGetDataCallback(new IGetDataCallback<CalendarInfo>() {
            @Override
            public void onSuccess(CalendarInfo data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30735).isSupported) {
                    return;
                }
                // Stored before parsing so that later search pages can apply the event's accept
                // statuses.
                calendarInfo = data;
                final List<InviteSelectBean> list = parseCalendarDataList(data);
                // Only membersData is rebuilt here; selectedData, selectableMemberTotal and
                // selectedMemberCount keep their values and are added to.
                membersData.clear();
                boolean selectAllFlag = false;
                // The select-all row is added only for a non-empty list. It goes in first so it
                // heads the list; an empty topic hides it but leaves it in the map.
                if (list.size() > 0) {
                    InviteSelectBean bean = new InviteSelectBean();
                    bean.setId(SELECT_ALL_ID);
                    if (TextUtils.isEmpty(data.getTopic())) {
                        bean.setVisible(false);
                    } else {
                        bean.setName(data.getTopic());
                    }
                    bean.setSelectAllFlag(true);
                    membersData.put(bean.getId(), bean);
                    // selectAllFlag takes the new row's initial selected state, and the loop gives
                    // that same state to every selectable person.
                    selectAllFlag = bean.isSelected();
                }
                for (InviteSelectBean bean : list) {
                    membersData.put(bean.getId(), bean);
                    if (bean.isSelectable()) {
                        bean.setSelected(selectAllFlag);
                        bean.setIsChatMember(true);
                        selectableMemberTotal++;
                    }
                    // An accept status is looked up only for selected people, and only when the
                    // event has a status map with an entry for that id.
                    if (bean.isSelected()) {
                        if (data.getUserStatus() != null) {
                            if (data.getUserStatus().get(bean.getId()) != null) {
                                bean.setAcceptStatus(data.getUserStatus().get(bean.getId()));
                            }
                        }
                        selectedData.put(bean.getId(), bean);
                        selectedMemberCount++;
                    }
                }

                // The search-tip row goes in last so that it closes the list.
                if (enableSafeGate && list.size() > 0) {
                    InviteSelectBean bean = new InviteSelectBean();
                    bean.setId(SEARCH_TIP_ID);
                    bean.setBottomSearchFlag(true);
                    membersData.put(bean.getId(), bean);
                }

                // The callback receives a fresh copy from getAllMembers, not membersData itself.
                if (callback != null) {
                    callback.onSuccess(getAllMembers());
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30736).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        });
    }

    /**
     * Turns a group-chatters response into rows. The select-all row comes first, then the sorted
     * members from parseMembersDataList, then the search-tip row when enableSafeGate is set; the
     * copied list is then reported.
     */
    private IGetDataCallback<VideoChatGroupChatters> getMembersCallback(IGetDataCallback<List<InviteSelectBean>> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30706);
        if (proxyResult.isSupported) {
            return (IGetDataCallback<VideoChatGroupChatters>) proxyResult.result;
        }
        return getCallbackManager().wrapGetDataCallback(new IGetDataCallback<VideoChatGroupChatters>() {
            @Override
            public void onSuccess(VideoChatGroupChatters data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30737).isSupported) {
                    return;
                }
                // Parsing runs first because it also sets enableSafeGate, which is read after the
                // loop.
                final List<InviteSelectBean> list = parseMembersDataList(data);
                membersData.clear();
                boolean selectAllFlag = false;
                if (list.size() > 0) {
                    InviteSelectBean bean = new InviteSelectBean();
                    bean.setId(SELECT_ALL_ID);
                    // The select-all row stays in the map but is hidden in two cases: an upgrade
                    // from a one-to-one call, or an unknown chat name, as when chatId was empty.
                    if (pageFrom == InviteDialogBean.fromType.singleUpgrade || TextUtils.isEmpty(chatName)) {
                        bean.setVisible(false);
                    } else {
                        bean.setName(chatName);
                    }
                    bean.setSelectAllFlag(true);
                    membersData.put(bean.getId(), bean);
                    selectAllFlag = bean.isSelected();
                }
                for (InviteSelectBean bean : list) {
                    membersData.put(bean.getId(), bean);
                    // Example: with three people of whom one is busy, selectableMemberTotal grows
                    // by two; the busy one keeps the selected state the parser gave it.
                    if (bean.isSelectable()) {
                        bean.setSelected(selectAllFlag);
                        bean.setIsChatMember(true);
                        selectableMemberTotal++;
                    }
                    if (bean.isSelected()) {
                        selectedData.put(bean.getId(), bean);
                        selectedMemberCount++;
                    }
                }

                if (enableSafeGate && list.size() > 0) {
                    InviteSelectBean bean = new InviteSelectBean();
                    bean.setId(SEARCH_TIP_ID);
                    bean.setBottomSearchFlag(true);
                    membersData.put(bean.getId(), bean);
                }

                if (callback != null) {
                    callback.onSuccess(getAllMembers());
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30738).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        });
    }

    private List<InviteSelectBean> parseCalendarDataList(CalendarInfo data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30707);
        if (proxyResult.isSupported) {
            return (List<InviteSelectBean>) proxyResult.result;
        }
        mAccountManager.getTenantId();
        return new ArrayList<>();
    }

    /**
     * Converts the chatters map into sorted rows, skipping bots and chatters whose isDimission is
     * true, and marks who cannot be picked. The descriptions, meeting status and version maps are
     * all read with the same user id key as the chatter.
     */
    private List<InviteSelectBean> parseMembersDataList(VideoChatGroupChatters data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30708);
        if (proxyResult.isSupported) {
            return (List<InviteSelectBean>) proxyResult.result;
        }

        String tenantId = mAccountManager.getTenantId();
        List<InviteSelectBean> list = new ArrayList<>();
        Map<String, OpenChatter> chatters = (Map<String, OpenChatter>) data.getChatters();
        // An empty or missing map returns an empty list before enableSafeGate is touched, so that
        // flag keeps its previous value.
        if (chatters == null || chatters.size() == 0) {
            return list;
        }
        OpenChat chat = mChatService.getChatById(chatId);
        if (chat != null) {
            // Example: a chat of 120 users whose response holds 100 chatters sets enableSafeGate,
            // which later appends the search-tip row; 120 of 120 clears it.
            if (chatters.size() < chat.getUserCount()) {
                enableSafeGate = true;
            } else {
                enableSafeGate = false;
            }
            Logger.i(TAG, "enableSafeGate=" + enableSafeGate + ",chatters.size()=" + chatters.size() + ",chat.getUserCount()=" + chat.getUserCount());
        } else {
            enableSafeGate = false;
            Logger.i(TAG, "enableSafeGate = false,chat == null");
        }
        for (Map.Entry<String, OpenChatter> entry : chatters.entrySet()) {
            OpenChatter chatter = entry.getValue();
            if (chatter.isBot() || chatter.isDimission()) {
                continue;
            }
            InviteSelectBean item = InviteSelectBeanParser.parseFromEntity(chatter);
            item.setDescription(data.getDescriptions().get(entry.getKey()));

            item.setMeetingStatus(data.getMeetingStatus().get(entry.getKey()));
            // Busy or in-meeting people stay in the list but cannot be ticked.
            if (item.getMeetingStatus() == ChatterMeetingStatus.BUSY || item.getMeetingStatus() == ChatterMeetingStatus.INMEETING) {
                item.setSelectable(false);
            }
            if (item.getId().equals(getLoginUserId())) {
                item.setSelectable(false); // 自己不能选
            }

            // 映射配置接口返回的boolean
            Map<String, Boolean> versionSupport = data.getVersionSupport();
            // A version entry matters only when the map has the user's key; without one, the row
            // keeps the parser's version flag.
            if (versionSupport != null && versionSupport.containsKey(entry.getKey())) {
                item.setVersionSupport(versionSupport.get(entry.getKey()));
                if (!item.isVersionSupport()) {
                    item.setSelectable(false); // 版本不支持，置灰
                }
            }

            // 置灰管理层
            if (chatter.getAccess().isInaccessVideoCallByExecutives()) {
                item.setExecutive(true);
                item.setSelectable(false);
            }

            // External status is set only when the login tenant id is known; with an empty tenant
            // id the parser's value stays. Example: login tenant A and chatter tenant B give
            // external true.
            if (!TextUtils.isEmpty(tenantId)) {
                if (tenantId.equals(item.getTenantId())) {
                    item.setExternal(false);
                } else {
                    item.setExternal(true);
                }
            }
            list.add(item);
        }
        // Sorted for the app language; this order is the order in which rows enter membersData.
        Collections.sort(list, getComparator(mLanguageSettingService.getLanguageSetting()));
        return list;
    }

    /**
     * For Chinese, each side uses its pinyin name unless that is empty or "#". Names equal
     * ignoring case fall back to id order, so the order is the same on every load; otherwise
     * uppercase names are compared. Example: "alice" and "Bob" compare as ALICE before BOB, and
     * two people named "Li" are ordered by id.
     */
    private Comparator<InviteSelectBean> getComparator(final Locale locale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{locale}, this, changeQuickRedirect, false, 30709);
        if (proxyResult.isSupported) {
            return (Comparator<InviteSelectBean>) proxyResult.result;
        }
        return new Comparator<InviteSelectBean>() {
            @Override
            public int compare(InviteSelectBean lhs, InviteSelectBean rhs) {
                PatchProxyResult compareResult = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 30739);
                if (compareResult.isSupported) {
                    return ((Integer) compareResult.result).intValue();
                }
                String lhsName = lhs.getName();
                String rhsName = rhs.getName();
                // Only the language part is checked, so every Chinese region matches.
                if (locale.getLanguage().toLowerCase().equals("zh")) { // 中文按拼音排序
                    String lcn = lhs.getNamePy();
                    if (!TextUtils.isEmpty(lcn) && !lcn.equals("#")) {
                        lhsName = lcn;
                    }
                    String rcn = rhs.getNamePy();
                    if (!TextUtils.isEmpty(rcn) && !rcn.equals("#")) {
                        rhsName = rcn;
                    }
                }
                if (lhsName.equalsIgnoreCase(rhsName)) {
                    return lhs.getId().compareTo(rhs.getId());
                }
                return lhsName.toUpperCase().compareTo(rhsName.toUpperCase());
            }
        };
    }

    /**
     * Returns a new list in membersData order; changing the list leaves the map alone, though the
     * rows are the same objects.
     */
    @Override
    public List<InviteSelectBean> getAllMembers() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30710);
        if (proxyResult.isSupported) {
            return (List<InviteSelectBean>) proxyResult.result;
        }
        return new ArrayList<>(membersData.values());
    }

    /**
     * Fetches one server page. It records key as searchKey so getSearchCallback can drop responses
     * for older keys, and asks for the range start to start + PAGE_SIZE. Example: the first call
     * asks for 0 to 50; after a non-empty page, the next asks for 50 to 100 until
     * resetSearchResult sets start back to 0.
     */
    @Override
    public void search(String key, final ISearchResultCallback<List<InviteSelectBean>> callback) {
        if (PatchProxy.proxy(new Object[]{key, callback}, this, changeQuickRedirect, false, 30711).isSupported) {
            return;
        }

        searchKey = key;
        // The locale goes to the service, which only logs it.
        String locale = mLanguageSettingService.getCacheLanguageSetting().toString();

        Log.i(TAG, "searchVideoChatChatters locale=" + locale);
        mSearchService.searchVideoChatChatters(key, locale, start, start + PAGE_SIZE,
                getSearchCallback(callback));
    }

    /**
     * searchKey changes at once, but the search runs only after 500 ms pass without another call.
     * The lambda reads searchKey when it fires, so fast typing sends only the last key.
     */
    @Override
    public void searchContact(String key, final ISearchResultCallback<List<InviteSelectBean>> callback) {
        if (PatchProxy.proxy(new Object[]{key, callback}, this, changeQuickRedirect, false, 30712).isSupported) {
            return;
        }

        searchKey = key;

        mNeoSimpleDebounce.debounce(() -> {
            searchContactDebound(searchKey, callback);
        });
    }

    /**
     * Loads the login user's contacts and keeps those whose name holds key, ignoring case. An
     * empty result falls through to server search, and errors are reported on the main thread.
     */
    private void searchContactDebound(String key, final ISearchResultCallback<List<InviteSelectBean>> callback) {
        if (PatchProxy.proxy(new Object[]{key, callback}, this, changeQuickRedirect, false, 30713).isSupported) {
            return;
        }

        Log.d(TAG, "searchContactDebound " + key);
        INeoDataCallback<List<Chatter>> dataCallback = new INeoDataCallback<List<Chatter>>() {
            @Override
            public void onSuccess(List<Chatter> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 30740).isSupported) {
                    return;
                }

                // Parsing happens on the callback's thread, and results are handed to the UI
                // callback on the main thread. Only the contacts whose name holds the key stay.
                List<InviteSelectBean> searchData = NeoInviteSelectBeanParser.parseChatters(list);
                // Rows with no name are dropped. Example: key "an" keeps "Anna" and "Dan" but
                // drops "Bob".
                for (Iterator<InviteSelectBean> it = searchData.iterator(); it.hasNext(); ) {
                    String name = it.next().getName();
                    if (name == null || !name.toLowerCase().contains(key.toLowerCase())) {
                        it.remove();
                    }
                }

                ThreadUtils.runOnMainThread(() -> {

                    if (NeoCollectionUtils.isNullOrEmpty(searchData)) {
                        // No contact has the name: the server searches everyone, or says there is none.
                        search(key, callback);
                    } else {
                        // This is the local list, which hides the field of the same name, so
                        // contact matches never join the paged server results.
                        callback.onSearchSuccess(searchData);
                    }
                });
            }

            @Override
            public void onError(NeoErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30741).isSupported) {
                    return;
                }

                ThreadUtils.runOnMainThread(() -> {
                    if (errorResult.getErrorCode() == 1000000) { // 没有搜索到联系人
                        callback.onSearchContactEmpty();
                    } else {
                        // Any other error code passes the raw result on to onSearchError.
                        callback.onSearchError(errorResult.rawResult);
                    }
                });
            }
        };

        // Contacts are loaded again each time the debounce fires.
        NeoContactChatterService.getInstance().loadChatters(getLoginUserId(), dataCallback);
    }

    /**
     * Handles one page of server results. It drops the page when its key no longer matches
     * searchKey, updates hasMore, and reports an empty first page as onSearchEmpty. Otherwise it
     * appends the page, applies calendar accept statuses, reports the whole collected list and
     * moves start forward.
     */
    private UIGetDataCallback<VideoChatSearchChatterResponse> getSearchCallback(
            final ISearchResultCallback<List<InviteSelectBean>> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30714);
        if (proxyResult.isSupported) {
            return (UIGetDataCallback<VideoChatSearchChatterResponse>) proxyResult.result;
        }
        return getCallbackManager().wrapGetDataCallback(new IGetDataCallback<VideoChatSearchChatterResponse>() {
            @Override
            public void onSuccess(final VideoChatSearchChatterResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30744).isSupported) {
                    return;
                }
                SearchResponse searchResponse = data.getSearchResponse();
                if (!searchKey.equals(searchResponse.getSearchKey())) {
                    return; // 搜索关键词不符合，丢弃这次搜索结果
                }
                // hasMore is updated for every page with the current key, including an empty one.
                hasMore = searchResponse.isHasMore();
                List<BaseSearchInfo> participantIds = searchResponse.getMetaList();

                // Only an empty first page counts as no result. An empty later page still reports
                // success with the pages already loaded and still advances start.
                if (start == 0 && participantIds.size() == 0) {
                    callback.onSearchEmpty(searchKey);
                } else {
                    // parseSearchDataList appends to the searchData field and returns it, so this
                    // assignment keeps the same list, which now holds every page so far.
                    searchData = parseSearchDataList(participantIds);
                    // Accept statuses are applied to every row in the collected list, not only to
                    // the new page.
                    if (calendarInfo != null && calendarInfo.getUserStatus() != null) {
                        for (InviteSelectBean bean : searchData) {
                            if (calendarInfo.getUserStatus().get(bean.getId()) != null) {
                                CalendarInfo.CalendarAcceptStatus cs = calendarInfo.getUserStatus().get(bean.getId());
                                bean.setAcceptStatus(cs);
                            }
                        }
                    }
                    callback.onSearchSuccess(searchData);
                    start += PAGE_SIZE;
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30745).isSupported) {
                    return;
                }
                callback.onSearchError(errorResult);
            }
        });
    }

    /**
     * Only SearchParticipantInfo entries become rows; any other kind is skipped. Each row takes
     * its chat-member flag from membersData and its tick from selectedData, so a person already
     * ticked in the chat list shows as ticked in search.
     */
    private List<InviteSelectBean> parseSearchDataList(List<BaseSearchInfo> participantIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{participantIds}, this, changeQuickRedirect, false, 30715);
        if (proxyResult.isSupported) {
            return (List<InviteSelectBean>) proxyResult.result;
        }
        InviteSelectBean inviteSelectBean;
        for (BaseSearchInfo baseSearchInfo : participantIds) {
            if (baseSearchInfo instanceof SearchParticipantInfo) {
                inviteSelectBean = InviteSelectBeanParser.parseFromParticipantSearchResult((SearchParticipantInfo) baseSearchInfo);
                if (inviteSelectBean.getMeetingStatus() == ChatterMeetingStatus.BUSY
                        || inviteSelectBean.getMeetingStatus() == ChatterMeetingStatus.INMEETING) {
                    inviteSelectBean.setSelectable(false);
                }
                if (inviteSelectBean.getId().equals(getLoginUserId())) {
                    inviteSelectBean.setSelectable(false); // 自己不能选
                }
                if (membersData.containsKey(inviteSelectBean.getId())) {
                    inviteSelectBean.setIsChatMember(membersData.get(inviteSelectBean.getId()).getIsChatMember());
                }
                inviteSelectBean.setSelected(isSelectedMember(inviteSelectBean.getId()));
                // The executive check comes after the tick is copied, so it disables the row
                // without clearing an existing tick.
                if (inviteSelectBean.isExecutive()) {
                    inviteSelectBean.setSelectable(false);
                }
                searchData.add(inviteSelectBean);
            }
        }
        return searchData;
    }

    /**
     * Sends the ids of everyone in selectedData, in the order they were ticked, with an empty
     * second list, for the meeting in conferenceId; the result is delivered to callback through
     * postMain.
     */
    @Override
    public void invite(IVcGetDataCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30716).isSupported) {
            return;
        }

        VcBizSender.inviteVideoChat(getSelectedIds(), new ArrayList<>(), conferenceId)
                .postMain()
                .start(callback);
    }

    /**
     * Reduces a share-card response to true on success and passes errors on; both are skipped when
     * callback is null.
     */
    private UIGetDataCallback<ShareCardResponse> getShareCallback(
                                                     final IGetDataCallback<Boolean> callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 30717);
        if (proxyResult.isSupported) {
            return (UIGetDataCallback<ShareCardResponse>) proxyResult.result;
        }
        return getCallbackManager().wrapGetDataCallback(new IGetDataCallback<ShareCardResponse>() {
            @Override
            public void onSuccess(ShareCardResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 30746).isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (PatchProxy.proxy(new Object[]{errorResult}, this, changeQuickRedirect, false, 30747).isSupported) {
                    return;
                }

                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        });
    }

    /*********** Common *************/

    @Override
    public String getLoginUserId() {
        // Read from the login dependency on each call; used to disable the user's own row and to
        // load contacts.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30718);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return mAccountManager.getUserId();
    }

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    /**
     * Call this before the first search for a new key: it rewinds paging to 0 and empties the
     * collected list. hasMore and searchKey keep their values.
     */
    @Override
    public void resetSearchResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30719).isSupported) {
            return;
        }
        start = 0;
        searchData.clear();
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public boolean isShareGroupSelected() {
        return shareGroupSelected;
    }

    @Override
    public void setShareGroupSelected(boolean shareGroupSelected) {
        this.shareGroupSelected = shareGroupSelected;
    }

    /**
     * Remaining room in the meeting. Example: a maximum of 100 with 30 already in gives 70;
     * nothing keeps the value from going below zero.
     */
    @Override
    public int getInviteMaxCount() {
        return maxParticipantCount - inMeetingUserCount;
    }

    @Override
    public String getChatId() {
        return chatId;
    }

    @Override
    public String getChatName() {
        return chatName;
    }

    @Override
    public String getConferenceId() {
        return conferenceId;
    }

    /**
     * Returns the live map, not a copy, so a caller that changes it changes the selection without
     * updating selectedMemberCount.
     */
    @Override
    public Map<String, InviteSelectBean> getSelectedMembers() {
        return selectedData;
    }

    /**
     * A new list of ids, in the order they were ticked.
     */
    @Override
    public List<String> getSelectedIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30720);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        return new ArrayList<>(selectedData.keySet());
    }

    @Override
    public boolean isSelectedMember(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 30721);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return selectedData.containsKey(id);
    }

    /**
     * Does nothing for people already selected. A chat member also ticks its membersData row and
     * adds to selectedMemberCount; when that count reaches selectableMemberTotal, the select-all
     * row is ticked too. Example: with three selectable members, ticking the third ticks
     * select-all. People from search who are not chat members only enter selectedData.
     */
    @Override
    public void addSelectMember(InviteSelectBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 30722).isSupported) {
            return;
        }

        if (!isSelectedMember(bean.getId())) {
            selectedData.put(bean.getId(), bean);
            if (bean.getIsChatMember()) {
                selectedMemberCount++;
                // A chat member must have a row in membersData under the same id, or this get
                // returns null.
                membersData.get(bean.getId()).setSelected(true);
                if (selectedMemberCount == selectableMemberTotal) {
                    InviteSelectBean selectAll = membersData.get(SELECT_ALL_ID);
                    if (selectAll != null) {
                        selectAll.setSelected(true);
                    }
                }
            }
            // The delegate is told only when the selection actually changed.
            modelDelegate.onUpdateDataReady();
        }
    }

    /**
     * The reverse of addSelectMember. Removing any chat member unticks select-all, since not every
     * member is ticked any more; removing someone who is not selected does nothing.
     */
    @Override
    public void removeSelectMember(InviteSelectBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 30723).isSupported) {
            return;
        }

        if (isSelectedMember(bean.getId())) {
            selectedData.remove(bean.getId());
            if (bean.getIsChatMember()) {
                selectedMemberCount--;
                membersData.get(bean.getId()).setSelected(false);
                InviteSelectBean selectAll = membersData.get(SELECT_ALL_ID);
                if (selectAll != null) {
                    selectAll.setSelected(false);
                }
            }
            modelDelegate.onUpdateDataReady();
        }
    }

    /**
     * Ticks the select-all row and every selectable member row, skipping the search-tip row, and
     * puts newly ticked members into selectedData. selectedMemberCount is set straight to
     * selectableMemberTotal rather than counted, matching the state addSelectMember checks for.
     */
    @Override
    public void selectAllMembers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30724).isSupported) {
            return;
        }

        for (Map.Entry<String, InviteSelectBean> entry : membersData.entrySet()) {
            if (entry.getValue().getSelectAllFlag()) {
                entry.getValue().setSelected(true);
            } else if (entry.getValue().isBottomSearchFlag()) {
                continue;
            } else if (entry.getValue().isSelectable()) {
                if (!entry.getValue().isSelected()) {
                    entry.getValue().setSelected(true);
                    selectedData.put(entry.getKey(), entry.getValue());
                }
            }
        }
        selectedMemberCount = selectableMemberTotal;
        modelDelegate.onUpdateDataReady();
    }

    /**
     * Unticks the select-all row and every ticked selectable member, and drops those members from
     * selectedData. People picked from search who have no row in membersData stay selected.
     * selectedMemberCount goes to 0.
     */
    @Override
    public void removeAllMembers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30725).isSupported) {
            return;
        }

        for (Map.Entry<String, InviteSelectBean> entry : membersData.entrySet()) {
            if (entry.getValue().getSelectAllFlag()) {
                entry.getValue().setSelected(false);
            } else if (entry.getValue().isSelectable()) {
                if (entry.getValue().isSelected()) {
                    entry.getValue().setSelected(false);
                    selectedData.remove(entry.getKey());
                }
            }
        }
        selectedMemberCount = 0;
        modelDelegate.onUpdateDataReady();
    }

    /**
     * Unticks each id and removes it from selectedData, then unticks its membersData row; ids in
     * neither map are ignored. It leaves selectedMemberCount and the select-all row unchanged and
     * does not notify the delegate.
     */
    @Override
    public void deleteSelectedItems(String[] selectedIds) {
        if (PatchProxy.proxy(new Object[]{selectedIds}, this, changeQuickRedirect, false, 30726).isSupported) {
            return;
        }

        for (final String id : selectedIds) {
            if (selectedData != null && selectedData.get(id) != null) {
                selectedData.get(id).setSelected(false);
                selectedData.remove(id);
            }
            if (membersData != null && membersData.get(id) != null) {
                membersData.get(id).setSelected(false);
            }
        }
    }

    /**
     * Removes the given ids from the selection, then recomputes every tick from selectedData. Each
     * id must be selected when this is called, because the removed entry is read to adjust
     * selectedMemberCount.
     */
    @Override
    public void updateSelectMember(List<String> selectedItemIdArray) {
        if (PatchProxy.proxy(new Object[]{selectedItemIdArray}, this, changeQuickRedirect, false, 30727).isSupported) {
            return;
        }

        for (String id : selectedItemIdArray) {
            InviteSelectBean member = selectedData.remove(id);
            if (member.getIsChatMember()) {
                selectedMemberCount--;
            }
        }
        // Select-all stays ticked only if the counts still match. Example: with three selectable
        // members all ticked, removing one leaves 2 of 3, so both select-all and that member's row
        // are unticked.
        for (Map.Entry<String, InviteSelectBean> entry : membersData.entrySet()) {
            if (entry.getValue().getSelectAllFlag()) {
                entry.getValue().setSelected(selectedMemberCount == selectableMemberTotal);
            } else {
                entry.getValue().setSelected(isSelectedMember(entry.getKey()));
            }
        }
        // Search rows are refreshed too, so an open result list shows the same ticks as the member
        // list.
        for (int i = 0; i < searchData.size(); i++) {
            InviteSelectBean bean = searchData.get(i);
            bean.setSelected(isSelectedMember(bean.getId()));
        }
        modelDelegate.onUpdateDataReady();
    }

    @Override
    public int getMaxParticipantConfigCount() {
        return maxParticipantCount;
    }

    @Override
    public InviteDialogBean.fromType getPageFrom() {
        return pageFrom;
    }

    /**
     * Called after each change made through addSelectMember, removeSelectMember, selectAllMembers,
     * removeAllMembers and updateSelectMember so the view can redraw.
     */
    public interface ModelDelegate {
        void onUpdateDataReady();
    }
}
