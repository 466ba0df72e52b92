/*
 * Runs the post-meeting feedback page. A good rating is submitted and the page closes at once. A
 * poor rating opens the reason list, whose ticks are kept in two key lists, one per tab. The tab
 * handlers point the one ReasonAdapter at the audio/video or screen-share reasons and at that
 * tab's key list, so ticks on one tab survive a switch to the other. Reasons are held by
 * FeedbackDialog and fetched once if missing, after which the current tab is redrawn. submit()
 * copies the keys into a FeedbackBean, hands it to FeedbackDialog with the VideoChat from the
 * intent, and finishes.
 */
package com.ss.android.vc.meeting.module.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.base.VcBaseActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.FeedbackBean;
import com.ss.android.vc.entity.FeedbackReasons;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.net.request.IVcGetDataCallback;
import com.ss.android.vc.net.request.VcErrorResult;
import com.ss.android.vc.net.service.VcBizService;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * "How was the meeting?" after it ends: great sends a good rating at once; poor opens the
 * reasons (audio/video or screen sharing tabs, several may be ticked) and sends them with a bad
 * rating. Closing sends nothing.
 */
public class FeedbackDialogActivity extends VcBaseActivity {
    private static final String TAG = "FeedbackDialogActivity";

    TextView mFeedBackAwesome;
    TextView mFeedBackBad;
    View mFeedBackHint;
    View mFeedBackBody;
    TextView mComment;
    TextView confirmBtn;
    RecyclerView mRecyclerView;
    LinearLayout feedbackContainer;
    TextView feedbackTitle;
    MeetingFeedbackSelector screenShareTab;
    MeetingFeedbackSelector videoChatTab;
    LinearLayout feedbackTypeContainer;
    View feedbackPartingLine;

