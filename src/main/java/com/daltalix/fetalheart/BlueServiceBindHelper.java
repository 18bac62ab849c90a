/*
 * Manages the link to BaseBluetoothService for classic Bluetooth. startService launches the
 * service, as a foreground service from Android O on, and stopSerVice stops it with the same
 * stored intent, while bindFhrService binds through the mSCon connection. When the binding
 * connects, the service reference is stored, the BlueServiceChange listener is told, and the
 * constructor's callback is attached to the service; a disconnect clears the reference and
 * notifies false. checkNameSeries compares a stored device name with another name to decide
 * whether the two belong to the same device series.
 */
package com.daltalix.fetalheart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.daltalix.coreservice.BaseBluetoothBinder;
import com.daltalix.coreservice.BaseBluetoothService;
import com.daltalix.coreservice.BlueServiceCallBack;

public class BlueServiceBindHelper {
    //经典蓝牙时使用
    private Context mContext;
    /**
     * Non-null only between onServiceConnected and a disconnect or unbindFhrDervice; callers must
     * check for null before use.
     */
    public BaseBluetoothService mBluetoothService;
    private BlueServiceCallBack mCallBack;
    /**
     * Set as soon as the bind is requested, not when the connection arrives, so unbindFhrDervice
     * unbinds even if onServiceConnected never ran.
     */
    public boolean serveiceBindFlag = false;
    private Intent wireIntent;


    private BlueServiceChange blueServiceChange;

    public static final String FILTER_NAME = "JPD"; //JPD123FFXXXXXX

    public static final String FILTER_OLD_NAME = "ICNL"; //其它公司(老连上)

    public static final String LKN_FILTER_NAME = "LCeFM";

    public static final String LKN_NEW_FILTER_NAME = "JPD300A";

    public static final String JUMPER_300F = "300F";
    public static final String JPD_300F = "JPD-300F";
    public static final String JPD_300B = "JPD300B";
    public static final String JPD_300B_P = "JPD-300B";
    public static final String JPD_300G = "JPD300D";

    /**
     * Told of each connect, with state true and the new service, and each disconnect, with state
     * false and a null service.
     */
    public interface BlueServiceChange {
        void onServiceChange(BaseBluetoothService mBluetoothService, boolean state);
    }

    public BlueServiceBindHelper(Context context, BlueServiceCallBack callBack, BlueServiceChange blueServiceChange) {
        this.mContext = context;
        this.mCallBack = callBack;
        this.blueServiceChange = blueServiceChange;
    }

    /**
     * Name to compare against in checkNameSeries; until it is set, checkNameSeries always returns
     * false.
     */
    private String blueDeviceName;

    public void setBlueDeviceName(String blueDeviceName) {
        this.blueDeviceName = blueDeviceName;
    }

    /**
     * 经典蓝牙服务绑定
     */
    public void bindFhrService() {
        Intent intentBind = new Intent(mContext, BaseBluetoothService.class);
        mContext.bindService(intentBind, mSCon, Context.BIND_AUTO_CREATE);
        serveiceBindFlag = true;
    }

    public void startService() {
        // Stored so stopSerVice can stop the service with the same intent; stopSerVice relies on
        // this method having run first.
        wireIntent = new Intent(mContext, BaseBluetoothService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Log.e("BaseBluetoothService", "startForegroundService" + System.currentTimeMillis());
                // Failures here are caught and only logged, so the caller gets no signal that the
                // service did not start.
                mContext.startForegroundService(wireIntent);
            } catch (Exception e) {
                Log.e("BaseBluetoothService", "startForegroundService" + e.getMessage());
            }
            Log.e("BaseBluetoothService", "startForegroundService" + System.currentTimeMillis());
        } else {
            mContext.startService(wireIntent);
            Log.e("BaseBluetoothService", "startService" + System.currentTimeMillis());
        }
    }

    public void stopSerVice() {
        mContext.stopService(wireIntent);
    }

    /**
     * 检查绑定的设备是否系列匹配
     *
     * @param bindName
     * @return
     */
    public boolean checkNameSeries(String bindName) {
        if (blueDeviceName == null) {
            return false;
        }
        if (bindName == null) {
            return false;
        }
        // An exact match returns true first; otherwise names match only when both or neither are
        // JPD new-series names, e.g. JPD300B with JPD300D gives true, JPD-300F with LCeFM gives
        // false, and LCeFM with JPD300A gives true because neither counts as new.
        if (blueDeviceName.equals(bindName)) {
            return true;
        }
        if (checkIsAngelNewDevice(blueDeviceName) && checkIsAngelNewDevice(bindName)) {
            return true;
        }
        if (checkIsAngelNewDevice(blueDeviceName) || checkIsAngelNewDevice(bindName)) {
            return false;
        }
        return true;
    }

    // 名称以JPD开头且不是JPD300A的为新设备
    public static boolean checkIsAngelNewDevice(String name) {
        if (name.startsWith("JPD") && !name.startsWith("JPD300A")) {
            return true;
        }
        return false;
    }

    /**
     * 经典蓝牙连接的Service服务Sonnection
     */
    private ServiceConnection mSCon = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothService = null;
            if (blueServiceChange != null) {
                blueServiceChange.onServiceChange(mBluetoothService, false);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to BaseBluetoothBinder; the listener is notified before the
            // callback is attached to the service.
            mBluetoothService = ((BaseBluetoothBinder) service).getService();
            if (blueServiceChange != null) {
                blueServiceChange.onServiceChange(mBluetoothService, true);
            }
            mBluetoothService.setCallback(mCallBack);
        }

    };

    /**
     * 经典蓝牙服务解绑
     */
    public void unbindFhrDervice() {
        // The flag keeps a second call from unbinding again; the service reference is cleared here
        // because Android does not call onServiceDisconnected for a deliberate unbind.
        if (serveiceBindFlag) {
            mContext.unbindService(mSCon);
            mSCon = null;
            mBluetoothService = null;
            serveiceBindFlag = false;
        }
    }
}
