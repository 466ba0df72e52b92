/*
 * Builds the content of a meeting dialog that shows the current meeting's calendar event. It shows
 * the topic, time range, rooms, location and a read-only rich-text description. It also shows a
 * meeting number with a copy button and a button for the event's group. createContentView binds
 * the views, obtains a web editor for the description, fills the views from the meeting's calendar
 * data, and then sets up the meeting-number row. The description is loaded twice, once at once and
 * again 350 ms later, and a length-based delay on a shared main-thread handler decides when its
 * icon appears and its cover views go away. Dismissal calls the editor manager's recovery and
 * drops pending handler tasks, while link taps in the description go to a browser and the floating
 * window.
 */
package com.ss.android.vc.meeting.module.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ee.bear.doceditor.pool.WebEditorWrapper;
import com.ss.android.floatbubble.FloatBubblePermission;
import com.ss.android.thread.ThreadUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCToastUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.CalendarInfo;
import com.ss.android.vc.entity.CalendarLocation;
import com.ss.android.vc.entity.Room;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.swipedialog.MeetingBaseDialog;
import com.ss.android.vc.service.VideoChatFeatureGatingConfig;
import com.ss.android.vc.statistics.event.MeetingOnTheCallEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The annotated view fields are filled by the generated binding class; the dialog reads its
 * meeting through both getMeeting() and the inherited meeting field.
 */
public class CalendarInfoDialog extends MeetingBaseDialog implements View.OnClickListener {

    private final static String TAG = CalendarInfoDialog.class.getSimpleName();

    @Override
    public boolean containEditText() {
        return false;
    }

    @Override
    public void onOrientationChanged(boolean isCurrentOrientationLandscape) {

    }

    @BindView(R.id.calendar_title)
    TextView titleTextView;
    @BindView(R.id.calendar_time_area)
    LinearLayout timeAreaLayout;
    @BindView(R.id.calendar_time_text)
    TimeShowTextView timeTextView;

    @BindView(R.id.calendar_room_area)
    LinearLayout roomAreaLayout;
    @BindView(R.id.calendar_room_text)
    TextView roomTextView;

    @BindView(R.id.calendar_location_area)
    LinearLayout locationAreaLayout;
    @BindView(R.id.calendar_location_text)
    TextView locationTextView;

    @BindView(R.id.calendar_description_area)
    LinearLayout descriptionAreaLayout;
    @BindView(R.id.calendar_description_icon)
    ImageView descriptionImageIcon;
    @BindView(R.id.calendar_description_fl)
    FrameLayout descriptionFrameLayout;
    /**
     * Not annotated, so the binding never sets or clears it; it is created in
     * initDescriptionWebEditor and becomes the first child of descriptionFrameLayout.
     */
    private WebEditorWrapper descriptionWebEditor;

    @BindView(R.id.calendar_enter_group)
    LinearLayout enterGroupButton;
    @BindView(R.id.calendar_enter_group_text)
    TextView enterGroupTextView;

    @BindView(R.id.calendar_content_scroll)
    CalendarScrollView scrollView;

    @BindView(R.id.description_cover1)
    View descriptionCover1;

    @BindView(R.id.description_cover2)
    View descriptionCover2;

    /**
     * Set only by updateViews, and only when non-null calendar data arrives; onClick reads its
     * group id when the group button is tapped.
     */
    private CalendarInfo calendarInfo;

    @BindView(R.id.calendar_dialog_meetingid)
    TextView meetingIdView;

    @BindView(R.id.calendar_dialog_copyid)
    View copyIdView;

    @BindView(R.id.calendar_dialog_id_label)
    View meetingIdLabel;

    /**
     * 增加Handler，拖住描述区文字展示，让文档webview先加载
     */
    private Handler mainHandler;

    public CalendarInfoDialog(Activity context, Meeting meeting) {
        super(context, meeting);
    }

    @Override
    public View createContentView(Activity contentActivity) {
        // Binding must happen before the init calls below, because each of them touches the
        // annotated views.
        View view = LayoutInflater.from(contentActivity).inflate(R.layout.dialog_calendar_info, null);
        ButterKnife.bind(this, view);

        // The editor must exist before initCalendarInfoViews, because updateViews calls
        // showDescription, which loads text into it.
        initDescriptionWebEditor(); //初始化描述区WebEditor

        initCalendarInfoViews(); //设置日历展示信息

        initMeetingNumberInfo(); //设置meetingid区展示

        return view;
    }

