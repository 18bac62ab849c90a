/*
 * A listener that passes two text strings together to OnListener.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

public interface OnConfirmListener {
    void OnListener(String text1,String text2);
}
