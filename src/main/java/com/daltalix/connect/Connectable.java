/*
 * Contract for a device link: set the device, start or restart the connection, write bytes and
 * close, while callers poll reading status, retry delay and read time-out.
 */
package com.daltalix.connect;

import android.bluetooth.BluetoothDevice;

public interface Connectable {
    public static final int DEFAULT_RETRY_SLEEP_TIME = 100;


    /**
     * Three seconds, in milliseconds.
     */
    public static final long DEFAULT_READ_TIMEOUT = 1000 *3;

    public int getRetrySleepTime();

    public boolean getReadingStatus();

    public boolean isDataReadTimeOut();

    public void writeData(byte[] data);
    public void writeData_1(byte[] data);

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice);

    public void startConnect();

    public void reConnect();

    public void close();
    public void closeNew();

}
