package com.daltalix.audiodecoder;

import com.daltalix.data.FHRInfo;

/**
 * 返回解析数据监听器
 */
public interface ZJDecoderListener {
    /**
     * 收到300d包
     */
    void fhrData300D(byte[] bytes);

    /**
     * 解析后的结果
     */
    void fhrDataChanged(FHRInfo fhrInfo);

    /**
     * 需要向设备端发送的数据
     */
    void sendCommand(byte[] bytes);

}
