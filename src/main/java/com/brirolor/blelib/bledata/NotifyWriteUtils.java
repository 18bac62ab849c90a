/*
 * Queues outgoing frames to a BLE peripheral, and rebuilds and dispatches the frames it notifies
 * back. write stamps a checksum into each command and appends it to a shared static queue. sendRun
 * runs on a dedicated handler thread and sends the head of that queue in MTU-sized packets; for
 * frames whose first byte is -32 it holds the queue until an ack (head byte 14) or a timeout.
 * Notifications on the data characteristic go through onChange to dataHandle, which joins
 * fragments, verifies the checksum, answers with an ack frame and dispatches on the command byte
 * at offset 4. dataStatus tracks the connect-time sync that onNotifySuccess starts, and restAll
 * wipes the queue, the timeout and any partial frame.
 */
package com.brirolor.blelib.bledata;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.brirolor.blelib.BleDeviceConfig;
import com.brirolor.blelib.BleManager;
import com.brirolor.blelib.WriteCommandToBle;
import com.brirolor.blelib.bean.DeviceBean;
import com.brirolor.blelib.bean.DeviceFunBean;
import com.brirolor.blelib.bluetooth.BleBluetooth;
import com.brirolor.blelib.callback.BleStateListener;
import com.brirolor.blelib.enums.DataStatus;
import com.brirolor.blelib.ota.AppConfig;
import com.brirolor.blelib.util.BleStateUtils;
import com.brirolor.blelib.util.HexUtil;
import com.brirolor.blelib.util.JsonUtils;
import com.brirolor.blelib.util.LogUtils;
import com.brirolor.blelib.util.SpUtils;
import com.brirolor.blelib.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 数据处理
 */
public class NotifyWriteUtils implements BleStateListener {

    /**
     * Created lazily by getInstance; creating it also registers this object for GATT callbacks and
     * starts the write thread.
     */
    private static NotifyWriteUtils mInstance = null;
    /**
     * Pending frames that already carry their checksum byte; index 0 is the frame being sent or
     * awaiting an ack, and it is removed only after all its packets are written.
     */
    private static final List<byte[]> commandList = new ArrayList<>();
    /**
     * Frame being rebuilt from notifications; null means no frame is in progress, so the next
     * notification is read as a frame start.
     */
    private static byte[] receiveBytes = null;
    /**
     * Set when sendRun takes a frame and cleared by resetStatus or timeoutRun; while it is set,
     * write only queues and does not post sendRun.
     */
    private static boolean isSending = false;
    /**
     * SYNCHRONIZE is entered once the data notification is enabled, and it decides what the
     * replies to commands 0, 9 and 2 trigger.
     */
    private DataStatus dataStatus = DataStatus.IDLE;
    private Handler threadHandler;
    public static final String SHARED_BIND_CODE = "device_bind_code";
    /**
     * Next free offset in receiveBytes while a frame spans several notifications.
     */
    private int destPos = 0;
    /**
     * While true, read and write return at once, so commands issued then are dropped rather than
     * queued.
     */
    private boolean isOTA = false;

    private NotifyWriteUtils() {
        BleBluetooth.getInstance().addConnectGattCallback(this);

        // sendRun, its packet pauses and both timeouts all run on this single looper thread, so
        // sends never overlap one another.
        HandlerThread handlerThread = new HandlerThread("writeThread");
        handlerThread.start();

        threadHandler = new Handler(handlerThread.getLooper());
    }

    public static NotifyWriteUtils getInstance() {
        if (mInstance == null) {
            mInstance = new NotifyWriteUtils();
        }
        return mInstance;
    }

    public void read(String serviceUUID, String characteristicUUID){
        if (isOTA) {
            return;
        }
        BleBluetooth.getInstance().readData(serviceUUID, characteristicUUID);
    }

    /**
     * A null cmd queues nothing and only restarts sending; resetStatus relies on this to push out
     * the next queued frame.
     */
    public void write(byte[] cmd) {

        LogUtils.d("write isNotifyOpen: " + isSending + "  isOTA: " + isOTA);
        if (isOTA) {
            return;
        }

        if (cmd != null) {
            cmd = addSumCheck(cmd);
            commandList.add(cmd);
        }
        // If a frame is already in flight, the new one waits in the queue until resetStatus posts
        // sendRun again.
        if (!isSending && commandList.size() != 0) {
            threadHandler.post(sendRun);
        }
    }

