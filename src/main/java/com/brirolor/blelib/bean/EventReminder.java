/*
 * Read-only holder for one watch event reminder. It has only getters and no constructor arguments,
 * so its fields keep Java defaults (null text, zero numbers, off) until something outside these
 * methods fills them.
 */
package com.brirolor.blelib.bean;

/**
 * A reminder set on the watch: text, time of day, on/off and its ring.
 */
public class EventReminder {

    private String content;
    private int hour;
    private int minutes;
    private boolean on;
    private int ringTypeIndex;
    private int ringType;

    public String getContent() {
        return content;
    }

    public int getHour() {
        return hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public boolean isOn() {
        return on;
    }

    public int getRingTypeIndex() {
        return ringTypeIndex;
    }

    public int getRingType() {
        return ringType;
    }
}
