/*
 * A single-method callback that delivers its result as a raw string.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**上位机关机*/
public interface Command12CallBack {
    void CallBack(String data);
}
