/*
 * Device profile for frames that start with 0xfe 0xa0, where type byte 10 marks a data frame and 5
 * a voice frame. parseResult unpacks bit fields of a data frame into an FhrData without checking
 * its checksum. The command getters hand back fixed byte arrays, or an empty array where no
 * command is defined. isBle decides the radio type from blueType or, when that is unknown, from
 * the serial prefix, so initSerials must run before isBle.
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

public class JDP300DDevice implements DeviceConfig {
   public static final byte[] HEAD = {(byte) 0xfe, (byte) 0xa0};
   public static final String SERIAL_JPD_300G="JPD300D";
   public final static byte DATA_300D = 7;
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
    public  boolean isHeader(byte b1, byte b2) {
        return b1 == HEAD[0] && b2 == HEAD[1];
    }

    public boolean isBle(){
        // Unknown type (0) falls back to the serial: any serial not starting with "JPD300D" counts
        // as BLE. 1 is BLE, and every other value is not. With blueType 0 and no initSerials call,
        // serials is null and startsWith throws.
        if(blueType==0){ //未知时按序列号判断
            return !serials.startsWith(SERIAL_JPD_300G);
        }else if(blueType==1){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public byte[] adpcm(byte dat[]) {
        // The output is always a fresh 200-byte buffer, whatever the length of dat.
        byte pcm[] = new byte[200];
        Adpcm.decode(dat, pcm, 0, (float) 1.0);
        return pcm;
    }

    //    data[7]：低4位音量，0x10 唤醒成功，0x20 toco归零成功，0x40 支持toco，0x80 支持音量控制
    @Override
    public FHRInfo parseResult(BluetoothData recdata) {
        byte[] data = recdata.mValue;
        FhrData fhr = new FhrData();
        L.e("@@@@@@@@@@@@@宫缩11:" + ByteHelper.bytesToHexString(data));
        // Masking with 0xff gives a rate of 0..255, while toco keeps the signed byte.
        fhr.fhr1 = data[3] & 0xff;
        fhr.toco = data[4];
        fhr.fm = (byte) ((data[5] & (0x40)) != 0 ? 1 : 0);
        // data[6] packs power in bits 0-2 and the hardware version in bits 3-7. For example, 0x4B
        // gives power 3 and version 9.
        fhr.devicePower = (byte) (data[6] & 7);
        fhr.hardVersionCode = (byte) ((data[6] & 0xF8) >> 3);
        // For example, data[7] = 0x9A gives volume control 1, toco 0, zeroing 0, wake-up 1 and
        // volume 10.
        fhr.isHaveVolumeControl = (byte) ((data[7] & 0x80) != 0 ? 1 : 0);
        fhr.isHaveToco = (byte) ((data[7] & 0x40) != 0 ? 1 : 0);
        fhr.isTocoToZeroSuccess = (byte) ((data[7] & 0x20) != 0 ? 1 : 0);
        fhr.isWakeUpSuccess = (byte) ((data[7] & 0x10) != 0 ? 1 : 0);
        fhr.Volume = (byte) (data[7] & 0x0f);



        return fhr;
    }

    @Override
    public byte[] getTocoResetCmd() {
        return TocoReset;
    }


    @Override
    public byte[] getResetCmd() {
        return Reset;
    }

    @Override
    public byte[] getOnlineUpgrade() {
        // An empty array means this model has no online upgrade command.
        return new byte[0];
    }

    @Override
    public byte[] getBabyWakeUpCmd() {
        return BabyWake;
    }

    @Override
    public byte[] getMovementCmd(int action) {
        return movementCmd(action);
    }


    byte[] TocoReset ={(byte) 0xfe, (byte) 0xa0, 0x07, 0x02, 0x00, 0x07, 0x01, 0x00};
    byte[] BabyWake ={(byte) 0xfe, (byte) 0xa0, 0x07, 0x02, 0x00, 0x07, 0x02, 0x00};
    byte[] Reset ={(byte) 0xfe, (byte) 0xa0, 0x07, 0x02, 0x00, 0x07, 0x05, 0x00};


    private byte[] sendCmd(String cmd) {
        AppPushCmd pc = new AppPushCmd(cmd);
        PushCmdWrapper wrapper = new PushCmdWrapper(pc);
        return wrapper.getTotalResponseBody();
    }
    /**
     * Only the low 8 bits of power are sent, so 257 becomes 1. The frame is 10 bytes, with the
     * value at index 8.
     */
    public byte[] movementCmd(int power) {
        //fe a0 07 02 00 09 03 00 01 00
        return new byte[]{(byte) 0xfe, (byte) 0xa0, 0x07, 0x02, 0x00, 0x09, 0x03, 0x00, (byte) power, 0x00};
    }


    @Override
    public boolean isData(byte b) {
        return b==FHR_DATA;
    }

    @Override
    public boolean isVoice(byte b) {
        return b==FHR_VOICE;
    }




}
