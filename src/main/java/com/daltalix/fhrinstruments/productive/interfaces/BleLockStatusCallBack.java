/*
 * A callback that delivers a lock value together with an error code.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

public interface BleLockStatusCallBack {
    void CallBack(int lock, int errCode);
}
