// Stand-in for the LMTP decoder (com.taltavel.lmtpdecorder.data.FhrData): one reading of the
// monitor.
package com.taltavel.lmtpdecorder.data;

public class FhrData {
    public int fhr1;
    public int fhr2;
    public int toco;
    public int afm;
    /** Signal quality, 0 to 3. */
    public byte fhrSignal;
    /** 1 when a fetal movement is marked with this reading. */
    public byte afmFlag;
    /** Battery, 0 to 4. */
    public byte devicePower;
    public byte isHaveFhr1;
    public byte isHaveFhr2;
    public byte isHaveToco;
    public byte isHaveAfm;
}
