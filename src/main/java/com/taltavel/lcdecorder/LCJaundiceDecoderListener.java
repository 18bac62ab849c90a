/*
 * Callback set through which LCJaundiceDecoder delivers decoded readings, mode and command status,
 * and through which it hands outgoing command bytes to the implementer.
 */
package com.taltavel.lcdecorder;

public interface LCJaundiceDecoderListener {
    void jaundiceValue(float jaundiceValue);

    void jaundiceAvgValue(float jaundiceAvgValue);

    void sendCommand(byte[] sendCommands);

    void cmdSendState(int state);

    void getCurrentPressure(int p1, int p2);

    void currentMode(int param);

    void jaundiceParam(HdData mHDdata);

    void jaundiceOnceValue(String jaundiceOnceValue);

}
