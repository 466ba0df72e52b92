/*
 * Backs a contacts tab by loading friend contacts and recommended contacts, filling each with a
 * chatter avatar and display name, and publishing page state and lists through LiveData.
 * refreshContacts runs both requests together off the main thread. Each request writes its own
 * backing list on the main thread, and renderPage then picks a PageState from those lists. Push
 * updates replace the friend list the same way. syncContactsIfNeed reads device contacts once per
 * user flag, uploads them for matching, reports how many are not app users, and refreshes silently
 * on success.
 */
package com.norriren.meeting.contact.tab

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context

import com.akaita.java.rxjava2debug.RxJava2Debug
import com.norriren.meeting.component.chatter.NeoChatterService
import com.norriren.meeting.component.contact.NeoContactDataManager
import com.norriren.meeting.component.net.NeoBizSender
import com.norriren.meeting.contact.localcontact.LocalContact
import com.norriren.meeting.contact.model.NeoContact
import com.norriren.meeting.contact.model.NeoContactHeader
import com.norriren.meeting.contact.tab.widget.ContactSyncBanner
import com.norriren.meeting.contact.utils.ContactProviderHelper
import com.norriren.meeting.neosp.NeoUserSp
import com.norriren.meeting.utils.contactlocale.ContactLocaleUtils
import com.ss.android.callback.Entity.ErrorResult
import com.ss.android.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.videoconference.v1.Contact

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ContactTabViewModel : ViewModel() {
    /**
     * Every subscription started by this class is added here, and onCleared clears it so pending
     * callbacks stop touching LiveData.
     */
    private val compositeDisposable = CompositeDisposable()

    val promoteContactList: MutableList<NeoContact> = ArrayList()
    /**
     * When not empty, index 0 holds a NeoContactHeader, so its size counts the header as well as
     * the contacts.
     */
    val contactList: MutableList<NeoContact> = ArrayList()
    /**
     * Holds the device contacts from the last syncContactsIfNeed load; syncContactsImpl builds its
     * upload from this list.
     */
    private val localContactList = ArrayList<LocalContact>()

    //页面的状态监听,界面所有状态的变化一定要通过这个
    private val pageStateLiveData = MutableLiveData<PageState>()
    /**
     * Number of local contacts the server did not match; it is posted from the matchContacts
     * result thread.
     */
    private val notUseAppCountLiveData = MutableLiveData<Int>()
    private val syncContactStateLiveData = MutableLiveData<ContactSyncBanner.State>()
    private val isLoadingLiveData = MutableLiveData<Boolean>()
    private val contactsLiveData = MutableLiveData<List<NeoContact>>()
    private val recommendLiveData = MutableLiveData<List<NeoContact>>()

    /**
     * These accessors return the MutableLiveData objects themselves, not read-only views.
     */
    fun pageState() = pageStateLiveData
    fun localContactBanner() = notUseAppCountLiveData
    fun syncContactState() = syncContactStateLiveData
    fun isLoading() = isLoadingLiveData
    fun contacts() = contactsLiveData
    fun recommendContacts() = recommendLiveData

    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun setPageDate(state: PageState) {
        pageStateLiveData.value = state
    }

    /**
     * Unlike renderPage, this leaves the current state unchanged when both lists are empty, and it
     * does not republish the lists.
     */
    fun recoverPageState() {
        if (contactList.isEmpty()) {
            if (promoteContactList.isNotEmpty()) {
                pageStateLiveData.value = PageState.ONLY_PROMOTE_CONTACTS
            }
        } else {
            pageStateLiveData.value = PageState.HAS_CONTACTS
        }
    }

    //刷新联系人列表
    fun refreshContacts(isSilent: Boolean = false, needRefreshPromote: Boolean = true) {
        //静默刷新不显示loading
        if (!isSilent) {
            // Set through value on the calling thread, so refreshContacts must be called from the
            // main thread.
            isLoadingLiveData.value = true
        }
        //同时请求 联系人列表 和 联系人推荐列表
        compositeDisposable.add(
            Completable.mergeArray(requestContactList(),
                if (needRefreshPromote) {
                    // mergeArray subscribes to both at once and completes only after both
                    // complete; the first error fails the whole merge. When needRefreshPromote is
                    // false, the previous promoteContactList is kept and reused by renderPage.
                    requestRecommendContactList()
                } else {
                    Completable.complete()
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    // Runs on the main thread after both backing lists have been written.
                    renderPage()
                     isLoadingLiveData.value = false

                }, Consumer {
                    // ERROR is shown even if one request already succeeded and replaced its list.
                    isLoadingLiveData.value = false
                    setPageDate(PageState.ERROR)
                    Log.e("ContactTabViewModel", RxJava2Debug.getEnhancedStackTrace(it))
                })
        )
    }

    /**
     * Only the HAS_CONTACTS branch pushes lists to contactsLiveData and recommendLiveData; the
     * other branches change only the page state.
     */
    private fun renderPage() {
        if (contactList.isEmpty()) {
            //contactList 是空的不要显示
            if (promoteContactList.isNotEmpty()) {
                //有"好友推荐"内容显示"好友推荐"
                setPageDate(PageState.ONLY_PROMOTE_CONTACTS)
            } else {
                //显示"占位符"
                setPageDate(PageState.PLACEHOLDER)
            }
        } else {
            //有联系人内容显示"联系人"和"好友推荐"
            setPageDate(PageState.HAS_CONTACTS)
            // Observers receive the same list objects held here, so later in-place changes to
            // these lists are visible to them without a new emission.
            recommendLiveData.value  = promoteContactList
            contactsLiveData.value = contactList
        }
    }

    //处理好友推送更新, 如果有新增用户从推荐列表中将其移除
    fun onReceivePushChange(contacts: List<Contact>) {
        //移除已经添加成功的推荐联系人
        removeAddedPromoteUsers(contacts.map { it.user_id }.toSet())
        // Every pushed contact is marked as a friend, and the result replaces contactList instead
        // of being merged into it.
        val list = contacts.map {
            NeoContact.fromContact(it).apply {
                isFriend = true
            }
        }
        compositeDisposable.add(getChatter(list.map { it.userId })
            .map { map ->
                list.forEach {
                    // A user with no chatter in the map gets an empty avatar key and an empty
                    // nickname.
                    val chatter = map[it.userId]
                    it.avatarKey = chatter?.avatarKey ?: ""
                    it.nickName = chatter?.localizedName ?: chatter?.name ?: ""
                    // A sortLabel already set by fromContact is kept; otherwise it is derived from
                    // the nickname.
                    it.sortLabel = it.sortLabel.takeIf { it.isNotEmpty() } ?: ContactLocaleUtils.getInstance().getLabel(it.nickName)
                }
                // Sorts by sortLabel and then by nickname, both ignoring case. For example, labels
                // "b" and "B" count as equal, so "amy" comes before "Bob".
                list.sortedWith(Comparator { o1, o2 ->
                    val name1 = o1.nickName
                    val name2 = o2.nickName
                    val sort1 = o1.sortLabel
                    val sort2 = o2.sortLabel
                    if (sort1.equals(sort2, true)) {
                        return@Comparator name1.compareTo(name2, true)
                    }
                    sort1.compareTo(sort2, true)
                })
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                contactList.clear()
                contactList.addAll(it)
                // The header is added only when there is at least one contact, so an empty push
                // leads renderPage to the promote or placeholder state.
                if (contactList.isNotEmpty()) contactList.add(0, NeoContactHeader())

                //显示"联系人"和"好友推荐"
                renderPage()
            }
            .subscribe({ }, { Log.e("ContactTabViewModel", RxJava2Debug.getEnhancedStackTrace(it)) })
        )
    }

    private fun removeAddedPromoteUsers(userIds: Set<String>) {
        promoteContactList.removeAll { userIds.contains(it.userId) }
    }

    /**
     * observeOn(io) moves the chatter lookup and the sort off whatever thread fetchContactList
     * emits on.
     */
    private fun requestContactList(): Completable {
        return NeoContactDataManager.instance
            .fetchContactList()
            .observeOn(Schedulers.io())
            .flatMap {
                val list = it.map { NeoContact.fromContact(it).apply { isFriend = true } }
                getChatter(list.map { it.userId })
                    .map { map ->
                        list.forEach {
                            val chatter = map[it.userId]
                            it.avatarKey = chatter?.avatarKey ?: ""
                            it.nickName = chatter?.localizedName ?: chatter?.name ?: ""
                            it.sortLabel = it.sortLabel.takeIf { it.isNotEmpty() } ?: ContactLocaleUtils.getInstance().getLabel(it.nickName)
                        }
                        list.sortedWith(Comparator { o1, o2 ->
                            val name1 = o1.nickName
                            val name2 = o2.nickName
                            val sort1 = o1.sortLabel
                            val sort2 = o2.sortLabel
                            if (sort1.equals(sort2, true)) {
                                return@Comparator name1.compareTo(name2, true)
                            }
                            sort1.compareTo(sort2, true)
                        })
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Runs on the main thread, as the recommend request's writes do, so the two
                // backing lists are never written at the same time.
                contactList.clear()
                contactList.addAll(it)
                if (contactList.isNotEmpty()) contactList.add(0, NeoContactHeader())
            }
            .ignoreElement()
    }

    private fun requestRecommendContactList(): Completable {
        return NeoBizSender.promoteContact(100)
            .flatMap {
                // Recommended entries are not marked as friends, get no sortLabel, and stay in
                // server order.
                val list = it.map { NeoContact.fromContact(it) }
                getChatter(list.map { it.userId })
                    .map { map ->
                        list.forEach {
                            val chatter = map[it.userId]
                            it.avatarKey = chatter?.avatarKey ?: ""
                            it.nickName = chatter?.localizedName ?: chatter?.name ?: ""
                        }
                        list
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                promoteContactList.clear()
                promoteContactList.addAll(it)
            }
            .ignoreElement()
    }

    //权限发起本地联系人同步操作
    fun syncContactsIfNeed(context: Context, isContactPermissionGranted: Boolean) {
        //只有首次加载通讯录的时候需要去上传联系人
        val isFirstImportUserContact = NeoUserSp.getBoolean("is_first_import_user_contact", true)
        // The flag defaults to true and is cleared before loading starts, so a failed load or
        // upload is not retried here; reSyncContact is the only other path to an upload.
        if (!isContactPermissionGranted || !isFirstImportUserContact) {
            return
        }
        NeoUserSp.putBoolean("is_first_import_user_contact", false)
        compositeDisposable.add(
            Single.create<List<LocalContact>> {
                // loadAllContacts runs on the io scheduler because of subscribeOn.
                it.onSuccess(ContactProviderHelper.loadAllContacts(context))
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { list ->
                localContactList.clear()
                localContactList.addAll(list)
                // With no device contacts, nothing is uploaded and the sync banner state is not
                // changed.
                if (list.isEmpty()) {
                    Completable.complete()
                } else {
                    syncContactsImpl()
                }
            }.subscribe(Action { }, Consumer { Log.e("ContactTabViewModel", RxJava2Debug.getEnhancedStackTrace(it)) })
        )
    }

    //把本地联系人上传到服务器作匹配并返回匹配的结果
    //匹配的结果为服务器端与所上传的联系人存在匹配关系的联系人信息
    private fun syncContactsImpl(): Completable {
        // Each local contact becomes one Contact whose identifier is its contactId. An email is
        // sent when present; otherwise the phone number is sent.
        val contacts = localContactList.map {
            if (it.email.isNotEmpty()) {
                Contact.Builder()
                    .setIdentifier(it.contactId.toString())
                    .setName(it.name)
                    .setEmail(it.email)
                    .buildContact()
            } else {
                Contact.Builder()
                    .setIdentifier(it.contactId.toString())
                    .setName(it.name)
                    .setMobile(it.phoneNumber)
                    .buildContact()
            }
        }
        return NeoBizSender.matchContacts(contacts)
            .doOnSuccess {
                //有多少本地联系人已经是应用用户
                val appContactsCount = localContactList.filter { contact ->
                    it.any { it.identifier == contact.contactId.toString() }
                }.size
                //还有多少本地联系人不是应用用户
                val unuseAppCount = localContactList.distinctBy { it.contactId }.size - appContactsCount
                // postValue is used because this step runs before observeOn, on the thread
                // matchContacts emits on.
                notUseAppCountLiveData.postValue(unuseAppCount)

            }
            .observeOn(AndroidSchedulers.mainThread())
            //同步开始更新UI为同步中...
            .doOnSubscribe {
                syncContactStateLiveData.value = ContactSyncBanner.State.SYNCING
            }
            .doOnError {
                //失败之后更新UI为同步失败
                syncContactStateLiveData.value = ContactSyncBanner.State.FAILED
            }
            .doOnSuccess {
                //同步完成
                syncContactStateLiveData.value = ContactSyncBanner.State.COMPLETE
                //发送成功后,刷新联系人列表
                refreshContacts(true)
            }
            .ignoreElement()
    }

    /**
     * Uploads whatever localContactList holds from the last load, without rereading device
     * contacts or checking the first-import flag or the permission.
     */
    fun reSyncContact() {
        compositeDisposable.add(syncContactsImpl().subscribe(Action { }, Consumer { Log.e("ContactTabViewModel", RxJava2Debug.getEnhancedStackTrace(it)) }))
    }

    /**
     * An empty id list returns an empty map without calling the chatter service. A service error
     * is passed on as its exception through onError.
     */
    private fun getChatter(userIds: List<String>) = Single.create<Map<String, Chatter>> {
        if (userIds.isEmpty()) {
            it.onSuccess(mapOf())
            return@create
        }
        NeoChatterService.getInstance().pullChattersToMap(userIds, object : IGetDataCallback<Map<String, Chatter>> {
            override fun onError(err: ErrorResult) {
                it.onError(err.exception)
            }

            override fun onSuccess(data: Map<String, Chatter>) {
                it.onSuccess(data)
            }
        })
    }

    /**
     * Disposes every pending request, so no success or error callback runs after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * REQUEST_PERMISSION and SEARCHING are not chosen by any method here; they reach
     * pageStateLiveData only through setPageDate.
     */
    enum class PageState {
        //未授权通讯录权限
        REQUEST_PERMISSION,
        //有联系人数据
        HAS_CONTACTS,
        //只有好友推荐数据
        ONLY_PROMOTE_CONTACTS,
        //处于搜索状态中
        SEARCHING,
        //占位页面
        PLACEHOLDER,
        //页面错误
        ERROR
    }
}
