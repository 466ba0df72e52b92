/*
 * MVP contract for the QR-login confirm screen. The view shows loading, errors and messages,
 * toggles the notify option and confirm button, and forwards cancel, confirm and notify-switch
 * taps to its Delegate. The model runs the login and notify calls and reports a missing token to
 * its own Delegate.
 */
package com.ss.android.lark.login.qrcode;

import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.metriclog.IMLogBuilder;
import com.ss.android.lark.metriclog.consts.domains.MetricId;

public class IQRConfirmContract {
    public interface IView extends com.ss.android.mvp.IView<IView.Delegate> {
        interface Delegate extends com.ss.android.mvp.IView.IViewDelegate {
            void onCancelClicked();
            void onConfirmClicked();
            void onNotifyChanged(boolean disableMobileNotify);
        }

        void showLoading();

        void hideLoading();

        void showError(String errorMessage);

        void showMessage(String successMessage);

        void setNotifyOptionVisible(boolean visible);

        void setConfirmEnabled(boolean enabled);
    }

    public interface IModel extends com.ss.android.mvp.IModel {
        interface Delegate {
            /**
             * QRCodeConfirmModel calls this instead of sending a request when the token is null or
             * empty, and then never invokes the callback it was given.
             */
            void onTokenMissing();
        }

        void confirmLogin(IGetDataCallback<IQRLoginService.ValidateQRTokenResponse> getDataCallback);

        void cancelLogin(IGetDataCallback<IQRLoginService.ValidateQRTokenResponse> getDataCallback);

        void updateMobileNotify(boolean disableMobileNotify, IGetDataCallback<Boolean> getDataCallback);

        /**
         * The Boolean is the disable-mobile-notify value; QRCodeConfirmModel reports success even
         * when the fetch fails.
         */
        void fetchNotifySettings(IGetDataCallback<Boolean> getDataCallback);

        IMLogBuilder createLogBuilder(MetricId metricId);
    }
}
