/*
 * Device profile for frames headed 0xfe 0xa0, with type 10 for data and 5 for voice. A data frame
 * whose checksum fails gives null from parseResult, so callers must handle null. Otherwise the
 * bytes are read into an FhrData: a movement total, a battery byte, a whole-byte hardware version
 * and the data[7] status flags. Reset, toco reset, wake-up and upgrade are fixed arrays, and the
 * movement command is empty. isBle uses blueType, or the "JPD300" serial prefix when blueType is
 * 0, so initSerials must come first.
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

public class JPD_300BDevice implements DeviceConfig {
   public static final byte[] HEAD = {(byte) 0xfe, (byte) 0xa0};
   public static final String SERIAL_JPD="JPD";
   public static final String SERIAL_JPD_100="JPD300";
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
        // 0 checks the serial, 1 means BLE, and any other value means not BLE. A null serial with
        // type 0 throws.
        if(blueType==0){ //未知时按序列号判断
            return !serials.startsWith(SERIAL_JPD_100);
        }else if(blueType==1){
            return true;
        }else{
            return false;
        }
    }
    @Override
    public byte[] adpcm(byte dat[]) {
        // The output is always a 200-byte PCM buffer.
        byte pcm[] = new byte[200];
        Adpcm.decode(dat, pcm, 0, (float) 1.0);
        return pcm;
    }

    @Override
    public FHRInfo parseResult(BluetoothData recdata) {

        // No fields are parsed from a frame that fails its checksum.
        if (!recdata.checkSum()) {
            return null;
        }
        byte[] data = recdata.mValue;
        FhrData fhr = new FhrData();
        L.e("原始数据－－－》" + ByteHelper.bytesToHexString(data));
        fhr.fhr1 = data[3] & 0xff;
        fhr.toco = data[4];
        // Unlike the 300D, the full unsigned byte 5 is a movement total (0..255), the battery
        // comes straight from data[8], and data[6] is the whole version byte.
        fhr.afmtotal= data[5]&0xff;
        fhr.devicePower = data[8];//electricQuantity
        fhr.hardVersionCode= data[6]&0xff;
        // Same data[7] layout as the other 0xfe 0xa0 models: bits 7-4 are flags and bits 3-0 are
        // the volume (0..15).
        fhr.isHaveVolumeControl = (byte) ((data[7] & 0x80) != 0 ? 1 : 0);
        fhr.isHaveToco = (byte) ((data[7] & 0x40) != 0 ? 1 : 0);
        fhr.isTocoToZeroSuccess = (byte) ((data[7] & 0x20) != 0 ? 1 : 0);
        fhr.isWakeUpSuccess = (byte) ((data[7] & 0x10) != 0 ? 1 : 0);
        fhr.Volume = (byte) (data[7]&0x0f);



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
        return header;
    }

    @Override
    public byte[] getBabyWakeUpCmd() {
        return BabyWake;
    }

    @Override
    public byte[] getMovementCmd(int action) {
        // A zero-length array means no movement command exists for this model.
        return new byte[0];
    }

    /**
     * These are 7-byte forms, one byte shorter than the 300D arrays.
     */
    byte[] TocoReset ={(byte) 0xfe, (byte) 0xa0, 0x07, 0x02, 0x00, 0x07, 0x01};
    byte[] BabyWake ={(byte) 0xfe, (byte) 0xa0, 0x07, 0x02, 0x00, 0x07, 0x02};
    byte[] Reset ={(byte) 0xfe, (byte) 0xa0, 0x07, 0x02, 0x00, 0x07, 0x05};
    byte[] header = new byte[]{(byte) 254, (byte) 1, (byte) 0, (byte) 14, (byte) 117, (byte) 49, (byte) 0, (byte) 0, (byte) 0, (byte) 96, (byte) 96, (byte) 0, (byte) 0, (byte) 0};
    //fe 01 00 0e 75 31 00 00 00 60 60 00 00 00 在线升级命令


    private byte[] sendCmd(String cmd) {
        AppPushCmd pc = new AppPushCmd(cmd);
        PushCmdWrapper wrapper = new PushCmdWrapper(pc);
        return wrapper.getTotalResponseBody();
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
