/*
 * Declares the view and model contracts for the attendee list screen. The model loads attendee
 * infos asynchronously and supplies the creator id, and the view receives both through setData.
 * The view's delegate reports back-navigation and attendee taps.
 */
package com.ss.android.vc.lark.card.attendee;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;

import java.util.List;

public class IMeetingCardAttendeeContract {

    public interface IView extends com.ss.android.mvp.IView<IView.Delegate> {

        void setData(List<MeetingCardAttendeeModel.AttendeeInfo> list, String creatorId);

        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {
            void onTitleLeftClick();

            void onAttendeeItemClick(OpenChatter chatter);
        }
    }


    public interface IModel extends com.ss.android.mvp.IModel {

        void getAttendeeInfos(IGetDataCallback<List<MeetingCardAttendeeModel.AttendeeInfo>> callback);

        String getCreatorId();

        interface Delegate {
        }
    }
}
