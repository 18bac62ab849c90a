// Stand-in for the AiCare module library
// (cn.net.aicare.modulelibrary.module.broadcastweightscale.BroadcastWeightScaleDeviceData): reads
// the weight from the advertisements of AiLink's broadcast scales. That format is AiCare's own
// and is not here, so the data is only logged and no weight is reported.
package cn.net.aicare.modulelibrary.module.broadcastweightscale;

import android.util.Log;

public final class BroadcastWeightScaleDeviceData {

    private static final BroadcastWeightScaleDeviceData INSTANCE = new BroadcastWeightScaleDeviceData();

    private OnNotifyData onNotifyData;

    public interface OnNotifyData {

        void onData(byte[] dataOriginal, byte[] data, int type);

        void getWeightData(int status, int tempUnit, int weightUnit, int weightDecimal, int weightStatus,
                           int weightNegative, int weight, int tempNegative, int temp);
    }

    private BroadcastWeightScaleDeviceData() {
    }

    public static BroadcastWeightScaleDeviceData getInstance() {
        return INSTANCE;
    }

    public void setOnNotifyData(OnNotifyData onNotifyData) {
        this.onNotifyData = onNotifyData;
    }

    /** Drops the listener, so no more data is reported to it. */
    public void clear() {
        this.onNotifyData = null;
    }

    public void onNotifyData(byte[] manufacturerData, byte[] payload, int cid, int vid, int pid) {
        Log.d("BroadcastWeightScale", "broadcast of cid " + cid + " vid " + vid + " pid " + pid + " not read");
    }
}
