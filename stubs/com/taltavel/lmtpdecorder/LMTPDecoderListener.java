// Stand-in for the LMTP decoder (com.taltavel.lmtpdecorder.LMTPDecoderListener).
package com.taltavel.lmtpdecorder;

import com.taltavel.lmtpdecorder.data.FhrData;
import com.taltavel.lmtpdecorder.data.MhrData;
import com.taltavel.lmtpdecorder.data.VersionData;

public interface LMTPDecoderListener {

    void fhrDataChanged(FhrData fhrData);

    /** The number of sound channels the monitor reports. */
    void channelDataChanged(int channelData);

    void mhrDataChanged(MhrData mhrData);

    void fhrDataError(int errorCode);

    void versionDataChanged(VersionData version);

    /** Bytes to write to the monitor. */
    void sendCommand(byte[] cmd);
}
