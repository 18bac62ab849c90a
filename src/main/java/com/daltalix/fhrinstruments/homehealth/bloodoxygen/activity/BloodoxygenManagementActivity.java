/*
 * Scans for pulse oximeters over BLE, links the first device whose name passes the filter, and
 * turns its data packets into blood oxygen, pulse rate and perfusion index readings. Scan
 * callbacks filter by name, stop scanning and pass the device to the base class's linking. The
 * GATT broadcast receiver then drives the rest. When services are discovered, it hands GattHelper
 * the service and characteristic UUIDs picked by device family. When data arrives, it decodes the
 * packet by family, appends valid readings to three lists for the activity's lifetime, and shows
 * them as "oxy;bpm;pi". The family tests read mDevice, so every path that uses them checks mDevice
 * for null first.
 */
package com.daltalix.fhrinstruments.homehealth.bloodoxygen.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltalix.common.base.BleActivity;
import com.daltalix.common.http.GattHelper;
import com.daltalix.fhrinstruments.databinding.ActivityBloodoxygenManagementBinding;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

//血氧
public class BloodoxygenManagementActivity extends BleActivity {

    public static final String OXIMETER_SERVICE_UUID_Oxi = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String OXIMETER_CHARACTERISTIC_UUID_Oxi = "0000fff3-0000-1000-8000-00805f9b34fb";
    private static final String OXIMETER_DEVICE_NAME1 = "Medical";
    private static final String OXIMETER_DEVICE_NAME2 = "My Oximeter";
    private static final String OXIMETER_SERVICE_UUID = "cdeacb80-5235-4c07-8846-93a37ee6b86d";
    private static final String OXIMETER_CHARACTERISTIC_UUID = "cdeacb81-5235-4c07-8846-93a37ee6b86d";
    private static final String OXIMETER_DEVICE_NEW = "JPO";


    private static final String CHAOSI_OXIMETER_SERVICE_UUID = "00001822-0000-1000-8000-00805f9b34fb";
    private static final String CHAOSI_OXIMETER_CHARACTERISTIC_UUID = "00002a5f-0000-1000-8000-00805f9b34fb";

    private static final String CHAOSI_OXIMETER_DEVICE_NAME = "ChoiceMMed_C208";


    private ActivityBloodoxygenManagementBinding binding;

    private GattHelper gattHelper;

    private ArrayList<Integer> oxylist;

    private ArrayList<Integer> bpmlist;

