/*
 * A single-method callback that passes its data as an unparsed string.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**测试模式*/
public interface Command09CallBack {
    void CallBack(String data);
}
