/*
 * A single-method callback that receives a string result, which implementers parse themselves.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**子设备得电*/
public interface Command02CallBack {
    void CallBack(String data);
}
