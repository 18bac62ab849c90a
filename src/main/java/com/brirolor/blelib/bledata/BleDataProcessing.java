/*
 * Singleton that turns decoded device frames into listener callbacks and shared settings held in
 * BleDeviceConfig. Package callers hand it a bind byte, sync-state byte, settings frame, health
 * frame, sport frame or battery byte, and each method checks length or type before dispatching.
 * Health frames carry a packed date at bytes 9–10, a record count at 11–12 and 8-byte records from
 * offset 13. Sport frames are cut down to their payload and parsed as sleep segments. Callbacks
 * fire only while the matching listener field is non-null, so events arriving before a setter runs
 * are dropped, though config state is still updated.
 */
package com.brirolor.blelib.bledata;

import com.brirolor.blelib.BleDeviceConfig;
import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.bean.BloodOxygenBean;
import com.brirolor.blelib.bean.BloodOxygenData;
import com.brirolor.blelib.bean.BloodPressureBean;
import com.brirolor.blelib.bean.BloodPressureData;
import com.brirolor.blelib.bean.DeviceDateBean;
import com.brirolor.blelib.bean.HeartRateBean;
import com.brirolor.blelib.bean.HeartRateData;
import com.brirolor.blelib.bean.SleepCwmBean;
import com.brirolor.blelib.bean.SleepPartData;
import com.brirolor.blelib.bluetooth.BleBluetooth;
import com.brirolor.blelib.listener.OnBindDeviceListener;
import com.brirolor.blelib.listener.OnDataChangeListener;
import com.brirolor.blelib.listener.OnSettingInfoChangeListener;
import com.brirolor.blelib.listener.OnSettingResultListener;
import com.brirolor.blelib.listener.SyncStateListener;
import com.brirolor.blelib.util.BleUtils;
import com.brirolor.blelib.util.HexUtil;
import com.brirolor.blelib.util.JsonUtils;
import com.brirolor.blelib.util.LogUtils;
import com.welie.blessed.ConnectionState;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Parses inbound BLE frames (sync state, settings, battery, health, sport/sleep).
 */
public class BleDataProcessing {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static BleDataProcessing mInstance;

    /**
     * Each listener type has one slot: a setter replaces the previous listener, and a null slot
     * makes the related events silently ignored.
     */
    private OnSettingInfoChangeListener onSettingInfoChangeListener = null;
    private OnBindDeviceListener onBindDeviceListener = null;
    private OnDataChangeListener onDataChangeListener = null;
    private SyncStateListener syncStateListener = null;
    private OnSettingResultListener onSettingResultListener = null;

    public static BleDataProcessing getInstance() {
        if (mInstance == null) {
            synchronized (BleDataProcessing.class) {
                if (mInstance == null) {
                    mInstance = new BleDataProcessing();
                }
            }
        }
        return mInstance;
    }

    /**
     * A value of 3 means the device refused; any other value reports onBind, true only for 1, so 0
     * or 2 both report false.
     */
    void setBindInfo(byte value) {
        if (onBindDeviceListener != null) {
            if (value == 3) {
                onBindDeviceListener.onRefuse();
            } else {
                onBindDeviceListener.onBind(value == 1);
            }
        }
    }

    /**
     * Only state 2 counts as sync start; every other value, including unknown ones, is reported as
     * sync end.
     */
    void parseSyncInfo(byte state) {
        if (syncStateListener != null) {
            if (state == 2) {
                LogUtils.e("开始同步数据");
                syncStateListener.onSyncStart();
            } else {
                LogUtils.e("数据同步结束");
                syncStateListener.onSyncEnd();
            }
        }
    }

    /**
     * Does nothing when the protocol version is below 1 or the frame is shorter than 54 bytes.
     * Bytes 22–25 form a bitmask of supported language codes and byte 21 is the current language.
     * The shared list is cleared before refilling, so it holds only the latest frame's codes, and
     * the listener receives that same shared list object.
     */
    void parseSettingInfo(byte[] data) {
        if (BleDeviceConfig.PROTOCOL_VERSION < 1) {
            return;
        }
        if (data.length >= 54) {
            BleDeviceConfig.LanguageCodeList.clear();
            BleDeviceConfig.LanguageCodeList.addAll(getLanguage(data[22], data[23], data[24], data[25]));
            if (onSettingInfoChangeListener != null) {
                onSettingInfoChangeListener.onLanguageListChange(BleDeviceConfig.LanguageCodeList);
            }
            if (onSettingInfoChangeListener != null) {
                onSettingInfoChangeListener.onLanguageChange(data[21]);
            }
        }

    }

