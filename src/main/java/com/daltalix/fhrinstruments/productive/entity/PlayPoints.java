/*
 * Plain record of a time index, a play type and a play duration.
 */
package com.daltalix.fhrinstruments.productive.entity;

public class PlayPoints {
    public int timeIndex;

    public int playType;

    public int playDuration;

}
