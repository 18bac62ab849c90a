/*
 * A string-result callback; implementers parse any numeric value from the text themselves.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

/**设置电压档位*/
public interface Command13CallBack {
    void CallBack(String data);
}
