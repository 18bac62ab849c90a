/*
 * FHRInfo reading for a device with two heart-rate channels, toco, fetal movement and signal
 * strength, all held in public fields. getFhr exposes only fhr1, so fhr2 and the flag bytes are
 * read straight from the fields. Interface queries this format does not carry return fixed values:
 * true for both success checks and 0 for the automatic flag, movement total, model, wake-up and
 * version.
 */
package com.daltalix.data;

public class LKNfhrData implements FHRInfo {
    public boolean isBle;
    public int fhr1 = 0;                //胎心1
    public int fhr2 = 0;                //胎心2
    public byte toco = 0;               //宫缩
    public byte afm = 0;                //胎动
    public byte fhrSignal = 0;          //场强图
    public byte afmFlag = 0;            //胎动标志符
    public byte fmFlag = 0;             //场强图标志符
    public byte tocoFlag = 0;           //宫缩标志符
    public byte devicePower = 0;        //设备电量
    public byte isHaveFhr1 = 0;         //是否有fhr1功能，0：没有，1：有
    public byte isHaveFhr2 = 0;         //是否有fhr2功能，0：没有，1：有
    public byte isHaveToco = 0;         //是否有宫缩功能，0：没有，1：有
    public byte isHaveAfm = 0;          //是否有胎动功能，0：没有，1：有

    public Integer blueSignValue = 0;   //蓝牙信号值
    public LKNfhrData() {
    }

    /**
     * Always true, because this format carries no wake-up result.
     */
    public boolean isBabyWakeUpSuccess() {
        return true;
    }

    @Override
    public boolean isTocoResetSuccess() {
        return true;
    }

    @Override
    public int getIsfhrAutomatic() {
        return 0;
    }

    @Override
    public int getafmTotal() {
        return 0;
    }

    @Override
    public int getfhrModel() {
        return 0;
    }

    @Override
    public int getiswakeUp() {
        return 0;
    }

    @Override
    public int getFhr() {
        return fhr1;
    }

    @Override
    public int getToco() {
        return toco;
    }

    /**
     * Scales against 4 instead of FhrData's 7: a level of 3 gives 75.
     */
    @Override
    public int getDevicePower() {
        return (int) (((float) (devicePower) / 4.0f) * 100.0f);
    }

    @Override
    public int hardVersionCode() {
        return 0;
    }

    @Override
    public int getRealDevicePower() {
        return devicePower;
    }

    /**
     * Resets toco to 10, while FhrData.clear resets it to 0.
     */
    @Override
    public void clear() {
        fhr1 = 0;
        toco = (byte) 10;
    }

    /**
     * Narrows the return type to LKNfhrData. Cloneable comes from FHRInfo, so the cast copy is
     * always returned, and it is shallow.
     */
    @Override
    public LKNfhrData clone() {
        try {
            return (LKNfhrData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public Integer getBlueSignValue() {
        return blueSignValue;
    }

    @Override
    public boolean isBle() {
        return isBle;
    }
}