    private Unbinder mUnbinder;
    private VideoChat mVideoChat;
    /**
     * Keys ticked on each tab; the adapter adds to and removes from these very lists while their
     * tab is shown.
     */
    private final List<String> mVideoKeys = new ArrayList<>();
    private final List<String> mShareKeys = new ArrayList<>();
    /**
     * Records which tab is shown, so a late answer with reasons refreshes that tab rather than
     * always the first one.
     */
    private boolean mShowingScreenShare;
    private ReasonAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_dialog);
        mUnbinder = ButterKnife.bind(this);
        // Null when the extra is missing; submit() then sends a null id.
        mVideoChat = (VideoChat) getIntent().getSerializableExtra(FeedbackDialog.VIDEO_CHAT_INFO);
        mAdapter = new ReasonAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The reason body stays hidden until a poor rating is chosen; the page opens on the
        // audio/video tab.
        mFeedBackBody.setVisibility(View.GONE);
        onClickTypeVideoChat();
        // The reasons come from the server the first time a page needs them (FeedbackDialog keeps them).
        if (FeedbackDialog.feedbackDataNotReady()) {
            VcBizService.getFeedbackReasons(new IVcGetDataCallback<FeedbackReasons.FeedbackReasonBundle>() {
                @Override
                public void onSuccess(FeedbackReasons.FeedbackReasonBundle reasons) {
                    FeedbackDialog.getInstance().setFeedbackReasons(reasons);
                    // A page closed before the answer has no views left to show them in.
                    if (isDestroyed()) {
                        return;
                    }
                    // Re-running the current tab's handler makes the adapter pick up the reasons
                    // just stored.
                    if (mShowingScreenShare) {
                        onClickTypeScreenShare();
                    } else {
                        onClickTypeVideoChat();
                    }
                }

                @Override
                public void onError(VcErrorResult errorResult) {
                    Logger.i(TAG, "[getFeedbackReasons] " + errorResult);
                }
            });
        }
    }

    void onClickAwesome() {
        Logger.i(TAG, "[onClickAwesome]");
        submit(FeedbackBean.Quality.GOOD);
    }

    void onClickBad() {
        Logger.i(TAG, "[onClickBad]");
        // Marks poor, unmarks great, swaps the hint for the reason body and sets the confirm
        // button from ticks already kept, which may be on either tab.
        mFeedBackBad.setSelected(true);
        mFeedBackAwesome.setSelected(false);
        mFeedBackHint.setVisibility(View.GONE);
        mFeedBackBody.setVisibility(View.VISIBLE);
        refreshConfirm();
    }

    void onClickFeedBack() {
        onClickBad();
    }

    void onClickTypeVideoChat() {
        mShowingScreenShare = false;
        videoChatTab.setSelected(true);
        screenShareTab.setSelected(false);
        // The adapter receives the live key list, not a copy.
        mAdapter.setItems(FeedbackDialog.getInstance().getVideoChatReasons(), mVideoKeys);
    }

    void onClickTypeScreenShare() {
        mShowingScreenShare = true;
        videoChatTab.setSelected(false);
        screenShareTab.setSelected(true);
        mAdapter.setItems(FeedbackDialog.getInstance().getScreenShareReasons(), mShareKeys);
    }

    void onClickSubmit() {
        // A poor rating needs at least one ticked reason on either tab; with none, nothing is sent
        // and the page stays open.
        if (mVideoKeys.isEmpty() && mShareKeys.isEmpty()) {
            return;
        }
        submit(FeedbackBean.Quality.BAD);
    }

    void onClickClose() {
        Logger.i(TAG, "[onClickClose]");
        finish();
    }

    private void submit(FeedbackBean.Quality quality) {
        FeedbackBean bean = new FeedbackBean();
        bean.id = mVideoChat == null ? null : mVideoChat.getId();
        // The request needs the room too: the meeting's media room goes by the meeting's id.
        bean.roomId = bean.id;
        bean.quatity = quality;
        // GOOD sends empty lists whatever was ticked; BAD sends copies of both tabs' keys, so
        // ticks made later cannot change the bean already handed over.
        bean.avKeys = quality == FeedbackBean.Quality.BAD ? new ArrayList<>(mVideoKeys) : new ArrayList<>();
        bean.shareContentKeys = quality == FeedbackBean.Quality.BAD ? new ArrayList<>(mShareKeys) : new ArrayList<>();
        FeedbackDialog.getInstance().submitFeedback(bean, mVideoChat);
        finish();
    }

    private void refreshConfirm() {
        // Enabled while at least one reason is ticked on either tab, not only on the tab shown.
        confirmBtn.setEnabled(!mVideoKeys.isEmpty() || !mShareKeys.isEmpty());
    }

    public boolean isShowingScreenShare() {
        return mShowingScreenShare;
    }

    @Override
    protected void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * The reasons of the chosen tab, each with a tick box; ticking adds its key to that tab's
     * keys.
     */
    private class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * setItems replaces this list rather than copying it, and a null list becomes empty, so
         * getItemCount returns 0.
         */
        private List<FeedbackReasons.FeedbackReasonItem> mItems = new ArrayList<>();
        /**
         * Points at the activity's key list for the shown tab, so tick changes land there
         * directly.
         */
        private List<String> mKeys = new ArrayList<>();

        void setItems(List<FeedbackReasons.FeedbackReasonItem> items, List<String> keys) {
            mItems = items == null ? new ArrayList<>() : items;
            mKeys = keys;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_reason, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FeedbackReasons.FeedbackReasonItem item = mItems.get(position);
            CheckBox box = (CheckBox) holder.itemView;
            // The old listener is cleared before setChecked; otherwise binding a recycled box
            // would fire it and add or drop a key for the wrong item.
            box.setOnCheckedChangeListener(null);
            box.setText(item.text);
            box.setChecked(mKeys.contains(item.key));
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // A key is never added twice, so checking again keeps one entry; refreshConfirm
                // runs on every change.
                if (isChecked && !mKeys.contains(item.key)) {
                    mKeys.add(item.key);
                } else if (!isChecked) {
                    mKeys.remove(item.key);
                }
                refreshConfirm();
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
