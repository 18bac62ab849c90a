/*
 * A callback that takes one string argument, the same shape as Command13CallBack.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**设置电压亮度值*/
public interface Command14CallBack {
    void CallBack(String data);
}
