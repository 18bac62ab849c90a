/*
 * A string-result callback; no result type or format is enforced here.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**是否有电极垫连接*/
public interface Command10CallBack {
    void CallBack(String data);
}
