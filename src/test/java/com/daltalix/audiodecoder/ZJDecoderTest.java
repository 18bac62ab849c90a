/*
 * Feeds one byte stream through a ZJDecoder set up for JPD_300BDevice and checks both outputs: the
 * readings handed to the listener and the wav written while recording. The test calls prepare,
 * setDeviceConfig, startWork and beginRecordWave in that order. It pushes all bytes with a single
 * putData call, waits for readings, then calls stopWork. The second test runs the same start with
 * no data and a wav path whose folder does not exist.
 */
package com.daltalix.audiodecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltalix.data.FHRInfo;
import com.daltalix.device.JPD_300BDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Monitoring with a Bluetooth Doppler: its byte stream decoded into FHR readings and a wav of the heart sound. */
@RunWith(RobolectricTestRunner.class)
public class ZJDecoderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Bytes 3 to 8 are summed into byte 9, keeping only the low 8 bits: 140+20+3+7+0+80 = 250
     * fits, while 142+25+3+7+0+80 = 257 wraps to 1.
     */
    private static byte[] fhrPacket(int fhr, int toco) {
        byte[] p = {(byte) 0xFE, (byte) 0xA0, JPD_300BDevice.FHR_DATA, (byte) fhr, (byte) toco, 3, 7, 0, 80, 0};
        int sum = 0;
        for (int i = 3; i < 9; i++) sum += p[i] & 0xff;
        p[9] = (byte) sum;
        return p;
    }

    private static byte[] soundPacket() {
        byte[] p = new byte[107];
        p[0] = (byte) 0xFE;
        p[1] = (byte) 0xA0;
        p[2] = JPD_300BDevice.FHR_VOICE;
        // Bytes 3 to 102 carry 100 payload bytes; the last four stay 0.
        for (int i = 3; i < 103; i++) p[i] = 0x17;
        return p;
    }

    @Test
    public void decodesReadingsAndRecordsTheSound() throws Exception {
        // Readings arrive through the listener while the test thread polls below, so a list safe
        // for concurrent use holds them.
        final List<FHRInfo> readings = new CopyOnWriteArrayList<>();
        ZJDecoder decoder = new ZJDecoder();
        decoder.setLMTPDecoderListener(new ZJDecoderListener() {
            @Override public void fhrData300D(byte[] bytes) { }
            // A clone is kept, so each stored reading holds the values it had at its own callback.
            @Override public void fhrDataChanged(FHRInfo fhrInfo) { readings.add((FHRInfo) fhrInfo.clone()); }
            @Override public void sendCommand(byte[] bytes) { }
        });
        decoder.prepare();
        decoder.setDeviceConfig(new JPD_300BDevice());
        decoder.startWork();
        String wav = new File(folder.getRoot(), "fhr").getAbsolutePath();
        assertTrue(decoder.beginRecordWave(wav));

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(fhrPacket(140, 20));
        byte[] bad = fhrPacket(90, 20);
        // The bumped sum byte must keep the 90 reading out; if it got in, the indexes checked
        // below would shift.
        bad[9]++;
        stream.write(bad);
        stream.write(soundPacket());
        stream.write(fhrPacket(142, 25));
        stream.write(soundPacket());
        for (int i = 0; i < 20; i++) stream.write(fhrPacket(150, 30));
        byte[] bytes = stream.toByteArray();
        decoder.putData(bytes, 0, bytes.length);

        // Waits at most 5 seconds for three readings and stops early once they are in; on timeout,
        // the size check below fails.
        long end = System.currentTimeMillis() + 5000;
        while (readings.size() < 3 && System.currentTimeMillis() < end) Thread.sleep(20);
        decoder.stopWork();

        // the packet with a bad sum is dropped; the decoder stops reading with 120 bytes or fewer left
        assertTrue(readings.size() >= 3);
        assertEquals(140, readings.get(0).getFhr());
        assertEquals(20, readings.get(0).getToco());
        assertEquals(142, readings.get(1).getFhr());
        assertEquals(150, readings.get(2).getFhr());

        // two sound packets of 100 ADPCM bytes give 2 x 200 samples after the 44-byte header
        File file = new File(wav + ".wav");
        assertEquals(44 + 400, file.length());
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] riff = new byte[4];
            in.readFully(riff);
            assertEquals("RIFF", new String(riff, "US-ASCII"));
            // The RIFF size is the file length less 8, 444 - 8 = 436. WAV stores it little-endian
            // while readInt reads big-endian, hence reverseBytes.
            assertEquals(36 + 400, Integer.reverseBytes(in.readInt()));
            // Byte 40 of the 44-byte header holds the data chunk's size, the 400 sample bytes.
            in.seek(40);
            assertEquals(400, Integer.reverseBytes(in.readInt()));
        }
    }

    @Test
    public void aRecordingWhoseFolderIsMissingStopsWithoutAWav() {
        ZJDecoder decoder = new ZJDecoder();
        decoder.setLMTPDecoderListener(new ZJDecoderListener() {
            @Override public void fhrData300D(byte[] bytes) { }
            @Override public void fhrDataChanged(FHRInfo fhrInfo) { }
            @Override public void sendCommand(byte[] bytes) { }
        });
        decoder.prepare();
        decoder.setDeviceConfig(new JPD_300BDevice());
        decoder.startWork();
        // the wav cannot be opened: its folder does not exist
        String wav = new File(folder.getRoot(), "missing/fhr").getAbsolutePath();
        // beginRecordWave still returns true here. The missing folder shows only after stopWork,
        // with no recording left and no .wav made.
        assertTrue(decoder.beginRecordWave(wav));

        decoder.stopWork();

        assertFalse(decoder.isRecording());
        assertFalse(new File(wav + ".wav").exists());
    }
}
