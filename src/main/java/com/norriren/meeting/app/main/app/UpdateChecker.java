/*
 * Checks for app and privacy-policy updates for a logged-in user who is not in a meeting, and
 * drives either a forced-upgrade screen or the home view model's update state. DownloadService
 * reports the result: a newer policy version resets consent and shows a privacy dialog, and then a
 * needed update is stored in updateData and apkPath and persisted to GlobalSP so that
 * resumeForceUpgrade can restore it after a restart. startUpgrade either sends the user to Google
 * Play or prepares the APK. An existing local file is MD5-checked on a background thread,
 * otherwise it is downloaded, and progress goes to the forced view or the view model depending on
 * isForeUpdate. Static builders create the overseas (checkbox) and China privacy dialogs; buttons
 * are added by showProtectGuidelineDialog.
 */
package com.norriren.meeting.app.main.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norriren.component.ui.button.LKUICheckBox;
import com.norriren.component.ui.dialog.LKUICheckBoxDialogBuilder;
import com.norriren.component.ui.dialog.LKUIDialogBuilder;
import com.norriren.meeting.app.main.MainModule;
import com.norriren.meeting.app.main.app.model.HomeViewModel;
import com.norriren.meeting.app.main.app.model.UpdateState;
import com.norriren.meeting.app.main.authorization.AuthorizationActivity;
import com.norriren.meeting.app.main.authorization.AuthorizationModule;
import com.norriren.meeting.component.net.NeoErrorResult;
import com.norriren.meeting.component.utils.ClickableSpanTextUtil;
import com.norriren.meeting.download.CheckUpdateData;
import com.norriren.meeting.download.DownloadService;
import com.norriren.meeting.download.ICheckForUpdateListener;
import com.norriren.meeting.download.IDownloadListener;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoBuildUtils;
import com.ss.android.lark.sdk.Log;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.lark.utils.FastJsonUtil;
import com.ss.android.lark.utils.R;
import com.ss.android.thread.CoreThreadPool;
import com.ss.android.thread.ThreadUtils;
import com.ss.android.ugc.effectmanager.common.utils.MD5Utils;
import com.ss.android.util.ApkUtil;
import com.ss.android.vc.VideoChatModule;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCDialogUtils;
import com.ss.android.vc.common.utils.VCFilePathUtils;
import com.ss.android.vc.statistics.event.PrivatePolicyEvent;
import com.ss.lark.signinsdk.util.ApkUtils;
import com.ss.lark.signinsdk.v1.web.UrlOpenHelper;
import com.ss.lark.signinsdk.v2.featurec.uitls.UIHelper;

import java.io.File;

public class UpdateChecker {

    /**
     * Target for update state and download progress on the non-forced path; the update paths
     * null-check it before writing.
     */
    private HomeViewModel homeViewModel;
    /**
     * APK location that installApk reads; it is set by the check callback or by
     * resumeForceUpgrade, and installApk only logs and returns while it is empty.
     */
    private String apkPath;
    /**
     * Latest result that needs an update; startUpgrade does nothing while this is null.
     */
    private CheckUpdateData updateData;
    /**
     * Keeps showProtectGuidelineDialog from stacking a second dialog; only the agree handlers
     * clear it, since the disagree handler ends the process.
     */
    private boolean guidelineDialogShowing = false;
    /**
     * Created lazily by getForceUpdateView and reused after that, so its listener keeps the
     * context and data of the first call.
     */
    private ForceUpdateViewController forceUpdateView;

    public UpdateChecker(HomeViewModel homeViewModel) {
        this.homeViewModel = homeViewModel;
    }

