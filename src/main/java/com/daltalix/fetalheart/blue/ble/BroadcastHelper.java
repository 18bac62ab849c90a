/*
 * Reads an advertising record one structure at a time and stores each structure's data under its
 * type byte. It stops at a zero length byte, which marks the padding after the last structure.
 */
package com.daltalix.fetalheart.blue.ble;

import android.util.SparseArray;

/**
 * Splits BLE advertising data into its structures: each is a length byte, a type byte and
 * length - 1 bytes of data.
 */
public class BroadcastHelper {

    /**
     * @return the data of each structure by its type, or null when the record is malformed
     */
    public static SparseArray<byte[]> parse(byte[] record) {
        SparseArray<byte[]> values = new SparseArray<>();
        int i = 0;
        while (i < record.length) {
            int length = record[i] & 0xff;
            if (length == 0) {
                break;
            }
            // A structure ends at index i + length, so reaching past the last byte means the
            // record is truncated. Example: length 3 at i 0 needs bytes 1 to 3, so a record of
            // length 4 is enough.
            if (i + length >= record.length) {
                return null;
            }
            byte[] data = new byte[length - 1];
            System.arraycopy(record, i + 2, data, 0, length - 1);
            // A repeated type overwrites the data stored earlier. A structure with length 1 stores
            // an empty array.
            values.put(record[i + 1] & 0xff, data);
            // Skips the length byte plus length bytes, which lands on the next structure.
            i += length + 1;
        }
        return values;
    }
}
