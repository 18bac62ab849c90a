/*
 * Device profile for frames headed 0x55 0xaa. Types 1 and 3 are data, and 8 and 9 are voice.
 * parseResult reads two heart-rate channels, toco, movement, signal and a capability byte into an
 * LKNfhrData without a checksum check. The voice decode gives big-endian 16-bit samples as bytes.
 * The only real command is toco reset, a 9-byte frame whose last byte is a sum made by makeSum.
 * All other commands are empty arrays.
 */
package com.daltalix.device;

import com.daltalix.data.BluetoothData;
import com.daltalix.data.FHRInfo;
import com.daltalix.data.LKNfhrData;
import com.daltalix.adpcm.Adpcm;

public class LKNDevice implements DeviceConfig {

    public final static byte[] HEAD = {(byte) 0x55, (byte) 0xaa};
    public final static byte FHR_DATA = 0x01;
    public final static byte FHR_DATA_1 = 0x03;
    public final static byte FHR_VOICE = 0x08;
    public final static byte FHR_VOICE_1 = 0x09;

    @Override
    public boolean isHeader(byte b1, byte b2) {
        return b1 == HEAD[0] && b2 == HEAD[1];
    }

    @Override
    public boolean isData(byte b) {
        return b == FHR_DATA || b == FHR_DATA_1;
    }

    @Override
    public boolean isVoice(byte b) {
        return b == FHR_VOICE || b == FHR_VOICE_1;
    }

    @Override
    public byte[] adpcm(byte[] dat) {
        short pp[] = new short[200];
        // This decodes 100 ADPCM bytes starting at index 3, with bytes 104-106 as decoder
        // arguments, so dat needs at least 107 bytes. Its output is 200 shorts.
        Adpcm.decodeAdpcm(pp, 0, dat, 3, 100, dat[104], dat[105], dat[106]);
        return shortToByte(pp);
    }

    public static byte[] shortToByte(short[] data) {
        // High byte first. For example, 0x1234 becomes 0x12 then 0x34, so 200 samples give 400
        // bytes.
        byte[] result = new byte[2 * data.length];
        for (int i = 0; i < data.length; i++) {
            result[i * 2] = (byte) (data[i] >> 8);
            result[i * 2 + 1] = (byte) (data[i] & 0xff);
        }
        return result;
    }

    @Override
    public FHRInfo parseResult(BluetoothData recdata) {
        byte[] data = recdata.mValue;
        LKNfhrData fhr = new LKNfhrData();
        // Both channels are masked to 0..255. Only the low 2 bits of data[7] hold the signal.
        fhr.fhr1 = data[3] & 0xff;
        fhr.fhr2 = data[4] & 0xff;
        fhr.toco = data[5];
        fhr.afm = data[6];
        fhr.fhrSignal = (byte) (3 & data[7]);
        // The movement flag sits in the high bits of data[7], above the signal bits.
        fhr.afmFlag = (byte) (data[7] >> 6 != 0 ? 1 : 0);
        //data[8]：bit0~2 电量，bit4 fhr1，bit5 fhr2，bit6 toco，bit7 afm
        fhr.devicePower = (byte) (7 & data[8]);
        // Bits 4-7 of data[8] flag which channels the device has. For example, 0xD3 gives power 3
        // and flags fhr1, toco and afm.
        fhr.isHaveFhr1 = (byte) ((data[8] & 0x10) != 0 ? 1 : 0);
        fhr.isHaveFhr2 = (byte) ((data[8] & 0x20) != 0 ? 1 : 0);
        fhr.isHaveToco = (byte) ((data[8] & 0x40) != 0 ? 1 : 0);
        fhr.isHaveAfm = (byte) ((data[8] & 0x80) != 0 ? 1 : 0);
        return fhr;
    }

    @Override
    public byte[] getTocoResetCmd() {
        return tocoReset(1);
    }

    @Override
    public byte[] getResetCmd() {
        return new byte[0];
    }

    @Override
    public byte[] getOnlineUpgrade() {
        return new byte[0];
    }

    @Override
    public byte[] getBabyWakeUpCmd() {
        return new byte[0];
    }

    @Override
    public byte[] getMovementCmd(int action) {
        return new byte[0];
    }

    private byte[] tocoReset(int position) {
        byte result[] = new byte[9];
        // Any position outside 0..3 falls back to 0.
        byte hostposition = ((position > 3 || position < 0)) ? 0
                : (byte) position;

        result[0] = (byte) 0x55;
        result[1] = (byte) 0xaa;
        result[2] = 10;
        result[3] = (byte) 0xff;
        result[4] = hostposition;
        result[5] = (byte) 1;
        result[6] = (byte) 0xff;
        result[7] = (byte) 0xff;
        // The checksum byte is still 0 here, so it does not add to its own sum.
        result[8] = makeSum(result);

        return result;
    }

    private byte makeSum(byte[] bb) {
        byte sum = 0;
        // This sums the bytes from index 3 through length-2, which for 9 bytes is indices 3-7. For
        // position 1 those are 0xff, 1, 1, 0xff, 0xff: 767 wraps to 0xff.
        int len = bb.length;
        len -= 4;
        for (int i = 0; i < len; i++) {
            sum += bb[i + 3];
            sum &= 0xff;
        }
        return sum;
    }

}