    public void checkForUpdate(final Context context) {
        // Any ongoing meeting cancels the whole check, including the privacy-policy part.
        if (VideoChatModule.getVideoChatService().isOngoing()) {
            //当前有会议时，不拉起更新对话框，直接取消更新
            Logger.i("UpdateChecker", "meeting is Ongoing, cancel check update");
            return;
        }

        if (!NeoAccountManager.getInstance().isLoggedIn()) {
            NLog.info("UpdateChecker", "checkForUpdate filter");
            return;
        }

        Logger.i("UpdateChecker", "check for update");
        final String currentVersionName = ApkUtils.getVersionName(context);
        // The version code only keys the need_force_upgrade flag, e.g. "need_force_upgrade120", so
        // a flag written by one build is not read after an upgrade changes the code.
        final int currentVersionCode = ApkUtil.getVersionCode(context);
        // Falls back to the current time when nothing is stored, so the server must report a
        // larger value to count as newer.
        long localPolicyVersion = getUserPolicyVersion();
        DownloadService.getInstance().checkForUpdate(currentVersionName, localPolicyVersion, new ICheckForUpdateListener() {
            // Handles the server result: privacy policy first, then the app version; a null result
            // changes nothing.
            @Override
            public void onUpdateChecked(CheckUpdateData checkUpdateData, String apkPath) {
                if (checkUpdateData == null) {
                    return;
                }

                //优先弹隐私协议更新、其次检查app版本更新
                if (checkUpdateData.getPolicyVersion() > getUserPolicyVersion()) {
                    resetUserPolicy(checkUpdateData.getPolicyVersion());
                    showProtectGuidelineDialog(context, false);
                    NLog.info("UpdateChecker", "new PolicyVersion: " + checkUpdateData.getPolicyVersion());
                }

                // Clearing the flag keeps resumeForceUpgrade from reopening a forced screen once
                // the server no longer requires an update.
                if (!checkUpdateData.isNeedUpdate()) {
                    Logger.i("UpdateChecker", "no update");
                    GlobalSP.getInstance().putBoolean("need_force_upgrade" + currentVersionCode, false);
                    return;
                }

                updateData = checkUpdateData;
                UpdateChecker.this.apkPath = apkPath;
                NLog.info("UpdateChecker", "new version: " + (checkUpdateData.getLatestVersion() == null ? "unknown" : checkUpdateData.getLatestVersion().getVersionNumber()));

                // Captured so the forced flag can be persisted after the branch below.
                final boolean updateType = updateData.isForeUpdate();
                if (updateData.isForeUpdate()) {
                    showUpdateView(context, checkUpdateData);

                    if (homeViewModel != null) {
                        homeViewModel.setUpdateState(UpdateState.UPDATE_NEW_APP_VERSION_FORCE);
                    }
                } else {
                    if (homeViewModel != null) {
                        homeViewModel.setUpdateState(UpdateState.UPDATE_NEW_APP_VERSION_NORMAL);
                    }
                }

                // Both the flag and the full result as JSON are saved, so resumeForceUpgrade can
                // rebuild updateData without a network call.
                GlobalSP.getInstance().putBoolean("need_force_upgrade" + currentVersionCode, updateType);
                GlobalSP.getInstance().putString("app_upgrade_info", FastJsonUtil.toJSONString(checkUpdateData));
            }

            @Override
            public void onError(NeoErrorResult neoErrorResult) {
                // On failure updateData and apkPath keep whatever an earlier check left in them.
                Logger.i("UpdateChecker", "check for update failed: " + neoErrorResult.toString());
                if (homeViewModel != null) {
                    homeViewModel.setUpdateState(UpdateState.UPDATE_CHECK_ERROR);
                }
            }
        });
    }

    /**
     * Shows the privacy dialog with needHandleLink true while agreement is not stored, and returns
     * true exactly when it was shown.
     */
    public Boolean showUserPolicyIfNeeded(Context context) {
        boolean userPolicyAgreed = GlobalSP.getInstance().getBoolean("guide_user_policy_agreed", false);
        boolean needShow = !userPolicyAgreed;

        if (needShow) {
            showProtectGuidelineDialog(context, true);
        }

        return needShow;
    }

