/*
 * FHRInfo reading for devices that report a model number, with heart rate, toco and 0/1 flag bytes
 * kept in public fields that callers fill. Most getters return a field as is. The two success
 * checks test their flag byte for exactly 1, and getDevicePower turns devicePower into a
 * percentage by scaling it against 7.
 */
package com.daltalix.data;

@SuppressWarnings("unused")
public class FhrData implements FHRInfo  {


    public int fhrModel;                //机型
    public int fhr1 = 0;                //胎心
    public byte toco = 0;               //宫缩
    public byte fm = 0;                 //胎心场强
    public byte afm = 0;                //0：没有，1：有
    public byte afmFlag = 0;            //计算的有效标志位
    public int hardVersionCode = 0;              //硬件版本编号
    public byte devicePower = 0;        //设备电量
    public byte isHaveVolumeControl = 0;    //是否存在音量调节，0：没有，1，有
    public byte isHaveToco = 0;             //是否有宫缩功能，0：没有，1：有
    public byte isTocoToZeroSuccess = 0;    //宫缩校准成功提醒，0：无，1：校准成功
    public byte isWakeUpSuccess = 0;        //胎儿唤醒，0：无，1:成功
    public byte Volume = 0;                 //音量大小

    //蓝牙信号值
    public Integer bleSignValue;


    public FhrData() {
    }

    /**
     * Sets only heart rate and toco; every other field keeps its default of 0, false or null.
     */
    public FhrData(int fhr, byte toco) {
        this.fhr1 = fhr;
        this.toco = toco;
    }

    @Override
    public String toString() {
        return "FhrData{" +
                "fhrModel=" + fhrModel +
                ", fhr1=" + fhr1 +
                ", toco=" + toco +
                ", fm=" + fm +
                ", afm=" + afm +
                ", afmFlag=" + afmFlag +
                ", hardVersionCode=" + hardVersionCode +
                ", devicePower=" + devicePower +
                ", isHaveVolumeControl=" + isHaveVolumeControl +
                ", isHaveToco=" + isHaveToco +
                ", isTocoToZeroSuccess=" + isTocoToZeroSuccess +
                ", isWakeUpSuccess=" + isWakeUpSuccess +
                ", Volume=" + Volume +
                ", bleSignValue=" + bleSignValue +
                ", isBle=" + isBle +
                '}';
    }

    /**
     * iswakeUp is a separate int from the isWakeUpSuccess byte that isBabyWakeUpSuccess reads.
     */
    @Override
    public int getiswakeUp() {
        return iswakeUp;
    }

    public int iswakeUp;

    @Override
    public int getafmTotal() {
        return afmtotal;
    }

    public int afmtotal;


    @Override
    public int getfhrModel() {
        return fhrModel;
    }


    @Override
    public int getIsfhrAutomatic() {
        return isfhrAutomatic;
    }


    //设置0默认手动，1自动
    public int isfhrAutomatic;

    @Override
    public int getFhr() {
        return (int) fhr1;
    }

    /**
     * toco is a signed byte, so a stored 200 is returned as -56.
     */
    @Override
    public int getToco() {
        return (int) toco;
    }

    @Override
    public boolean isTocoResetSuccess() {
        return isTocoToZeroSuccess == 1;
    }

    @Override
    public boolean isBabyWakeUpSuccess() {
        return isWakeUpSuccess == 1;
    }

    /**
     * Divides by 7, multiplies by 100 and truncates: 5 gives 71 and 7 gives 100. A negative byte
     * gives a negative percentage.
     */
    @Override
    public int getDevicePower() {
        return (int) (((float) (devicePower) / 7.0f) * 100.0f);
    }

    @Override
    public int hardVersionCode() {
        return hardVersionCode;
    }

    @Override
    public int getRealDevicePower() {
        return (int) devicePower;
    }

    /**
     * Resets only heart rate and toco; flags, power and signal keep their values.
     */
    @Override
    public void clear() {
        fhr1 = 0;
        toco = 0;
    }

    /**
     * FHRInfo extends Cloneable, so super.clone() does not throw here and the copy is shallow. The
     * catch path that returns this is never reached.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public Integer getBlueSignValue() {
        return bleSignValue;
    }


    /**
     * Set by callers; it defaults to false.
     */
    public boolean isBle;

    @Override
    public boolean isBle() {
        return isBle;
    }


}
