/*
 * Base for device links. It keeps the decoder and message handler passed in through the
 * constructor and answers the read-timeout question through its own TimeOutHelper.
 */
package com.daltalix.connect;

import android.os.Handler;

import com.daltalix.audiodecoder.ZJDecoder;
import com.daltalix.help.TimeOutHelper;

/**
 * Shared part of the device links: the decoder that received bytes go to, the handler that link
 * state messages go to, and the read-timeout check.
 */
public abstract class BaseConnect implements Connectable {

    protected ZJDecoder mZjDecoder;
    protected Handler handler;
    protected TimeOutHelper mTimeOutHelper = new TimeOutHelper();

    public BaseConnect(ZJDecoder zjDecoder, Handler handler) {
        this.mZjDecoder = zjDecoder;
        this.handler = handler;
    }

    @Override
    public boolean isDataReadTimeOut() {
        // Every link uses the same DEFAULT_READ_TIMEOUT limit from Connectable.
        return mTimeOutHelper.isDataReadTimeOut(DEFAULT_READ_TIMEOUT);
    }
}
