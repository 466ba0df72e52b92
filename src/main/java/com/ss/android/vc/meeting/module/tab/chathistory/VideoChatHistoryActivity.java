/*
 * An activity that shows the call history with one user, who is passed in through an intent extra
 * by start(). onCreate reads that user and closes the screen if it is missing. It then builds the
 * views, calls loadData with a start time and fetches the user's name for the title. History
 * pushes are received through VideoChatPush between initView and onDestroy; they are merged into
 * mHisList, which the adapter also displays, and the list is then re-sorted and redrawn. Scrolling
 * near the end or tapping the load page calls loadData again, gated by mLoadStatus, while the
 * title bar buttons open a call menu or the chat with the user.
 */
package com.ss.android.vc.meeting.module.tab.chathistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.Entity.ErrorResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.base.fragment.BaseFragmentActivity;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.widget.menu.MenuUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ByteviewUser;
import com.ss.android.vc.entity.UpdateHistoryCalls;
import com.ss.android.vc.entity.VCMeetingAbbrInfo;
import com.ss.android.vc.meeting.module.tab.VcMeetingMenuBuilder;
import com.ss.android.vc.meeting.module.tab.view.VcTabLoadPage;
import com.ss.android.vc.net.push.VideoChatPush;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.net.service.VcBizService;
import com.ss.android.vc.service.VideoChatFeatureGatingConfig;
import com.ss.android.vc.service.impl.VideoChatService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The activity is its own listener twice over: ChatHisTitleBarButton reports clicks to onClick,
 * and VideoChatPush delivers history updates to onPushUpdateHistoryCalls.
 */