    /**
     * Restores a pending forced upgrade for this build from GlobalSP: parses the saved JSON,
     * recomputes apkPath from it and reopens the forced view. It returns the stored flag even when
     * parsing gave null, in which case showUpdateView returns without showing anything.
     */
    public Boolean resumeForceUpgrade(final Context context) {
        final int currentVersionCode = ApkUtil.getVersionCode(context);

        boolean needForceUpgrade = GlobalSP.getInstance().getBoolean("need_force_upgrade" + currentVersionCode, false);
        if (needForceUpgrade) {
            CheckUpdateData data = FastJsonUtil.parseObject(GlobalSP.getInstance().getString("app_upgrade_info", ""), CheckUpdateData.class);
            updateData = data;
            if (data != null) {
                apkPath = DownloadService.getInstance().getApkFilePath(context, data);
            }
            showUpdateView(context, data);
        }

        return needForceUpgrade;
    }

    /**
     * 隐私保护指引
     */
    private void showProtectGuidelineDialog(final Context context, final boolean needHandleLink) {
        // A dialog is already up, so this request is dropped rather than queued.
        if (guidelineDialogShowing) {
            return;
        }
        NLog.info("UpdateChecker", "showProtectGuidelineDialog, needHandleLink: " + needHandleLink);

        LKUIDialogBuilder dialog;
        if (MainModule.getDependency().isOversea()) {
            NLog.info("UpdateChecker", "Oversea ProtectGuidelineDialog");
            dialog = buildOverseaGuidelineDialog(context);
        } else {
            NLog.info("UpdateChecker", "China ProtectGuidelineDialog");
            dialog = buildChinaGuidelineDialog(context);
        }

        if (dialog == null) {
            return;
        }

        // 同意弹窗 - [PrivacyButton]
        DialogInterface.OnClickListener onAgreeClicked = (dialogInterface, which) -> {
            onUserAgreeUseApp(needHandleLink);
            dialogInterface.dismiss();
            guidelineDialogShowing = false;
            NLog.info("UpdateChecker", "[Agree] ProtectGuidelineDialog dismiss");
        };

        // 同意弹窗 - [Agree]
        DialogInterface.OnClickListener onPrivacyAgreeClicked = (dialogInterface, which) -> {
            onUserAgreeUseApp(needHandleLink);
            dialogInterface.dismiss();
            guidelineDialogShowing = false;
            NLog.info("UpdateChecker", "[Agree] ProtectGuidelineDialog dismiss");
        };

        // With privacyButtonOnly only a single consent button is added; otherwise Agree is paired
        // with Disagree, which reports refusal and kills the app's own process.
        if (ClickableSpanTextUtil.privacyButtonOnly) {
            // [PrivacyButton]
            dialog.addActionButton(R.id.lkui_dialog_btn_right, com.ss.android.lark.main.R.string.View_N_PrivacyButton, onAgreeClicked);
        } else {
            // [Agree]
            dialog.addActionButton(R.id.lkui_dialog_btn_right, com.ss.android.lark.main.R.string.View_N_Agree, onPrivacyAgreeClicked);
            // [DisAgree]
            dialog.addActionButton(R.id.lkui_dialog_btn_left, com.ss.android.lark.main.R.string.View_N_Disagree, (dialogInterface, which) -> {
                //不同意直接关闭应用
                PrivatePolicyEvent.sendPrivatePolicyEvent(false);
                NLog.info("UpdateChecker", "[DisAgree] ProtectGuidelineDialog dismiss");
                android.os.Process.killProcess(android.os.Process.myPid());
            });
        }
        // Set before show so a second call during display returns early.
        guidelineDialogShowing = true;
        dialog.build().show();
    }

