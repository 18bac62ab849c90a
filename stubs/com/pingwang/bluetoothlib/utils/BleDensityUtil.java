// Stand-in for the AiLink BLE SDK (com.pingwang.bluetoothlib.utils.BleDensityUtil): places a
// reading's decimal point.
package com.pingwang.bluetoothlib.utils;

import java.math.BigDecimal;

public final class BleDensityUtil {

    private static final BleDensityUtil INSTANCE = new BleDensityUtil();

    private BleDensityUtil() {
    }

    public static BleDensityUtil getInstance() {
        return INSTANCE;
    }

    /** 1234 with 1 decimal gives "123.4"; with 0 decimals "1234". */
    public String holdDecimals(int value, int decimals) {
        return BigDecimal.valueOf(value, Math.max(0, decimals)).toPlainString();
    }
}
