/*
 * Builds the contacts permission screen. It fills a title and a tip from localized templates,
 * passing the meeting name string under the neoName key of each. It reports a display event with
 * page_type "no_root" and wires a button that opens this app's details page in system settings.
 * Nothing here checks or requests the permission itself.
 */
package com.norriren.meeting.contact.localcontact.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norriren.meeting.contact.R;
import com.norriren.meeting.statistics.NeoHitPointEvent;
import com.norriren.meeting.utils.NLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;

public class ContactNoPermissionFragment extends Fragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ContactNoPermissionFragment";
    private TextView mNoPermissionTitleTv;
    private TextView mNoPermissionTipTv;
    private Button mGoToSettingBt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 8879);
        if (result.isSupported) {
            return (View) result.result;
        }
        View contentView = inflater.inflate(R.layout.fragment_contact_no_permission, container, false);
        initView(contentView);
        return contentView;
    }

    private void initView(@NonNull View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 8880).isSupported) {
            return;
        }
        mNoPermissionTitleTv = contentView.findViewById(R.id.tv_no_contact_permission_title);
        mNoPermissionTipTv = contentView.findViewById(R.id.tv_no_contact_permission_tip);
        mGoToSettingBt = contentView.findViewById(R.id.bt_to_setting);

        // Both texts use the same key and value: the View_N_Meeting string goes under neoName for
        // each template.
        mNoPermissionTitleTv.setText(UIHelper.mustacheFormat(R.string.View_N_PermissionToContactsTitle, "neoName", getResources().getString(R.string.View_N_Meeting)));
        mNoPermissionTipTv.setText(UIHelper.mustacheFormat(R.string.View_N_PermissionToContactsDescription, "neoName", getResources().getString(R.string.View_N_Meeting)));

        mGoToSettingBt.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8882).isSupported) {
                return;
            }
            gotoSetting();
        });

        NeoHitPointEvent.create().setActionName("display")
                .put("page_type", "no_root")
                .send("vc_sys_contacts_page");
    }

    private void gotoSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8881).isSupported) {
            return;
        }
        // getActivity() is null while the fragment is detached; in that case the click does
        // nothing.
        if(getActivity() != null) {
            try {
                // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI naming this app opens
                // that app's page in system settings.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",
                        getActivity().getPackageName(), null));

                // startActivity can throw, for example ActivityNotFoundException when no activity
                // handles the intent. The catch only logs the failure, so the user stays on this
                // screen.
                startActivity(intent);
            } catch (Exception e) {
                NLog.e(TAG, "goto setting failed cause: " + e);
            }
        }
    }
}