    /**
     * Leaves the row as inflated when there is no meeting or video chat. Otherwise the feature
     * flag chooses between two cases: show the formatted number with a copy action, or hide the
     * label, the number and the copy button.
     */
    private void initMeetingNumberInfo() {
        if (getMeeting() == null) {
            return;
        }
        VideoChat videoChat = getMeeting().getVideoChat();
        if (videoChat == null) {
            return;
        }

        if (VideoChatFeatureGatingConfig.isEnable("byteview.meeting.android.plusiconjoin")) {
            String meetingNumber = formatMeetNumber(videoChat.getMeetNumber());
            meetingIdView.setText(meetingNumber);
            // The copied text is the spaced form built by formatMeetNumber, not the raw number.
            copyIdView.setOnClickListener(view -> {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("meetNum", meetingNumber);
                cmb.setPrimaryClip(mClipData);
                VCToastUtils.showToast(R.string.View_M_MeetingIdCopied);
                Logger.i(TAG, "copy button clicked");
            });
        } else {
            meetingIdView.setVisibility(View.GONE);
            copyIdView.setVisibility(View.GONE);
            meetingIdLabel.setVisibility(View.GONE);
        }
    }


    /**
     * Splits the number into groups of three joined by spaces and appends any remainder unspaced.
     * For example, "12345678" gives "123 456 78", and "123456" gives "123 456 " with a trailing
     * space, because each full group adds one. Null or empty input returns "".
     */
    private String formatMeetNumber(String meetNumber) {
        if (TextUtils.isEmpty(meetNumber)) {
            return "";
        }
        StringBuffer formatStringBuffer = new StringBuffer();
        int i = 0;
        for (; i < meetNumber.length() / 3; ++i) {
            formatStringBuffer.append(meetNumber, i * 3, (i + 1) * 3);
            formatStringBuffer.append(" ");
        }

        // Only the leftover one or two digits are added here; when the length is a multiple of
        // three, nothing is added.
        if ((i * 3) < meetNumber.length()) {
            formatStringBuffer.append(meetNumber, i * 3, meetNumber.length());
        }

        return formatStringBuffer.toString();
    }

