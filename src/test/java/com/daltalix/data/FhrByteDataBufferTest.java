/*
 * Feeds hand-built packets into an FhrByteDataBuffer and takes them out one getBag call at a time.
 * The first test covers skipping noise, reading an FHR packet with a good sum, and holding back a
 * sound packet until more bytes follow. The second shows that a bad sum is reported by checkSum,
 * not dropped by the buffer.
 */
package com.daltalix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The fetal-heart stream from the probe: raw bytes split into FHR and sound packets. */
public class FhrByteDataBufferTest {

    private static byte[] fhrPacket(int fhr, int toco, int fm) {
        byte[] p = {(byte) 0xFE, (byte) 0xA0, 0x0A, (byte) fhr, (byte) toco, (byte) fm, 0, 0, 0, 0};
        // Bytes 6 to 8 are 0, so this equals the sum of bytes 3 to 8; 140+50+66 = 256 keeps only
        // its low 8 bits, giving 0.
        p[9] = (byte) ((fhr + toco + fm) & 0xff);
        return p;
    }

    private static byte[] soundPacket() {
        byte[] p = new byte[107];
        p[0] = (byte) 0xFE;
        p[1] = (byte) 0xA0;
        p[2] = 0x05;
        return p;
    }

    @Test
    public void splitsTheStreamIntoCheckedPackets() {
        FhrByteDataBuffer buffer = new FhrByteDataBuffer();
        byte[] noise = {0x11, 0x22};
        buffer.addDatas(noise, 0, noise.length);
        byte[] fhr = fhrPacket(140, 50, 66);
        buffer.addDatas(fhr, 0, fhr.length);
        byte[] sound = soundPacket();
        buffer.addDatas(sound, 0, sound.length);

        // the two noise bytes are dropped one a call
        assertNull(buffer.getBag());
        assertNull(buffer.getBag());
        BluetoothData first = buffer.getBag();
        assertEquals(BluetoothData.DataType.TYPE_FHR, first.dataType);
        // The byte holds 140 as -116, so it is masked back to unsigned.
        assertEquals(140, first.mValue[3] & 0xff);
        assertTrue(first.checkSum());
        // the sound packet waits until more than 107 bytes are buffered
        assertFalse(buffer.canRead());
        // 107 buffered bytes are not enough; ten more make 117, and the sound packet comes out.
        buffer.addDatas(fhr, 0, fhr.length);
        BluetoothData second = buffer.getBag();
        assertEquals(BluetoothData.DataType.TYPE_SOUND, second.dataType);
        assertFalse(second.checkSum());
    }

    @Test
    public void rejectsAnFhrPacketWithABadSum() {
        FhrByteDataBuffer buffer = new FhrByteDataBuffer();
        byte[] fhr = fhrPacket(140, 50, 66);
        fhr[9]++;
        buffer.addDatas(fhr, 0, fhr.length);
        buffer.addDatas(soundPacket(), 0, 107);
        BluetoothData data = buffer.getBag();
        assertEquals(BluetoothData.DataType.TYPE_FHR, data.dataType);
        assertFalse(data.checkSum());
    }
}