    //海外隐私协议弹窗（带勾选框）
    public static LKUIDialogBuilder buildPrivacyCheckboxDialog(final Context context, final AuthorizationActivity.OpenUrlInterceptor openUrlInterceptor) {
        final View customContentView = LayoutInflater.from(context)
                .inflate(com.ss.android.lark.main.R.layout.neo_guide_privacy_dialog_content, null);
        final TextView tv = customContentView.findViewById(com.ss.android.lark.main.R.id.lkui_dialog_content_message_tv);

        ViewGroup viewGroup = customContentView.findViewById(com.ss.android.lark.main.R.id.lkui_dialog_checkbox_layout);
        viewGroup.setOnClickListener(v -> toggleCheckBox(customContentView, v));

        // With no message view in the layout the text gets no clickable links.
        if (tv != null) {
            ClickableSpanTextUtil.setClickableText(context,
                    tv,
                    context.getResources().getString(com.ss.android.lark.main.R.string.View_N_PrivacyNotice),
                    index -> onOverseaPrivacyLinkClicked(openUrlInterceptor, index));
        }

        final LKUICheckBoxDialogBuilder builder = new LKUICheckBoxDialogBuilder(context);
        builder.title(com.ss.android.lark.main.R.string.View_N_PrivacyNoticeTitle)
                .titleBold(true)
                .titleLineCount(2)
                .titleGravit(Gravity.LEFT)
                .contentLayout(customContentView)
                .setHintText(context.getResources().getString(com.ss.android.lark.main.R.string.View_N_ReadPrivacyPolicy))
                .setCheckable(true)
                .setUnchecked(true)
                .cancelable(false)
                .autoDismiss(false)
                .cancelOnTouchOutside(false);
        return builder;
    }

    private static void toggleCheckBox(View customContentView, View view) {
        LKUICheckBox checkBox = customContentView.findViewById(com.ss.android.lark.main.R.id.lkui_dialog_checkbox);
        checkBox.setChecked(!checkBox.isChecked());
    }

    //海外协议链接回调
    private static void onOverseaPrivacyLinkClicked(AuthorizationActivity.OpenUrlInterceptor openUrlInterceptor, int index) {
        // Link index 0 opens the protocol URL; any other index opens the privacy URL.
        if (index == 0) {
            openUrlInterceptor.intercept(AuthorizationModule.getDependency().getProtocolUrl());
        } else {
            openUrlInterceptor.intercept(AuthorizationModule.getDependency().getPrivacyUrl());
        }
    }

    public static LKUIDialogBuilder buildOverseaGuidelineDialog(final Context context) {
        // Links open through UrlOpenHelper; openLink returns true for every URL.
        return buildPrivacyCheckboxDialog(context, (AuthorizationActivity.OpenUrlInterceptor) url -> {
            return openLink(context, url);
        });
    }

    private static boolean openLink(Context context, String urlStr) {
        UrlOpenHelper.openUrl(context, urlStr);
        return true;
    }

    /**
     * China variant without a checkbox; only the first link in the text is wired to a URL. The
     * text view is looked up with the sign-in SDK's id inside the main module's layout, and if it
     * is not found no links are set.
     */
    public static LKUIDialogBuilder buildChinaPrivacyDialog(final Context context, final AuthorizationActivity.OpenUrlInterceptor openUrlInterceptor) {
        final View customContentView = LayoutInflater.from(context)
                .inflate(com.ss.android.lark.main.R.layout.neo_cn_guide_privacy_dialog_content, null);
        final TextView tv = customContentView.findViewById(com.ss.lark.signinsdk.R.id.lkui_dialog_content_message_tv);

        if (tv != null) {
            ClickableSpanTextUtil.setClickableText(context,
                    tv,
                    context.getResources().getString(com.ss.android.lark.main.R.string.View_N_PrivacyNoticeDomestic),
                    index -> onChinaPrivacyLinkClicked(openUrlInterceptor, index));
        }

        final LKUIDialogBuilder builder = new LKUIDialogBuilder(context);
        builder.title(com.ss.android.lark.main.R.string.View_N_PrivacyNoticeTitleDomestic)
                .titleBold(true)
                .titleLineCount(2)
                .titleGravit(Gravity.LEFT)
                .contentLayout(customContentView)
                .messageGravit(Gravity.LEFT)
                .cancelable(false)
                .autoDismiss(false)
                .cancelOnTouchOutside(false);
        return builder;
    }

