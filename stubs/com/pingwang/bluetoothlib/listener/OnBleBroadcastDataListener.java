// Stand-in for the AiLink BLE SDK (com.pingwang.bluetoothlib.listener.OnBleBroadcastDataListener).
package com.pingwang.bluetoothlib.listener;

import com.pingwang.bluetoothlib.bean.BleValueBean;

public interface OnBleBroadcastDataListener {

    void onBleBroadcastData(BleValueBean bleValueBean, byte[] payload);
}
