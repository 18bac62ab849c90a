/*
 * Synchronized ring buffer of 4096 bytes. addData and addDatas fill it with raw stream bytes, and
 * getBag cuts them into BluetoothData packets. Each packet starts with FE A0 followed by a type
 * byte: 0x05 marks a 107-byte sound packet and 0x0A a 10-byte FHR packet, both copied including
 * the header. When the buffer is full, new bytes overwrite the oldest unread ones. Callers poll
 * getBag repeatedly, since it returns null while it realigns to a header.
 */
package com.daltalix.data;

public class FhrByteDataBuffer {

    private static final int BUFFER_LENGTH = 4096;
    private static final byte[] HEAD = new byte[]{(byte) 0XFE, (byte) 0XA0};
    private static final byte FHR_VOICE = 0x05;
    private static final byte FHR_DATA = 0x0A;
    private int inIndex = 0;
    private int outIndex = 0;

    /**
     * Unread byte count; adding stops it at BUFFER_LENGTH and moves outIndex forward instead.
     */
    private int count = 0;

    private byte[] buffer = new byte[BUFFER_LENGTH];

    public FhrByteDataBuffer() {
    }

    /**
     * Works only when more than 107 bytes are unread, so even the longest packet is fully present.
     * If outIndex is not on a header, it drops one byte and returns null, so resyncing takes one
     * call per stray byte. For an unknown type, it drops the header and type byte and returns a
     * packet tagged TYPE_NONE.
     */
    public synchronized BluetoothData getBag() {
        if (count > 107) {
            if (HEAD[0] != testBuffer(outIndex) || HEAD[1] != testBuffer(outIndex + 1)) {
                count--;
                outIndex++;
                if (outIndex >= BUFFER_LENGTH) {
                    outIndex = outIndex % BUFFER_LENGTH;
                }
                return null;
            }

            BluetoothData data = new BluetoothData();

            // end is the number of bytes up to the physical end of the array. A packet that
            // crosses that end is copied in two parts. For example, at outIndex 4090 a sound
            // packet copies 6 bytes, then 101 bytes from index 0, which leaves outIndex at 101.
            int end = BUFFER_LENGTH - outIndex;

            // the packet type follows the two header bytes; the copy includes the header
            if (FHR_VOICE == testBuffer(outIndex + 2)) {//声音
                data.dataType = BluetoothData.DataType.TYPE_SOUND;
                if (end >= 107) {
                    System.arraycopy(buffer, outIndex, data.mValue, 0, 107);
                    outIndex += 107;
                } else {
                    System.arraycopy(buffer, outIndex, data.mValue, 0, end);
                    outIndex = (outIndex + end) % BUFFER_LENGTH;
                    System.arraycopy(buffer, outIndex, data.mValue, end, 107 - end);
                    outIndex += (107 - end);
                }
                outIndex = outIndex % BUFFER_LENGTH;
                count -= 107;
            } else if (FHR_DATA == testBuffer(outIndex + 2)) {//胎心数据

                data.dataType = BluetoothData.DataType.TYPE_FHR;
                if (end >= 10) {
                    System.arraycopy(buffer, outIndex, data.mValue, 0, 10);
                    outIndex += 10;
                } else {
                    System.arraycopy(buffer, outIndex, data.mValue, 0, end);
                    outIndex = (outIndex + end) % BUFFER_LENGTH;
                    System.arraycopy(buffer, outIndex, data.mValue, end, 10 - end);
                    outIndex += (10 - end);
                }
                outIndex = outIndex % BUFFER_LENGTH;
                count -= 10;
            } else {
                outIndex += 3;
                outIndex = outIndex % BUFFER_LENGTH;
                count -= 3;
                return data;
            }


            return data;

        } else {
            return null;
        }
    }

    /**
     * Wraps the index so header and type peeks near 4095 read from the start of the array.
     */
    private byte testBuffer(int i) {
        if (i >= BUFFER_LENGTH) {
            i = i % BUFFER_LENGTH;
        }
        return buffer[i];
    }

    /**
     * Once count reaches 4096, each new byte overwrites the oldest unread byte. outIndex then
     * moves forward and count stays at 4096.
     */
    public synchronized void addData(byte data) {
        buffer[inIndex++] = data;
        if (inIndex >= BUFFER_LENGTH) {
            inIndex = 0;
        }
        if (count < BUFFER_LENGTH) {
            count++;
        } else {
            outIndex++;
            if (outIndex >= BUFFER_LENGTH)
                outIndex = 0;
        }
    }

    /**
     * Copies datas from start up to, but not including, end, one byte at a time, using the same
     * overwrite rule as addData. When end is not greater than start, nothing is added.
     */
    public synchronized void addDatas(byte[] datas, int start, int end) {
        for (int i = 0, length = end - start; i < length; i++) {
            buffer[inIndex++] = datas[start + i];
            if (inIndex >= BUFFER_LENGTH) {
                inIndex = 0;
            }
            if (count < BUFFER_LENGTH) {
                count++;
            } else {
                outIndex++;
                if (outIndex >= BUFFER_LENGTH)
                    outIndex = 0;
            }
        }
    }

    /**
     * Old bytes stay in the array but can no longer be reached, because count is 0.
     */
    public synchronized void clean() {
        inIndex = 0;
        outIndex = 0;
        count = 0;
    }

    /**
     * Uses the same threshold as getBag. A true result still allows getBag to return null while
     * skipping misaligned bytes.
     */
    public synchronized boolean canRead() {
        return count > 107;
    }
}