    //国内协议推荐链接回调
    private static void onChinaPrivacyLinkClicked(AuthorizationActivity.OpenUrlInterceptor openUrlInterceptor, int index) {
        // Indexes other than 0 are ignored, so further links in the text do nothing.
        if (index == 0) {
            openUrlInterceptor.intercept(AuthorizationModule.getDependency().getProtocolUrl());
        }
    }

    public static LKUIDialogBuilder buildChinaGuidelineDialog(final Context context) {
        return buildChinaPrivacyDialog(context, new AuthorizationActivity.OpenUrlInterceptor() {
            @Override
            public boolean intercept(String url) {
                UrlOpenHelper.openUrl(context, url);
                return true;
            }
        });
    }

    /**
     * Fills the forced view with the latest release note and version number, and resets it to
     * Initial only while its dialog is not showing, so a repeat call during a download does not
     * throw away that progress. Null data shows nothing.
     */
    @SuppressLint("SetTextI18n")
    private void showUpdateView(final Context context, CheckUpdateData checkData) {
        if (checkData == null) {
            return;
        }
        getForceUpdateView(context, checkData)
                .setReleaseInfo(checkData.getLatestVersion().getReleaseNote(), checkData.getLatestVersion().getVersionNumber());

        if (!getForceUpdateView(context, checkData).isDialogShowing()) {
            getForceUpdateView(context, checkData).updateState(ForceUpdateViewController.State.Initial);
        }
    }

    /**
     * The first call builds the controller and binds Install to installApk, Update to startUpgrade
     * and Retry to prepareApkInstall. Retry re-prepares the checkData captured then, not later
     * updateData.
     */
    private ForceUpdateViewController getForceUpdateView(final Context context, CheckUpdateData checkData) {
        if (forceUpdateView == null) {
            forceUpdateView = new ForceUpdateViewController(context);

            forceUpdateView.setListener(new ForceUpdateViewController.ForceUpdateListener() {
                @Override
                public void onInstall() {
                    installApk(context);
                }

                @Override
                public void onUpdate() {
                    startUpgrade(context);
                }

                @Override
                public void onRetry() {
                    prepareApkInstall(context, checkData);
                }
            });
        }
        return forceUpdateView;
    }

    /**
     * Records consent, tells the view model whether app links still need handling, and reports
     * acceptance.
     */
    private void onUserAgreeUseApp(boolean needHandleLink) {
        saveUserPolicyAgreed();
        NLog.info("UpdateChecker", "userAgreeUseApp, needHandleLink: " + needHandleLink);
        homeViewModel.setNeedHandleAppLink(needHandleLink);
        PrivatePolicyEvent.sendPrivatePolicyEvent(true);
    }

    /**
     * 记录隐私保护指引已同意
     */
    private void saveUserPolicyAgreed() {
        // The version is written only when the stored read gives 0. On a first agreement with
        // nothing stored it becomes the current time in milliseconds; a version stored by
        // resetUserPolicy is left as is.
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", true);
        if (GlobalSP.getInstance().getLong("guide_user_policy_version") == 0) {
            GlobalSP.getInstance().putLong("guide_user_policy_version", System.currentTimeMillis());
        }
    }

    private void resetUserPolicy(final long newVersion) {
        // Clears consent and stores the server's version so the same policy version does not
        // trigger the dialog again.
        GlobalSP.getInstance().putBoolean("guide_user_policy_agreed", false);
        GlobalSP.getInstance().putLong("guide_user_policy_version", newVersion);
    }

    /**
     * 获取用户隐私条款更新时间戳
     *
     * @return the timestamp of updating user policy
     */
    private long getUserPolicyVersion() {
        // Returns the stored policy version, or the current time in milliseconds when none is
        // stored.
        return GlobalSP.getInstance().getLong("guide_user_policy_version", System.currentTimeMillis());
    }