    private ArrayList<Double> pilist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created once and only appended to here, so readings from every packet
        // build up while the activity lives.
        if (oxylist == null) {
            oxylist = new ArrayList<>();
        }
        if (bpmlist == null) {
            bpmlist = new ArrayList<>();
        }
        if (pilist == null) {
            pilist = new ArrayList<>();
        }
        // GattHelper is built only when mBlueUnit exists; the services-discovered branch uses
        // gattHelper, so it depends on this having run.
        if (mBlueUnit != null) {
            askForBle();
            gattHelper = new GattHelper(mBlueUnit);
        }
    }

    @Override
    protected void initLayoutView(ViewGroup parent) {
        binding = ActivityBloodoxygenManagementBinding.inflate(getLayoutInflater(), parent, true);
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            final String action = intent.getAction();
            if ("JUMPER_ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                if (mBluetoothLeService != null) {
                    // Both UUIDs come from the same name test, so the service and characteristic
                    // always belong to the same device family, or both are empty for an unknown
                    // name.
                    gattHelper.doServiceDiscovered(mBluetoothLeService.getSupportedGattServices(), getServiceUUID(), getUUID(), true);
                }
            } else if ("JUMPER_ACTION_DATA_AVAILABLE".equals(action)) {
                byte[] rawaData = intent.getExtras().getByteArray("data");
                Logger.e("血氧返回结果->" + rawaData.length + rawaData.toString());
                // The family tests below read mDevice's name, so a packet arriving with no linked
                // device is dropped here.
                if (mDevice == null) {
                    return;
                }
                if (isJumperDevice()) {
                    // The first byte selects the packet kind: -128 and -127 are the signed byte
                    // forms of 0x80 and 0x81.
                    if (rawaData[0] == -128) {
                        List<Integer> integerList = new ArrayList<Integer>();
                        for (byte i = 0; i < rawaData.length; i++) {
                            if (i > 0) {
                                int value = rawaData[i] & 0xFF;
                                integerList.add(value);
                            }
                        }
                        for (int k = 0; k < integerList.size(); k++) {
                            Integer replies = integerList.get(k);
                        }
                    } else if (rawaData[0] == -127) {
                        // A 0x81 packet has the pulse rate in byte 1, blood oxygen in byte 2 and,
                        // only in 4-byte packets, the perfusion index in byte 3. The & 0xFF masks
                        // turn signed bytes into 0–255; for example, byte -56 becomes 200.
                        int pi = 0;
                        //脉率
                        int bpm = rawaData[1] & 0xFF;
                        //血氧
                        int oxy = rawaData[2] & 0xFF;

                        if (rawaData.length == 4) {
                            pi = rawaData[3];
                            pi &= 0xff;
                        } else {
                            pi = 0;
                        }

                        // pi值
                        double pi2 = pi * 10 / 100.0;
                        Logger.e("血氧：" + oxy);
                        Logger.e("心率：" + bpm);

                        //血氧
                        if (oxy > 0 && oxy != 127) {
                            oxylist.add(oxy);
                        }
                        //心率
                        if (bpm > 0 && bpm != 255) {
                            bpmlist.add(bpm);
                        }
                        if (pi2 > 0) {
                            pilist.add(pi2);
                        }
                        // BigDecimal rounds to one decimal, half up, for display only; the list
                        // keeps the unrounded value.
                        BigDecimal b = new BigDecimal(pi2);
                        double pi3 = b.setScale(1, RoundingMode.HALF_UP).doubleValue();
                        binding.monitorResults.setText(oxy + ";" + bpm + ";" + pi3);
                    }
                } else if (isChaoSiDevice()) {
                    // Only 12-byte packets are decoded: oxygen is in byte 1, pulse in byte 3 and
                    // perfusion index in byte 10, in tenths. For example, 15 gives 1.5.
                    if (rawaData != null && rawaData.length == 12) {
                        int oxy = rawaData[1] & 0xFF;
                        int bpm = rawaData[3] & 0xFF;
                        float pi = (float) ((rawaData[10] & 0xFF) * 1.0 / 10.0);
                        Logger.e("血氧：" + oxy);
                        Logger.e("心率：" + bpm);
                        //血氧
                        if (oxy > 0 && oxy != 127) {
                            oxylist.add(oxy);
                        }
                        //心率
                        if (bpm > 0 && bpm != 255) {
                            bpmlist.add(bpm);
                        }
                        if (pi > 0) {
                            pilist.add((double) pi);
                        }
                        // Here pi is a float, so 0.3f widens to about 0.3000000119, and the
                        // one-decimal rounding shows it as 0.3.
                        BigDecimal b = new BigDecimal(pi);
                        double pi3 = b.setScale(1, RoundingMode.HALF_UP).doubleValue();
                        binding.monitorResults.setText(oxy + ";" + bpm + ";" + pi3);
                    }
                }
            } else if ("JUMPER_ACTION_GATT_DISCONNECTED".equals(action)) {

            } else if ("JUMPER_ACTION_GATT_CONNECTED".equals(action)) {

            }
        }
    };

    @Override
    public BroadcastReceiver getBroadCastReceiver() {
        return mGattUpdateReceiver;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (filterNames(device.getName())) {
            if (device == null || device.getAddress() == null)
                return;
            // 找到结束
            stopScan();
            isBindDevmodel(device);
        }
    }

    @Override
    public void onLeScan(int callbackType, ScanResult result) {
        // The newer scan callback checks the result, the device and its name before filtering.
        if (result != null && result.getDevice() != null && result.getDevice().getName() != null) {
            if (filterNames(result.getDevice().getName())) {
                if (result.getDevice().getAddress() == null)
                    return;
                // 找到结束
                stopScan();
                isBindDevmodel(result.getDevice());
            }
        }
    }

    @Override
    public void bluetoothStatus(Boolean status) {

    }

    @Override
    public TextView getTipText() {
        return null;
    }

    /**
     * Only the first exact name is returned here. getDeviceNames lists all three exact names,
     * while names starting with "JPO" are accepted separately in filterNames.
     */
    @Override
    public String getDeviceName() {
        return OXIMETER_DEVICE_NAME1;
    }

    /**
     * 校验设备基本信息
     */
    private void isBindDevmodel(final BluetoothDevice device) {
        handleLinkedDevice(device);
    }

    /**
     * A device counts as this family if its name equals either of the two exact names or starts
     * with "JPO". mDevice must be non-null.
     */
    public boolean isJumperDevice() {
        return (OXIMETER_DEVICE_NAME1.equals(mDevice.getName())
                || OXIMETER_DEVICE_NAME2.equals(mDevice.getName())
                || isJPODevice(mDevice.getName()));
    }

    public boolean isChaoSiDevice() {
        return CHAOSI_OXIMETER_DEVICE_NAME.equals(mDevice.getName());
    }

    @Override
    public String getUUID() {
        // Returns an empty string when nothing is linked or the name matches neither family.
        if (mDevice == null) {
            return "";
        }
        if (this.isJumperDevice()) {
            return OXIMETER_CHARACTERISTIC_UUID;
        } else if (this.isChaoSiDevice()) {
            return CHAOSI_OXIMETER_CHARACTERISTIC_UUID;
        } else {
            return "";
        }
    }

    @Override
    public String getServiceUUID() {
        if (mDevice == null) {
            return "";
        }
        if (this.isJumperDevice()) {
            return OXIMETER_SERVICE_UUID;
        } else if (this.isChaoSiDevice()) {
            return CHAOSI_OXIMETER_SERVICE_UUID;
        } else {
            return "";
        }

    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{OXIMETER_DEVICE_NAME1, OXIMETER_DEVICE_NAME2, CHAOSI_OXIMETER_DEVICE_NAME};
    }

    @Override
    public boolean filterNames(String name) {
        // Null or empty names are rejected, and a "JPO" prefix is accepted (for example,
        // "JPO-01"). Every other name is left to the base class.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (isJPODevice(name)) {
            return true;
        }
        return super.filterNames(name);
    }

    /**
     * The prefix match is case-sensitive, and deviceName must be non-null.
     */
    private boolean isJPODevice(String deviceName) {
        if (deviceName.startsWith(OXIMETER_DEVICE_NEW)) {
            return true;
        }
        return false;
    }
}
