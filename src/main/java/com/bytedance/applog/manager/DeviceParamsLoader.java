/*
 * Fills a JSON object of device parameters with the network carrier from the telephony service,
 * identifiers from the manager's device-id source and, when the checks allow, hardware ids and SIM
 * serials. The manager supplies both the id source and the SIM-serial switch. Most values go
 * through DeviceManager.putValue.
 */
package com.bytedance.applog.manager;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParamsLoader extends BaseLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final DeviceManager deviceManager;

    public DeviceParamsLoader(Context context, DeviceManager manager) {
        super(false, false);
        this.context = context;
        deviceManager = manager;
    }

    @Override
    public boolean doLoad(JSONObject deviceParams) throws JSONException, SecurityException {
        // When an installed patch reports it supports this call, its result is returned and none
        // of the collection below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{deviceParams}, this, changeQuickRedirect, false, 1597);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null telephony service leaves carrier and mcc_mnc unset; collection of the other
        // values goes on.
        if (null != telephonyManager) {
            DeviceManager.putValue(deviceParams, "carrier", telephonyManager.getNetworkOperatorName());
            DeviceManager.putValue(deviceParams, "mcc_mnc", telephonyManager.getNetworkOperator());
        }

        DeviceManager.putValue(deviceParams, "clientudid", deviceManager.getDeviceIdSource().getClientUdid());
        DeviceManager.putValue(deviceParams, "openudid", deviceManager.getDeviceIdSource().getOpenUdid(true));
        DeviceManager.putValue(deviceParams, "udid", deviceManager.getDeviceIdSource().getUdid());
        DeviceManager.putValue(deviceParams, "serial_number", deviceManager.getDeviceIdSource().getSerialNumber());

        // In this branch an empty mc or serial removes its key rather than storing an empty value,
        // and google_aid is removed either way.
        if (DeviceRegisterParameterFactory.shouldCollectHardwareIds(context)){
            String mc = deviceManager.getDeviceIdSource().getMc();
            if (TextUtils.isEmpty(mc)) {
                deviceParams.remove("mc");
            } else {
                DeviceManager.putValue(deviceParams, "mc", mc);
            }
            // The same serial already written as serial_number is stored again under build_serial.
            String buildSerial = deviceManager.getDeviceIdSource().getSerialNumber();
            if (TextUtils.isEmpty(buildSerial)) {
                deviceParams.remove("build_serial");
            } else {
                DeviceManager.putValue(deviceParams, "build_serial", buildSerial);
            }
            deviceParams.remove("google_aid");
        }

        if (deviceManager.shouldCollectSimSerial()) {
            String[] simSerialNumber = deviceManager.getDeviceIdSource().getSimSerialNumbers();
            // A null array adds nothing; two serials "a" and "b" give
            // [{"sim_serial_number":"a"},{"sim_serial_number":"b"}].
            if (simSerialNumber != null) {
                JSONArray simSerialNumberArray = new JSONArray();
                for (String simNumber : simSerialNumber) {
                    simSerialNumberArray.put(new JSONObject().put("sim_serial_number", simNumber));
                }
                deviceParams.put("sim_serial_number", simSerialNumberArray);
            }
        }

        // The only return here is true; failures reach the caller as thrown exceptions.
        return true;
    }
}
