/*
 * Declares a native scoring method backed by the fhr_linux library, which loads when the class
 * initializes.
 */
package com.daltalix.fhrinstruments.monitor.yjkfhrmonitor.Jni;

public class MonitorAgorithm {
	
	// 飞瑟( Fischer )算法
    public native static FhrScore calFhrFischer2(int []fhrData, int []ucData, int[] gqData, int lowIndex, int length, FhrScore fhrScore);

    static {
        System.loadLibrary("fhr_linux");
    }
}
