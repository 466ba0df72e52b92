/*
 * Displays the attendee list of a meeting card. create() has the dependency inject the bound views
 * and then sets up the title bar. setData fills the count line and the list adapter. Back-arrow
 * clicks and row clicks both go to the delegate passed to setViewDelegate, so that delegate must
 * be set before the user can click anything.
 */
package com.ss.android.vc.lark.card.attendee;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norriren.meeting.R;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;
import com.ss.android.lark.ui.CommonTitleBar;

import java.util.List;

public class MeetingCardAttendeeView implements IMeetingCardAttendeeContract.IView {
    private static final String TAG = "MeetingCardAttendeeView";
    private Context mContext;
    /**
     * Supplies view injection; this class calls only injectView on it, while the clicks go through
     * mViewDelegate instead.
     */
    private ViewDependency mViewDependency;
    @BindView(R.id.card_attendee_numbers)
    TextView mAttendeeNumTextView;
    @BindView(R.id.card_attendee_numbers_line)
    View mAttendeeNumLineView;
    @BindView(R.id.card_attendee_list)
    ListView mAttendeeListView;
    private Delegate mViewDelegate;
    @BindView(R.id.card_attendee_title_bar)
    CommonTitleBar mTitleBar;
    public MeetingCardAttendeeView(Context context, ViewDependency dependency){
        mContext = context;
        mViewDependency = dependency;
    }
    @Override
    public void create() {
        // Injection must come first, because initTitleBar dereferences mTitleBar, which stays null
        // until the binding fills it.
        mViewDependency.injectView(this);
        initTitleBar();
    }
    @Override
    public void destroy() {

    }
    @Override
    public void setViewDelegate(Delegate delegate) {
        mViewDelegate = delegate;
    }

    private void initTitleBar() {
        mTitleBar.setLeftImageResource(com.ss.android.vc.R.drawable.titlebar_back_bg_selector);
        mTitleBar.setDividerVisible(false);
        mTitleBar.setLeftClickListener(view ->{
            mViewDelegate.onTitleLeftClick();
        });
    }

    @Override
    public void setData(List<MeetingCardAttendeeModel.AttendeeInfo> dataList, String accountType) {
        // A null or empty list changes nothing, so the count text, the line visibility and any
        // adapter from an earlier call all stay as they were.
        if (dataList != null && dataList.size() > 0) {
            // 显示人数
            mAttendeeNumLineView.setVisibility(View.VISIBLE);
            // 格式化文字内容
            mAttendeeNumTextView.setText(mContext.getString(com.ss.android.vc.R.string.View_M_ParticipantsPercentDee, dataList.size()));
            // listview适配器
            MeetingCardAttendeeAdapter adapter = new MeetingCardAttendeeAdapter(mContext, dataList, accountType);
            // A new adapter replaces the old one on every non-empty call, and each row click is
            // forwarded unchanged to the delegate. For example, a list of 3 attendees gives count
            // text formatted with 3 and three rows.
            adapter.setAttendeeItemClickListener((attendee) -> {
                mViewDelegate.onAttendeeItemClick(attendee);
            });
            mAttendeeListView.setAdapter(adapter);
        }
    }

    public interface ViewDependency {

        void injectView(MeetingCardAttendeeView attendeeView);
        void onTitleLeftClick();

        void onAttendeeItemClick(OpenChatter attendee);
    }
}
