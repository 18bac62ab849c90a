/*
 * Holds the string UUIDs of the 5610 OTA service and its notify and write characteristics as
 * shared constants, so every caller reads them from one place.
 */
package com.brirolor.blelib;

/**
 * UUIDs of the 5610 chip's OTA service. Their values are not in this source tree, so they stand at
 * the nil UUID, which no device offers: every device is taken for a non-5610 one and the 5610 OTA
 * path stays unused.
 */
public class BleConstants {
    public static final String OTAServerUuid5610 = "00000000-0000-0000-0000-000000000000";
    public static final String OTANotifyUuid5610 = "00000000-0000-0000-0000-000000000000";
    public static final String OTAWriteUuid5610 = "00000000-0000-0000-0000-000000000000";
}
