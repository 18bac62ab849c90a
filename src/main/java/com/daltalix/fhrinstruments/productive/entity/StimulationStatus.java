/*
 * A public-field snapshot of stimulation state: state codes, current program id, per-channel load
 * and current, a countdown, and an error code.
 */
package com.daltalix.fhrinstruments.productive.entity;

/**
 * 电刺激状态
 **/

public class StimulationStatus {

    /**
     * 0=待机，1=工作
     */
    public int workState;
    /**
     * 0=停止，1=暂停，2=运行
     */
    public int runState;
    /**
     * 当前程序ID
     */
    public byte id;
    /**
     * 高8位voltage, 低23位Resistance
     */
    public int loadStateA;
    /**
     * The channel B counterpart of loadStateA.
     */
    public int loadStateB;
    /**
     * 倒计时
     */
    public int countdown;
    /**
     * 电流
     */
    public float strengthA;
    public float strengthB;

    public int errCode;

}
