/*
 * A listener whose OnListener method receives a single boolean argument.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

public interface DialogBleLockListener {
    void OnListener(boolean value);
}
