/*
 * Device profile for 0xfe 0xa0 frames, with type 10 for data and 5 for voice. parseResult rejects
 * frames that fail the checksum by returning null, and otherwise decodes the fetal-movement byte
 * and status flags into an FhrData. Toco reset and baby wake-up are built at call time from a
 * command string through AppPushCmd and PushCmdWrapper. Reset, upgrade and movement give empty
 * arrays. isBle uses blueType, or the "JPD100S" serial prefix when blueType is 0.
 */
package com.daltalix.device;

import com.daltalix.adpcm.Adpcm;
import com.daltalix.bytes.ByteHelper;
import com.daltalix.command.AppPushCmd;
import com.daltalix.command.PushCmdWrapper;
import com.daltalix.data.BluetoothData;
import com.daltalix.data.FHRInfo;
import com.daltalix.data.FhrData;
import com.daltalix.help.L;

public class JP_100SPDevice implements DeviceConfig {
    public static final byte[] HEAD = {(byte) 0xfe, (byte) 0xa0};
    public static final String SERIAL_JPD = "JPD";
    public static final String SERIAL_JPD_100 = "JPD100S";
    public final static byte FHR_DATA = 10;
    public final static byte FHR_VOICE = 5;
    private String serials;
    private int blueType = 0;//0 表示未知蓝牙

    public void initSerials(String serials) {
        this.serials = serials;
    }

    public void initSerials(String serials, int blueType) {
        this.serials = serials;
        this.blueType = blueType;
    }

    @Override
    public boolean isHeader(byte b1, byte b2) {
        return b1 == HEAD[0] && b2 == HEAD[1];
    }

    public boolean isBle() {
        // When the type is unknown, any serial not starting with "JPD100S" is BLE. A null serial
        // throws here.
        if (blueType == 0) { //未知时按序列号判断
            return !serials.startsWith(SERIAL_JPD_100);
        } else if (blueType == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public byte[] adpcm(byte dat[]) {
        byte pcm[] = new byte[200];
        Adpcm.decode(dat, pcm, 0, (float) 1.0);
        return pcm;
    }

    //    data[5]：0x80 胎动标志，0x40 胎动，低6位胎动值
    @Override
    public FHRInfo parseResult(BluetoothData recdata) {
        if (!recdata.checkSum()) {
            return null;
        }
        byte[] data = recdata.mValue;
        FhrData fhr = new FhrData();
        L.e("原始数据－－－》" + ByteHelper.bytesToHexString(data));
        fhr.fhr1 = data[3] & 0xff;
        fhr.toco = data[4];
        // For example, data[5] = 0xC5 gives afmFlag 1, fm 1 and afm 5. When bit 7 is clear, afm is
        // left untouched.
        fhr.afmFlag = (byte) ((data[5] & 0x80) != 0 ? 1 : 0);
        fhr.fm = (byte) ((data[5] & 0x40) != 0 ? 1 : 0);
        if (fhr.afmFlag>0) {
            fhr.afm = (byte) (data[5] & 0x3f);
        }
        // Only bits 3-7 of data[6] are read, and devicePower is never set from this frame.
        fhr.hardVersionCode = (byte) ((data[6] & 0xf8) >> 3);
        fhr.isHaveVolumeControl = (byte) ((data[7] & 0x80) != 0 ? 1 : 0);
        fhr.isHaveToco = (byte) ((data[7] & 0x40) != 0 ? 1 : 0);
        fhr.isTocoToZeroSuccess = (byte) ((data[7] & 0x20) != 0 ? 1 : 0);
        fhr.isWakeUpSuccess = (byte) ((data[7] & 0x10) != 0 ? 1 : 0);
        fhr.Volume = (byte) (data[7] & 0x0f);


        return fhr;


    }

    @Override
    public byte[] getTocoResetCmd() {
        // Each call builds a new command through the wrapper rather than returning a stored array.
        return sendCmd("0101");
    }


    @Override
    public byte[] getResetCmd() {
        // Empty arrays mark commands this model does not offer.
        return new byte[0];
    }

    @Override
    public byte[] getOnlineUpgrade() {
        return new byte[0];
    }

    @Override
    public byte[] getBabyWakeUpCmd() {
        return sendCmd("0202");
    }


    @Override
    public byte[] getMovementCmd(int action) {

        return new byte[0];
    }


    private byte[] sendCmd(String cmd) {
        // The bytes returned are whatever the wrapper's total response body holds for this command
        // string.
        AppPushCmd pc = new AppPushCmd(cmd);
        PushCmdWrapper wrapper = new PushCmdWrapper(pc);
        return wrapper.getTotalResponseBody();
    }

    @Override
    public boolean isData(byte b) {
        return b == FHR_DATA;
    }

    @Override
    public boolean isVoice(byte b) {
        return b == FHR_VOICE;
    }


}
