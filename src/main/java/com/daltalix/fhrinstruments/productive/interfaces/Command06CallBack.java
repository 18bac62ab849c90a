/*
 * A callback that receives its result as a plain string for the caller to interpret.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**电极垫是否使用过*/
public interface Command06CallBack {
    void CallBack(String data);
}
