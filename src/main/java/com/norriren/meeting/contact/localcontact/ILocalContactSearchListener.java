/*
 * Callback that receives the list of local contacts a search produced.
 */
package com.norriren.meeting.contact.localcontact;

import java.util.List;

public interface ILocalContactSearchListener {

    void onResult(List<LocalContact> result);

}
