// Stand-in for the LMTP decoder (com.taltavel.lmtpdecorder.data.MhrData): the mother's heart rate.
package com.taltavel.lmtpdecorder.data;

public class MhrData {
    public int mhr;
}
