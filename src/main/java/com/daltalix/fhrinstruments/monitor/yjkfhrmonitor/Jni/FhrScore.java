package com.daltalix.fhrinstruments.monitor.yjkfhrmonitor.Jni;

/**
 * The Fischer score that the native MonitorAgorithm.calFhrFischer2 fills in and hands back.
 */
public class FhrScore {
}
