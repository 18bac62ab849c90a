/*
 * A listener that passes one text string to its OnListener method.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

public interface DialogDeviceEditListener {
    void OnListener(String text);
}
