/*
 * Drive search service. The constructor captures the module dependency from DriveModule's static
 * field, and search passes its arguments on to fetchData unchanged.
 */
package com.ss.android.lark.drive.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.drive.DriveModule;
import com.ss.android.lark.drive.dependency.IDriveModuleDependency;
import com.ss.android.lark.drive.service.IDriveService;

public class DriveServiceImpl implements IDriveService {

    public static ChangeQuickRedirect changeQuickRedirect;

    private IDriveModuleDependency dependency;
    public DriveServiceImpl() {
         // getDependency returns null until a DriveModule has been constructed. The value is read
         // once here, so later modules do not change this instance.
         dependency = DriveModule.getDependency();
    }

    @Override
    public void search(String word, String searchType, int count, IGetDataCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{word, searchType, count, callback}, this, changeQuickRedirect, false, 12524).isSupported) {
            return;
        }
        fetchData(word, searchType, count, callback);
    }

    private void fetchData(String word, String searchType, int count, IGetDataCallback<String> callback) {
    }
}
