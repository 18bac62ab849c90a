// Stand-in for the LMTP decoder (com.taltavel.lmtpdecorder.data.VersionData): the monitor's answer
// to the version query.
package com.taltavel.lmtpdecorder.data;

public class VersionData {
    /** The frame's command byte. */
    public int cmd;
    /** The version bytes that follow it. */
    public byte[] version;
}
