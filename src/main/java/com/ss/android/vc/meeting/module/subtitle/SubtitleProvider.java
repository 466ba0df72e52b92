/*
 * Turns meeting subtitle data into a bottom-anchored RecyclerView of speaker lines, each shown
 * with a speaker avatar. Single subtitles get their avatar loaded on a background thread and go
 * into the concurrent queue mProducer. A main-looper handler takes the head of that queue every
 * 500 ms, measures its height with a hidden stub view, and adds it only when it fits the list's
 * height; otherwise it drops the oldest line and retries on a later tick. Bulk loads bypass the
 * queue and replace mSubtitleList directly. Both collections are concurrent types because
 * background callbacks and the main thread touch them.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.common.utils.VcBackgroundThread;
import com.ss.android.vc.entity.MeetingSubtitleData;
import com.ss.android.vc.net.service.UserInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubtitleProvider {
    public static final int MSG_SUBTITLE_CONSUMER = 1;
    public static final int MSG_MOCK = 2;
    private static final String TAG = "SubtitleProvider@";
    /**
     * Main-looper handler, created lazily by getH(); the constructor's start() call creates it, so
     * later direct uses of mH find it non-null.
     */
    Handler mH;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; a copy-on-write list, because avatar callbacks check
     * it from other threads while the main thread mutates it.
     */
    private List<SubtitleModel> mSubtitleList = new CopyOnWriteArrayList<>();
    public SubtitleView mSubtitleView;
    private LinearLayoutManager mLayoutManager;
    private SubtitleAdapter mSubtitleAdapter;
    /**
     * Pending subtitles waiting to be shown; the consumer peeks and removes the head only once it
     * has been displayed.
     */
    Queue<SubtitleModel> mProducer = new ConcurrentLinkedDeque<>();
    private MessageAnimator mItemAnimator;
    /**
     * Background handler used by showSubtitleDataList to build models off the main thread.
     */
    private Handler mSubtitleHandler;

    /**
     * 测量用黑匣子
     */
    private FrameLayout mMeasureContainer;
    private int mMeastureCount = 3;//默认的字幕测量数量是3条数据

    /**
     * Builds the list view in code and starts the consumer loop right away. The background handler
     * and measuring views are set up afterwards, and the first consumer tick needs neither.
     */
    public SubtitleProvider(Context context, SubtitleView subtitleView) {
        mSubtitleView = subtitleView;
        mRecyclerView = new RecyclerView(context);
        mItemAnimator = new MessageAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);
        mLayoutManager = new ScrollSpeedLinearLayoutManger(context);
        // Stack from end so the first lines fill from the bottom upwards.
        mLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        if (mItemAnimator != null) {
            final RecyclerView.ItemAnimator itemAnimator = mItemAnimator;
            mRecyclerView.setItemAnimator(itemAnimator);
        }
        mSubtitleAdapter = new SubtitleAdapter(mSubtitleList, R.layout.subtitle_item);
        mRecyclerView.setAdapter(mSubtitleAdapter);
        start();
        mSubtitleHandler = VcBackgroundThread.createHandler();
        initMeasureContainer();
    }

    /**
     * Only cancels pending work on both handlers; the list and queue keep their contents.
     */
    public void uninit() {
        if (mH != null) {
            mH.removeCallbacksAndMessages(null);
        }
        if (mSubtitleHandler != null) {
            mSubtitleHandler.removeCallbacksAndMessages(null);
        }
    }

    //清空字幕，以及队列
    public void clearSubtitle() {
        // Also cancels any pending mock message, so a running mock loop stops here too.
        getH().removeCallbacksAndMessages(null);
        mSubtitleList.clear();
        mProducer.clear();
        // Restores bottom stacking, which showSubtitle turns off the first time the list
        // overflows.
        mLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mSubtitleAdapter.notifyDataSetChanged();
        // Restarts the consumer loop, whose pending message was removed above.
        start();
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SubtitleAdapter getAdapter() {
        return mSubtitleAdapter;
    }

    private Handler getH() {
        if (mH == null) {
            // Runs on the main looper, so every list and adapter change made from these messages
            // happens on the UI thread.
            mH = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_SUBTITLE_CONSUMER) {
                        //从队列中取出一个对象
                        SubtitleModel model = mProducer.peek();
                        if (model != null) {
                            // The stub's measured height read here reflects the previous layout,
                            // so the posted runnable reads it again after the new text is laid
                            // out.
                            caculateItemHeight(model);
                            getStubVH(mSubtitleView.findViewById(R.id.subtitle_measure_sub)).mTarget.post(() -> {
                                model.height = getStubVH(mSubtitleView.findViewById(R.id.subtitle_measure_sub)).itemView.getMeasuredHeight();
                                if (showSubtitle(model)) {
                                    // Removed only when showSubtitle accepts the item; a rejected
                                    // item stays at the head and is retried on the next tick after
                                    // the oldest line has been dropped.
                                    mProducer.poll();
                                }
                            });
                        }
                        // Removing before resending keeps at most one consumer tick pending, even
                        // when start() or mockSubtitle() also send one.
                        mH.removeMessages(MSG_SUBTITLE_CONSUMER);
                        mH.sendEmptyMessageDelayed(MSG_SUBTITLE_CONSUMER, 500);
                    } else if (msg.what == MSG_MOCK) {
                        mockData();
                    }
                }
            };
        }
        return mH;
    }

    /**
     * Returns early on null data and ignores entries whose content is null or empty; otherwise it
     * resolves the speaker, loads the avatar bitmap on a background thread and queues the text
     * with it.
     */
    public void showSubtitleData(MeetingSubtitleData subtitleData) {
        Logger.i(TAG, "showSubtitleData");
        if (subtitleData == null) {
            return;
        }
        String target = "";
        String ac = "";
        if (subtitleData.mTarget != null) {
            ac = subtitleData.mTarget.mSpeakerUserId;
            target = subtitleData.mTarget.content;
        }
        if (!TextUtils.isEmpty(target)) {
            UserInfoService.getUserInfoById(ac, subtitleData.mTarget.mSpeaker.getParticipantType(), user -> {
                VcBackgroundThread.post(() -> {
                    Bitmap avatar = VCImageUtils.getAvatarBitmap(user.getAvatarKey(), user.getType(), VCCommonUtils.getDimenPx(R.dimen.subtitle_item_avatar_width), VCCommonUtils.getDimenPx(R.dimen.subtitle_item_avatar_width));
                    SubtitleProvider.this.queueSubtitle(subtitleData.mTarget.content, avatar);
                });
            });
        }
    }

    public void showSubtitleDataList(List<MeetingSubtitleData> dataList) {
        // A null or empty list does nothing here, so the existing lines stay on screen.
        mSubtitleHandler.post(() -> {
            if (dataList != null && dataList.size() > 0) {
                List<SubtitleModel> subList = new ArrayList<>();
                for (MeetingSubtitleData subtitleData: dataList) {
                    SubtitleModel model = toSubtitleModel(subtitleData);
                    if (model != null) {
                        subList.add(model);
                    }
                }
                // Swaps the contents on the main thread in one step, then scrolls to position 0.
                mH.post(() -> {
                    mSubtitleList.clear();
                    mSubtitleList.addAll(subList);
                    measureSubtitleList(mSubtitleList);
                    mSubtitleAdapter.notifyDataSetChanged();
                    mLayoutManager.setStackFromEnd(true);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.smoothScrollToPosition(0);
                });
            }
        });
    }

    /**
     * Returns the model at once with no avatar; the avatar is filled in later by the background
     * callback. Returns null for null data or empty content.
     */
    @WorkerThread
    private SubtitleModel toSubtitleModel(MeetingSubtitleData subtitleData) {
        if (subtitleData == null) {
            return null;
        }
        String target = "";
        String ac = "";
        if (subtitleData.mTarget != null) {
            ac = subtitleData.mTarget.mSpeakerUserId;
            target = subtitleData.mTarget.content;
        }
        if (!TextUtils.isEmpty(target)) {
            SubtitleModel subtitleModel = new SubtitleModel();
            UserInfoService.getUserInfoById(ac, subtitleData.mTarget.mSpeaker.getParticipantType(), user -> {
                VcBackgroundThread.post(() -> {
                    subtitleModel.mAvatar = VCImageUtils.getAvatarBitmap(user.getAvatarKey(), user.getType(), VCCommonUtils.getDimenPx(R.dimen.subtitle_item_avatar_width), VCCommonUtils.getDimenPx(R.dimen.subtitle_item_avatar_width));
                    // The adapter is refreshed only if this model is still in the list, so a model
                    // replaced by a later reload causes no redraw.
                    mH.post(() -> {
                        if (mSubtitleList.contains(subtitleModel)) {
                            mSubtitleAdapter.notifyDataSetChanged();
                        }
                    });
                });
            });
            subtitleModel.mUid = subtitleData.mTarget.mSpeakerUserId;
            subtitleModel.mTarget = target;
            subtitleModel.mSpeaker = subtitleData.mTarget.mSpeaker;
            return subtitleModel;
        }
        return null;
    }

    /**
     * Offers to a concurrent queue, so it may run on any thread; the item is picked up by the
     * consumer's next tick.
     */
    private void queueSubtitle(String subtitleText, Bitmap avatarBitmap) {
        Logger.i(TAG, "queueSubtitle");
        SubtitleModel model = new SubtitleModel();
        model.mTarget = subtitleText;
        model.mAvatar = avatarBitmap;
        mProducer.offer(model);
    }

    /**
     * 将消息展示到字幕列表上
     * @param model
     * @return 返回消息是否被消费，方便上层取消息
     */
    final boolean showSubtitle(SubtitleModel model) {
        //计算list的总高度
        int height = getTotalHeight(mSubtitleList);
        // Fit rule: header height plus the heights of the shown items plus the new item must not
        // exceed the list's measured height. For example, with a 40px header, shown items of 60px
        // and 60px, and a new 80px item, the total is 240; in a 300px list it is added, but in a
        // 200px list the oldest item is dropped instead. An empty list always takes the item.
        if (mSubtitleList.isEmpty() || height + model.height <= mRecyclerView.getMeasuredHeight()) {
            // Accepted items are appended at the end of the list, so the oldest line is always at
            // index 0.
            mSubtitleList.add(model);
            mSubtitleAdapter.notifyItemInserted(mSubtitleList.size());
            mRecyclerView.smoothScrollToPosition(0);
            return true;
        } else {
            //删除最上面的
            if (mSubtitleList.size() > 0) {
                mSubtitleList.remove(0);
            }
            mSubtitleAdapter.notifyItemRemoved(1);
            // Bottom stacking is switched off only on the first overflow; clearSubtitle turns it
            // back on.
            if (mLayoutManager.getStackFromEnd()) {
                mLayoutManager.setStackFromEnd(false);
                mRecyclerView.setLayoutManager(mLayoutManager);
            }
            mRecyclerView.smoothScrollToPosition(0);
            return false;
        }
    }

    /**
     * 计算最终需要展示的文本高度
     * @param message 需要测量的文本
     * @return 测量完毕后的View高度
     */
    public int caculateItemHeight(SubtitleModel message) {
        // Uses the single measuring stub, so calls must stay on the main thread and happen one at
        // a time.
        getStubVH(mSubtitleView.findViewById(R.id.subtitle_measure_sub)).mTarget.setText(message.mTarget);
        //直接高度
        message.height = getStubVH(mSubtitleView.findViewById(R.id.subtitle_measure_sub)).itemView.getMeasuredHeight();
        Logger.i(TAG, "caculateItemHeight " + message.mTarget + " " + message.height + " " + mRecyclerView.getMeasuredHeight());
        return message.height;
    }

    /**
     * Wraps the given view in a fresh holder on every call; nothing is cached.
     */
    public SubtitleAdapter.VH getStubVH(View stub) {
        return new SubtitleAdapter.VH(stub);
    }

    /**
     * 初始化测量容器
     */
    private void initMeasureContainer() {
        // Inflating with attach set to true makes the child count equal mMeastureCount, which
        // getMeasureSubVh requires.
        mMeasureContainer = (FrameLayout) mSubtitleView.findViewById(R.id.subtitle_measure_container);
        // Three passes add three children, one measuring slot for each of the first three list
        // positions.
        for (int i = 0; i < mMeastureCount; i++) {
            LayoutInflater.from(mMeasureContainer.getContext()).inflate(R.layout.subtitle_item, mMeasureContainer, true);
        }
    }

    private SubtitleAdapter.VH getMeasureSubVh(int position) {
        // Returns null if the container does not hold exactly mMeastureCount children or the
        // position is past the last slot.
        if (mMeasureContainer.getChildCount() == mMeastureCount && position < mMeastureCount) {
            return new SubtitleAdapter.VH(mMeasureContainer.getChildAt(position));
        } else {
            return null;
        }
    }

    /**
     * Positions at or beyond the slot count are skipped, and the height is stored only after the
     * posted layout pass, so getTotalHeight can still see the old value until then.
     */
    private void measureSubtitleItem(SubtitleModel message, int position) {
        if(position < mMeastureCount) {
            getMeasureSubVh(position).mTarget.setText(message.mTarget);
            getMeasureSubVh(position).mTarget.post(() -> {
                message.height = getMeasureSubVh(position).mTarget.getMeasuredHeight();
                Logger.i(TAG, "measureSubtitleItem " + message.mTarget + " " + message.height);
            });
        }
    }

    private void measureSubtitleList(List<SubtitleModel> models) {
        // Only lists of one to three items are measured; longer lists keep their current heights.
        if (models == null || models.size() <= 0 || models.size() > mMeastureCount) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            measureSubtitleItem(models.get(i), i);
        }
    }

    /**
     * Adds the header height to every item height; for example, a 40px header with items of 60px
     * and 60px gives 160.
     */
    public int getTotalHeight(List<SubtitleModel> messages) {
        int total = 0;
        //header的高度
        total += VCCommonUtils.getDimenPx(R.dimen.subtitle_header_height);
        for (SubtitleModel message : messages) {
            total += message.height;
        }
        return total;
    }

    public void reloadSubtitle(List<MeetingSubtitleData> dataList) {
        Logger.i(TAG, "reloadSubtitle");
        // Clears first, so the queue is emptied and the consumer restarted before the new list
        // arrives asynchronously.
        clearSubtitle();
        showSubtitleDataList(dataList);
    }

    /**
     * Sends an immediate tick; after that the handler reschedules itself every 500 ms.
     */
    public void start() {
        getH().sendEmptyMessage(MSG_SUBTITLE_CONSUMER);
    }

    //mock一下字幕的展示
    private int count = 0;
    /**
     * Starts both loops: canned text is queued every 3000 ms and displayed by the usual consumer.
     */
    public void mockSubtitle() {
        getH().sendEmptyMessage(MSG_MOCK);
        getH().sendEmptyMessage(MSG_SUBTITLE_CONSUMER);
    }

    final void mockData() {
        // Cycles through six cases by counter modulo 6; for example, a counter of 7 gives type 1,
        // and the type number is appended to each text.
        int type = count++ % 6;
        if(type == 0) {
            queueSubtitle("字幕字幕字幕 字幕字幕字幕 字幕字幕字幕 字幕字幕字幕 字幕字幕字幕 字幕字幕字幕 字幕字幕字幕 " + type, null);
        } else if(type == 1) {
            queueSubtitle("xxxxxxxxxxxxxxxxxxxx " + type, null);
        } else if(type == 2) {
            queueSubtitle("\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55\u5b57\u5e55 " + type, null);
        } else if(type == 3) {
            queueSubtitle("xxxxxxxxxxxxxxxx " + type, null);
        } else if(type == 4){
            queueSubtitle("xxxxxxxxxxxx " + type, null);
        }else{
            queueSubtitle("zimu " + type, null);
        }
        // Same single-pending-message pattern as the consumer, with a 3000 ms period.
        mH.removeMessages(MSG_MOCK);
        mH.sendEmptyMessageDelayed(MSG_MOCK, 3000);
    }

}