    /**
     * Writes one raw packet to the fixed data characteristic with no checksum and no queueing;
     * sendRun calls it once per fragment.
     */
    public boolean writeData(byte[] cmd) {
        return BleBluetooth.getInstance().writeData(cmd, "81eea001-e735-49ec-8a11-7e32cae1e14e", "81eea003-e735-49ec-8a11-7e32cae1e14e");
    }

    private final Runnable sendRun = new Runnable() {
        @Override
        public void run() {

            try {
                if (!isSending && commandList.size() != 0) {
                    isSending = true;

                    byte[] cmd = commandList.get(0);
                    // The first byte is kept now because cmd is replaced by shorter remainders
                    // below, and it later decides whether to wait for an ack.
                    byte index = cmd[0];

                    // Three bytes of the MTU are left for the ATT write header, so MTU 23 gives
                    // 20-byte packets.
                    int maxDataPacketLength = BleBluetooth.getInstance().getPeripheralMtu() - 3;

                    if(cmd.length <= maxDataPacketLength){
                        writeData(cmd);
                    }else{
                        byte[] tempCmd;
                        // split the command into MTU-sized packets
                        while(cmd.length > maxDataPacketLength){
                            tempCmd = new byte[maxDataPacketLength];
                            System.arraycopy(cmd, 0, tempCmd, 0, maxDataPacketLength);

                            int remainderLength = cmd.length - maxDataPacketLength;
                            byte[] remainder = new byte[remainderLength];
                            System.arraycopy(cmd, maxDataPacketLength, remainder, 0, remainderLength);

                            writeData(tempCmd);

                            Thread.sleep(20);
                            cmd = remainder;
                        }
                        writeData(cmd);
                    }

                    // The frame leaves the queue only after every packet of it has been written.
                    if (commandList.size() > 0) {
                        commandList.remove(0);
                    }

                    // A frame starting with -32 stays in flight until the device acks it or 100 s
                    // pass; any other frame releases the queue at once so the next one is sent.
                    if (index == -32) {
                        threadHandler.postDelayed(timeoutRun, 1000 * 100);
                    } else {
                        resetStatus();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs when an awaited ack does not come, and also 10 s after a checksum error. In OTA mode it
     * wipes all state; otherwise it drops the link and clears isSending, leaving the queue in
     * place.
     */
    private final Runnable timeoutRun = () -> {
        if (isOTA) {
            mInstance.restAll();
        } else {
            LogUtils.e("timeoutRun send timeout ------");
            BleBluetooth.getInstance().disconnect();
            isSending = false;
        }
    };

    /**
     * 响应蓝牙数据
     */
    private void dataHandle(byte[] receiveDataBytes) {
        // At a frame start, head byte -32 opens a data frame that may span notifications, and 14
        // is an ack that fits in one. Any other head byte is ignored, because receiveBytes stays
        // null and the check below returns.
        if (receiveBytes == null) {
            byte head = receiveDataBytes[0];
            if (head == -32) {
                // The declared length is big-endian in bytes 1 and 2, and the buffer adds four
                // bytes; e.g. 0x00 0x10 gives 16 and a 20-byte buffer.
                int length = (receiveDataBytes[1] & 0xff) << 8;
                length += (receiveDataBytes[2] & 0xff);
                LogUtils.d("receive length == " + length + " total length == " + receiveDataBytes.length);
                receiveBytes = new byte[length+4];
                // A first notification longer than the buffer is cut to the buffer size.
                int copyLength = Math.min(receiveDataBytes.length, receiveBytes.length);
                System.arraycopy(receiveDataBytes, 0, receiveBytes, 0, copyLength);
                destPos = copyLength;
            } else if (head == 14) {
                LogUtils.d("receive ack ------");
                // An ack ends the wait for the frame in flight and releases the next queued frame
                // before the ack itself is handled.
                resetStatus();
                handleAck(receiveDataBytes);
                return;
            }
        } else {
            int length = receiveBytes.length;
            // Only the bytes that still fit in the buffer are copied, so destPos never passes its
            // end.
            int copyLength = Math.min(receiveDataBytes.length, length - destPos);
            System.arraycopy(receiveDataBytes, 0, receiveBytes, destPos, copyLength);
            destPos += copyLength;
        }

        // Returns until exactly the declared frame size has been gathered.
        if (receiveBytes == null || destPos != receiveBytes.length) {
            return;
        }
        destPos = 0;

        // Same sum as addSumCheck: every signed byte except the checksum at index 3 is added, and
        // only the low eight bits are compared.
        int checkSum = 0;
        for (int i = 0; i < receiveBytes.length; i++) {
            if (i != 3) {
                checkSum += receiveBytes[i];
            }
        }

        // Every complete frame is answered with an ack that echoes its command (offset 4) and
        // index (offset 6), with status 0 on a match and 3 on a mismatch.
        if (receiveBytes[3] == (byte) (checkSum & 0xff)) {
            write(CommandGeneralUtils.buildAckResponseFrame(receiveBytes[4], receiveBytes[6], 0));
        } else {
            write(CommandGeneralUtils.buildAckResponseFrame(receiveBytes[4], receiveBytes[6], 3));//校验错误
            // On a mismatch the frame is not dispatched, and a 10 s timeout is armed in its place.
            resetTimeout();
            return;
        }

        // Command values not listed below are still acked but otherwise ignored.
        switch (receiveBytes[4]) {
            // Device function report: the protocol version is at offset 5 and capability bytes
            // start at offset 9. Each later field is read only if the frame is long enough and
            // otherwise defaults to false or 0, so shorter frames from older devices still parse.
            case 0: {
                int version = receiveBytes[5];
                BleDeviceConfig.PROTOCOL_VERSION = version;
                LogUtils.d("DEVICE_VERSION: " + version);

                DeviceFunBean deviceFun = new DeviceFunBean();
                deviceFun.setHaveGSenor(receiveBytes[9] == 1);

                // Version 0 sends the sensor function as a plain value; later versions pack it in
                // bits, where bit 6 enables step setting and bit 1 chooses 2 over 1.
                if (receiveBytes[5] == 0) {
                    deviceFun.setGSenorFun(receiveBytes[10]);
                } else {
                    boolean stepSetting = ((receiveBytes[10] >> 6) & 1) == 1;
                    if (stepSetting) {
                        deviceFun.setStepSetting(1);
                    }
                    deviceFun.setGSenorFun(((receiveBytes[10] >> 1) & 1) == 1 ? 2 : 1);
                }

                deviceFun.setHaveHr(receiveBytes[11] == 1);
                deviceFun.setHrFun(receiveBytes[12]);
                deviceFun.setHaveGps(receiveBytes[13] == 1);
                deviceFun.setGpsFun(receiveBytes[14]);

                if (receiveBytes.length >= 17) {
                    // Example: byte 15 = 0x23 sets carousel, clears 24-hour setting and contact,
                    // and gives platform 3; a low nibble of 0 or 1 both map to platform 1.
                    deviceFun.setHave24Setting((receiveBytes[15] & 0x40) == 0x40);
                    deviceFun.setHaveCarousel((receiveBytes[15] & 0x20) == 0x20);
                    deviceFun.setSupportContact((receiveBytes[15] & 0x10) == 0x10);
                    if ((receiveBytes[15] & 0x0F) == 0 || (receiveBytes[15] & 0x0F) == 1) {
                        deviceFun.setPlatform(1);
                    } else {
                        deviceFun.setPlatform(receiveBytes[15] & 0x0F);
                    }
                    // Bit 7 of byte 16 gives shape 1 or 2; e.g. 0xC0 gives shape 2 and OTA
                    // support.
                    deviceFun.setDeviceShape(((receiveBytes[16] & 0xff) >> 7) + 1);
                    deviceFun.setSupportOta((receiveBytes[16] & 0x40) == 0x40);
                    deviceFun.setSupportQrCode((receiveBytes[16] & 0x20) == 0x20);
                    deviceFun.setSupportRaiseToWakeTimeSet((receiveBytes[16] & 0x08) == 0x08);
                    deviceFun.setNewMessageProtocol((receiveBytes[16] & 0x04) == 0x04);
                    deviceFun.setSupportAlarm((receiveBytes[16] & 0x02) == 0x02);
                } else {
                    deviceFun.setHave24Setting(false);
                    deviceFun.setHaveCarousel(false);
                    deviceFun.setSupportContact(false);
                    deviceFun.setPlatform(1);
                    deviceFun.setDeviceShape(1);
                    deviceFun.setSupportOta(false);
                    deviceFun.setSupportQrCode(false);
                    deviceFun.setSupportRaiseToWakeTimeSet(false);
                    deviceFun.setNewMessageProtocol(false);
                    deviceFun.setSupportAlarm(false);
                }

                if (receiveBytes.length >= 18) {
                    deviceFun.setDeviceResolutionRatio(receiveBytes[17] & 0x0F);
                } else {
                    deviceFun.setDeviceResolutionRatio(0);
                }

                if (receiveBytes.length >= 19) {
                    deviceFun.setSupportDND((receiveBytes[18] & 0x80) == 0x80);
                    deviceFun.setSupportUnitSetting((receiveBytes[18] & 0x40) == 0x40);
                    deviceFun.setSupportProfileSetting((receiveBytes[18] & 0x20) == 0x20);
                    deviceFun.setSupport7Weather((receiveBytes[18] & 0x10) == 0x10);
                    deviceFun.setSupport20Notification((receiveBytes[18] & 0x08) == 0x08);
                    deviceFun.setLanguage5Bytes((receiveBytes[18] & 0x04) == 0x04);
                    deviceFun.setSupportHid((receiveBytes[18] & 0x02) == 0x02);
                    deviceFun.setSupportSos((receiveBytes[18] & 0x01) == 0x01);
                } else {
                    deviceFun.setSupportDND(false);
                    deviceFun.setSupportUnitSetting(false);
                    deviceFun.setSupportProfileSetting(false);
                    deviceFun.setSupport7Weather(false);
                    deviceFun.setSupport20Notification(false);
                    deviceFun.setLanguage5Bytes(false);
                    deviceFun.setSupportHid(false);
                    deviceFun.setSupportSos(false);
                }

                if (receiveBytes.length >= 20) {
                    // The top two bits of byte 19 give an NFC value from 0 to 3.
                    deviceFun.setNfcFlag((receiveBytes[19] & 0xC0) >> 6);
                } else {
                    deviceFun.setNfcFlag(0);
                }

                if (receiveBytes.length >= 21) {
                    deviceFun.setCodeFormat(receiveBytes[20]);
                } else {
                    deviceFun.setCodeFormat(0);
                }
                if (receiveBytes.length >= 22) {
                    deviceFun.setCustomDevice((receiveBytes[21] & 0x80) == 0x80);
                    deviceFun.setSupportNewWeather((receiveBytes[21] & 0x40) == 0x40);
                    deviceFun.setPairing((receiveBytes[21] & 0x10) == 0x10);
                } else {
                    deviceFun.setCustomDevice(false);
                    deviceFun.setSupportNewWeather(false);
                    deviceFun.setPairing(false);
                }
                if (receiveBytes.length >= 25) {
                    // On frames of 25 bytes or more, these two flags are read only for code format
                    // 8 and are left unset here for any other format.
                    if (deviceFun.getCodeFormat() == 8) {
                        deviceFun.setIs565Bmp((receiveBytes[24] & 0x10) == 0x10);
                        deviceFun.setIs8Bytes((receiveBytes[24] & 0x08) == 0x08);
                    }
                } else {
                    deviceFun.setIs565Bmp(false);
                    deviceFun.setIs8Bytes(false);
                }

                if (receiveBytes.length >= 26) {
                    deviceFun.setOTA((receiveBytes[25] & 0x80) == 0x80);
                    deviceFun.setSupportUserName((receiveBytes[25] & 0x40) == 0x40);
                } else {
                    deviceFun.setOTA(false);
                    deviceFun.setSupportUserName(false);
                }

                LogUtils.e("手表功能信息: " + JsonUtils.toJson(deviceFun) + "  dataStatus： " + dataStatus);
                // Stored globally before binding and pairing, so the code that runs next sees the
                // new capabilities.
                BleDeviceConfig.deviceFun = deviceFun;
                // During the connect sync on protocol version 1 or later, the bind command follows
                // the function report.
                if (dataStatus == DataStatus.SYNCHRONIZE && BleDeviceConfig.PROTOCOL_VERSION >= 1) {//手环绑定
                    write(getBindDevice());
                }
                // The pairing flag triggers a bond request to an address derived in createBond.
                if(BleDeviceConfig.deviceFun.isPairing()){
                    createBond();
                }
                break;
            }
            case 2: {
                BleDataProcessing.getInstance().parseSettingInfo(receiveBytes);
                break;
            }
            case 1: {
                // Index 3 ends the data sync: the sync timeout is cancelled and the status returns
                // to IDLE.
                BleDataProcessing.getInstance().parseSyncInfo(receiveBytes[6]);
                if (receiveBytes[6] == 3) {
                    threadHandler.removeCallbacks(SYNC_DATA_RUN);
                    dataStatus = DataStatus.IDLE;
                }
                break;
            }
            case 8: {
                // Bind reply: the binding result is at offset 9. The clock is then sent as a time
                // zone on protocol version 1 or later, or as device time on version 0.
                BleDataProcessing.getInstance().setBindInfo(receiveBytes[9]);

                if(BleDeviceConfig.PROTOCOL_VERSION >= 1){
                    WriteCommandToBle.setTimeZone(Utils.getCurrentTimeZone());
                }else{
                    WriteCommandToBle.setDeviceTime();
                }
            }
            // falls through: the sub-command is handled as for command 19
            case 19: {
                // The sub-command is the index at offset 6; 5 and 7 only log start and end, and 6
                // copies its payload.
                switch (receiveBytes[6]) {
                    case 5: {
                        LogUtils.d("EVENT_REMINDER_ID: " + "Start");

                        if (receiveBytes.length > 9) {
                            // The two limits are taken from offsets 10 and 12 of the notification
                            // just received, and only when the declared payload length is positive
                            // and that notification has more than 12 bytes.
                            int length = HexUtil.byte2IntLR(receiveBytes[7], receiveBytes[8]);
                            if (length > 0 && receiveDataBytes.length > 12) {
                                int index = 10;
                                byte requestMaxIndexFromWatch = receiveDataBytes[index];
                                index = index + 2;
                                AppConfig.getInstance().setMaxIndex(requestMaxIndexFromWatch);
                                byte requestMaxRingsFromWatch = receiveDataBytes[index];
                                AppConfig.getInstance().setMaxRingNum(requestMaxRingsFromWatch);
                            }
                        }
                        break;
                    }
                    case 6: {
                        if (receiveBytes.length > 9) {
                            LogUtils.d("receiveBytes: " + HexUtil.formatHexString(receiveBytes));
                            int length = HexUtil.byte2IntLR(receiveBytes[7], receiveBytes[8]);
                            // The payload length from offsets 7 and 8 must fit after the 9-byte
                            // prefix, or nothing is copied.
                            if (length < 0 || length > receiveBytes.length - 9) {
                                break;
                            }
                            byte[] deviceInfo = new byte[length];
                            System.arraycopy(receiveBytes, 9, deviceInfo, 0, length);

                            List<Integer> list = new ArrayList<>();
                        }
                        break;
                    }
                    case 7: {
                        LogUtils.d("EVENT_REMINDER_ID: " + "End");
                        break;
                    }
                }
                break;
            }
            case 4: {
                BleDataProcessing.getInstance().parseSportData(receiveBytes);
                break;
            }
            case 3: {
                BleDataProcessing.getInstance().parseHealthData(receiveBytes);
                break;
            }
        }

        // Clearing the buffer makes the next notification start a new frame.
        receiveBytes = null;
    }

    /**
     * Bonds with a derived address: the last byte of the connected address is XORed with 0x55
     * (0x50 | 0x05), so 0x3C becomes 0x69. The result is stored in BleDeviceConfig.btMac, a bond
     * is requested only when the device is not bonded yet, and any exception is only printed.
     */
    private void createBond() {
        try {
            String btMac = BleBluetooth.getInstance().getDeviceAddress();
            String front5Mac = btMac.substring(0, btMac.length() - 2);
            String lastMac = btMac.substring(btMac.length() - 2);
            byte[] bs = HexUtil.hexStringToBytes(lastMac);
            int result = bs[0] ^ (0x50 | 0x05);
            String desMac = HexUtil.toHexString(result);
            String newAddress = front5Mac + desMac.toUpperCase();
            BleDeviceConfig.btMac = newAddress;

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice remoteDevice = adapter.getRemoteDevice(newAddress);

            LogUtils.d("newAddress: " + newAddress + " " + remoteDevice.getBondState());
            if (remoteDevice != null && remoteDevice.getBondState() == BluetoothDevice.BOND_NONE) {
                remoteDevice.createBond();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the status back to IDLE if a data sync does not finish; reply index 3 of command 1
     * removes it from the handler.
     */
    private final Runnable SYNC_DATA_RUN = () -> {
        LogUtils.e("同步数据超时，重置状态");
        NotifyWriteUtils.getInstance().setDataStatus(DataStatus.IDLE);
    };

    /**
     * 处理设备返回的 ack
     */
    private void handleAck(byte[] receiveDataBytes) {
        byte command = receiveDataBytes[4];
        byte index = receiveDataBytes[6];
        switch (command) {
            case 8: {
                // Index 1 of command 8 reports that the device was unbound.
                if (index == 1) {//设备解绑
                    BleDataProcessing.getInstance().deviceUnbind();
                }
                break;
            }
            case 9: {
                // During the sync, the ack for command 9 is followed by sending the device time.
                if (dataStatus == DataStatus.SYNCHRONIZE) {
                    WriteCommandToBle.setDeviceTime();
                }
                break;
            }
            case 2: {
                BleDataProcessing.getInstance().settingResult(index, receiveDataBytes[9]);

                // The ack for setting index 8 during the sync completes the connection: the status
                // goes to IDLE, success is reported, and the device is saved as bound under
                // "DEVICE_INFO".
                if (index == 8 && dataStatus == DataStatus.SYNCHRONIZE) {
                    setDataStatus(DataStatus.IDLE);
                    BleStateUtils.onConnectSuccess();

                    DeviceBean deviceInfo = new DeviceBean(BleBluetooth.getInstance().getDeviceName(), BleBluetooth.getInstance().getDeviceAddress());
                    deviceInfo.setBandle(true);
                    SpUtils.saveData(BleManager.getInstance().getContext(), "DEVICE_INFO", deviceInfo);
                }
                break;
            }
            case 19: {
                if (index == 5) {
                    // The ack results for indexes 5 and 6 are reported under setting ids 19 and
                    // 20.
                    BleDataProcessing.getInstance().settingResult(19, receiveDataBytes[9]);
                } else if (index == 6) {
                    BleDataProcessing.getInstance().settingResult(20, receiveDataBytes[9]);
                }
                break;
            }
        }
    }

    /**
     * Returns to a blank state: IDLE, no pending timeout, nothing in flight, an empty queue and no
     * partial frame.
     */
    public void restAll() {
        dataStatus = DataStatus.IDLE;
        threadHandler.removeCallbacks(timeoutRun);
        isSending = false;
        commandList.clear();
        receiveBytes = null;
    }

    /**
     * Replaces any pending timeout with a 10 s one.
     */
    private void resetTimeout() {
        threadHandler.removeCallbacks(timeoutRun);
        threadHandler.postDelayed(timeoutRun, 1000 * 10);
    }

    /**
     * Runs on each ack and after each frame that needs no ack; write(null) restarts sending
     * without adding a frame.
     */
    private void resetStatus() {
        LogUtils.e("resetStatus ------");
        threadHandler.removeCallbacks(timeoutRun);

        isSending = false;
        if (commandList.size() > 0) {
            write(null);
        }
    }

    /**
     * Inserts the low byte of the signed sum of all input bytes at index 3 and shifts the rest
     * right by one; e.g. {1,2,3,4,5} becomes {1,2,3,15,4,5}. The input needs at least three bytes.
     */
    private byte[] addSumCheck(byte[] decodeBytes) {
        int check = 0;
        for (byte decodeByte : decodeBytes) {
            check += decodeByte;
        }
        byte[] tempBytes = decodeBytes;
        int index = 3;
        decodeBytes = new byte[tempBytes.length + 1];
        System.arraycopy(tempBytes, 0, decodeBytes, 0, index);
        decodeBytes[3] = (byte) (check & 0xff);
        System.arraycopy(tempBytes, index, decodeBytes, index + 1, tempBytes.length - index);
        return decodeBytes;
    }

    public DataStatus getDataStatus() {
        return dataStatus;
    }

    /**
     * Entering SYNCHRONIZE drops any queued frames, so the sync starts from an empty queue.
     */
    public void setDataStatus(DataStatus dataStatus) {
        if (dataStatus == DataStatus.SYNCHRONIZE) {
            commandList.clear();
        }
        this.dataStatus = dataStatus;
    }

    /**
     * The bind code is made once, as the first 8 hex characters of a random UUID, saved under
     * SHARED_BIND_CODE and reused after that. It is sent as command 8, index 0.
     */
    private byte[] getBindDevice() {
        String bindString = (String) SpUtils.getData(BleManager.getInstance().getContext(), SHARED_BIND_CODE, "");
        if (TextUtils.isEmpty(bindString)) {
            bindString = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            SpUtils.saveData(BleManager.getInstance().getContext(), SHARED_BIND_CODE, bindString);
        }
        return CommandGeneralUtils.buildCommandFrame((byte) 8, (byte) 0, bindString.getBytes());
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onStartConnect() {
        BleStateUtils.onStartConnect();
    }

    @Override
    public void onConnectFail() {
        BleStateUtils.onConnectFail();
    }

    /**
     * A disconnect drops queued frames and any half-built frame before the state listeners are
     * told.
     */
    @Override
    public void onDisConnected() {
        restAll();
        BleStateUtils.onDisConnected();
    }

    public void onWrite(String uuid, boolean state) {

    }

    public void onRead(String uuid, byte[] data) {
    }

    /**
     * Enabling any notification wipes the state, but only the data characteristic starts the sync:
     * OTA mode off, SYNCHRONIZE on, and after 300 ms a command 0 frame with one zero byte is
     * queued on the write thread.
     */
    @Override
    public void onNotifySuccess(String uuid) {
        restAll();

        if (uuid.equalsIgnoreCase("81eea002-e735-49ec-8a11-7e32cae1e14e")) {
            isOTA = false;
            dataStatus = DataStatus.SYNCHRONIZE;
            threadHandler.postDelayed(() -> getInstance().write(CommandGeneralUtils.buildCommandFrame((byte) 0x00, (byte) 0x00, new byte[]{0})), 300);
        }
    }

    @Override
    public void onNotifyFail(String uuid) {
        BleStateUtils.onDisConnected();
    }

    /**
     * Data-characteristic notifications go to dataHandle, and any exception from a short or
     * malformed frame is caught here. Notifications from the battery level characteristic pass
     * their first byte to the battery parser.
     */
    public void onChange(String uuid, byte[] data) {

        if (uuid.equalsIgnoreCase("81eea002-e735-49ec-8a11-7e32cae1e14e")) {
            try {
                dataHandle(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ("00002a19-0000-1000-8000-00805F9B34FB".equalsIgnoreCase(uuid)){
            if(data != null){
                LogUtils.i("device battery: " + HexUtil.formatHexString(data));
                BleDataProcessing.getInstance().parseDeviceBattery(data[0]);
            }
        }
    }

    /**
     * Drops queued frames but leaves isSending and any pending timeout as they are.
     */
    public void clearCommandList() {
        commandList.clear();
    }
}
