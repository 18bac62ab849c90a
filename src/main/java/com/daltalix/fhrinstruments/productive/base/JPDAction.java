/*
 * Action strings that share the jpd.action prefix; the sender and the receiver must use the same
 * constant for them to match.
 */
package com.daltalix.fhrinstruments.productive.base;

public class JPDAction {

    public static final String MSG_TAB_SELECT = "jpd.action.TAB_SELECT";

    public static final String MSG_LOG = "jpd.action.LOG";

    public static final String MSG_BLE_SEND = "jpd.action.BLE_SEND";

    public static final String MSG_BLE_RECEIVE = "jpd.action.BLE_RECEIVE";
}