public class VideoChatHistoryActivity extends BaseFragmentActivity implements ChatHisTitleBarButton.ITitleBarButtonClickListener, VideoChatPush.IPushUpdateHistoryCallListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Prefix passed to every Logger call in this class.
     */
    private static final String      TAG = "VideoChatHistoryActivity@";
    private              RecyclerView mRv;
    private VcTabHistoryAdapter mHistoryAdapter;

    private              CommonTitleBar            mTitleBar;
    /**
     * The same list instance is handed to the adapter in initView. Push merges change it in place
     * and then call notifyDataSetChanged, and its last element sets the next request's start time.
     */
    private List<VcTabHistoryItemModel> mHisList       = new LinkedList<>();
    /**
     * Set once in onCreate. Because onCreate finishes when it is null, the click handlers and push
     * code read its user id without a null check.
     */
    ByteviewUser mByteviewUser;
    /**
     * 当前加载状态
     */
    private ChatHisLoadStatus         mLoadStatus    = ChatHisLoadStatus.LOADED;
    /**
     * start() and onCreate must use this same key, or onCreate finds no user and finishes.
     */
    private static final String KEY_BYTEVIEW_USER = "key_byteview_user";
    private VcTabLoadPage mTabLoadPage;

    /**
     * The user travels as an extra; onCreate reads it back with getSerializableExtra and casts it
     * to ByteviewUser.
     */
    public static void start(Context context, ByteviewUser byteviewUser){
        if (PatchProxy.proxy(new Object[]{context, byteviewUser}, null, changeQuickRedirect, true, 31886).isSupported) {
            return;
        }
        Intent intent = new Intent(context, VideoChatHistoryActivity.class);
        intent.putExtra(KEY_BYTEVIEW_USER, byteviewUser);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each ActivityAgent trace opened with true is closed with false on every exit path,
        // including the early returns.
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.chathistory.VideoChatHistoryActivity", "onCreate", true);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31887).isSupported) {
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.chathistory.VideoChatHistoryActivity", "onCreate", false);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_history);
        // A missing extra ends the activity before initView, so no views are built and no data is
        // requested.
        mByteviewUser = (ByteviewUser) getIntent().getSerializableExtra(KEY_BYTEVIEW_USER);
        if(mByteviewUser == null){
            finish();
            ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.chathistory.VideoChatHistoryActivity", "onCreate", false);
            return;
        }
        initView();
        // mHisList is still empty here, so getReqStartTime falls back to the NTP-synced current
        // time.
        loadData(getReqStartTime());
        // The title is filled in asynchronously from the callback once the user's info arrives;
        // until then it keeps whatever title the layout sets.
        UserInfoService.getUserInfoById(mByteviewUser.getUserId(), mByteviewUser.getParticipantType(), user -> {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 31901).isSupported) {
                return;
            }
            Logger.i(TAG,"onGetUserInfo " + user);
            mTitleBar.setTitle(user.getName());
        });
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.chathistory.VideoChatHistoryActivity", "onCreate", false);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31888).isSupported) {
            return;
        }
        // Removes the push listener that initView added, so pushes stop reaching a destroyed
        // activity.
        VideoChatPush.getInstance().removePushUpdateHistoryCallsListener(this);
        super.onDestroy();
    }


    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31889).isSupported) {
            return;
        }
        // Registers for pushes before the list and adapter exist. onPushUpdateHistoryCalls posts
        // its work to the main looper, so that work runs after initView has finished on the main
        // thread.
        VideoChatPush.getInstance().addPushUpdateHistoryCallsListener(this);
        initTitleBar();
        mTabLoadPage = findViewById(R.id.vc_tab_load_tab);
        mRv = findViewById(R.id.tab_history_list);
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mHistoryAdapter = new VcTabHistoryAdapter();
        mHistoryAdapter.setList(mHisList);
        mRv.setAdapter(mHistoryAdapter);
        // Runs on every scroll state change. Example: 40 items with item 30 last visible gives 40
        // - 30 = 10, which is below 15, so more data is requested; repeat triggers are dropped by
        // loadData while its status is not LOADED.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 31904).isSupported) {
                    return;
                }
                int lastVisibleItemPosition = ((LinearLayoutManager) mRv.getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = mRv.getLayoutManager().getItemCount();
                int loadCount = itemCount - lastVisibleItemPosition;
                if (loadCount < 15) {
                    loadData(getReqStartTime());
                }
            }

        });

        // Tapping the load page requests data again from the current end of the list.
        mTabLoadPage.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31900).isSupported) {
                return;
            }
            loadData(getReqStartTime());
        });
    }

    /**
     * Marks a load as in progress; further calls are ignored until the status is LOADED again.
     */
    private void loadData(long startTime) {
        // Only the LOADED state lets a call through, so LOADING and LOAD_FINISH both make this a
        // no-op.
        if (mLoadStatus != ChatHisLoadStatus.LOADED) {
            return;
        }
        mLoadStatus = ChatHisLoadStatus.LOADING;
    }

    /**
     * Appends 30 rows with the same fixed date, time and duration text to mHisList.
     */
    private void mockData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31890).isSupported) {
            return;
        }
        for(int i = 0; i < 30; i++){
            VcTabHistoryItemModel model = new VcTabHistoryItemModel();
            model.date = "Sat, Sep 14";
            model.time = "2:30PM";
            model.duration = "Missed call";
            mHisList.add(model);
        }

    }

    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31891).isSupported) {
            return;
        }
        mTitleBar = findViewById(R.id.title_bar);
        // The call icon is added first and only when either call gate is on; the chat icon is
        // always added. The drawable id given to each button is what onClick compares against.
        if(isHisCallFg()){
            mTitleBar.addRightIcon(new ChatHisTitleBarButton("", R.drawable.tab_his_icon_call, this));
        }
        mTitleBar.addRightIcon(new ChatHisTitleBarButton("", R.drawable.tab_his_icon_chat, this));
    }

    /**
     * True when either the video call gate or the voice call gate is enabled.
     */
    private boolean isHisCallFg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31892);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return VideoChatFeatureGatingConfig.isEnable("byteview.call.android")
                || VideoChatFeatureGatingConfig.isEnable("byteview.call.voice.android");
    }

    /**
     * Builds the bottom menu entries: a voice entry first if its gate is on, then a video entry if
     * its gate is on. A null item from VcMeetingMenuBuilder is skipped, so the list can be empty.
     */
    private List<MenuUtils.DialogItem> getShowList(View v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31893);
        if (result.isSupported) {
            return (List<MenuUtils.DialogItem>) result.result;
        }
        List<MenuUtils.DialogItem> menuItems = new ArrayList<>();
        if (VideoChatFeatureGatingConfig.isEnable("byteview.call.voice.android")) {
            MenuUtils.DialogItem voiceCallItem = VcMeetingMenuBuilder.getTitleBarVoiceCallItem(v, () -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31899).isSupported) {
                    return;
                }
                // The chatter is looked up by id before a call can start. This action and the
                // video one differ only in the last launchVideoChat argument: true here, false
                // there.
                VcBizService.getChatterById(mByteviewUser.getUserId(), new IGetDataCallback<OpenChatter>() {
                    @Override
                    public void onSuccess(OpenChatter openChatter) {
                        if (PatchProxy.proxy(new Object[]{openChatter}, this, changeQuickRedirect, false, 31905).isSupported) {
                            return;
                        }
                        Logger.i(TAG, "getTitleBarVoiceCallItem onSuccess");
                        VideoChatService.inst().launchVideoChat(openChatter, mByteviewUser.getUserId(), "meeting_space_call_profile", false, true);
                    }

                    @Override
                    public void onError(@NonNull ErrorResult error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 31906).isSupported) {
                            return;
                        }
                        // A failed lookup is only logged, and no call is started.
                        Logger.i(TAG, "onError " + error);
                    }
                });

            });
            if (voiceCallItem != null) {
                menuItems.add(voiceCallItem);
            }
        }
        if (VideoChatFeatureGatingConfig.isEnable("byteview.call.android")) {
            // Same flow as the voice entry, with false as the last launchVideoChat argument.
            MenuUtils.DialogItem videoChatItem = VcMeetingMenuBuilder.getTitleBarVideoChatItem(v, () -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31898).isSupported) {
                    return;
                }
                VcBizService.getChatterById(mByteviewUser.getUserId(), new IGetDataCallback<OpenChatter>() {
                    @Override
                    public void onSuccess(OpenChatter openChatter) {
                        if (PatchProxy.proxy(new Object[]{openChatter}, this, changeQuickRedirect, false, 31907).isSupported) {
                            return;
                        }
                        Logger.i(TAG, "getTitleBarVideoChatItem onSuccess");
                        VideoChatService.inst().launchVideoChat(openChatter, mByteviewUser.getUserId(), "meeting_space_call_profile", false, false);
                    }

                    @Override
                    public void onError(@NonNull ErrorResult error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 31908).isSupported) {
                            return;
                        }
                        Logger.i(TAG, "onError " + error);
                    }
                });
            });
            if (videoChatItem != null) {
                menuItems.add(videoChatItem);
            }
        }
        return menuItems;
    }

    /**
     * ITitleBarButtonClickListener
     * @param view
     * @param id
     */
    @Override
    public void onClick(View view, @DrawableRes int id) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(id)}, this, changeQuickRedirect, false, 31894).isSupported) {
            return;
        }
        // The call gate is checked again at click time, so the menu only opens while a gate is
        // still enabled.
        if(id == R.drawable.tab_his_icon_call){
            if(isHisCallFg()){
                // This listener only logs; the actual actions come from the runnables attached to
                // each menu item in getShowList.
                MenuUtils.showBottomMenuWithListener(this, getShowList(view), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31909).isSupported) {
                            return;
                        }
                        Logger.i(TAG,"onClick");
                    }
                });
            }
        }else if(id == R.drawable.tab_his_icon_chat){
            Logger.i(TAG, "onClick tab_his_icon_chat " + mByteviewUser.getUserId());
            // Opens the chat with this history's user, using the clicked view's context.
            VideoChatModuleDependency.getChatDependency().openChatterById(view.getContext(), mByteviewUser.getUserId());
        }
    }

    /**
     * IPushUpdateHistoryCallListener
     * @param updateHistoryCalls
     */
    @Override
    public void onPushUpdateHistoryCalls(UpdateHistoryCalls updateHistoryCalls) {
        if (PatchProxy.proxy(new Object[]{updateHistoryCalls}, this, changeQuickRedirect, false, 31895).isSupported) {
            return;
        }
        Logger.i(TAG,"onPushUpdateHistoryMeetings " + updateHistoryCalls.getAddedCalls().size() + " " + updateHistoryCalls.getUpdatedCalls().size());
        // All changes to mHisList and the adapter are posted to the main looper, so they run on
        // the UI thread whichever thread delivered the push.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (PatchProxy.proxy(new Object[]{updateHistoryCalls}, this, changeQuickRedirect, false, 31897).isSupported) {
                return;
            }
            if(updateHistoryCalls.getAddedCalls() != null){
                List<VcTabHistoryItemModel> added = new ArrayList<>();
                for (VCMeetingAbbrInfo call : updateHistoryCalls.getAddedCalls()) {
                    // Only calls accepted by ChatHisUtils.isBelongCall are kept. Each one is
                    // converted twice, once for the log and once for the list.
                    if(ChatHisUtils.isBelongCall(call)){
                        Logger.i(TAG,"onPushUpdateHistoryMeetings added " + VcTabHistoryItemModel.toModel(call));
                        added.add(VcTabHistoryItemModel.toModel(call));
                    }
                }
                if(added.size() > 0){
                    // Removes converted calls that mHisList already contains, as judged by
                    // VcTabHistoryItemModel equality. A pushed call already on screen is therefore
                    // not added a second time.
                    added.removeAll(mHisList);
                }
                mHisList.addAll(added);
                // Updates only replace rows already in the list; an updated call that is not shown
                // is ignored. Removing and re-adding moves the row to the end, and the sort below
                // restores its place.
                for (VCMeetingAbbrInfo value : updateHistoryCalls.getUpdatedCalls().values()) {
                    if(ChatHisUtils.isBelongCall(value)){
                        VcTabHistoryItemModel model = VcTabHistoryItemModel.toModel(value);
                        if(mHisList.contains(model)){
                            mHisList.remove(model);
                            Logger.i(TAG,"onPushUpdateHistoryMeetings updated " + model);
                            mHisList.add(model);
                        }
                    }
                }
                // Sorting runs before the redraw, so the adapter never shows the unsorted tail
                // added above.
                ChatHisUtils.sortHisList(mHisList);
                mHistoryAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns the sort time of the list's last element, so the next load continues from the end of
     * what is shown. An empty list falls back to the NTP-synced current time.
     */
    private long getReqStartTime(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31896);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if(mHisList != null && mHisList.size() > 0){
            return mHisList.get(mHisList.size() - 1).getSorttime() ;
        }
        return VideoChatModuleDependency.getSettingDependency().getSyncNtpTimeMillis();
    }

    @Override
    public void onResume() {
        // onResume only wraps the superclass call in a start/end trace pair.
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.chathistory.VideoChatHistoryActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.chathistory.VideoChatHistoryActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.vc.meeting.module.tab.chathistory.VideoChatHistoryActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * loadData proceeds only in LOADED and switches to LOADING; any other value makes it return at
     * once.
     */
    public enum ChatHisLoadStatus{
        LOADING, LOADED, LOAD_FINISH
    };
}
