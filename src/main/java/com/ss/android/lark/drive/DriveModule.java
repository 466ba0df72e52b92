/*
 * Entry point of the drive module. The constructor stores the host dependency in a static field
 * shared by all instances. getDriveService lazily creates and caches a DriveServiceImpl through
 * ModuleApiFetcher, and session-expiry listeners are forwarded to the DrivePush singleton.
 * DriveServiceImpl reads the static dependency in its constructor, so the module constructed most
 * recently supplies it.
 */
package com.ss.android.lark.drive;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.drive.dependency.IDriveModuleDependency;
import com.ss.android.lark.drive.service.IDriveService;
import com.ss.android.lark.drive.service.impl.DrivePush;
import com.ss.android.lark.drive.service.impl.DriveServiceImpl;
import com.ss.android.lark.drive.service.impl.ModuleApiFetcher;

public class DriveModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    private  static IDriveModuleDependency dependency;

    public static com.ss.android.lark.drive.dependency.IDriveModuleDependency getDependency() {
        return dependency;
    }

    ModuleApiFetcher apiFetcher = new ModuleApiFetcher();



    public DriveModule(com.ss.android.lark.drive.dependency.IDriveModuleDependency dependency) {
        // Each new module replaces the dependency for every module and for services created
        // afterwards; services already built keep the one they read.
        DriveModule.dependency = dependency;
    }

    /**
     * 获取DriveService接口
     */
    public IDriveService getDriveService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12508);
        if (proxy.isSupported) {
            return (IDriveService) proxy.result;
        }
        // The cache belongs to this module instance, so two modules each create their own
        // DriveServiceImpl.
        return apiFetcher.getOrCreate(IDriveService.class, new ModuleApiFetcher.IFetcher<IDriveService>() {
            @Override
            public IDriveService create(Class<IDriveService> clazz) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 12511);
                if (proxy.isSupported) {
                    return (IDriveService) proxy.result;
                }
                return new DriveServiceImpl();
            }
        });
    }

    /**
     * drive服务端通过推送通知session已过期的监听器
     */
    public interface ISessionExpiredListener {
        /**
         * @param reason               session过期的原因
         * @param shouldDeleteAllData  是否要删除全部数据
         * @param displayMessage       展示给用户的信息
         */
        void onSessionExpired(final IDriveService.SessionExpiredReason reason,
                              final boolean shouldDeleteAllData,
                              final String displayMessage);
    }

    public interface IPushSaveToNutStoreStateListener {}

    /**
     * 注册session过期推送的监听器
     * @param listener
     */
    public void addSessionExpiredListener(ISessionExpiredListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12509).isSupported) {
            return;
        }
        // Null listeners are dropped here. The rest go to the DrivePush singleton, so every module
        // shares them.
        if (listener == null) return;
        DrivePush.getInstance().addSessionExpiredListener(listener);
    }

}