    private void initCalendarInfoViews() {
        titleTextView.setOnClickListener(this);
        enterGroupButton.setOnClickListener(this);

        // Created before updateViews runs, because showDescription posts to it.
        mainHandler = new Handler(Looper.getMainLooper());

        updateViews(meeting.getMeetingData().getCalendarInfo());

        // After 350 ms the description is shown again from a fresh read of the meeting's calendar
        // data; that call reloads the editor and replaces any reveal task still pending.
        ThreadUtils.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.i(TAG, "showDescription special");
                showDescription(meeting.getMeetingData().getCalendarInfo());
            }
        }, 350);

    }

    /**
     * Blocks repeat taps on the group button: it is set on a tap and cleared by a task one second
     * later.
     */
    private AtomicBoolean enterMutex = new AtomicBoolean(false);

    /**
     * The title always comes from the video chat topic, falling back to a fixed string when the
     * topic is missing or empty. With null calendar data the whole scroll area is hidden and no
     * other row changes.
     */
    private void updateViews(CalendarInfo calendarInfo) {
        if (getMeeting() != null
                && getMeeting().getVideoChat() != null
                && getMeeting().getVideoChat().getVideoChatSettings() != null
                && !TextUtils.isEmpty(getMeeting().getVideoChat().getVideoChatSettings().getTopic())) {
            titleTextView.setText(getMeeting().getVideoChat().getVideoChatSettings().getTopic());
        } else {
            titleTextView.setText(R.string.View_G_ServerNoTitle);
        }


        if (calendarInfo == null) {
            scrollView.setVisibility(View.GONE);
            return;
        }
        this.calendarInfo = calendarInfo;
        scrollView.setVisibility(View.VISIBLE);

        // A zero start or end time counts as no time and hides the time row.
        if (calendarInfo.getTheEventStartTime() == 0 || calendarInfo.getTheEventEndTime() == 0) {
            timeAreaLayout.setVisibility(View.GONE);
        } else {
            CalendarDateTimeShowUtil.showTimeInMultiLine(timeTextView, calendarInfo);
            timeAreaLayout.setVisibility(View.VISIBLE);
        }

        // Merges rooms and view rooms by key, skipping null entries and entries without a
        // location; a key in both maps keeps the view-rooms entry because that map is put last.
        Map<String, Room> rooms = new HashMap<>();
        if (calendarInfo.getRooms() != null && calendarInfo.getRooms().size() > 0) {
            for (Map.Entry<String, Room> entry : calendarInfo.getRooms().entrySet()) {
                if (entry.getValue() != null
                        && entry.getValue().location != null) {
                    rooms.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (calendarInfo.getViewRooms() != null && calendarInfo.getViewRooms().size() > 0) {
            for (Map.Entry<String, Room> entry : calendarInfo.getViewRooms().entrySet()) {
                if (entry.getValue() != null
                        && entry.getValue().location != null) {
                    rooms.put(entry.getKey(), entry.getValue());
                }
            }
        }
        if (rooms.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each room becomes one line: floor name, a hyphen, room name, capacity in
            // parentheses, then building. For example, floor "3F", name "Rm", capacity 8 and
            // building "B" give "3F-Rm(8) B". Line order follows HashMap iteration, not input
            // order.
            for (Map.Entry<String, Room> entry : rooms.entrySet()) {
                stringBuilder.append(entry.getValue().location.floorName + "-");
                stringBuilder.append(entry.getValue().name + "(");
                stringBuilder.append(entry.getValue().capacity + ") ");
                stringBuilder.append(entry.getValue().location.buildingName + "\n");
            }
            if (stringBuilder.length() > 0) {
                // Drops the newline after the last room.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                roomTextView.setText(stringBuilder.toString());
                roomAreaLayout.setVisibility(View.VISIBLE);
            } else {
                roomAreaLayout.setVisibility(View.GONE);
            }
        } else {
            roomAreaLayout.setVisibility(View.GONE);
        }

        // Only the first location is used. When both name and address are non-empty they are
        // joined as "name, address"; otherwise whichever one is non-empty is shown. A null first
        // entry, or one with both empty, hides the row.
        if (calendarInfo.getLocations() != null && calendarInfo.getLocations().size() > 0) {
            CalendarLocation location = calendarInfo.getLocations().get(0);
            if (location != null && (!TextUtils.isEmpty(location.getName()) || !TextUtils.isEmpty(location.getAddress()))) {
                String locationString = location.getName();
                if (TextUtils.isEmpty(locationString)) {
                    locationString = location.getAddress();
                } else if (!TextUtils.isEmpty(location.getAddress())) {
                    locationString = locationString + ", " + location.getAddress();
                }
                locationTextView.setText(locationString);
                locationAreaLayout.setVisibility(View.VISIBLE);
            } else {
                locationAreaLayout.setVisibility(View.GONE);
            }
        } else {
            locationAreaLayout.setVisibility(View.GONE);
        }

        showDescription(calendarInfo);

        if (calendarInfo.isCanEnterOrCreateGroup()) {
            enterGroupButton.setVisibility(View.VISIBLE);
            // A group id of 0 selects the create-group label; any other id selects the enter-group
            // label.
            enterGroupTextView.setText(calendarInfo.getGroupId() == 0 ? R.string.View_M_CreateMeetingGroup : R.string.View_M_EnterMeetingGroup);
        } else {
            enterGroupButton.setVisibility(View.GONE);
        }


    }

    /**
     * Loads the description into the read-only editor and shows the area, then after a delay shows
     * the icon and hides both cover views. An empty description hides the area, and a null info
     * does nothing.
     */
    private void showDescription(CalendarInfo calendarInfo) {
        if (calendarInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(calendarInfo.getDescription())) {
            descriptionWebEditor.restore();
            descriptionWebEditor.setData(calendarInfo.getDescription());
            descriptionAreaLayout.setVisibility(View.VISIBLE);
            int len = calendarInfo.getDescription().length();
            long delayTime;
            // Below 1000 characters the delay is 400 ms; otherwise it is 0.4 ms per character in
            // int arithmetic, so 2500 characters give 1000 ms and 1234 give 493 ms.
            if (len < 1000) {
                delayTime = 400;
            } else {
                delayTime = len * 400 / 1000;
            }
            Logger.i(TAG, "length = " + len + ", delayTime = " + delayTime);
            // showDescription runs twice, so clearing the handler first keeps only the most recent
            // reveal task.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(() -> {
                descriptionImageIcon.setVisibility(View.VISIBLE);
                descriptionCover1.setVisibility(View.GONE);
                descriptionCover2.setVisibility(View.GONE);
            }, delayTime);
        } else {
            descriptionAreaLayout.setVisibility(View.GONE);
        }
    }

    private void initDescriptionWebEditor() {
        descriptionWebEditor = WebEditorManager.getInstance().obtain(getActivity(), true);
        descriptionWebEditor.setEditable(false);
        // The callback always returns true. With float-bubble permission the URL opens through the
        // browser dependency, if there is one, and the dialog dismisses itself. The
        // floating-window switch is requested in every case.
        descriptionWebEditor.setOnUrlLoadingCallback((webView, url) -> {
            Logger.i(TAG, "DescriptionWebEditor onStartLoading: " + url);
            if (FloatBubblePermission.hasPermission(getActivity())) {
                if (VideoChatModuleDependency.getBrowserDependency() != null) {
                    VideoChatModuleDependency.getBrowserDependency().openUrlBrowser(getActivity(), url);
                }
                dismiss(); //关闭自身
            }
            CalendarInfoDialog.this.checkAndShowFloatingWindow(); //拉起悬浮窗
            return true;
        });
        // Index 0 draws the editor behind the frame's other children.
        descriptionFrameLayout.addView(descriptionWebEditor, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onDialogDismiss() {
        // Pairs with the setup steps: recovery follows the editor obtained in
        // initDescriptionWebEditor, and clearing the handler keeps a pending reveal from touching
        // views after dismissal.
        WebEditorManager.getInstance().recovery();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        // A title tap opens the full-text dialog only when the last laid-out line is ellipsized;
        // with a null layout or zero lines it does nothing.
        if (view.getId() == R.id.calendar_title) {
            Layout layout = titleTextView.getLayout();
            if (layout == null) {
                return;
            }
            int lineCount = layout.getLineCount();
            if (lineCount <= 0 || layout.getEllipsisCount(lineCount - 1) <= 0) {
                return;
            }
            showTitleTextDialog(titleTextView.getText().toString());
        } else if (view.getId() == R.id.calendar_enter_group) {
            // Taps within one second of an accepted tap return here without doing anything.
            if (enterMutex.get()) {
                return;
            }
            enterMutex.set(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    enterMutex.set(false);
                }
            }, 1000);

            getCalendarGroup(meeting.getMeetingData().getId(), calendarInfo.getGroupId());
            MeetingOnTheCallEvent.sendEnterMeetingGroupEvent(getMeeting().getVideoChat());
        }
    }

    private void getCalendarGroup(String meetingId, long groupId) {

    }

    /**
     * Opens a separate dialog, anchored at the top and full width, holding the selectable title
     * text. The text scales in from 80% about its centre over 100 ms, together with a fade-in.
     * Tapping outside, pressing back or tapping the dismiss view closes it.
     */
    private void showTitleTextDialog(String content) {
        final Dialog dialog = new Dialog(getActivity(), R.style.CalendarTitleDialog);
        dialog.setContentView(R.layout.dialog_calendar_title_text);
        TextView title = (TextView) dialog.findViewById(R.id.calendar_title_text);
        View dismiss = dialog.findViewById(R.id.calendar_title_dismiss);
        dismiss.setOnClickListener(v -> {
            // Dismisses only while the dialog is showing and the context check passes; any
            // exception from dismiss is caught and printed.
            if (dialog.isShowing() && VCCommonUtils.checkDialogContext(dialog.getContext())) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Passing 0 turns off the window's own transition animations, leaving only the text
            // animation below.
            dialogWindow.setWindowAnimations(0);
            dialogWindow.setGravity(Gravity.TOP);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        title.startAnimation(animationSet);
        title.setTextIsSelectable(true);
        title.setText(content);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * 切换到悬浮窗
     */
    private void checkAndShowFloatingWindow() {
        // Acts only when the host is the meeting activity and its on-the-call fragment exists. The
        // first argument to gotoFloatWindow is 1500 below Android O and 800 from O on.
        if (getActivity() instanceof ByteRTCMeetingActivity) {
            ByteRTCMeetingActivity activity = (ByteRTCMeetingActivity) getActivity();
            if (activity.getOnTheCallFragment() != null) {
                activity.getOnTheCallFragment().gotoFloatWindow((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? 1500 : 800,
                        false);
            }
        }
    }

    @Override
    public boolean couldDialogInterceptTouchEvent(int scrollOrientation, int rawY) {
        int[] position = new int[2];
        scrollView.getLocationOnScreen(position);
        if (rawY < position[1]) {
            //说明是滑动窗口Title部分或者是Meeting标题部分
            return true;
        }
        if (scrollOrientation == 0) {
            return scrollView.isReachBottom();
        } else {
            return scrollView.isReachTop();
        }
    }

    @Override
    public int customDialogHeight(boolean isLandscape) {
        // A fixed 150 dp, converted to pixels, whatever the orientation.
        return VCCommonUtils.dp2px(150.0);
    }
}
