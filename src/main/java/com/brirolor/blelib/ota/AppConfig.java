/*
 * Singleton holding the event-reminder limits the watch reports. Every caller shares this one
 * instance, so a value set anywhere is seen everywhere.
 */
package com.brirolor.blelib.ota;

/**
 * Limits the watch reported for its event reminders: highest reminder index and number of rings.
 */
public class AppConfig {
    /**
     * Created eagerly when the class loads, so getInstance never returns null. Both limits read 0
     * until setMaxIndex and setMaxRingNum are called.
     */
    private static final AppConfig mInstance = new AppConfig();

    private int maxIndex;
    private int maxRingNum;

    public static AppConfig getInstance() {
        return mInstance;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public int getMaxRingNum() {
        return maxRingNum;
    }

    public void setMaxRingNum(int maxRingNum) {
        this.maxRingNum = maxRingNum;
    }
}
