/*
 * A lowercase callBack method that takes both a source string and a data string.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**主设备关机*/
public interface Command03CallBack {
    void callBack(String source,String data);
}