    /**
     * Downloads the APK and routes callbacks by isForeUpdate: forced downloads update the force
     * view, normal ones update homeViewModel and show an install prompt when done. The forced view
     * is already in DOWNLOADING from prepareApkInstall, so onStarted only updates the view model.
     */
    private void downloadApk(final Context context, final CheckUpdateData data) {
        Logger.i("UpdateChecker", "download apk");
        final boolean forceUpdate = data.isForeUpdate();
        DownloadService.getInstance().startDownload(context, data, true, new IDownloadListener() {
            @Override
            public void onResumed() {
            }

            @Override
            public void onStarted() {
                Logger.i("UpdateChecker", "Download onBeginDownload");
                if (!forceUpdate && homeViewModel != null) {
                    homeViewModel.setUpdateState(UpdateState.UPDATE_APP_DOWNLOADING);
                }
            }

            @Override
            public void onPaused() {

            }

            @Override
            public void onCompleted() {
                Logger.i("UpdateChecker", "Download success");
                // A forced download waits for the user's Install tap on the forced view; a normal
                // one asks through showInstallDialog.
                if (forceUpdate) {
                    getForceUpdateView(context, data).setProgress(100);
                    getForceUpdateView(context, data).updateState(ForceUpdateViewController.State.READY_INSTALL);
                } else {
                    if (homeViewModel != null) {
                        homeViewModel.setDownloadProgress(100);
                        homeViewModel.setUpdateState(UpdateState.UPDATE_APP_READY_TO_INSTALL);
                    }
                    showInstallDialog(context);
                }
            }

            @Override
            public void onFailed(String e) {
                Logger.i("UpdateChecker", "Download error, e: " + e);
                if (forceUpdate) {
                    // The forced view's FAILED state offers Retry, which calls prepareApkInstall
                    // again.
                    getForceUpdateView(context, data).updateState(ForceUpdateViewController.State.FAILED);
                } else {
                    if (homeViewModel != null) {
                        homeViewModel.setUpdateState(UpdateState.UPDATE_APP_DOWNLOAD_ERROR);
                    }
                }
            }

            @Override
            public void onProgress(int currentProgress) {
                if (forceUpdate) {
                    getForceUpdateView(context, data).setProgress(currentProgress);
                } else {
                    if (homeViewModel != null) {
                        homeViewModel.setDownloadProgress(currentProgress);
                    }
                }
            }
        });
    }


