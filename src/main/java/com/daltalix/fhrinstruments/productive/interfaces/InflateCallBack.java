/*
 * A single-method callback that delivers its result as an unparsed string.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**升压返回*/
public interface InflateCallBack {
    void CallBack(String data);
}
