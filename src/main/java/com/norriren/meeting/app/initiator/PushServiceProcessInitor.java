/*
 * Initiator for the push service process, which extends the base post-create. It calls
 * InitUtil.init and then starts third-party offline push through the static initOfflinePush call,
 * in that order.
 */
package com.norriren.meeting.app.initiator;

import android.content.Context;

import com.norriren.meeting.app.task.base.InitOfflinePushTask;
import com.norriren.meeting.integrator.util.InitUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 推送服务启动器
 */
public class PushServiceProcessInitor extends BaseProcessInitiator {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onPostCreate(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 7503).isSupported) {
      return;
    }
    super.onPostCreate(context);
    InitUtil.init(context);
    //初始化第三方离线推送
    new InitOfflinePushTask();
    InitOfflinePushTask.initOfflinePush(context);
  }
}
