package com.daltalix.fhrinstruments.productive.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.daltalix.fhrinstruments.productive.BleUUidTools;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Singleton that sends queued frames to the bound device one at a time. It checks the queue every
 * 50 ms while running.
 */
public class CommandQueueManager {
    private static CommandQueueManager instance;

    public String uuid_service;
    public String uuid_read;
    public String uuid_write;

    public BleDevice bleDevice;

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static synchronized CommandQueueManager getInstance() {
        if (instance == null) {
            instance = new CommandQueueManager();
        }
        return instance;
    }

    /**
     * Frames are appended at the tail. The concurrent queue lets any thread add frames.
     */
    public void addTask(byte[] cmd) {
        mQueueRecord.offer(cmd);
    }

    /**
     * Arrays use identity for equals, so only the same array instance that was added is removed.
     */
    public void removeTask(byte[] cmd) {
        mQueueRecord.remove(cmd);
    }

    public void startTask() {
        // Removing first keeps repeated startTask calls from running two loops at once. A write
        // left unanswered by an earlier connection no longer holds the queue.
        mWriting = false;
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    public void stopTask() {
        // Stops polling but keeps the queued frames.
        mHandler.removeCallbacks(runnable);
    }

    public void clearTask() {
        mQueueRecord.clear();
    }

    public CommandQueueManager setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
        uuid_service = BleUUidTools.getServiceUUid(bleDevice.getDevice());
        uuid_read = BleUUidTools.getReadUUid(bleDevice.getDevice());
        uuid_write = BleUUidTools.getWriteUUid(bleDevice.getDevice());
        return this;
    }

    Queue<byte[]> mQueueRecord = new ConcurrentLinkedQueue<>();

    private volatile boolean mWriting;
    private volatile long mWriteStart;

    /**
     * The head frame is removed only after its whole write succeeds, and no frame is written while
     * the last write is unanswered, unless it stays so past the operate timeout (its callback was
     * replaced by another write). A failed frame stays first and is written again on a later tick.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            boolean waiting = mWriting
                    && SystemClock.uptimeMillis() - mWriteStart < BleManager.getInstance().getOperateTimeout();
            if (!waiting && mQueueRecord.peek() != null) {
                byte[] data = mQueueRecord.peek();
                BleDevice bleDevice = CommandQueueManager.this.bleDevice;
                // With no device the loop ends without rescheduling; startTask must be called
                // again.
                if (CommandQueueManager.this.bleDevice == null) {
                    return;
                }
                mWriting = true;
                mWriteStart = SystemClock.uptimeMillis();
                BleManager.getInstance().write(
                        CommandQueueManager.this.bleDevice,
                        uuid_service,
                        uuid_write,
                        data,
                        new BleWriteCallback() {

                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                if (current == total) {
                                    mQueueRecord.remove(data);
                                    mWriting = false;
                                }
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                mWriting = false;
                            }
                        });
            }
            // Keeps polling even when the queue is empty, until stopTask.
            mHandler.postDelayed(this, 50);

        }
    };
}