    /**
     * A zero record count produces no callback. The loops stop at the first record that would not
     * fit, so a count larger than the frame is truncated. For example, a 29-byte frame holds
     * records at 13 and 21, and a third at 29 would need 37 bytes.
     */
    void parseHealthData(final byte[] mValue) {
        if (mValue == null || mValue.length < 13) {
            return;
        }
        // Masking makes the type byte unsigned so 0x19 and other values compare as 0–255.
        switch (mValue[6] & 0xff) {
            case 0:
                String sDate = getDateStr(mValue[9], mValue[10]);
                int nByte = HexUtil.byte2IntLR(mValue[11], mValue[12]);
                if (nByte != 0) {
                    HeartRateBean heartRateBean = new HeartRateBean();
                    heartRateBean.setDate(sDate);
                    List<HeartRateData> data = new ArrayList<>();
                    for (int i = 0; i < nByte; i++) {
                        int position = 13 + i * 8;
                        if (position + 8 > mValue.length) {
                            break;
                        }
                        int timeSeconds = HexUtil.byte2IntLR(mValue[position], mValue[position + 1], mValue[position + 2], mValue[position + 3]);
                        int heartRate = mValue[position + 7] & 0xff;
                        // Readings under 30 are skipped, but they still use up one of the counted
                        // records.
                        if (heartRate >= 30) {
                            HeartRateData hrData = new HeartRateData();
                            hrData.setTimeSeconds(timeSeconds);
                            hrData.setHeartRate(heartRate);
                            hrData.setMode(mValue[position + 4]);
                            data.add(hrData);
                        }
                    }
                    heartRateBean.setHrDataList(data);

                    if (onDataChangeListener != null) {
                        onDataChangeListener.onHRChange(heartRateBean);
                    }
                }
                break;
            case 1:
                String sDate1 = getDateStr(mValue[9], mValue[10]);
                int nByte1 = HexUtil.byte2IntLR(mValue[11], mValue[12]);
                if (nByte1 != 0) {
                    BloodPressureBean bloodPressureBean = new BloodPressureBean();
                    bloodPressureBean.setDate(sDate1);
                    List<BloodPressureData> data = new ArrayList<>();
                    for (int i = 0; i < nByte1; i++) {
                        int position = 13 + i * 8;
                        if (position + 8 > mValue.length) {
                            break;
                        }
                        int timeSeconds = HexUtil.byte2IntLR(mValue[position], mValue[position + 1], mValue[position + 2], mValue[position + 3]);
                        int h = mValue[position + 6] & 0xff;
                        int l = mValue[position + 7] & 0xff;
                        // Keeps a reading only if byte 6 is at least 50 and byte 7 lies in 30–200.
                        // Byte 6 has no upper check beyond the byte's 255 limit.
                        if (h >= 50 && l <= 200 && l >= 30) {
                            BloodPressureData bpData = new BloodPressureData();
                            bpData.setTimeSeconds(timeSeconds);
                            bpData.setMode(mValue[position + 4]);
                            bpData.setBpH(h);
                            bpData.setBpL(l);
                            data.add(bpData);
                        }
                    }
                    bloodPressureBean.setBpDataList(data);
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onBPChange(bloodPressureBean);
                    }
                }
                break;
            case 2:
                String sDate2 = getDateStr(mValue[9], mValue[10]);
                int nByte2 = HexUtil.byte2IntLR(mValue[11], mValue[12]);
                if (nByte2 != 0) {
                    BloodOxygenBean bloodOxygenBean = new BloodOxygenBean();
                    bloodOxygenBean.setDate(sDate2);
                    List<BloodOxygenData> data = new ArrayList<>();
                    for (int i = 0; i < nByte2; i++) {
                        int position = 13 + i * 8;
                        if (position + 8 > mValue.length) {
                            break;
                        }
                        int timeSeconds = HexUtil.byte2IntLR(mValue[position], mValue[position + 1], mValue[position + 2], mValue[position + 3]);
                        byte mode = mValue[position + 4];
                        int bo = mValue[position + 7] & 0xff;
                        // Values above 100 are dropped. Zero is kept.
                        if (bo <= 100) {
                            BloodOxygenData bloodOxygenData = new BloodOxygenData();
                            bloodOxygenData.setTimeSeconds(timeSeconds);
                            bloodOxygenData.setBloodOxygen(bo);
                            bloodOxygenData.setMode(mode);
                            data.add(bloodOxygenData);
                        }
                    }
                    bloodOxygenBean.setBoDataList(data);
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onBOChange(bloodOxygenBean);
                    }
                }
                break;
            // Same layout and bounds as type 1. In addition, byte 5 goes to test mode, and byte 4
            // is stored both as mode and, unsigned, as hr.
            case 0x19:
                String health_data_19 = getDateStr(mValue[9], mValue[10]);
                int nBytes_19 = HexUtil.byte2IntLR(mValue[11], mValue[12]);
                if (nBytes_19 != 0) {
                    BloodPressureBean mBloodPressureBean = new BloodPressureBean();
                    mBloodPressureBean.setDate(health_data_19);
                    List<BloodPressureData> data = new ArrayList<>();
                    for (int i = 0; i < nBytes_19; i++) {
                        int position = 13 + i * 8;
                        if (position + 8 > mValue.length) {
                            break;
                        }
                        int time = HexUtil.byte2IntLR(mValue[position], mValue[position + 1], mValue[position + 2], mValue[position + 3]);
                        int bpH = mValue[position + 6] & 0xff;
                        int bpL = mValue[position + 7] & 0xff;
                        if (bpH >= 50 && bpL <= 200 && bpL >= 30) {
                            BloodPressureData bpData = new BloodPressureData();
                            bpData.setTimeSeconds(time);
                            bpData.setTestMode(mValue[position + 5] & 0xff);
                            bpData.setMode(mValue[position + 4]);
                            bpData.setHr(mValue[position + 4] & 0xff);
                            bpData.setBpH(bpH);
                            bpData.setBpL(bpL);
                            data.add(bpData);
                        }
                    }
                    mBloodPressureBean.setBpDataList(data);
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onBPChange(mBloodPressureBean);
                    }
                }
                break;
            // Other health types are ignored without a callback.
            default:
        }

    }

    /**
     * Only frames whose byte 6 equals 16 are handled. The length at bytes 1–2 counts the 5 bytes
     * of id, version, key and data length that buildCommandFrame also adds. Subtracting 5
     * therefore gives the payload that starts at offset 9. For example, a length of 25 copies 20
     * bytes from offset 9. The frame is rejected if that payload is under 4 bytes or the frame is
     * shorter than 29 bytes.
     */
    void parseSportData(final byte[] mValue) {
        if (mValue == null || mValue.length < 9) {
            return;
        }
        byte deviceType = (byte) (mValue[6] & 0xFF);
        if (deviceType != 16) {
            return;
        }
        int totalPayloadLen = HexUtil.byte2IntLR(mValue[1], mValue[2]);
        int dataIdPayloadLen = totalPayloadLen - 5;
        if (dataIdPayloadLen < 4 || dataIdPayloadLen > mValue.length - 9) {
            return;
        }
        byte[] sportDataBytes = new byte[dataIdPayloadLen];
        System.arraycopy(mValue, 9, sportDataBytes, 0, dataIdPayloadLen);
        receive5610SleepData(sportDataBytes);
    }

    /**
     * Buffer layout: 2 packed date bytes, a deep-record count, a simple-record count, then deep
     * records of 5 bytes (start, end, type) and simple records of 4 bytes (start, end). Simple
     * records are read from wherever the deep loop stopped. A loop ends early once a record would
     * run past the buffer.
     */
    private void receive5610SleepData(byte[] buffer) {
        int index = 0;
        LogUtils.e("5610SleepData："+ HexUtil.formatHexString(buffer));
        if (buffer.length < 4) {
            return;
        }
        DeviceDateBean deviceDataBean = BleUtils.getDateBean(new byte[]{buffer[index++], buffer[index++]});
        SleepCwmBean listBean = new SleepCwmBean();
        listBean.setDate(deviceDataBean.getFormatDate());
        List<SleepPartData> partList = new ArrayList<>();
        int deepTimes = buffer[index++] & 0xFF;
        int simpleTimes = buffer[index++] & 0xFF;
        for (int i = 0; i < deepTimes; i++) {
            if (index + 5 > buffer.length) {
                break;
            }
            int startMins = HexUtil.byte2IntLR(buffer[index++], buffer[index++]);
            int endMins = HexUtil.byte2IntLR(buffer[index++], buffer[index++]);
            int sleepType = buffer[index++] & 0xFF;
            SleepPartData sleepPartData = new SleepPartData();
            sleepPartData.setStartTime(startMins);
            sleepPartData.setEndTime(endMins);
            // An end not after the start is treated as crossing midnight. For example, start 1380
            // and end 60 become end 1500 and a duration of 120 minutes, while equal values give
            // 1440. The raw start and end are stored before this adjustment.
            if (endMins <= startMins) {
                endMins += 24 * 60;
            }
            sleepPartData.setTime(endMins - startMins);
            // Deep records with type 0 or 4 are not added. The simple records below are tagged
            // 10000.
            if(sleepType != 10000 && sleepType != 4){
                if (sleepType > 0) {
                    sleepPartData.setType(sleepType);
                    partList.add(sleepPartData);
                }
            }
        }
        for (int i = 0; i < simpleTimes; i++) {
            if (index + 4 > buffer.length) {
                break;
            }
            int startMins = HexUtil.byte2IntLR(buffer[index++], buffer[index++]);
            int endMins = HexUtil.byte2IntLR(buffer[index++], buffer[index++]);
            SleepPartData sleepPartData = new SleepPartData();
            sleepPartData.setStartTime(startMins);
            sleepPartData.setEndTime(endMins);
            if (endMins <= startMins) {
                endMins += 24 * 60;
            }
            sleepPartData.setTime(endMins - startMins);
            // Type 10000 marks segments that came from the simple-record list.
            sleepPartData.setType(10000);
            partList.add(sleepPartData);
        }
        listBean.setPartList(partList);
        LogUtils.e("Sleep: " + JsonUtils.toJson(listBean));
        if (onDataChangeListener != null) {
            onDataChangeListener.sleepCwmDataResult(listBean);
        }
    }

    /**
     * The unbind listener is notified first, whether or not a link exists. A disconnect is issued
     * only if the device is connected or a connection is still in progress.
     */
    public void deviceUnbind() {
        if (onBindDeviceListener != null) {
            onBindDeviceListener.onUnbindSuccess();
        }
        if (BleManager.getInstance().isConnect() || BleBluetooth.getInstance().getConnectState() == ConnectionState.CONNECTING) {
            BleBluetooth.getInstance().disconnect();
        }
    }

    /**
     * Forwards the setting key and result code unchanged.
     */
    void settingResult(int key, int result) {
        if (onSettingResultListener != null) {
            onSettingResultListener.onSettingResult(key, result);
        }
    }

    /**
     * Packed date: year bits 6–1 give the offset from 2000, with bit 7 ignored. Year bit 0 is the
     * month's top bit, the high 3 bits of days are the month's lower bits, and the low 5 bits are
     * the day. For example, 0x31 and 0x6F give 24+2000, month 8+3 and day 15, so "2024-11-15".
     */
    private String getDateStr(byte year, byte days) {
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d",
                ((year & 0x7f) >> 1) + 2000,
                ((year & 0x01) << 3) + ((days & 0xe0) >> 5),
                days & 0x1f);
    }

    /**
     * Bits are read most-significant first, so bit (7−j) of byte i yields code i*8+j. For example,
     * 0x80 in byte 0 gives 0, 0x01 gives 7, and 0x40 in byte 1 gives 9. A null array or more than
     * four bytes returns an empty list.
     */
    private List<Integer> getLanguage(byte... data) {
        List<Integer> languageList = new ArrayList<>();
        if (data != null && data.length <= 4) {

            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < 8; j++) {
                    if (((data[i] >> (7 - j)) & 0x1) == 1) {
                        languageList.add(i * 8 + j);
                    }
                }
            }
        }
        return languageList;
    }

    /**
     * Stored unsigned (0–255) in shared config. No listener is notified.
     */
    public void parseDeviceBattery(byte battery) {
        BleDeviceConfig.DEVICE_BATTERY = battery & 0xff;
    }

    /**
     * Passing null removes the current listener, and later setting-info events are skipped.
     */
    public void setOnSettingInfoChangeListener(OnSettingInfoChangeListener onSettingInfoChangeListener) {
        this.onSettingInfoChangeListener = onSettingInfoChangeListener;
    }

    public void setOnBindDeviceListener(OnBindDeviceListener onBindDeviceListener) {
        this.onBindDeviceListener = onBindDeviceListener;
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public void setSyncStateListener(SyncStateListener syncStateListener) {
        this.syncStateListener = syncStateListener;
    }

    public void setOnSettingResultListener(OnSettingResultListener onSettingResultListener) {
        this.onSettingResultListener = onSettingResultListener;
    }
}
