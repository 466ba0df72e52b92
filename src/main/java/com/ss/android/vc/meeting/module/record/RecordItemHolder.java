/*
 * Holds the record item view, its status icon and its status text. bind looks each one up by id in
 * the given root view, and the fields stay null until it runs.
 */
package com.ss.android.vc.meeting.module.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.vc.R;

public class RecordItemHolder {

    public View mRecordItem;
    public ImageView mRecordStatus;
    public TextView mRecordStatusText;

    public void bind(View rootView) {
        mRecordItem = rootView.findViewById(R.id.setting_more_record);
        mRecordStatus = (ImageView) rootView.findViewById(R.id.record_status);
        mRecordStatusText = (TextView) rootView.findViewById(R.id.record_status_text);
    }
}
