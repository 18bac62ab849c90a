/*
 * A string-only callback, the same shape as Command10CallBack and Command12CallBack.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

public interface Command11CallBack {
    void CallBack(String data);
}