    private void installApk(Context context) {
        if (TextUtils.isEmpty(apkPath)) {
            Logger.i("UpdateChecker", "apk name is empty, can not install");
            return;
        }

        File apkFile = new File(apkPath);
        Uri uri = Uri.fromFile(apkFile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //适配7.0及以上
            String authorities = context.getPackageName() + ".provider";
            Logger.i("UpdateChecker", "authorities: " + authorities);
            uri = FileProvider.getUriForFile(context, authorities, apkFile);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        // The constructor set only the data; setDataAndType adds the package-archive MIME type so
        // the package installer handles the intent.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the activity start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(intent);
    }

    private void showInstallDialog(final Context context) {
        // Fills the neoName placeholder in the finished-download text with the app name; Cancel
        // does nothing, and Install calls installApk.
        VCDialogUtils.showOnlyMessage(
                context,
                UIHelper.mustacheFormat(
                        context,
                        context.getString(com.ss.android.lark.main.R.string.View_N_FinishedDownloadingInstall),
                        "neoName",
                        context.getString(com.ss.android.lark.main.R.string.View_N_Meeting)),
                com.ss.android.lark.main.R.string.View_N_Cancel,
                UpdateChecker::onCancelClicked,
                com.ss.android.lark.main.R.string.View_N_Install,
                (dialog, which) -> {
                    installApk(context);
                });
    }

    private static void onCancelClicked(DialogInterface dialog, int which) {

    }

    /**
     * Only overseas builds may go to Google Play: when the build is from the Play channel or the
     * server asks for a Play upgrade, pending downloads are cancelled and the store is opened.
     * Every other case prepares a direct APK install.
     */
    public void startUpgrade(Context context) {
        if (updateData == null) {
            return;
        }

        Log.info("UpdateChecker", "isOversea: " + MainModule.getDependency().isOversea() +
                "isGooglePlayChannel: " + NeoBuildUtils.isGooglePlayChannel(context) +
                "isUpgradeByGP: " + updateData.isUpgradeByGP());

        // GooglePlay渠道或要求通过GooglePlay升级时跳转GooglePlay
        if (MainModule.getDependency().isOversea()) {
            if (NeoBuildUtils.isGooglePlayChannel(context) || updateData.isUpgradeByGP()) {
                restartDownloadService(context);
            } else {
                prepareApkInstall(context, updateData);
            }
        } else {
            prepareApkInstall(context, updateData);
        }
    }

    /**
     * 取消之前的任务，重新取gp地址，使用gp地址跳转
     */
    private void restartDownloadService(final Context context) {
        // remove 之前的下载任务
        DownloadService.getInstance().cancelAll();
        // start gp jump
        DownloadService.getInstance().jumpToGooglePlayMarket(context);
    }

    /**
     * 准备安装包
     */
    private void prepareApkInstall(final Context context, final CheckUpdateData checkData) {
        // Null data does nothing. The forced view switches to DOWNLOADING even when a local file
        // exists and will only be verified.
        if (checkData == null) {
            return;
        }

        if (checkData.isForeUpdate()) {
            getForceUpdateView(context, checkData).updateState(ForceUpdateViewController.State.DOWNLOADING);
        }
        String apkFilePath = DownloadService.getInstance().getApkFilePath(context, checkData);
        // An existing file at the computed path is verified before use; otherwise a fresh download
        // starts.
        if (VCFilePathUtils.fileExists(apkFilePath)) {
            Logger.i("UpdateChecker", "Local apk package exists");
            installLocalApk(context, checkData, apkFilePath);
        } else {
            downloadApk(context, checkData);
        }
    }

    /**
     * 安装本地APK
     */
    private void installLocalApk(final Context context, final CheckUpdateData checkData, final String apkFilePath) {
        // Hashing a whole APK runs on a background executor to keep it off the main thread.
        CoreThreadPool.getInstance().getBackgroundExecutor().execute(() -> {
            verifyApkMd5(apkFilePath, checkData, context);
        });
    }

    /**
     * 校验本地APK MD5
     */
    private void verifyApkMd5(String apkFilePath, CheckUpdateData checkData, Context context) {
        // The hash is logged between two timestamps so the duration of the MD5 pass shows in the
        // log.
        Logger.i("UpdateChecker", "md5 hash start: " + System.currentTimeMillis());
        String localMd5 = MD5Utils.fileToMd5(new File(apkFilePath));
        Logger.i("UpdateChecker", "md5 hash end: " + System.currentTimeMillis());

        String md5 = checkData.getLatestVersion().getHash();
        // A mismatch triggers a new download. When the server gives no hash the local file is
        // accepted without comparison.
        if (!TextUtils.isEmpty(md5) && !localMd5.equals(md5)) {
            Logger.i("UpdateChecker", "local package file broken, download new");
            downloadApk(context, checkData);
        } else {
            Logger.i("UpdateChecker", "local localHash: " + localMd5 + " and online localHash: " + md5);
            Logger.i("UpdateChecker", "install locally");
            if (checkData.isForeUpdate()) {
                // The forced path posts to the main thread to update the view. The normal path
                // calls installApk directly from the background thread, and installApk opens the
                // file at the apkPath field, not apkFilePath.
                ThreadUtils.runOnMainThread(() -> showReadyToInstall(context, checkData));
            } else {
                installApk(context);
            }
        }
    }

    /**
     * 显示准备安装状态
     */
    private void showReadyToInstall(Context context, CheckUpdateData checkData) {
        // Puts the forced view into the same ready-to-install state as a finished forced download.
        getForceUpdateView(context, checkData).setProgress(100);
        getForceUpdateView(context, checkData).updateState(ForceUpdateViewController.State.READY_INSTALL);
    }
}
