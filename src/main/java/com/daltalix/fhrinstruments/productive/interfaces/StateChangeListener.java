/*
 * A listener whose StateChange method receives an integer state code.
 */
package com.daltalix.fhrinstruments.productive.interfaces;

public interface StateChangeListener {
    public void StateChange(int state);
}
