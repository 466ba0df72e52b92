/*
 * Gives every contact-detail fragment the activity-scoped ContactDetailViewModel, fetched in
 * onCreate so subclasses can use it from onCreateView onward.
 */
package com.norriren.meeting.contact.contactdetail.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.norriren.meeting.contact.contactdetail.ContactDetailViewModel;

/**
 * 通讯录详情页的 Fragment 的父类,统一父类主要是为了可以在onCreate初始化ViewModel
 */
public abstract class ContactDetailBaseFragment extends Fragment {
    protected ContactDetailViewModel mDetailViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity makes all these fragments share one view model instance and its
        // state.
        mDetailViewModel = ViewModelProviders.of(getActivity()).get(ContactDetailViewModel.class);
    }
}
