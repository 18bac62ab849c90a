/*
 * Code bytes for WriteCommandToBle frames: the setting keys go second under first code 2, and
 * EVENT_REMINDER_START leads every reminder frame.
 */
package com.brirolor.blelib;

public class SetCallbackStatus {

    public static final int SET_LANGUAGE = 1;

    public static final int SET_PROFILE = 4;

    public static final int SET_TARGET_STEP = 5;

    public static final int SET_SYSTEM_TIME = 8;

    public static final int SET_RESTORE_FACTORY = 9;


    public static final int SETTING_UNIT = 0x12;

    public static final int EVENT_REMINDER_START = 0X13;


    public static final int EVENT_REMINDER = 20;

}
