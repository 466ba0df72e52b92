/*
 * Backs a RecyclerView whose rows all live in one ArrayList, mList: an optional notes row at index
 * 0, then a title row followed by file rows or a single empty-state marker. Callers fill the file
 * section through the refresh and load-more methods. Push events insert, remove or retitle rows by
 * file id, and each insert or remove posts a local broadcast carrying the row's doc token. The
 * adapter observes the activity-scoped MeetingSpaceViewModel for the currently shared doc token
 * and for row indexes to redraw, and it writes the empty-list flag back to it. Swipe-menu clicks
 * from file rows pass through an inner listener to the model listener given to the constructor.
 */
package com.ss.android.vc.meeting.module.meetingspace.viewholder;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.entity.VcDoc;
import com.ss.android.vc.meeting.module.meetingspace.ItemBean;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceActivity;
import com.ss.android.vc.meeting.module.meetingspace.MeetingSpaceEntryParameter;
import com.ss.android.vc.meeting.module.meetingspace.swipemenu.MeetingSpaceFileListLinearLayoutManager;
import com.ss.android.vc.meeting.module.meetingspace.viewmodel.MeetingSpaceViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MeetingSpaceAdapter extends RecyclerView.Adapter {
    /**
     * Handed to every PatchProxy.proxy call in this class together with that method's numeric id;
     * when the returned result reports isSupported, the method returns at once, or returns the
     * proxied result if it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LayoutInflater mInflater;

    /**
     * Action of the local broadcast sent by sendChangeFileBroadcast; the extras below carry a
     * boolean (true for add, false for remove) and the affected row's doc token.
     */
    public static final String BC_CHANGE_FILE = "vc.meetingspace.changefile";
    public static final String BC_CHANGE_FILE_ACTION_KEY = "addOrRemove";
    public static final String BC_CHANGE_FILE_FILEID_KEY = "fileId";

    /**
     * Passed to each MeetingSpaceFileListVH at creation time; it stays null until setLayoutManager
     * runs, so holders created earlier receive null.
     */
    private MeetingSpaceFileListLinearLayoutManager mLayoutManager;
    /**
     * Holds the holder most recently created for view type 1, so recycleNotes can reach it; it is
     * replaced each time onCreateViewHolder builds another notes holder.
     */
    private MeetingSpaceNotesVH meetingSpaceNotesVH;

    /**
     * Rows in display order. updateNotes keeps a notes row at index 0, and the refresh methods
     * append a title row followed by file rows or one TYPE_FILE_EMPTY marker; addFileFromPush and
     * checkFileListEmptyAfterDelete rely on that last-row layout.
     */
    private List<ItemBean> mList;
    private final MeetingSpaceActivity mActivity;

    private final MeetingSpaceEntryParameter mParameter;
    /**
     * Obtained from the activity's ViewModel store, so it is the same instance the activity sees;
     * this adapter both observes it and sets its isFileListEmpty value.
     */
    private MeetingSpaceViewModel mViewModel;

    /**
     * Built once in initSwipeMenuListener and handed to every file-row bind, so swipe clicks route
     * back through this adapter before reaching mSwipeRightMenuModelListener.
     */
    private ISwipeRightMenuHandleView mSwipeRightMenuViewListener;
    private final ISwipeRightMenuHandleModel mSwipeRightMenuModelListener;

    final private Handler mockHandler = new Handler(Looper.getMainLooper()) {
        public ChangeQuickRedirect changeQuickRedirect;
        int n = 0;

        @Override
        public void handleMessage(Message msg) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 29831);
            if (proxyResult.isSupported) {
                return;
            }
            super.handleMessage(msg);
            String notes = null;
            switch (n++ % 3) {
                case 0: {
                    notes = NotesMockUtil.emptyNotes;
                }
                break;
                case 1: {
                    notes = "{\"initialAttributedText\":{\"text\":\"66666\\n\",\"attribs\":\"*0*1+5|1+1\"},\"apool\":{\"numToAttrib\":{\"0\":[\"author\",\"0\"],\"1\":[\"lineguid\",\"1cycNj\"]},\"nextNum\":2}}";
                } break;
                case 2: {
                    notes = "{\"initialAttributedText\":{\"text\":\"*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n\",\"attribs\":\"*0*1*2*3*4+1*0*5+5*0|1+1*0*1*2*3*6+1*0*7+5*0|1+1*0*1*2*3*8+1*0*9+7*0|1+1*0*a+1p*0|1+1*0*1*2*3*4+1*0*b+5*0|1+1*0*1*2*3*6+1*0*b+5*0|1+1*0*1*2*3*8+1*0*b+7*0|1+1*0*b+1p*0|1+1*0*1*2*3*4+1*0*c+5*0|1+1*0*1*2*3*6+1*0*c+5*0|1+1*0*1*2*3*8+1*0*c+7*0|1+1*0*c+1p*0|1+1*0*1*2*3*4+1*0*d+5*0|1+1*0*1*2*3*6+1*0*d+5*0|1+1*0*1*2*3*8+1*0*d+7*0|1+1*0*d+1p*0|1+1*0*1*2*3*4+1*0*e+5*0|1+1*0*1*2*3*6+1*0*e+5*0|1+1*0*1*2*3*8+1*0*e+7*0|1+1*0*e+1p*0|1+1*0*1*2*3*4+1*0*f+5*0|1+1*0*1*2*3*6+1*0*f+5*0|1+1*0*1*2*3*8+1*0*f+7*0|1+1*0*f+1p*0|1+1*0*1*2*3*4+1*0*g+5*0|1+1*0*1*2*3*6+1*0*g+5*0|1+1*0*1*2*3*8+1*0*g+7*0|1+1*0*g+1p*0|1+1*0*1*2*3*4+1*0*h+5*0|1+1*0*1*2*3*6+1*0*h+5*0|1+1*0*1*2*3*8+1*0*h+7*0|1+1*0*h+1p*0|1+1*0*1*2*3*4+1*0*i+5*0|1+1*0*1*2*3*6+1*0*i+5*0|1+1*0*1*2*3*8+1*0*i+7*0|1+1*0*i+1p*0|1+1*0*1*2*3*4+1*0*j+5*0|1+1*0*1*2*3*6+1*0*j+5*0|1+1*0*1*2*3*8+1*0*j+7*0|1+1*0*j+1p*0|1+1*0*1*2*3*4+1*0*k+5*0|1+1*0*1*2*3*6+1*0*k+5*0|1+1*0*1*2*3*8+1*0*k+7*0|1+1*0*k+1p*0|1+1*0*1*2*3*4+1*0*l+5*0|1+1*0*1*2*3*6+1*0*l+5*0|1+1*0*1*2*3*8+1*0*l+7*0|1+1*0*l+1p|1+1\"},\"initialAttributedTexts\":{\"rows\":{},\"cols\":{},\"text\":{\"0\":\"*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n\"},\"attribs\":{\"0\":\"*0*1*2*3*4+1*0*5+5*0|1+1*0*1*2*3*6+1*0*7+5*0|1+1*0*1*2*3*8+1*0*9+7*0|1+1*0*a+1p*0|1+1*0*1*2*3*4+1*0*b+5*0|1+1*0*1*2*3*6+1*0*b+5*0|1+1*0*1*2*3*8+1*0*b+7*0|1+1*0*b+1p*0|1+1*0*1*2*3*4+1*0*c+5*0|1+1*0*1*2*3*6+1*0*c+5*0|1+1*0*1*2*3*8+1*0*c+7*0|1+1*0*c+1p*0|1+1*0*1*2*3*4+1*0*d+5*0|1+1*0*1*2*3*6+1*0*d+5*0|1+1*0*1*2*3*8+1*0*d+7*0|1+1*0*d+1p*0|1+1*0*1*2*3*4+1*0*e+5*0|1+1*0*1*2*3*6+1*0*e+5*0|1+1*0*1*2*3*8+1*0*e+7*0|1+1*0*e+1p*0|1+1*0*1*2*3*4+1*0*f+5*0|1+1*0*1*2*3*6+1*0*f+5*0|1+1*0*1*2*3*8+1*0*f+7*0|1+1*0*f+1p*0|1+1*0*1*2*3*4+1*0*g+5*0|1+1*0*1*2*3*6+1*0*g+5*0|1+1*0*1*2*3*8+1*0*g+7*0|1+1*0*g+1p*0|1+1*0*1*2*3*4+1*0*h+5*0|1+1*0*1*2*3*6+1*0*h+5*0|1+1*0*1*2*3*8+1*0*h+7*0|1+1*0*h+1p*0|1+1*0*1*2*3*4+1*0*i+5*0|1+1*0*1*2*3*6+1*0*i+5*0|1+1*0*1*2*3*8+1*0*i+7*0|1+1*0*i+1p*0|1+1*0*1*2*3*4+1*0*j+5*0|1+1*0*1*2*3*6+1*0*j+5*0|1+1*0*1*2*3*8+1*0*j+7*0|1+1*0*j+1p*0|1+1*0*1*2*3*4+1*0*k+5*0|1+1*0*1*2*3*6+1*0*k+5*0|1+1*0*1*2*3*8+1*0*k+7*0|1+1*0*k+1p*0|1+1*0*1*2*3*4+1*0*l+5*0|1+1*0*1*2*3*6+1*0*l+5*0|1+1*0*1*2*3*8+1*0*l+7*0|1+1*0*l+1p|1+1\"}},\"apool\":{\"numToAttrib\":{\"0\":[\"author\",\"0\"],\"1\":[\"insertorder\",\"first\"],\"2\":[\"list\",\"number1\"],\"3\":[\"lmkr\",\"1\"],\"4\":[\"start\",\"1\"],\"5\":[\"lineguid\",\"oRMYNZ\"],\"6\":[\"start\",\"2\"],\"7\":[\"lineguid\",\"9imbFW\"],\"8\":[\"start\",\"3\"],\"9\":[\"lineguid\",\"1GsdKe\"],\"10\":[\"lineguid\",\"Fyx81q\"],\"11\":[\"lineguid\",\"kDcdkX\"],\"12\":[\"lineguid\",\"m80CJo\"],\"13\":[\"lineguid\",\"F3v1tl\"],\"14\":[\"lineguid\",\"k1NSZc\"],\"15\":[\"lineguid\",\"NfX0Xb\"],\"16\":[\"lineguid\",\"WcKO44\"],\"17\":[\"lineguid\",\"wxlclw\"],\"18\":[\"lineguid\",\"eHU1HE\"],\"19\":[\"lineguid\",\"HxudLx\"],\"20\":[\"lineguid\",\"K3RCDi\"],\"21\":[\"lineguid\",\"fmJnKL\"]},\"nextNum\":22},\"style\":{}}";
                } break;
                default:
                    break;
            }
            ItemBean itemBean = new ItemBean(ItemBean.TYPE_NOTES);
            itemBean.setNotes(notes);
            updateNotes(itemBean);
            sendEmptyMessageDelayed(0, 4000);
        }
    };

    /**
     * init must run before initViewModel: observers registered there can fire as soon as the
     * activity is started, and both of them read or index mList.
     */
    public MeetingSpaceAdapter(MeetingSpaceActivity activity, MeetingSpaceEntryParameter parameter, ISwipeRightMenuHandleModel swipeRightMenuModelListener) {
        mSwipeRightMenuModelListener = swipeRightMenuModelListener;
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mParameter = parameter;
        init();
        initViewModel();
        initSwipeMenuListener();
    }

    /**
     * Does nothing until a notes holder has been created.
     */
    public void recycleNotes() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29812);
        if (proxyResult.isSupported) {
            return;
        }
        if (meetingSpaceNotesVH != null) {
            meetingSpaceNotesVH.recycleNotes();
        }
    }

    private void init() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29813);
        if (proxyResult.isSupported) {
            return;
        }
        mList = new ArrayList<>();
    }

    private void initViewModel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29814);
        if (proxyResult.isSupported) {
            return;
        }
        // ViewModelProviders.of scopes the provider to the activity, so repeated adapter creation
        // within the same activity gets the same view model instance.
        ViewModelProvider viewModelProvider = ViewModelProviders.of(mActivity);
        mViewModel = viewModelProvider.get(MeetingSpaceViewModel.class);
        // Every new shared-token value re-runs the sharing-flag scan over all rows; observation is
        // tied to the activity lifecycle.
        mViewModel.getSharingDocToken().observe(mActivity, (this::updateSharingTagWithToken));
        // Each emitted index is handed straight to notifyItemChanged, so it must be a valid
        // adapter position in mList at the time it arrives.
        mViewModel.getGetUserNameIndex().observe(mActivity, this::notifyItemChanged);
    }

    private void mockNote() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29815);
        if (proxyResult.isSupported) {
            return;
        }
        ItemBean itemBean = new ItemBean(ItemBean.TYPE_NOTES);
        String strings = "{\"initialAttributedText\":{\"text\":\"*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n\",\"attribs\":\"*0*1*2*3*4+1*0*5+5*0|1+1*0*1*2*3*6+1*0*7+5*0|1+1*0*1*2*3*8+1*0*9+7*0|1+1*0*a+1p*0|1+1*0*1*2*3*4+1*0*b+5*0|1+1*0*1*2*3*6+1*0*b+5*0|1+1*0*1*2*3*8+1*0*b+7*0|1+1*0*b+1p*0|1+1*0*1*2*3*4+1*0*c+5*0|1+1*0*1*2*3*6+1*0*c+5*0|1+1*0*1*2*3*8+1*0*c+7*0|1+1*0*c+1p*0|1+1*0*1*2*3*4+1*0*d+5*0|1+1*0*1*2*3*6+1*0*d+5*0|1+1*0*1*2*3*8+1*0*d+7*0|1+1*0*d+1p*0|1+1*0*1*2*3*4+1*0*e+5*0|1+1*0*1*2*3*6+1*0*e+5*0|1+1*0*1*2*3*8+1*0*e+7*0|1+1*0*e+1p*0|1+1*0*1*2*3*4+1*0*f+5*0|1+1*0*1*2*3*6+1*0*f+5*0|1+1*0*1*2*3*8+1*0*f+7*0|1+1*0*f+1p*0|1+1*0*1*2*3*4+1*0*g+5*0|1+1*0*1*2*3*6+1*0*g+5*0|1+1*0*1*2*3*8+1*0*g+7*0|1+1*0*g+1p*0|1+1*0*1*2*3*4+1*0*h+5*0|1+1*0*1*2*3*6+1*0*h+5*0|1+1*0*1*2*3*8+1*0*h+7*0|1+1*0*h+1p*0|1+1*0*1*2*3*4+1*0*i+5*0|1+1*0*1*2*3*6+1*0*i+5*0|1+1*0*1*2*3*8+1*0*i+7*0|1+1*0*i+1p*0|1+1*0*1*2*3*4+1*0*j+5*0|1+1*0*1*2*3*6+1*0*j+5*0|1+1*0*1*2*3*8+1*0*j+7*0|1+1*0*j+1p*0|1+1*0*1*2*3*4+1*0*k+5*0|1+1*0*1*2*3*6+1*0*k+5*0|1+1*0*1*2*3*8+1*0*k+7*0|1+1*0*k+1p*0|1+1*0*1*2*3*4+1*0*l+5*0|1+1*0*1*2*3*6+1*0*l+5*0|1+1*0*1*2*3*8+1*0*l+7*0|1+1*0*l+1p|1+1\"},\"initialAttributedTexts\":{\"rows\":{},\"cols\":{},\"text\":{\"0\":\"*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n*测试用例1\\n*测试用例2\\n*多看看需求文档\\nhttps://docs.example/space/doc/docexampleAbCdEf0123456789xyz#\\n\"},\"attribs\":{\"0\":\"*0*1*2*3*4+1*0*5+5*0|1+1*0*1*2*3*6+1*0*7+5*0|1+1*0*1*2*3*8+1*0*9+7*0|1+1*0*a+1p*0|1+1*0*1*2*3*4+1*0*b+5*0|1+1*0*1*2*3*6+1*0*b+5*0|1+1*0*1*2*3*8+1*0*b+7*0|1+1*0*b+1p*0|1+1*0*1*2*3*4+1*0*c+5*0|1+1*0*1*2*3*6+1*0*c+5*0|1+1*0*1*2*3*8+1*0*c+7*0|1+1*0*c+1p*0|1+1*0*1*2*3*4+1*0*d+5*0|1+1*0*1*2*3*6+1*0*d+5*0|1+1*0*1*2*3*8+1*0*d+7*0|1+1*0*d+1p*0|1+1*0*1*2*3*4+1*0*e+5*0|1+1*0*1*2*3*6+1*0*e+5*0|1+1*0*1*2*3*8+1*0*e+7*0|1+1*0*e+1p*0|1+1*0*1*2*3*4+1*0*f+5*0|1+1*0*1*2*3*6+1*0*f+5*0|1+1*0*1*2*3*8+1*0*f+7*0|1+1*0*f+1p*0|1+1*0*1*2*3*4+1*0*g+5*0|1+1*0*1*2*3*6+1*0*g+5*0|1+1*0*1*2*3*8+1*0*g+7*0|1+1*0*g+1p*0|1+1*0*1*2*3*4+1*0*h+5*0|1+1*0*1*2*3*6+1*0*h+5*0|1+1*0*1*2*3*8+1*0*h+7*0|1+1*0*h+1p*0|1+1*0*1*2*3*4+1*0*i+5*0|1+1*0*1*2*3*6+1*0*i+5*0|1+1*0*1*2*3*8+1*0*i+7*0|1+1*0*i+1p*0|1+1*0*1*2*3*4+1*0*j+5*0|1+1*0*1*2*3*6+1*0*j+5*0|1+1*0*1*2*3*8+1*0*j+7*0|1+1*0*j+1p*0|1+1*0*1*2*3*4+1*0*k+5*0|1+1*0*1*2*3*6+1*0*k+5*0|1+1*0*1*2*3*8+1*0*k+7*0|1+1*0*k+1p*0|1+1*0*1*2*3*4+1*0*l+5*0|1+1*0*1*2*3*6+1*0*l+5*0|1+1*0*1*2*3*8+1*0*l+7*0|1+1*0*l+1p|1+1\"}},\"apool\":{\"numToAttrib\":{\"0\":[\"author\",\"0\"],\"1\":[\"insertorder\",\"first\"],\"2\":[\"list\",\"number1\"],\"3\":[\"lmkr\",\"1\"],\"4\":[\"start\",\"1\"],\"5\":[\"lineguid\",\"oRMYNZ\"],\"6\":[\"start\",\"2\"],\"7\":[\"lineguid\",\"9imbFW\"],\"8\":[\"start\",\"3\"],\"9\":[\"lineguid\",\"1GsdKe\"],\"10\":[\"lineguid\",\"Fyx81q\"],\"11\":[\"lineguid\",\"kDcdkX\"],\"12\":[\"lineguid\",\"m80CJo\"],\"13\":[\"lineguid\",\"F3v1tl\"],\"14\":[\"lineguid\",\"k1NSZc\"],\"15\":[\"lineguid\",\"NfX0Xb\"],\"16\":[\"lineguid\",\"WcKO44\"],\"17\":[\"lineguid\",\"wxlclw\"],\"18\":[\"lineguid\",\"eHU1HE\"],\"19\":[\"lineguid\",\"HxudLx\"],\"20\":[\"lineguid\",\"K3RCDi\"],\"21\":[\"lineguid\",\"fmJnKL\"]},\"nextNum\":22},\"style\":{}}";
        itemBean.setNotes(strings);
        mList.add(itemBean);
    }

    /**
     * View types come from getItemViewType: type 1 builds the notes holder and caches it in
     * meetingSpaceNotesVH. Types 2, 3 and 4, and the fallback 0, all build a
     * MeetingSpaceFileListVH, so that holder has to render title, file and empty rows from
     * whatever ItemBean it is bound to.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 29816);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        switch (viewType) {
            case 1: {
                meetingSpaceNotesVH = MeetingSpaceNotesVH.create(viewGroup);
                meetingSpaceNotesVH.setParameter(mParameter);
                return meetingSpaceNotesVH;
            }
            case 4:
            case 3: {
                return MeetingSpaceFileListVH.create(viewGroup, mActivity, mLayoutManager, mParameter);
            }
            default: {
                return MeetingSpaceFileListVH.create(viewGroup, mActivity, mLayoutManager, mParameter);
            }
        }
    }

    /**
     * Each cast matches the holder chosen in onCreateViewHolder: TYPE_NOTES rows map to view type
     * 1, which gets a MeetingSpaceNotesVH, and every other type gets a MeetingSpaceFileListVH. The
     * position is passed to file rows so that swipe callbacks can index back into mList.
     */
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false, 29817);
        if (proxyResult.isSupported) {
            return;
        }
        switch (mList.get(position).getType()) {
            case ItemBean.TYPE_NOTES:
                ((MeetingSpaceNotesVH) viewHolder).bind(mList.get(position));
                break;
            case ItemBean.TYPE_FILE_LIST:
                ((MeetingSpaceFileListVH) viewHolder).bind(mList.get(position), mSwipeRightMenuViewListener, position);
                break;
            default:
                ((MeetingSpaceFileListVH) viewHolder).bind(mList.get(position), mSwipeRightMenuViewListener, position);
                break;
        }
    }

    /**
     * Maps TYPE_NOTES to 1, TYPE_FILE_TITLE to 2, TYPE_FILE_LIST to 3 and TYPE_FILE_EMPTY to 4. A
     * null entry or any other type falls back to the superclass value of 0, which
     * onCreateViewHolder treats like the file types.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 29818);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        ItemBean itemBean = mList.get(position);
        if (itemBean != null) {
            switch (itemBean.getType()) {
                case ItemBean.TYPE_NOTES:
                    return 1;
                case ItemBean.TYPE_FILE_TITLE:
                    return 2;
                case ItemBean.TYPE_FILE_LIST:
                    return 3;
                case ItemBean.TYPE_FILE_EMPTY:
                    return 4;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29819);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Guards against a null list, although init always assigns one during construction.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The inner listener adds one piece of information before forwarding: for share, it looks up
     * the VcDoc at the clicked position in the current mList. If rows have shifted since the
     * holder was bound, the doc at the new position is the one sent.
     */
    private void initSwipeMenuListener() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29820);
        if (proxyResult.isSupported) {
            return;
        }
        mSwipeRightMenuViewListener = new ISwipeRightMenuHandleView() {
            public ChangeQuickRedirect changeQuickRedirect;

            // Forwards the token and position unchanged to the model listener.
            @Override
            public void onClickDelete(String topDocToken, int position) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topDocToken, new Integer(position)}, this, changeQuickRedirect, false, 29832);
                if (proxyResult.isSupported) {
                    return;
                }
                mSwipeRightMenuModelListener.onClickDelete(topDocToken, position);
            }

            // mList.get throws if the position is no longer inside the list.
            @Override
            public void onClickShare(int position) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 29833);
                if (proxyResult.isSupported) {
                    return;
                }
                mSwipeRightMenuModelListener.onClickShare(position, mList.get(position).getVcDoc());
            }
        };
    }

    /**
     * Replaces an existing notes row at index 0, or inserts one there. For example, [TITLE, FILE]
     * becomes [NOTES, TITLE, FILE], while [oldNOTES, TITLE] becomes [newNOTES, TITLE]. The whole
     * list is then redrawn.
     */
    public void updateNotes(ItemBean notes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{notes}, this, changeQuickRedirect, false, 29821);
        if (proxyResult.isSupported) {
            return;
        }
        if (!mList.isEmpty() && mList.get(0).getType() == ItemBean.TYPE_NOTES) {
            mList.remove(0);
        }
        mList.add(0, notes);
        notifyDataSetChanged();
    }

    /**
     * 刷新文件列表
     */
    public void onRefreshFileList(List<ItemBean> list) {
        // Appends after the current rows without clearing them, so each call adds one more title
        // row followed by the given items.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 29822);
        if (proxyResult.isSupported) {
            return;
        }
        mList.add(new ItemBean(ItemBean.TYPE_FILE_TITLE));
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 刷新文件列表显示空状态
     */
    public void onRefreshFileListEmpty() {
        // The empty marker appended here sits last in mList, which is where addFileFromPush looks
        // for it when replacing it with the first pushed file.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29823);
        if (proxyResult.isSupported) {
            return;
        }
        mList.add(new ItemBean(ItemBean.TYPE_FILE_TITLE));
        mList.add(new ItemBean(ItemBean.TYPE_FILE_EMPTY));
        notifyDataSetChanged();
    }

    /**
     * 加载更多文件列表
     */
    public void onLoadMoreFileList(List<ItemBean> list) {
        // Appends the next page after the current last row, with no duplicate check by file id.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 29824);
        if (proxyResult.isSupported) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 推送添加文件
     */
    public void addFileFromPush(ItemBean itemBean) {
        // Reads the last row first, so mList must not be empty.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 29825);
        if (proxyResult.isSupported) {
            return;
        }
        // When the file section shows only the empty marker, the pushed item takes the marker's
        // slot. This clears the view model's empty flag and broadcasts an add, but only when the
        // item has a VcDoc.
        if (mList.get(mList.size() - 1).getType() == ItemBean.TYPE_FILE_EMPTY) {
            mList.set(mList.size() - 1, itemBean);
            mViewModel.isFileListEmpty().setValue(false);
            if (itemBean.getVcDoc() != null) {
                sendChangeFileBroadcast(itemBean.getVcDoc().getDocToken(), true);
            }
            notifyDataSetChanged();
        } else {
            // Scans every row from index 0, including notes and title rows. It stops at an equal
            // file id, leaving the list unchanged and sending no broadcast, or at the first row
            // whose id is smaller, and inserts there. For example, rows with ids 9, 7, 4 and a
            // pushed id of 8 put the new row before the 7; a pushed id smaller than every row
            // leaves position at size, and the item is appended.
            int position = mList.size();
            for (int index = 0; index < mList.size(); index++) {
                if (itemBean.getFileId() == mList.get(index).getFileId()) {
                    return;
                }
                if (itemBean.getFileId() > mList.get(index).getFileId()) {
                    position = index;
                    break;
                }
            }
            if (position < mList.size()) {
                mList.add(position, itemBean);
            } else {
                mList.add(itemBean);
            }
            // Reached only when an insert happened; duplicates returned earlier inside the loop.
            mViewModel.isFileListEmpty().setValue(false);
            if (itemBean.getVcDoc() != null) {
                sendChangeFileBroadcast(itemBean.getVcDoc().getDocToken(), true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 推送删除文件
     */
    public void removeFileFromPush(ItemBean itemBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 29826);
        if (proxyResult.isSupported) {
            return;
        }
        // The loop has no break, so position ends as the last row with a matching file id, or -1
        // if none matches.
        int position = -1;
        for (int index = 0; index < mList.size(); index++) {
            if (itemBean.getFileId() == mList.get(index).getFileId()) {
                position = index;
            }
        }
        // Both no match (-1) and a match at index 0 skip the removal. After a removal, the list is
        // redrawn, the remove broadcast is sent when the item has a VcDoc, and the empty check may
        // then append an empty marker.
        if (position > 0) {
            mList.remove(position);
            notifyDataSetChanged();
            if (itemBean.getVcDoc() != null) {
                sendChangeFileBroadcast(itemBean.getVcDoc().getDocToken(), false);
            }
            checkFileListEmptyAfterDelete();
        }
    }

    /**
     * 推送修改文件
     */
    public void updateFileFromPush(ItemBean itemBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{itemBean}, this, changeQuickRedirect, false, 29827);
        if (proxyResult.isSupported) {
            return;
        }
        // Unlike the removal scan, this one stops at the first matching row.
        int position = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (itemBean.getFileId() == mList.get(i).getFileId()) {
                position = i;
                break;
            }
        }
        // Only the title of the existing row's VcDoc changes; a pushed item with no VcDoc or no
        // title sets it to an empty string. Other fields of the existing row stay as they are, and
        // only that one row is redrawn.
        if (position > 0) {
            String title = "";
            if (itemBean.getVcDoc() != null && itemBean.getVcDoc().getDocTitle() != null) {
                title = itemBean.getVcDoc().getDocTitle();
            }
            if (mList.get(position).getVcDoc() != null) {
                mList.get(position).getVcDoc().setDocTitle(title);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * 删除文件后检查文件列表
     */
    private void checkFileListEmptyAfterDelete() {
        // Appends an empty marker whenever the list is non-empty and its last row is not a file
        // row. For example, deleting the last file from [NOTES, TITLE, FILE] leaves [NOTES,
        // TITLE], which becomes [NOTES, TITLE, EMPTY] with the view model flag set to true; if a
        // file row is still last, nothing changes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29828);
        if (proxyResult.isSupported) {
            return;
        }

        // 文件列表还没有添加进来的时候，这个返回为true
        if (!CollectionUtils.isEmpty(mList) && mList.get(mList.size() - 1).getType() != ItemBean.TYPE_FILE_LIST) {
            // 文件列表删空之后，这个返回值也为true
            mViewModel.isFileListEmpty().setValue(true);
            mList.add(new ItemBean(ItemBean.TYPE_FILE_EMPTY));
            notifyDataSetChanged();
        }
    }

    /**
     * 广播通知有文件发生增删
     */
    private void sendChangeFileBroadcast(String fileId, boolean isAdd) {
        // The fileId parameter receives the row's doc token from both callers.
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fileId, new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29829);
        if (proxyResult.isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(BC_CHANGE_FILE);
        intent.putExtra(BC_CHANGE_FILE_ACTION_KEY, isAdd);
        intent.putExtra(BC_CHANGE_FILE_FILEID_KEY, fileId);
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }

    /**
     * Implemented by the adapter's creator, which receives deletes with the token and position,
     * and shares with the position and the VcDoc resolved by this adapter.
     */
    public interface ISwipeRightMenuHandleModel {
        void onClickDelete(String docToken, int pos);

        void onClickShare(int pos, VcDoc vcDoc);
    }

    /**
     * Implemented inside this adapter and handed to file-row holders, which report only what they
     * know: the token and position, or just the position.
     */
    public interface ISwipeRightMenuHandleView {
        void onClickDelete(String docToken, int pos);

        void onClickShare(int pos);
    }

    /**
     * Affects only file-row holders created after this call; holders that already exist keep the
     * value they were given.
     */
    public void setLayoutManager(MeetingSpaceFileListLinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    /**
     * 根据正在共享的文档token更新文件的共享标记
     */
    public void updateSharingTagWithToken(String topDocToken) {
        // A null or empty token clears the sharing flag on every row of any type. Any other token
        // checks only TYPE_FILE_LIST rows that have a VcDoc. Each row is notified only when its
        // flag actually flips.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{topDocToken}, this, changeQuickRedirect, false, 29830);
        if (proxyResult.isSupported) {
            return;
        }
        if (TextUtils.isEmpty(topDocToken)) {// 取消共享
            for (int index = 0; index < mList.size(); index++) {
                if (mList.get(index).isSharing()) {
                    mList.get(index).setSharing(false);
                    notifyItemChanged(index);
                }
            }
        } else {// 更新共享状态
            // The match is a substring test, topDocToken.contains(docToken), not equality. For
            // example, with a top token of "abc123", a row token of "abc" becomes shared while
            // "xyz" stays unshared, and a row already marked shared whose token is no longer
            // contained is cleared.
            for (int index = 0; index < mList.size(); index++) {
                if (mList.get(index).getType() == ItemBean.TYPE_FILE_LIST) {
                    if (!mList.get(index).isSharing()) {
                        if (mList.get(index).getVcDoc() != null && topDocToken.contains(mList.get(index).getVcDoc().getDocToken())) {
                            mList.get(index).setSharing(true);
                            notifyItemChanged(index);
                        }
                    } else {
                        if (mList.get(index).getVcDoc() != null && !topDocToken.contains(mList.get(index).getVcDoc().getDocToken())) {
                            mList.get(index).setSharing(false);
                            notifyItemChanged(index);
                        }
                    }
                }
            }
        }
    }
}
