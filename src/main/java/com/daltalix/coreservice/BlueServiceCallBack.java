/*
 * Callback through which the service reports status codes, heart-rate readings and raw byte
 * buffers.
 */
package com.daltalix.coreservice;

import com.daltalix.data.FHRInfo;

public interface BlueServiceCallBack {
    public void dispServiceStatus(int type);
    public void dispInfor(FHRInfo mInfo);
    public void dispInfo300D(byte[] buffer);
}
