/*
 * Defines what each fetal-monitor device type must supply: recognising frame headers and frame
 * types, decoding voice payloads, parsing data frames into FHRInfo, and the raw command bytes the
 * app sends.
 */
package com.daltalix.device;

import com.daltalix.data.BluetoothData;
import com.daltalix.data.FHRInfo;

public interface DeviceConfig {
     public  int DATA_LEN = 10;
     public  int VOICE_LEN = 107;
     /**
      * 判断是否为头部
      */
     public boolean isHeader(byte b1, byte b2);

    public  byte[] adpcm(byte dat[]);

    public  FHRInfo parseResult(BluetoothData recdata);

    public byte[] getTocoResetCmd();//toco复位

    public byte[] getResetCmd();//复位

    public byte[] getOnlineUpgrade();//在线升级命令

    public byte[] getBabyWakeUpCmd();//宝宝唤醒

    public byte[] getMovementCmd(int action);//胎动录入命令

    public boolean isData(byte b);

    public boolean isVoice(byte b);
}
