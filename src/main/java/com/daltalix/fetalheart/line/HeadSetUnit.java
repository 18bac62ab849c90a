/*
 * Turns system broadcasts into headset calls on a HeadsetListerner, covering wired plug and unplug
 * and Bluetooth headset connect and disconnect. register adds one receiver on the application
 * context and unregister removes it. isRegistered makes repeated calls do nothing, since
 * unregistering a receiver twice throws.
 */
package com.daltalix.fetalheart.line;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * 耳机插拔监听：有线耳机插拔与蓝牙耳机连接断开
 */
public class HeadSetUnit {

    public interface HeadsetListerner {
        void headsetOut();

        void blueHeadsetOut();

        void headsetIsIn(boolean isBlue);
    }

    private final Context mContext;
    private HeadsetListerner mListener;
    /**
     * Tracks whether mReceiver is currently registered, so the register and unregister calls stay
     * paired.
     */
    private boolean isRegistered = false;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no listener is set are dropped.
            if (mListener == null) {
                return;
            }
            if (AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                // state 1 means plugged in. Any other value, including a missing extra, counts as
                // unplugged.
                if (intent.getIntExtra("state", 0) == 1) {
                    mListener.headsetIsIn(false);
                } else {
                    mListener.headsetOut();
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra reads as disconnected. In-between states such as connecting or
                // disconnecting call nothing.
                int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    mListener.headsetIsIn(true);
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    mListener.blueHeadsetOut();
                }
            }
        }
    };

    public HeadSetUnit(Context context) {
        // The receiver is registered on the application context, so it does not depend on the
        // caller's lifetime.
        mContext = context.getApplicationContext();
    }

    public void setHeadsetListerner(HeadsetListerner listener) {
        mListener = listener;
    }

    /**
     * Calling register again while already registered does nothing. unregister must be called to
     * release the receiver.
     */
    public void register() {
        if (!isRegistered) {
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            mContext.registerReceiver(mReceiver, filter);
            isRegistered = true;
        }
    }

    public void unregister() {
        if (isRegistered) {
            mContext.unregisterReceiver(mReceiver);
            isRegistered = false;
        }
    }
}
