/*
 * Builds and decodes the framed byte protocol used to talk to the device over BLE. An outgoing
 * frame is the start byte 0xFE, then a length byte that counts the code plus the parameters, then
 * the command code, the parameters, and a CRC-16 stored low byte first. getCommand and
 * getCommandWithParameters assemble these frames and pass them straight to SendBroadcastUtil on
 * the send action. Incoming frames go through dataParse, which checks them with isValidData, cuts
 * out the payload, picks a parser by command code, passes the result to the listener held for that
 * code, and rebroadcasts the payload on the receive action. setPlan, setPlanArgs2 and syncTime
 * write parameter bytes low byte first, in the same layouts the matching parsers read.
 */
package com.daltalix.fhrinstruments.productive.manage;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.hjq.toast.Toaster;
import com.daltalix.fhrinstruments.productive.entity.InflatableResponse;
import com.daltalix.fhrinstruments.productive.entity.LeftUseTime;
import com.daltalix.fhrinstruments.productive.entity.PowerSupplyInformation;
import com.daltalix.fhrinstruments.productive.entity.PressureStatus;
import com.daltalix.fhrinstruments.productive.entity.RecordData;
import com.daltalix.fhrinstruments.productive.entity.SetUseTime;
import com.daltalix.fhrinstruments.productive.entity.StimulationPlan;
import com.daltalix.fhrinstruments.productive.entity.StimulationStatus;
import com.daltalix.fhrinstruments.productive.entity.SystemTime;
import com.daltalix.fhrinstruments.productive.entity.VentingResponse;
import com.daltalix.fhrinstruments.productive.entity.VersionInfo;
import com.daltalix.fhrinstruments.productive.interfaces.BatteryInfoCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.BleLockStatusCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.Command01CallBack;
import com.daltalix.fhrinstruments.productive.interfaces.Command02CallBack;
import com.daltalix.fhrinstruments.productive.interfaces.Command03CallBack;
import com.daltalix.fhrinstruments.productive.interfaces.Command04CallBack;
import com.daltalix.fhrinstruments.productive.interfaces.Command05CallBack;
import com.daltalix.fhrinstruments.productive.interfaces.Command06CallBack;
import com.daltalix.fhrinstruments.productive.interfaces.Command07CallBack;
import com.daltalix.fhrinstruments.productive.interfaces.DeviceCanUseDaysCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.DeviceNoCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.DeviceTypeCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.PressureStatusCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.RecordCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.SetDeviceCanUseDaysCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.SoftwareVersionCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.StateChangeListener;
import com.daltalix.fhrinstruments.productive.interfaces.StimulationPlanCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.StimulationStatusCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.TimeSyncCallBack;
import com.daltalix.fhrinstruments.productive.interfaces.WriteDeviceInfoCallBack;
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans;
import com.socks.library.KLog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ProtocolManager {
    private static final String TAG = ProtocolManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and then shared, so every listener registered through the
     * shared instance sits in that one object's fields.
     */
    private static ProtocolManager instance;
    /**
     * Ready-made frames in the start, length, code, CRC-low, CRC-high layout. Unlike getCommand,
     * reading these arrays broadcasts nothing on its own.
     */
    public final static byte[] CODE_01 = {(byte) 0xfe, 0x01, 0x01, (byte) 0xd0, 0x60};
    public final static byte[] CODE_02 = {(byte) 0xfe, 0x02, 0x01, (byte) 0xd0, 0x60};
    byte[] CODE_05 = {(byte) 0xfe, 0x01, 0x05, (byte) 0xd1, (byte) 0xa3};
    /**
     * Each field below holds one listener for one reply code. A setter replaces whatever was
     * stored before, so only the most recent registration is called. dataParse skips a null slot,
     * and the decoded value for that code then reaches only the receive broadcast.
     */
    Command03CallBack command03CallBack;
    WriteDeviceInfoCallBack writeDeviceInfoCallBack;
    RecordCallBack recordCallBack;
    StateChangeListener stateChangeListener;
    StimulationPlanCallBack stimulationPlanCallBack;
    SetDeviceCanUseDaysCallBack setDeviceCanUseDaysCallBack;
    PressureStatusCallBack pressureStatusCallBack;
    DeviceCanUseDaysCallBack canUseDaysCallBack;
    BleLockStatusCallBack bleLockStatusCallBack;
    Command04CallBack command04CallBack;
    Command02CallBack command02CallBack;
    Command06CallBack command06CallBack;
    Command07CallBack command07CallBack;
    TimeSyncCallBack timeSyncCallBack;
    StimulationStatusCallBack stimulationStatusCallBack;
    Command05CallBack command05CallBack;
    Command01CallBack command01CallBack;
    BatteryInfoCallBack batteryInfoCallBack;
    SoftwareVersionCallBack softwareVersionCallBack;
    DeviceTypeCallBack deviceTypeCallBack;
    DeviceNoCallBack deviceNoCallBack;
    /**
     * Set once by init. A later Activity never replaces the first non-null one.
     */
    private Activity context;
    /**
     * Filled only by the two-argument setOnRecordCallBack. The one-argument overload leaves any
     * earlier handler in place.
     */
    private Handler mHandler;
    /**
     * The constructor is public, so an object built with new has its own empty listener slots and
     * is separate from the one getInstance returns.
     */
    public ProtocolManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each create a separate instance.
     */
    public static synchronized ProtocolManager getInstance() {
        if (instance == null) {
            instance = new ProtocolManager();
        }
        return instance;
    }


    /**
     * Keeps only the first non-null Activity. Later calls, and calls with null, change nothing.
     */
    public void init(Activity context) {
        if (this.context == null && context != null) {
            this.context = context;
        }
    }

    /**
     * Builds a parameterless frame with length byte 1, so it is always five bytes. For code 0x0B
     * the frame is FE 01 0B followed by the CRC of those three bytes, low byte first. Calling it
     * also broadcasts the frame on the send action, so each call sends a command rather than only
     * returning bytes.
     */
    public static byte[] getCommand(int code) {
        byte[] temparry = new byte[3];
        temparry[0] = (byte) 0xfe;
        temparry[1] = 0x01;
        temparry[2] = (byte) (0x000000ff & (code));
        // The CRC covers only the start, length and code bytes. The two CRC bytes are appended
        // after it is computed.
        int crc = getCRC(temparry);
        byte[] command = new byte[5];
        command[0] = (byte) 0xfe;
        command[1] = (byte) 0x01;
        command[2] = (byte) (0x000000ff & (code));
        command[3] = (byte) (crc & 0x000000ff);
        // getCRC starts from 0xFFFF and only shifts right or XORs with 0xA001, so the value never
        // exceeds 16 bits and shifting by 8 leaves exactly the high byte.
        command[4] = (byte) (crc >> 8);

        SendBroadcastUtil.send(command, code, "jpd.action.BLE_SEND");
        return command;
    }

    /**
     * The length byte is Parameters.length + 1, because the code byte is counted with the
     * parameters. Two parameter bytes give length 3 and a 7-byte frame, which matches the length +
     * 4 check isValidData applies to replies. The length must fit in one byte, so Parameters needs
     * to stay under 255 bytes.
     */
    public static byte[] getCommandWithParameters(int code, byte[] Parameters) {

        byte[] temparry = new byte[Parameters.length + 3];
        temparry[0] = (byte) 0xfe;
        temparry[1] = (byte) (Parameters.length + 1);
        temparry[2] = (byte) (0x000000ff & (code));
        for (int i = 3; i < temparry.length; i++) {
            temparry[i] = Parameters[i - 3];
        }
        // As in getCommand, the CRC runs over everything except the two trailing CRC bytes: start,
        // length, code and all parameters.
        int crc = getCRC(temparry);

        crc = crc & 0x0000FFFF;
        // 获取校验码的高(后)低(前)8位
        byte crcLow = (byte) (crc & 0x000000ff);
        byte crcHigh = (byte) (crc >> 8);
        byte[] command = new byte[Parameters.length + 3 + 2];
        for (int i = 0; i < Parameters.length + 3; i++) {
            // 将temparry的所有赋值
            command[i] = temparry[i];
        }
        command[Parameters.length + 3] = crcLow;
        command[Parameters.length + 3 + 1] = crcHigh;
        // Code 19 is 0x13, the direct strength setting. It is the only outgoing frame logged here
        // in full hex.
        if (code == 19) {
            KLog.i(TAG, "直接设置强度:" + DigitalTrans.byte2HexStr(command));
        }
        // Sends as a side effect, exactly like getCommand. The returned array is the same frame
        // that was broadcast.
        SendBroadcastUtil.send(command, code, "jpd.action.BLE_SEND");

        return command;
    }


    public void setCommand03CallBack(Command03CallBack command03CallBack) {
        this.command03CallBack = command03CallBack;
    }

    public void setCommand05CallBack(Command05CallBack command05CallBack) {
        this.command05CallBack = command05CallBack;
    }

    public void setStimulationPlanCallBack(StimulationPlanCallBack stimulationPlanCallBack) {
        this.stimulationPlanCallBack = stimulationPlanCallBack;
    }

    public void setWriteDeviceInfoCallBack(WriteDeviceInfoCallBack writeDeviceInfoCallBack) {
        this.writeDeviceInfoCallBack = writeDeviceInfoCallBack;
    }

    public void setDeviceCanUseDaysCallBack(SetDeviceCanUseDaysCallBack setDeviceCanUseDaysCallBack) {
        this.setDeviceCanUseDaysCallBack = setDeviceCanUseDaysCallBack;
    }

    public void setPressureStatusCallBack(PressureStatusCallBack pressureStatusCallBack) {
        this.pressureStatusCallBack = pressureStatusCallBack;
    }

    public void setStimulationStatusCallBack(StimulationStatusCallBack stimulationStatusCallBack) {
        this.stimulationStatusCallBack = stimulationStatusCallBack;
    }

    public void setBleLockStatusCallBack(BleLockStatusCallBack bleLockStatusCallBack) {
        this.bleLockStatusCallBack = bleLockStatusCallBack;
    }

    public void setCanUseDaysCallBack(DeviceCanUseDaysCallBack canUseDaysCallBack) {
        this.canUseDaysCallBack = canUseDaysCallBack;
    }

    public void setBatteryInfoCallBack(BatteryInfoCallBack batteryInfoCallBack) {
        this.batteryInfoCallBack = batteryInfoCallBack;
    }

    public void setDeviceNoCallBack(DeviceNoCallBack deviceNoCallBack) {
        this.deviceNoCallBack = deviceNoCallBack;
    }


    public void setTimeSyncCallBack(TimeSyncCallBack timeSyncCallBack) {
        this.timeSyncCallBack = timeSyncCallBack;
    }


    public void setSoftwareVersionCallBack(SoftwareVersionCallBack softwareVersionCallBack) {
        this.softwareVersionCallBack = softwareVersionCallBack;
    }

    public void setOnChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * This overload also stores the Handler. dataParse's 0x09 case calls recordCallBack directly
     * on the thread that runs dataParse.
     */
    public void setOnRecordCallBack(RecordCallBack recordCallBack, Handler mHandler) {
        this.recordCallBack = recordCallBack;
        this.mHandler=mHandler;
    }
    public void setOnRecordCallBack(RecordCallBack recordCallBack) {
        this.recordCallBack = recordCallBack;
    }
        public void setOnDeviceTypeCallBack (DeviceTypeCallBack deviceTypeCallBack){
            this.deviceTypeCallBack = deviceTypeCallBack;
        }


        /**
         * Takes one complete received frame. A frame that fails isValidData is dropped without any
         * callback or broadcast. A valid frame's payload starts after the code byte and is
         * bytes[1] - 1 long, because the length byte also counts the code. Every parser below ends
         * up in the catch if the payload is shorter than the offsets it reads. That exception also
         * skips the broadcast after the switch.
         */
        public void dataParse (byte[]bytes)
        {

            try {
                Map<Integer, Object> map = new HashMap<>();
                if (isValidData(bytes)) {
                    // For the 5-byte frame FE 01 0B lo hi, bytes[1] - 1 is 0, so the payload is
                    // empty. Parsers that read data[data.length - 1] then throw into the catch.
                    byte[] data = DigitalTrans.byteSub(bytes, 3, bytes[1] - 1);
                    switch (bytes[2]) {
                        case 0x01:
                            // ParseCODE_01 drops the last payload byte, the error code, before
                            // decoding, so both listeners get only the name text.
                            String deviceName = ParseCODE_01(data);
                            if (deviceTypeCallBack != null) {
                                // The type listener also receives the raw frame, with start byte,
                                // length, code and CRC still attached.
                                deviceTypeCallBack.CallBack(bytes, deviceName.toString());
                            }
                            if (command01CallBack != null) {
                                command01CallBack.callBack(deviceName.toString());
                            }
                            break;
                        case 0x02: {
                            VersionInfo versionInfo = ParseCODE_02(data);
                            if (softwareVersionCallBack != null) {
                                softwareVersionCallBack.CallBack(versionInfo);
                            }
                            KLog.i(TAG, "软硬件版本->" + bytes[2] + "\n数据解析:" + new Gson().toJson(versionInfo));
                            break;
                        }
                        case 0x03: {
                            // The reply holds two text fields: four bytes from offset 0, then a
                            // second field read from offset 4. Both are decoded as UTF-8.
                            byte data1[] = DigitalTrans.byteSub(data, 0, 4);
                            byte data2[] = DigitalTrans.byteSub(data, 4, 6);
                            if (command03CallBack != null) {
                                command03CallBack.callBack(
                                        new String(data1, StandardCharsets.UTF_8),
                                        new String(data2, StandardCharsets.UTF_8));
                            }
                            break;
                        }
                        case 0x04: {

                            SystemTime systemTime = ParseCODE_04(data);
                            KLog.i(TAG, "时间校准" + bytes[2] + "\n数据解析:" + new Gson().toJson(systemTime));
                            if (command04CallBack != null) {
                                command04CallBack.CallBack(systemTime);
                            }
                            break;
                        }
                        case 0x05:
                            // Same time layout as case 0x04, but parseCODE_05 builds the year from
                            // hex text and sets no error code.
                            SystemTime systemTime = parseCODE_05(data);
                            if (timeSyncCallBack != null) {
                                timeSyncCallBack.CallBack(systemTime);
                            }

                            break;
                        case 0x06:
                            // The whole frame is logged here, and ParseCODE_06 logs the payload
                            // again, so one battery reply gives two log lines.
                            print(bytes);
                            PowerSupplyInformation powerSupplyInformation = ParseCODE_06(data);
                            map.put(0x06, powerSupplyInformation);
                            if (batteryInfoCallBack != null) {
                                batteryInfoCallBack.CallBack(powerSupplyInformation);
                            }
                            break;
                        case 0x08: {
                            // Only the first two payload bytes matter. They are combined low byte
                            // first into the value the state listener receives.
                            byte[] data1 = DigitalTrans.byteSub(data, 0, 2);
                            int x = DigitalTrans.LByteArray2Int(data1);
                            if (stateChangeListener != null) {
                                stateChangeListener.StateChange(x);
                            }
                            KLog.i(TAG, "指令--日志操作>" + bytes[2] + "\n数据解析:" + Arrays.toString(data));

                            break;
                        }
                        //读取日志
                        case 0x09:

                            KLog.i(TAG, "日志读取-->" + bytes[2] + Arrays.toString(data));
                            // Uses the private lowercase parseCODE_09 with the record layout, not
                            // the static ParseCODE_09.
                            RecordData recordData=parseCODE_09(data);
                            if (recordCallBack != null) {
                                recordCallBack.StateChange(recordData);
                            }
                            break;
                        case 0x0A:
                            KLog.i(TAG, "指令-->" + bytes[2] + "\n数据解析:" + Arrays.toString(data));
                            SetUseTime setUseTime = ParseCODE_0A(data);
                            if (setDeviceCanUseDaysCallBack != null) {
                                setDeviceCanUseDaysCallBack.CallBack(setUseTime);
                            }

                            break;
                        case 0x0B:
                            LeftUseTime leftUseTime = ParseCODE_0B(data);
                            KLog.i(TAG, "读取设备剩余使用时间-->" + bytes[2] + "\n数据解析:" + new Gson().toJson(leftUseTime));
                            if (canUseDaysCallBack != null) {
                                canUseDaysCallBack.CallBack(leftUseTime);
                            }
                            break;
                        case 0x0E:
                            KLog.i(TAG, "蓝牙锁定状态-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                            if (bleLockStatusCallBack != null) {
                                // Passes the first two payload bytes unchanged, so this reply
                                // needs at least two payload bytes.
                                bleLockStatusCallBack.CallBack(data[0], data[1]);
                            }
                            break;
                        case 0x0F:
                            KLog.i(TAG, "下发电刺激程序-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                            // A 0x0F reply fills only the frequency and pulse fields. A 0x10
                            // reply, sent to the same listener, fills only the duration and timing
                            // fields. Each object the listener receives therefore carries one
                            // half, and the other half holds the defaults StimulationPlan starts
                            // with.
                            StimulationPlan stimulationPlan = ParseCODE_0F(data);
                            if (stimulationPlanCallBack != null) {
                                stimulationPlanCallBack.CallBack(stimulationPlan);
                            }
                            break;
                        case 0x10:
                            KLog.i(TAG, "下发电刺激程序治疗时长-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                            stimulationPlan = ParseCODE_10(data);
                            if (stimulationPlanCallBack != null) {
                                stimulationPlanCallBack.CallBack(stimulationPlan);
                            }
                            break;
                        // Cases 0x11 through 0x16 have no break, so control falls through. Code
                        // 0x14 logs the 0x14, 0x15 and 0x16 lines, then its payload is parsed as a
                        // 0x17 status and sent to the status listener. These replies must
                        // therefore carry the full ten-byte status layout.
                        case 0x11:
                            KLog.i(TAG, "当前强度增加电刺激强度1个单位（0.5mA）-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                        case 0x12:
                            KLog.i(TAG, "当前强度减少电刺激强度1个单位（0.5mA）-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                        case 0x13:
                            KLog.i(TAG, "直接调整电刺激强度）-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                        case 0x14:
                            KLog.i(TAG, "暂停电刺激输出）-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                        case 0x15:
                            KLog.i(TAG, "继续电刺激输出-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                        case 0x16:
                            KLog.i(TAG, "停止电刺激输出-->" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                        case 0x17:
                            StimulationStatus stimulationStatus = parseCODE_17(data);
                            KLog.i(TAG, "电刺激状态查询-->" + bytes[2] + "\n数据解析:" + new Gson().toJson(stimulationStatus));

                            if (stimulationStatusCallBack != null) {
                                stimulationStatusCallBack.CallBack(stimulationStatus);
                            }
                            break;
                        case 0x18:
                            KLog.i(TAG, "指令-->异常上报" + bytes[2] + "\n数据解析:" + DigitalTrans.byte2HexStr(data));
                            // The returned message text is not used here. ParseCODE_18 shows a
                            // toast itself for some codes. The payload is broadcast here and again
                            // after the switch, so receivers get a 0x18 payload twice.
                            ParseCODE_18(data);
                            SendBroadcastUtil.send(data, bytes[2], "jpd.action.BLE_RECEIVE");

                            break;
                        case 0x19: {
                            // Inflate and deflate replies are only decoded and logged. No listener
                            // is called, and the payload still goes out in the broadcast after the
                            // switch.
                            InflatableResponse responses = ParseCODE_19(data);
                            KLog.i(TAG, "指令-->充气" + bytes[2] + "\n数据解析:" + new Gson().toJson(responses));

                        }
                        break;

                        case 0x1A: {
                            VentingResponse responses = ParseCODE_1A(data);
                            KLog.i(TAG, "指令-->放气" + bytes[2] + "\n数据解析:" + new Gson().toJson(responses));

                        }
                        break;
                        case 0x1B:
                            PressureStatus status = ParseCODE_1B(data);
                            if (pressureStatusCallBack != null) {
                                pressureStatusCallBack.CallBack(status);
                            }
                            break;
                        case 0x1C:
                        case 0x1D:
                            if (writeDeviceInfoCallBack != null) {
                                // Decodes the whole payload, trailing byte included, with the
                                // platform default charset, unlike the UTF-8 used for codes 0x01
                                // and 0x03.
                                writeDeviceInfoCallBack.CallBack(new String(data));
                            }
                            break;
                        default:

                            break;
                    }
                    // Runs for every valid frame, including codes with no case. Receivers of the
                    // receive action therefore see every payload tagged with its code, whether or
                    // not a listener exists.
                    SendBroadcastUtil.send(data, bytes[2], "jpd.action.BLE_RECEIVE");

                }


            } catch (Exception e) {
                // Any exception is printed and swallowed, including short payloads and exceptions
                // thrown by listeners. Listeners already called stay called, but the final
                // broadcast is skipped.
                e.printStackTrace();
            }

        }

    /**
     * Record layout: serial number in bytes 0-1, then minute, hour, day and month in bytes 2-5,
     * year in bytes 6-7, program number in byte 8. The last three bytes are a two-byte treatment
     * length and the error code. With a 12-byte payload, the treatment length sits in bytes 9-10
     * and the error code in byte 11. The two-byte values are read low byte first, the same order
     * syncTime writes.
     */
    private RecordData parseCODE_09(byte[] data) {
        RecordData recordData=new RecordData();
        byte[] data1 = DigitalTrans.byteSub(data, 0, 2);
        int x = DigitalTrans.LByteArray2Int(data1);
        byte[] data2 = DigitalTrans.byteSub(data, 6, 2);
        int year = DigitalTrans.LByteArray2Int(data2);
        byte[] data3 = DigitalTrans.byteSub(data, data.length-3, 2);
        int lengthOfTreatment = DigitalTrans.LByteArray2Int(data3);
        recordData.serialNumber=x;
        recordData.minute=data[2];
        recordData.hour=data[3];
        recordData.day=data[4];
        recordData.month=data[5];
        recordData.year=year;
        recordData.programSerialNumber=data[8];
        recordData.lengthOfTreatment=lengthOfTreatment;
        recordData.errCode=data[data.length-1];
        return recordData;
    }

    /**
     * Needs at least ten payload bytes: id, a two-byte countdown, run state, work state, strength
     * and load state for channel A, then for channel B, and finally the error code.
     */
    public static StimulationStatus parseCODE_17( byte[] data) {
        StimulationStatus status = new StimulationStatus();
        byte[] data1 = DigitalTrans.byteSub(data, 1, 2);
        int x = DigitalTrans.LByteArray2Int(data1);
        status.id = data[0];
        status.countdown = x;
        status.runState = data[3];
        status.workState = data[4];
        // Strengths are read unsigned, so a byte 0xC8 gives 200 rather than -56. The other
        // single-byte fields take the raw signed byte.
        status.strengthA = Byte.toUnsignedInt(data[5]);
        status.loadStateA = data[6];
        status.strengthB = Byte.toUnsignedInt(data[7]);
        status.loadStateB = data[8];
        status.errCode = data[9];
        return status;
    }


    // 设备名称（去掉末尾异常码）
    public String ParseCODE_01(byte[] data) {

        byte[] data1 = new byte[1];

        data1[0] = data[data.length - 1];

        byte[] data2 = new byte[data.length - 1];

        for (int i = 0; i < data.length - 1; i++) {

            data2[i] = data[i];

        }

        return new String(data2, StandardCharsets.UTF_8);
    }

    //主板、从板软硬件版本
    public static VersionInfo ParseCODE_02(byte[] data) {
        VersionInfo versionInfo = new VersionInfo();
        // Besides the log line, each byte also goes to standard output one per line.
        KLog.i(TAG, Arrays.toString(data));
        for (int i = 0; i < data.length; i++) {
            System.out.println(data[i]);
        }
        String mainSoftwareVersion =
                (data[1] >> 4 & 0xf)
                        + "." + (data[0] >> 6 & 0x3f | (data[1] & 0xf) << 2)
                        + "." + (data[0] & 0xf);
        String slaveSoftwareVersion =
                (data[3] >> 4 & 0xf)
                        + "." + ((data[3] & 0xf) << 2 & 0xf | data[2] >> 6 & 0xf)
                        + "." + (data[2] & 0xf);
        String mainHardwareVersion =
                (int) data[5] + "." + (int) data[4];
        String slaveHardwareVersion =
                (int) data[7] + "." + (int) data[6];

        versionInfo.MainControlSoftwareVersion = mainSoftwareVersion;
        versionInfo.SlaveSoftwareVersion = slaveSoftwareVersion;
        versionInfo.MainControlHardwareVersion = mainHardwareVersion;
        versionInfo.SlaveHardwareVersion = slaveHardwareVersion;
        versionInfo.errCode = data[data.length - 1];
        return versionInfo;
    }

    /**
     * Decodes the same first four bytes that dataParse's 0x03 case turns into its first string.
     */
    public static String ParseCODE_03(byte[] data) {

        KLog.i("需要解析的数据查询设备编号--->" + Arrays.toString(data));
        byte data1[] = DigitalTrans.byteSub(data, 0, 4);
        KLog.i("需要解析的数据--->" + Arrays.toString(data1));

        return new String(data1, StandardCharsets.UTF_8);
    }

    /**
     * Layout: second, minute, hour, day and month in bytes 0-4, then the year in bytes 5-6 read
     * low byte first, and the error code in the last byte. This is the layout syncTime writes,
     * plus the error code.
     */
    public static SystemTime ParseCODE_04(byte[] data) {
        SystemTime systemTime = new SystemTime();
        systemTime.second = data[0];
        systemTime.minute = data[1];
        systemTime.hour = data[2];
        systemTime.day = data[3];
        systemTime.month = data[4];
        byte[] xx = DigitalTrans.byteSub(data, 5, 2);
        int year = DigitalTrans.LByteArray2Int(xx);
        systemTime.year = year;
        systemTime.errCode=data[data.length-1];
        return systemTime;
    }

    /**
     * Fixed four-byte layout: power type, battery status, battery level, error code. Bytes past
     * index 3 are ignored.
     */
    public static PowerSupplyInformation ParseCODE_06(byte[] data) {

        print(data);
        PowerSupplyInformation powerSupplyInformation = new PowerSupplyInformation();
        powerSupplyInformation.powerType = data[0];
        powerSupplyInformation.batteryStatus = data[1];
        powerSupplyInformation.batteryPower = data[2];
        powerSupplyInformation.errCode = data[3];

        return powerSupplyInformation;
    }


    /**
     * Writes each byte as two lowercase hex digits after a space, so {0xFE, 0x05} becomes " fe
     * 05". It always logs at error level under the PowerSupplyInformation tag, whichever caller
     * uses it.
     */
    public static void print(byte[] buf) {
        String res = "";
        for (int i = 0; i < buf.length; i++) {
            int n = buf[i] & 0xFF;
            String stmp = Integer.toHexString(n);
            res = res + " " + (stmp.length() == 1 ? "0" + stmp : stmp);
        }
        Log.e("PowerSupplyInformation", res.toString());
    }


    /**
     * Three-byte setting days and two-byte setting minutes, then three-byte remaining days and
     * two-byte remaining minutes, at offsets 0, 3, 5 and 8. The lock flag and error code are taken
     * from the end, so a twelve-byte payload puts them at 10 and 11.
     */
    public static LeftUseTime ParseCODE_0B(byte[] data) {
        byte[] data1 = DigitalTrans.byteSub(data, 0, 3);
        int days2Setting = DigitalTrans.LByteArray2Int(data1);
        Log.e("receiverUpdate", "days2Setting" + days2Setting);
        byte[] data2 = DigitalTrans.byteSub(data, 3, 2);
        int settingMinutes = DigitalTrans.LByteArray2Int(data2);
        Log.e("receiverUpdate", "settingMinutes" + settingMinutes);

        byte[] data3 = DigitalTrans.byteSub(data, 5, 3);
        int leftDays = DigitalTrans.LByteArray2Int(data3);

        byte[] data4 = DigitalTrans.byteSub(data, 8, 2);
        int leftMinutes = DigitalTrans.LByteArray2Int(data4);


        LeftUseTime leftUseTime = new LeftUseTime();
        leftUseTime.settingDays = days2Setting;
        leftUseTime.settingMinutes = settingMinutes;
        leftUseTime.leftDays = leftDays;
        leftUseTime.leftMinutes = leftMinutes;
        leftUseTime.lockStatus = data[data.length - 2];
        leftUseTime.errCode = data[data.length - 1];
        return leftUseTime;
    }

    /**
     * Reads only the five setting bytes from the front and the error code from the end. Any bytes
     * between them are ignored.
     */
    public static SetUseTime ParseCODE_0A(byte[] data) {
        byte[] data1 = DigitalTrans.byteSub(data, 0, 3);
        int days2Setting = DigitalTrans.LByteArray2Int(data1);
        byte[] data2 = DigitalTrans.byteSub(data, 3, 2);
        int settingMinutes = DigitalTrans.LByteArray2Int(data2);
        SetUseTime setUseTime = new SetUseTime();
        setUseTime.settingDays = days2Setting;
        setUseTime.settingMinutes = settingMinutes;
        setUseTime.errCode = data[data.length - 1];
        return setUseTime;
    }

    /**
     * Reads back the 13-byte layout setPlan writes, plus the error code in the last byte. A
     * program id is followed by four frequency and pulse pairs, each pulse two bytes low first. A
     * pulse sent as 2C 01 comes back as 300.
     */
    public static StimulationPlan ParseCODE_0F(byte[] data) {

        byte deviceProgramId = data[0];
        byte fre1 = data[1];
        byte[] data1 = DigitalTrans.byteSub(data, 2, 2);
        int pulse1 = DigitalTrans.LByteArray2Int(data1);
        byte fre2 = data[4];
        byte[] data2 = DigitalTrans.byteSub(data, 5, 2);
        int pulse2 = DigitalTrans.LByteArray2Int(data2);

        byte fre3 = data[7];
        byte[] data3 = DigitalTrans.byteSub(data, 8, 2);
        int pulse3 = DigitalTrans.LByteArray2Int(data3);

        byte sleepFre = data[10];
        byte[] data4 = DigitalTrans.byteSub(data, 11, 2);
        int sleepPulse = DigitalTrans.LByteArray2Int(data4);

        byte errCode = data[data.length - 1];

        StimulationPlan plan = new StimulationPlan();
        plan.deviceProgramId = deviceProgramId;
        plan.fre1 = fre1;
        plan.pulse1 = pulse1;
        plan.fre2 = fre2;
        plan.pulse2 = pulse2;
        plan.fre3 = fre3;
        plan.pulse3 = pulse3;
        plan.sleepFre = sleepFre;
        plan.sleepPulse = sleepPulse;
        plan.errCode = errCode;
        return plan;
    }

    /**
     * Mirrors setPlanArgs2's six bytes, but stores rise and drop times as the raw bytes. A rise
     * time that setPlanArgs2 sent as 15 after scaling by ten arrives here as 15.
     */
    public static StimulationPlan ParseCODE_10(byte[] data) {

        byte[] data1 = DigitalTrans.byteSub(data, 0, 2);
        int duration = DigitalTrans.LByteArray2Int(data1);
        byte riseTime = data[2];
        byte dropTime = data[3];
        byte workTime = data[4];
        byte sleepTime = data[5];
        byte errCode = data[data.length - 1];
        StimulationPlan plan = new StimulationPlan();
        plan.duration = duration;
        plan.riseTime = riseTime;
        plan.dropTime = dropTime;
        plan.workTime = workTime;
        plan.sleepTime = sleepTime;
        plan.errCode = errCode;


        return plan;
    }

    /**
     * Any non-zero second byte counts as treating.
     */
    public static PressureStatus ParseCODE_1B(byte[] data) {
        byte pressureLevel = data[0];
        byte isTreating = data[1];
        byte errCode = data[2];
        return new PressureStatus(pressureLevel, isTreating != 0, errCode);
    }

    /**
     * The whole payload goes through byte2HexStr and then Integer.parseInt with radix 16, so the
     * switch sees the numeric value of that hex text. Text that is not a plain hex number
     * throws, and dataParse then skips both broadcasts. Only codes 2, 3, 15 and 16 raise a toast;
     * any value not listed returns 未知异常.
     */
    public static String ParseCODE_18(byte[] data) {
        int x = Integer.parseInt(DigitalTrans.byte2HexStr(data), 16);
        // dataParse discards the returned text, so for error replies the toasts are the only
        // user-facing effect of this method.
        String errMsg = "未知异常";
        switch (x) {
            case 1:
                errMsg = "功能板连接异常";
                break;
            case 2:
                errMsg = "电刺激升压系统异常";
                Toaster.show(errMsg);
                break;
            case 3:
                errMsg = "电池电量低、停止输出";
                Toaster.show(errMsg);
                break;
            case 4:
                errMsg = "设置参数错误";
                break;
            case 5:
                errMsg = "没有连接电池";
                break;
            case 6:
                errMsg = "漏气";
                break;
            case 7:
                errMsg = "压力超过极限值";
                break;
            case 8:
                errMsg = "放气失败";
                break;
            case 9:
                errMsg = "设备使用期限到期";
                break;
            case 10:
                errMsg = "设备治疗期限到期";
                break;
            case 11:
                errMsg = "存储异常";
                break;
            case 12:
                errMsg = "读取异常";
                break;
            case 13:
                errMsg = "已锁定使用时长请先解除再设定";
                break;
            case 14:
                errMsg = "蓝牙控制或解锁失败";
                break;
            case 15:
                errMsg = "充电异常";
                Toaster.show(errMsg);
                break;
            case 16:
                errMsg = "设备关机";
                Toaster.show(errMsg);
                break;
        }
        return errMsg;
    }

    /**
     * Three bytes: valve value, limit value, error code.
     */
    public static InflatableResponse ParseCODE_19(byte[] data) {
        InflatableResponse responses = new InflatableResponse();
        responses.valveValue = data[0];
        responses.limitValues = data[1];
        responses.errCode = data[2];
        return responses;
    }

    /**
     * Two bytes: valve value, then error code.
     */
    public static VentingResponse ParseCODE_1A(byte[] data) {
        VentingResponse responses = new VentingResponse();
        responses.valveValue = data[0];
        responses.errCode = data[1];
        return responses;
    }

    /**
     * Uses the remaining-use-time offsets of ParseCODE_0B rather than the record layout.
     * dataParse's 0x09 case goes through the private parseCODE_09 instead.
     */
    public static LeftUseTime ParseCODE_09(byte[] data) {
        LeftUseTime leftUseTime = new LeftUseTime();
        byte[] data1 = DigitalTrans.byteSub(data, 0, 3);
        int days2Setting = DigitalTrans.LByteArray2Int(data1);


        byte[] data2 = DigitalTrans.byteSub(data, 3, 2);
        int settingMinutes = DigitalTrans.LByteArray2Int(data2);


        byte[] data3 = DigitalTrans.byteSub(data, 5, 3);
        int leftDays = DigitalTrans.LByteArray2Int(data3);

        byte[] data4 = DigitalTrans.byteSub(data, 8, 2);
        int leftMinutes = DigitalTrans.LByteArray2Int(data4);


        System.out.println("使用锁定标志:" + (int) data[data.length - 2]);
        System.out.println("异常代码:" + (int) data[data.length - 1]);
        return leftUseTime;
    }

    /**
     * The year is rebuilt by placing the high byte's hex text before the low byte's and parsing
     * the result as base 16. A low byte 0x10 and high byte 0x02 give "0210", which is 528. This
     * relies on each byte becoming two hex digits.
     */
    public static SystemTime parseCODE_05(byte[] data) {

        byte second = data[0];
        byte minute = data[1];
        byte hour = data[2];
        byte day = data[3];
        byte month = data[4];
        byte yearLow = data[5];
        byte yearHigh = data[6];

        // 年份为小端两字节：高位在data[6]，低位在data[5]
        String hexString = DigitalTrans.bytesToHexString(new byte[]{yearHigh}) + DigitalTrans.bytesToHexString(new byte[]{yearLow});
        int year = Integer.parseInt(hexString, 16);
        SystemTime systemTime = new SystemTime();
        systemTime.year = year;
        systemTime.month = month;
        systemTime.day = day;
        systemTime.hour = hour;
        systemTime.minute = minute;
        systemTime.second = second;
        return systemTime;
    }

    /**
     * A frame is accepted only when it starts with 0xFE, its total length equals the length byte
     * plus four (start, length, and two CRC bytes), and its trailing CRC matches. Empty input and
     * a lone start byte both return false.
     */
    private static boolean isValidData(byte[] data) {
        if (data.length > 0) {
            if (data[0] != (byte) 0xFE) {
                return false;
            }
            if (data.length > 1) {
                byte byt = data[1];
                if (data.length != byt + 4) {
                    return false;
                }
                // The CRC is recomputed over everything except the last two bytes, the same span
                // getCommandWithParameters covers when sending.
                byte[] byteSub = DigitalTrans.byteSub(data, 0, data.length - 2);
                int crcSum = getCRC(byteSub);
                byte one = data[data.length - 1];
                byte addOne = data[data.length - 2];
                byte[] bytes = {addOne};
                byte[] bytes1 = {one};
                // The CRC is stored low byte then high byte, so the high byte's hex goes first.
                // Low 0x60 and high 0xD0 give "d060", which is 0xD060.
                int i = Integer.parseInt( DigitalTrans.bytesToHexString(bytes1)+DigitalTrans.bytesToHexString(bytes), 16);
                //校验码
                if (crcSum==i){
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * CRC-16 in the reflected form, with polynomial 0xA001 and start value 0xFFFF, as used by
     * Modbus RTU. Each byte is XORed into the low end, then shifted out bit by bit. The result is
     * never inverted, and callers split it into a low and a high byte.
     */
    public static int getCRC(byte[] bytes) {
        int crc = 0xFFFF; // 16位CRC寄存器初始化0xFFFF
        int polynomial = 0xA001; // 生成多项式0xA001为低位优先算法
        int i, j;
        int byteValue, temp2;
        for (i = 0; i < bytes.length; i++) {
            byteValue = bytes[i] & 0x00ff;
            crc ^= byteValue;
            for (j = 0; j < 8; j++) {
                if ((crc & 0x0001) != 0) {
                    crc = crc >> 1;
                    crc ^= polynomial;
                } else
                    crc = crc >> 1;
            }
        }
        return crc;
    }


    /**
     * Returns only the 13 parameter bytes, with no start byte, length or CRC.
     * getCommandWithParameters is what adds those. Pulses go low byte first, so pulse1 = 300
     * (0x012C) gives command[2] = 0x2C and command[3] = 0x01. Only the low 16 bits of each pulse
     * are sent.
     */
    public static byte[] setPlan(StimulationPlan plan) {
        byte[] command = new byte[13];
        command[0] = (byte) plan.deviceProgramId;
        command[1] = (byte) plan.fre1;
        command[2] = (byte) (plan.pulse1 );
        command[3] = (byte) (plan.pulse1 >>8);
        command[4] = (byte) plan.fre2;
        command[5] = (byte) (plan.pulse2);
        command[6] = (byte) (plan.pulse2>>8);
        command[7] = (byte) plan.fre3;
        command[8] = (byte) (plan.pulse3);
        command[9] = (byte) (plan.pulse3>>8);
        command[10] = (byte) plan.sleepFre;
        command[11] = (byte) (plan.sleepPulse);
        command[12] = (byte) (plan.sleepPulse>>8);
        return command;
    }

    /**
     * Duration is sent low byte first: 90 becomes 5A 00. Rise and drop times are multiplied by ten
     * and truncated, so a rise time of 1.5 is sent as 15. Values over 25.5 wrap around in the
     * single byte.
     */
    public static byte[] setPlanArgs2(StimulationPlan plan) {
        byte[] command = new byte[6];
        command[0] = (byte) ((int) plan.duration);
        command[1] = (byte) (((int) plan.duration) >> 8);
        command[2] = (byte) ((int) (plan.riseTime * 10));
        command[3] = (byte) ((int) (plan.dropTime * 10));
        command[4] = (byte) plan.workTime;
        command[5] = (byte) plan.sleepTime;
        return command;
    }

    /**
     * Same order ParseCODE_04 and parseCODE_05 read: second, minute, hour, day, month, then the
     * year low byte first. A year of 528 gives command[5] = 0x10 and command[6] = 0x02.
     */
    public static byte[] syncTime(SystemTime plan) {
        byte[] command = new byte[7];

        command[0] = (byte) plan.second;
        command[1] = (byte) plan.minute;
        command[2] = (byte) plan.hour;
        command[3] = (byte) plan.day;
        command[4] = (byte) plan.month;
        command[5] = (byte) (plan.year);
        command[6] = (byte) (plan.year >>8);
        return command;
    }

}
