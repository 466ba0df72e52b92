/*
 * Connects FeedbackDialogActivity's fields and click handlers to the views of its layout, and
 * undoes that connection on unbind. Construction looks up each required view by id under the given
 * root, checks its type and stores it in the activity's field. For clickable views it also
 * installs a DebouncingOnClickListener that forwards to the matching activity method. Those
 * clickable views are kept here so unbind() can detach their listeners. After unbind() the
 * activity's view fields are null and a second call throws. Each listener and unbind() first
 * consult PatchProxy and skip their own body when a patch reports the call as supported.
 */
package com.ss.android.vc.meeting.module.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vc.R;

public class FeedbackDialogActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The bound activity; set by the constructor and cleared by the first unbind(), which is how a
     * repeated unbind is detected.
     */
    private FeedbackDialogActivity target;
    /**
     * These seven views carry listeners that capture the activity; they are kept only so unbind()
     * can remove those listeners again.
     */
    private View awesomeView;
    private View badView;
    private View confirmView;
    private View screenShareView;
    private View videoChatView;
    private View feedBackView;
    private View closeView;

    @UiThread
    public FeedbackDialogActivity_ViewBinding(FeedbackDialogActivity feedbackDialogActivity) {
        // Uses the window's decor view as the search root, so every id must be found in the
        // activity's window; the content view has to be set already or the required lookups fail.
        this(feedbackDialogActivity, feedbackDialogActivity.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackDialogActivity_ViewBinding(final FeedbackDialogActivity feedbackDialogActivity,
                                              View source) {
        this.target = feedbackDialogActivity;
        // findRequiredView throws if the id is not found under source, and the description string
        // names the field and method in that error; castView then checks that the view really is a
        // TextView before it is assigned.
        View awesome = Utils.findRequiredView(source, R.id.feed_back_awesome, "field \'mFeedBackAwesome\' and method \'onClickAwesome\'");
        feedbackDialogActivity.mFeedBackAwesome = Utils.castView(awesome, R.id.feed_back_awesome, "field \'mFeedBackAwesome\'", TextView.class);
        this.awesomeView = awesome;
        // A debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
        // double tap reaches onClickAwesome once.
        awesome.setOnClickListener(new DebouncingOnClickListener() {
                                      public ChangeQuickRedirect changeQuickRedirect;

                                      @Override
                                      public void doClick(View view) {
                                          // When a patch supports this call, it replaces the
                                          // forward to the activity entirely.
                                          if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28789).isSupported) {
                                              return;
                                          }
                                          feedbackDialogActivity.onClickAwesome();
                                      }
                                  }
        );
        View bad = Utils.findRequiredView(source, R.id.feed_back_bad, "field 'mFeedBackBad' and method 'onClickBad'");
        feedbackDialogActivity.mFeedBackBad = Utils.castView(bad, R.id.feed_back_bad, "field 'mFeedBackBad'", TextView.class);
        this.badView = bad;
        bad.setOnClickListener(new DebouncingOnClickListener() {
                                      public ChangeQuickRedirect changeQuickRedirect;

                                      @Override
                                      public void doClick(View view) {
                                          if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28790).isSupported) {
                                              return;
                                          }
                                          feedbackDialogActivity.onClickBad();
                                      }
                                  }
        );
        // Hint and body are bound as plain views, with no type check and no listener, so no copy
        // of them is kept here for unbind().
        feedbackDialogActivity.mFeedBackHint = Utils.findRequiredView(source, R.id.feed_back_hint, "field \'mFeedBackHint\'");
        feedbackDialogActivity.mFeedBackBody = Utils.findRequiredView(source, R.id.feed_back_body, "field \'mFeedBackBody\'");
        // findRequiredViewAsType does the lookup and the type check in one call and fails if the
        // view is missing or is not a TextView.
        feedbackDialogActivity.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field \'mComment\'", TextView.class);
        View confirm = Utils.findRequiredView(source, R.id.confirm_feed_back, "field \'confirmBtn\' and method \'onClickSubmit\'");
        feedbackDialogActivity.confirmBtn = Utils.castView(confirm, R.id.confirm_feed_back, "field \'confirmBtn\'", TextView.class);
        this.confirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
                                      public ChangeQuickRedirect changeQuickRedirect;

                                      @Override
                                      public void doClick(View view) {
                                          if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28791).isSupported) {
                                              return;
                                          }
                                          feedbackDialogActivity.onClickSubmit();
                                      }
                                  }
        );
        // The reason list must be a RecyclerView; the container and title below are fetched the
        // same way, without click handling.
        feedbackDialogActivity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_negative_reasons, "field \'mRecyclerView\'", RecyclerView.class);
        feedbackDialogActivity.feedbackContainer = Utils.findRequiredViewAsType(source, R.id.feed_back_container, "field \'feedbackContainer\'", LinearLayout.class);
        feedbackDialogActivity.feedbackTitle = Utils.findRequiredViewAsType(source, R.id.question_tip, "field \'feedbackTitle\'", TextView.class);
        // Both tab views must be MeetingFeedbackSelector instances, or castView fails while the
        // binding is being built.
        View screenShare = Utils.findRequiredView(source, R.id.feed_back_type_screen, "field \'screenShareTab\' and method \'onClickTypeScreenShare\'");
        feedbackDialogActivity.screenShareTab = Utils.castView(screenShare, R.id.feed_back_type_screen, "field \'screenShareTab\'", MeetingFeedbackSelector.class);
        this.screenShareView = screenShare;
        screenShare.setOnClickListener(new DebouncingOnClickListener() {
                                      public ChangeQuickRedirect changeQuickRedirect;

                                      @Override
                                      public void doClick(View view) {
                                          if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28792).isSupported) {
                                              return;
                                          }
                                          feedbackDialogActivity.onClickTypeScreenShare();
                                      }
                                  }
        );
        View videoChat = Utils.findRequiredView(source, R.id.feed_back_type_video, "field \'videoChatTab\' and method \'onClickTypeVideoChat\'");
        feedbackDialogActivity.videoChatTab = Utils.castView(videoChat, R.id.feed_back_type_video, "field \'videoChatTab\'", MeetingFeedbackSelector.class);
        this.videoChatView = videoChat;
        videoChat.setOnClickListener(new DebouncingOnClickListener() {
                                      public ChangeQuickRedirect changeQuickRedirect;

                                      @Override
                                      public void doClick(View view) {
                                          if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28793).isSupported) {
                                              return;
                                          }
                                          feedbackDialogActivity.onClickTypeVideoChat();
                                      }
                                  }
        );
        feedbackDialogActivity.feedbackTypeContainer = Utils.findRequiredViewAsType(source, R.id.feed_back_type_selector, "field \'feedbackTypeContainer\'", LinearLayout.class);
        feedbackDialogActivity.feedbackPartingLine = Utils.findRequiredView(source, R.id.feed_back_parting_line, "field \'feedbackPartingLine\'");
        // The feedback and close views only get click handlers and no activity field, so unbind()
        // clears their listeners but has no activity field to null.
        View feedBack = Utils.findRequiredView(source, R.id.feed_back, "method 'onClickFeedBack'");
        this.feedBackView = feedBack;
        feedBack.setOnClickListener(new DebouncingOnClickListener() {
                                                public ChangeQuickRedirect changeQuickRedirect;

                                                @Override
                                                public void doClick(View view) {
                                                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28794).isSupported) {
                                                        return;
                                                    }
                                                    feedbackDialogActivity.onClickFeedBack();
                                                }
                                            }
        );
        View close = Utils.findRequiredView(source, R.id.feed_back_close, "method 'onClickClose'");
        this.closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
                                                 public ChangeQuickRedirect changeQuickRedirect;

                                                 @Override
                                                 public void doClick(View view) {
                                                     if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 28795).isSupported) {
                                                         return;
                                                     }
                                                     feedbackDialogActivity.onClickClose();
                                                 }
                                             }
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28788).isSupported) {
            return;
        }
        // Copying target to a local and nulling the field first means a second unbind() finds null
        // and falls through to the exception below.
        FeedbackDialogActivity feedbackDialogActivity = this.target;
        if (feedbackDialogActivity != null) {
            this.target = null;
            // Nulling every view field drops the activity's references to the views of its layout.
            feedbackDialogActivity.mFeedBackAwesome = null;
            feedbackDialogActivity.mFeedBackBad = null;
            feedbackDialogActivity.mFeedBackHint = null;
            feedbackDialogActivity.mFeedBackBody = null;
            feedbackDialogActivity.mComment = null;
            feedbackDialogActivity.confirmBtn = null;
            feedbackDialogActivity.mRecyclerView = null;
            feedbackDialogActivity.feedbackContainer = null;
            feedbackDialogActivity.feedbackTitle = null;
            feedbackDialogActivity.screenShareTab = null;
            feedbackDialogActivity.videoChatTab = null;
            feedbackDialogActivity.feedbackTypeContainer = null;
            feedbackDialogActivity.feedbackPartingLine = null;
            // Each listener holds the activity, so it must be removed from its view; all seven
            // views were set in the constructor, so none is null on the first call.
            this.awesomeView.setOnClickListener(null);
            this.awesomeView = null;
            this.badView.setOnClickListener(null);
            this.badView = null;
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.screenShareView.setOnClickListener(null);
            this.screenShareView = null;
            this.videoChatView.setOnClickListener(null);
            this.videoChatView = null;
            this.feedBackView.setOnClickListener(null);
            this.feedBackView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            return;
        }
        // Reached only when target is already null, that is, after an earlier unbind().
        throw new IllegalStateException("Bindings already cleared.");
    }
}
