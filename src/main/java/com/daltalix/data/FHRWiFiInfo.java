/*
 * WiFi reading with a boxed heart rate, two toco values and a 107-byte sample array. clone() is
 * shallow, so copies share vol; clearVol nulls the field, and clearFHR nulls the rate and sets
 * both tocos to 10.
 */
package com.daltalix.data;

public class FHRWiFiInfo implements Cloneable {

    public Integer fhr1 = 0;

    public int toco = 0;
    public int toco1 = 0;

    public byte[] vol = new byte[107];

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return this;
    }

    public void clearVol() {
        vol = null;
    }

    public void clearFHR() {
        fhr1 = null;
        toco = 10;
        toco1 = 10;
    }


}
