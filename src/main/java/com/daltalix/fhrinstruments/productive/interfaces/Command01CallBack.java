/*
 * The method is named callBack in lowercase, unlike most sibling interfaces, which use CallBack.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**连接状态*/
public interface Command01CallBack {
    void callBack(String data);
}
