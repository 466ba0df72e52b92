/*
 * Backs the invitee picker of a video meeting: it loads the candidate list, pages through search
 * results, tracks who is picked and sends the invitation. loadMembers works on an IO thread and
 * either asks for calendar info or fetches group chatters. getMembersCallback turns the chatters
 * into rows in membersData, led by a select-all row and sometimes closed by a search-tip row.
 * search fills searchData page by page and moves start forward after each accepted page, so
 * resetSearchResult must run before a new query can start again from the first page. The select
 * and remove methods keep selectedData, the chat-member counter and the select-all row's flag in
 * step, and most of them then tell the delegate to redraw; invite sends the keys of selectedData.
 */
package com.ss.android.vc.meeting.module.selectinvitee.model;

import android.text.TextUtils;

import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.callback.UIGetDataCallback;
import com.ss.android.lark.chat.export.api.IOpenChatterParser;
import com.ss.android.lark.chat.export.entity.chat.OpenChat;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;
import com.ss.android.mvp.BaseModel;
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
import com.ss.android.vc.meeting.module.selectinvitee.IVideoChatInviteContract;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class VideoChatInviteModel extends BaseModel implements IVideoChatInviteContract.IModel {
    private static final String TAG = VideoChatInviteModel.class.getSimpleName();
    /**
     * Key of the synthetic select-all row in membersData; the selection methods look it up by this
     * key to set or clear its flag.
     */
    private static final String SELECT_ALL_ID = "select_all_100";
    /**
     * Key of the trailing search-tip row, added only when enableSafeGate is true; selectAllMembers
     * skips rows carrying its flag.
     */
    private static final String SEARCH_TIP_ID = "bottom_search_tip";
    /**
     * Width of a search page: each request asks for the range start to start + 50.
     */
    protected static final int PAGE_SIZE = 50;
    /**
     * Called after selection changes so the view can redraw from the model's rows.
     */
    private ModelDelegate modelDelegate;

    public interface ModelDelegate {
        void onUpdateDataReady();
    }

    /**
     * Offset of the next search page; only at 0 is an empty hit list reported as an empty search.
     */
    protected int start = 0;
    /**
     * Copied from the most recent search response whose key matched searchKey.
     */
    protected boolean hasMore = true;
    /**
     * Key of the latest search; any response carrying a different key is dropped, so only the
     * newest query fills searchData.
     */
    protected String searchKey = "";

    /**
     * chatName is set only when loadMembers finds the chat locally, and it becomes the label of
     * the select-all row.
     */
    private String chatId, chatName;
    private String conferenceId;

    private IChatDependency mChatService;
    private ILoginDependency mAccountManager;
    private ILanguageDependency mLanguageSettingService;

    private ArrayList<InviteSelectBean> attendeeItems;
    /**
     * The LinkedHashMap's insertion order is the display order: the select-all row first, then
     * members sorted by getComparator, then the optional search tip.
     */
    private Map<String, InviteSelectBean> membersData = new LinkedHashMap<>();
    /**
     * Collects rows across search pages until resetSearchResult clears it.
     */
    private List<InviteSelectBean> searchData = new ArrayList<>();
    /**
     * Keyed by id and holding both chat members and search-only picks; key order is pick order,
     * which getSelectedIds and invite follow.
     */
    private Map<String, InviteSelectBean> selectedData = new LinkedHashMap<>();
    /**
     * Number of selectable chat members from the last member load; the select-all row counts as
     * selected when selectedMemberCount equals it.
     */
    private int selectableMemberTotal = 0;
    /**
     * Counts only picks that are chat members, not people picked only from search.
     */
    private int selectedMemberCount = 0;
    private boolean shareGroupSelected = true;
    /**
     * Set by parseMembersDataList when fewer chatters came back than the chat's user count, which
     * marks the list as partial and adds the search-tip row.
     */
    private boolean enableSafeGate = false;
    private int maxParticipantCount;  //视频会议最大参会人数
    private int inMeetingUserCount;  //本次会议已有参会人数，可邀请人数为（最大参会人数 - 已有参会人数）
    private IVideoChatService mSearchService;
    private static IOpenChatterParser mChatterParser = VideoChatModuleDependency.getChatDependency().getChatterParser();
    private InviteDialogBean.fromType pageFrom; //邀请页面的来源
    private String meetingId;

    /**
     * When set and carrying user statuses, search results take their accept status from it.
     */
    private CalendarInfo calendarInfo;

    public VideoChatInviteModel(InviteDialogBean vcInviteDialogBean, ModelDelegate modelD) {
        mChatService = VideoChatModuleDependency.getDependency().getChatDependency();
        mAccountManager = VideoChatModuleDependency.getLoginDependency();
        mSearchService = VideoChatService.inst();
        mLanguageSettingService = VideoChatModuleDependency.getLanguageDependency();
        modelDelegate = modelD;
        initData(vcInviteDialogBean);
    }

    /**
     * conferenceId and meetingId both come from getMeetingId: the first goes to invite, the second
     * to the calendar lookup.
     */
    private void initData(InviteDialogBean vcInviteDialogBean) {
        chatId = vcInviteDialogBean.getChatId();
        conferenceId = vcInviteDialogBean.getMeetingId();
        inMeetingUserCount = vcInviteDialogBean.getInMeetingUserCount();
        pageFrom = vcInviteDialogBean.getFrom();
        meetingId = vcInviteDialogBean.getMeetingId();
        Log.i(TAG, "getChatId=" + chatId + ", conferenceId=" + conferenceId + ", maxMeetingUserCount=" +
                "" + maxParticipantCount + ", inMeetingUserCount=" + inMeetingUserCount + ", pageFrom=" + pageFrom);
        maxParticipantCount = vcInviteDialogBean.getMaxMeetingUserCount();
    }

    @Override
    public void loadMembers(IGetDataCallback<List<InviteSelectBean>> callback) {

        // Every branch runs inside the IO runnable, and results reach the caller only through the
        // callback.
        RxScheduledExecutor.justInIO(new Runnable() {
            @Override
            public void run() {

                if ((pageFrom == InviteDialogBean.fromType.calendar)) {
                    VcBizService.getCalendarInfo(meetingId, getCalendarInfoCallback(callback));
                } else {
                    //chatId可能为空
                    if (TextUtils.isEmpty(chatId)) {
                        // With no chat id, chatters are requested with an empty id and the flag
                        // set to true.
                        VcBizService.getGroupChatters("", true, getMembersCallback(callback));
                    } else {
                        // A local lookup; when the chat is unknown, no request is sent and the
                        // current rows are returned, which on a first load is an empty list.
                        OpenChat chat = mChatService.getChatById(chatId);
                        if (chat != null) {
                            chatName = chat.getName();
                            VcBizService.getGroupChatters(chatId, false, getMembersCallback(callback));
                        } else {
                            if (callback != null) {
                                callback.onSuccess(getAllMembers());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Errors are passed on to the caller's list callback.
     */
    private IGetDataCallback<CalendarInfo> getCalendarInfoCallback(IGetDataCallback<List<InviteSelectBean>> callback) {
        IGetDataCallback<CalendarInfo> callbackFront = new IGetDataCallback<CalendarInfo>() {
            @Override
            public void onSuccess(CalendarInfo result) {

            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        };
        return getCallbackManager().wrapGetDataCallback(callbackFront);
    }

    /**
     * Each success rebuilds membersData from scratch; selectedData is not cleared here, so earlier
     * picks stay in it.
     */
    private IGetDataCallback<VideoChatGroupChatters> getMembersCallback(IGetDataCallback<List<InviteSelectBean>> callback) {
        IGetDataCallback<VideoChatGroupChatters> callbackFront = new IGetDataCallback<VideoChatGroupChatters>() {
            @Override
            public void onSuccess(VideoChatGroupChatters chatters) {
                // Rows come back already filtered, flagged and sorted.
                List<InviteSelectBean> allItems = parseMembersDataList(chatters);
                membersData.clear();
                selectableMemberTotal = 0;
                // 全选项的选中状态，作为可选成员的默认选中状态
                boolean isAllSelected = false;
                //如果有成员，先添加全选项
                if (allItems.size() > 0) {
                    // The select-all row exists only if at least one member survives filtering; it
                    // is hidden for a single-call upgrade or when there is no chat name.
                    InviteSelectBean selectAll = new InviteSelectBean();
                    selectAll.setId(SELECT_ALL_ID);
                    if (pageFrom == InviteDialogBean.fromType.singleUpgrade || TextUtils.isEmpty(chatName)) {
                        selectAll.setVisible(false);
                    } else {
                        selectAll.setName(chatName);
                    }
                    selectAll.setSelectAllFlag(true);
                    membersData.put(selectAll.getId(), selectAll);
                    // The new select-all row's own selected state becomes the starting state of
                    // every selectable member below.
                    isAllSelected = selectAll.isSelected();
                }

                // For example, with 5 parsed members of whom 2 are busy, selectableMemberTotal
                // ends at 3 and membersData holds 6 rows, or 7 with the search tip.
                for (InviteSelectBean item : allItems) {
                    membersData.put(item.getId(), item);
                    if (item.isSelectable()) {
                        item.setSelected(isAllSelected);
                        item.setIsChatMember(true);
                        selectableMemberTotal++;
                    }
                    // Unselectable rows keep whatever state the parser gave them, yet still enter
                    // selectedData if that state is selected.
                    if (item.isSelected()) {
                        selectedData.put(item.getId(), item);
                        selectedMemberCount++;
                    }
                }

                // The tip is put last so it shows below all members.
                if (enableSafeGate && allItems.size() > 0) {
                    InviteSelectBean searchTip = new InviteSelectBean();
                    searchTip.setId(SEARCH_TIP_ID);
                    searchTip.setBottomSearchFlag(true);
                    membersData.put(searchTip.getId(), searchTip);
                }
                if (callback != null) {
                    callback.onSuccess(getAllMembers());
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        };
        return getCallbackManager().wrapGetDataCallback(callbackFront);
    }

    /**
     * Drops bots and chatters flagged by isDimission, marks who can't be picked, flags people from
     * other tenants, and sorts the rest. The safe-gate check uses the raw chatter count before
     * filtering; for example, 200 chatters against a chat user count of 500 turns it on.
     */
    private List<InviteSelectBean> parseMembersDataList(VideoChatGroupChatters chatters) {
        String loginTenantId = mAccountManager.getTenantId();
        List<InviteSelectBean> allItems = new ArrayList<>();
        Map<String, OpenChatter> chatterMap = (Map<String, OpenChatter>) chatters.getChatters();

        // On a null or empty map, the method returns early and leaves enableSafeGate at its
        // previous value.
        if (chatterMap == null || chatterMap.size() == 0) {
            return allItems;
        }
        OpenChat chat = mChatService.getChatById(chatId);
        if (chat != null) {
            if (chatterMap.size() < chat.getUserCount()) {
                enableSafeGate = true;
            } else {
                enableSafeGate = false;
            }
            Logger.i(TAG, "enableSafeGate=" + enableSafeGate + ",chatters.size()=" + chatterMap.size() + ",chat" +
                    ".getUserCount()=" + chat.getUserCount());
        } else {
            enableSafeGate = false;
            Logger.i(TAG, "enableSafeGate = false,chat == null");
        }

        for (Map.Entry<String, OpenChatter> chatterEntry : chatterMap.entrySet()) {
            OpenChatter chatter = chatterEntry.getValue();
            if (chatter.isBot() || chatter.isDimission()) {
                continue;
            }
            InviteSelectBean item = InviteSelectBeanParser.parseFromEntity(chatter);
            // Descriptions and meeting statuses are looked up by the same key as the chatter map.
            item.setDescription(chatters.getDescriptions().get(chatterEntry.getKey()));
            item.setMeetingStatus(chatters.getMeetingStatus().get(chatterEntry.getKey()));

            //忙碌、会议中的参会人以及当前登录用户自己不可选
            if (item.getMeetingStatus() == ChatterMeetingStatus.BUSY || item.getMeetingStatus() ==
                    ChatterMeetingStatus.INMEETING || item.getId().equals(getLoginUserId())) {
                item.setSelectable(false);
            }
            Map<String, Boolean> versionSupports = chatters.getVersionSupport();
            // The version flag is changed only when the server sent an entry for this chatter;
            // otherwise the parser's value stands.
            if (versionSupports != null && versionSupports.containsKey(chatterEntry.getKey())) {
                item.setVersionSupport(versionSupports.get(chatterEntry.getKey()));
                //版本不支持的不可选
                if (!item.isVersionSupport()) {
                    item.setSelectable(false);
                }
            }

            //被设定为禁止视频通话的高管不可选
            if (chatter.getAccess().isInaccessVideoCallByExecutives()) {
                item.setExecutive(true);
                item.setSelectable(false);
            }

            // When the login tenant is empty, the external flag keeps the parser's value.
            if (!TextUtils.isEmpty(loginTenantId)) {
                if (loginTenantId.equals(item.getTenantId())) {
                    item.setExternal(false);
                } else {
                    item.setExternal(true);
                }
            }
            allItems.add(item);
        }
        Collections.sort(allItems, getComparator(mLanguageSettingService.getLanguageSetting()));
        return allItems;
    }

    /**
     * For a Chinese locale, each side uses its pinyin name unless that is empty or "#". Names are
     * compared by their upper-case forms, and names that are equal apart from case fall back to id
     * order. For example, "bob" and "Bob" are ordered by id, while "alice" comes before "Bob"
     * because "ALICE" is less than "BOB".
     */
    private Comparator<InviteSelectBean> getComparator(final Locale locale) {
        return new Comparator<InviteSelectBean>() {
            @Override
            public int compare(InviteSelectBean invite1, InviteSelectBean invite2) {
                String name1 = invite1.getName();
                String name2 = invite2.getName();
                if (locale.getLanguage().toLowerCase().equals("zh")) {
                    String namePy = invite1.getNamePy();
                    if (!TextUtils.isEmpty(namePy) && !namePy.equals("#")) {
                        name1 = namePy;
                    }
                    namePy = invite2.getNamePy();
                    if (!TextUtils.isEmpty(namePy) && !namePy.equals("#")) {
                        name2 = namePy;
                    }
                }
                if (name1.equalsIgnoreCase(name2)) {
                    return invite1.getId().compareTo(invite2.getId());
                } else {
                    return name1.toUpperCase().compareTo(name2.toUpperCase());
                }
            }
        };
    }

    @Override
    public List<InviteSelectBean> getAllMembers() {
        // Returns a new list each time, but the beans in it are the same objects as in
        // membersData, so changing their flags changes the model's rows.
        return new ArrayList<>(membersData.values());
    }

    @Override
    public void search(String searchKey, ISearchResultCallback<List<InviteSelectBean>> callback) {
        // The key is stored before the request so that late responses to older keys fail the check
        // in the callback.
        this.searchKey = searchKey;

        String language = mLanguageSettingService.getCacheLanguageSetting().toString();
        Log.i(TAG, "searchVideoChatChatters locale=" + language);
        // Uses the current start, so after two pages (start = 100) the next request asks for 100
        // to 150.
        mSearchService.searchVideoChatChatters(searchKey, language, start, start + PAGE_SIZE,
                getSearchCallback(callback));
    }

    private UIGetDataCallback<VideoChatSearchChatterResponse> getSearchCallback(ISearchResultCallback<List<InviteSelectBean>> callback) {
        return getCallbackManager().wrapGetDataCallback(new IGetDataCallback<VideoChatSearchChatterResponse>() {
            @Override
            public void onSuccess(VideoChatSearchChatterResponse response) {
                SearchResponse searchResponse = response.getSearchResponse();

                if (!searchKey.equals(searchResponse.getSearchKey())) {
                    return;
                }

                hasMore = searchResponse.isHasMore();
                List<BaseSearchInfo> metaList = searchResponse.getMetaList();
                // An empty later page falls to the else branch, which delivers searchData
                // unchanged and still moves start forward.
                if (start == 0 && metaList.size() == 0) {
                    callback.onSearchEmpty(searchKey);
                } else {
                    // Each hit becomes a row after the rows of earlier pages. As in the member
                    // list, oneself, executives and old versions can't be picked.
                    for (BaseSearchInfo info : metaList) {
                        // Hits of other BaseSearchInfo types are ignored.
                        if (info instanceof SearchParticipantInfo) {
                            InviteSelectBean bean = InviteSelectBeanParser.parseFromParticipantSearchResult((SearchParticipantInfo) info);
                            bean.setSelectable(!bean.getId().equals(getLoginUserId()) && !bean.isExecutive() && bean.isVersionSupport());
                            // The chat-member flag is copied from the member row so that picking
                            // from search moves the member counter too.
                            if (membersData.containsKey(bean.getId())) {
                                bean.setIsChatMember(membersData.get(bean.getId()).getIsChatMember());
                            }
                            bean.setSelected(isSelectedMember(bean.getId()));
                            searchData.add(bean);
                        }
                    }
                    // Accept statuses are applied again over every row collected so far, not just
                    // the new page.
                    if (calendarInfo != null && calendarInfo.getUserStatus() != null) {
                        for (InviteSelectBean selectBean : searchData) {
                            if (calendarInfo.getUserStatus().get(selectBean.getId()) != null) {
                                selectBean.setAcceptStatus(calendarInfo.getUserStatus().get(selectBean.getId()));
                            }
                        }
                    }

                    // The whole list collected so far is passed, and it is the same list object
                    // each time.
                    callback.onSearchSuccess(searchData);
                    start += PAGE_SIZE;
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                callback.onSearchError(errorResult);
            }
        });
    }

    @Override
    public void invite(IVcGetDataCallback<String> callback) {
        // Every key in selectedData is sent, chat members and search picks alike, with an empty
        // room list.
        List<String> ids = getSelectedIds();
        List<String> roomIds = new ArrayList<>();

        VcBizSender.inviteVideoChat(ids, roomIds, conferenceId).postMain().start(callback);
    }

    private UIGetDataCallback<ShareCardResponse> getShareCallback(IGetDataCallback<Boolean> callback) {
        // Any share response is reported as true.
        return getCallbackManager().wrapGetDataCallback(new IGetDataCallback<ShareCardResponse>() {
            @Override
            public void onSuccess(ShareCardResponse response) {
                if (callback != null) {
                    callback.onSuccess(true);
                }
            }

            @Override
            public void onError(@NotNull ErrorResult errorResult) {
                if (callback != null) {
                    callback.onError(errorResult);
                }
            }
        });
    }

    @Override
    public String getLoginUserId() {
        return mAccountManager.getUserId();
    }

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    /**
     * hasMore and searchKey are left as they are; the next search call and its response set them.
     */
    @Override
    public void resetSearchResult() {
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
     * For example, a cap of 100 with 37 people already in the meeting leaves 63 invitable.
     */
    @Override
    public int getInviteMaxCount() {
        return (maxParticipantCount - inMeetingUserCount);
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
     * Returns the live map rather than a copy, so changes made by callers change the model.
     */
    @Override
    public Map<String, InviteSelectBean> getSelectedMembers() {
        return selectedData;
    }

    @Override
    public List<String> getSelectedIds() {
        return new ArrayList<>(selectedData.keySet());
    }

    @Override
    public boolean isSelectedMember(String memberId) {
        return selectedData.containsKey(memberId);
    }

    /**
     * Does nothing for an id that is already picked, not even a redraw. A chat member must have a
     * row in membersData, which gets ticked; for example, with 3 selectable members, picking the
     * third ticks the select-all row.
     */
    @Override
    public void addSelectMember(InviteSelectBean member) {
        if (!isSelectedMember(member.getId())) {
            selectedData.put(member.getId(), member);
            if (member.getIsChatMember()) {
                selectedMemberCount += 1;
                membersData.get(member.getId()).setSelected(true);
                if (selectedMemberCount == selectableMemberTotal) {
                    InviteSelectBean selectAll = membersData.get(SELECT_ALL_ID);
                    if (selectAll != null) selectAll.setSelected(true);
                }
            }
            modelDelegate.onUpdateDataReady();
        }
    }

    @Override
    public void removeSelectMember(InviteSelectBean member) {
        // Removing any chat member clears the select-all flag, because the set can no longer be
        // complete.
        if (isSelectedMember(member.getId())) {
            selectedData.remove(member.getId());
            if (member.getIsChatMember()) {
                selectedMemberCount -= 1;
                membersData.get(member.getId()).setSelected(false);
                InviteSelectBean selectAll = membersData.get(SELECT_ALL_ID);
                if (selectAll != null) selectAll.setSelected(false);
            }
            modelDelegate.onUpdateDataReady();
        }
    }

    /**
     * Ticks the select-all row and adds each selectable row not yet selected. The counter is then
     * set straight to the total instead of being counted.
     */
    @Override
    public void selectAllMembers() {
        for (Map.Entry<String, InviteSelectBean> item : membersData.entrySet()) {
            if (item.getValue().getSelectAllFlag()) {
                item.getValue().setSelected(true);
                continue;
            }
            // Rows that are already selected are skipped, so they are not added to selectedData
            // again.
            if (item.getValue().isBottomSearchFlag() || !item.getValue().isSelectable() || item.getValue().isSelected()) {
                continue;
            }
            item.getValue().setSelected(true);
            selectedData.put(item.getKey(), item.getValue());
        }
        selectedMemberCount = selectableMemberTotal;
        modelDelegate.onUpdateDataReady();
    }

    /**
     * Selected rows that can't be picked stay selected, and people picked only from search, with
     * no row in membersData, stay in selectedData.
     */
    @Override
    public void removeAllMembers() {
        for (Map.Entry<String, InviteSelectBean> item : membersData.entrySet()) {
            if (item.getValue().getSelectAllFlag()) {
                item.getValue().setSelected(false);
                continue;
            }
            if (item.getValue().isSelectable() && item.getValue().isSelected()) {
                item.getValue().setSelected(false);
                selectedData.remove(item.getKey());
            }
        }
        selectedMemberCount = 0;
        modelDelegate.onUpdateDataReady();
    }

    /**
     * Clears the flag both on the bean held in selectedData and on the member row with the same
     * id, which can be a different object; only chat members lower the counter.
     */
    @Override
    public void deleteSelectedItems(String[] ids) {
        for (String id : ids) {
            // The delegate is not notified here.
            if (selectedData != null && selectedData.get(id) != null) {
                selectedData.get(id).setSelected(false);
                if (selectedData.remove(id).getIsChatMember()) {
                    selectedMemberCount -= 1;
                    InviteSelectBean selectAll = membersData.get(SELECT_ALL_ID);
                    if (selectAll != null) selectAll.setSelected(false);
                }
            }
            if (membersData != null && membersData.get(id) != null) {
                membersData.get(id).setSelected(false);
            }
        }
    }

    @Override
    public void updateSelectMember(List<String> ids) {
        // Each id must currently be in selectedData, since the removed bean is read right away.
        for (String id : ids) {
            InviteSelectBean removeBean = selectedData.remove(id);
            if (removeBean.getIsChatMember()) {
                selectedMemberCount -= 1;
            }
        }

        // After the removals, every member row and search row takes its flag from selectedData
        // again, and the select-all row is ticked only if the counter still equals the total.
        for (Map.Entry<String, InviteSelectBean> item : membersData.entrySet()) {
            if (item.getValue().getSelectAllFlag()) {
                item.getValue().setSelected(selectedMemberCount == selectableMemberTotal);
                continue;
            }
            item.getValue().setSelected(isSelectedMember(item.getKey()));
        }
        for (int i = 0; i < searchData.size(); i++) {
            InviteSelectBean item = searchData.get(i);
            item.setSelected(isSelectedMember(item.getId()));
        }

        modelDelegate.onUpdateDataReady();

    }

    @Override
    public int getMaxParticipantConfigCount() {
        return maxParticipantCount;
    }

    /**
     * Changing the cap also changes what getInviteMaxCount returns.
     */
    @Override
    public void setMaxParticipantConfigCount(int maxEnter) {
        maxParticipantCount = maxEnter;
    }

    @Override
    public InviteDialogBean.fromType getPageFrom() {
        return pageFrom;
    }

}
