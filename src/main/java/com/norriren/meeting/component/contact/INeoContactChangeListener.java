/*
 * Callback that receives a list of Contact messages when notified.
 */
package com.norriren.meeting.component.contact;

import com.ss.android.lark.pb.videoconference.v1.Contact;

import java.util.List;

public interface INeoContactChangeListener {

    void onContactChange(List<Contact> contacts);

}
