/*
 * Groups Bluetooth device name strings by kind of device in nested constant classes: oximeters,
 * weight scales, thermometers and a PRODUCTIVE set. The values are plain strings with no matching
 * logic here, so how they are compared is up to the code that reads them.
 */
package com.daltalix.common.base.constant;

public class BluetoothName {

    /**
     * The last name here, "500", also appears inside "JPD-R500", so a substring test on it would
     * match both devices.
     */
    public static final class OXIMETER {
        /**
         * 血氧deviceName1
         */
        public static final String OXIMETER_DEVICE_NAME1 = "My Oximeter";
        /**
         * 血氧deviceName2
         */
        public static final String OXIMETER_DEVICE_NAME2 = "Medical";
        /**
         * 血氧deviceName3
         */
        public static final String OXIMETER_DEVICE_NAME3 = "JPO";
        /**
         * 血氧deviceName4
         */
        public static final String OXIMETER_DEVICE_NAME4 = "ChoiceMMed_C208";
        /**
         * 血氧仪Oximeter ID
         */
        public static final String OXIMETER_DEVICE_NAME5 = "Oximeter";
        /**
         * 血氧仪器
         */
        public static final String OXIMETER_DEVICE_NAME6 = "JPD-R500";
        /**
         * 血氧deviceName7
         */
        public static final String OXIMETER_DEVICE_NAME7 = "500";

    }

    /**
     * Four scale names, each holding the exact text as written, with capitals and spaces.
     */
    public static final class WEIGHT {
        /**
         * 体重DeviceName1
         */
        public static final String NAME_WEIGHT = "Weight";
        /**
         * Chipsea 体重DeviceName2
         */
        public static final String NAME_CHIPSEA = "Chipsea";
        /**
         * 体重DeviceName3
         */
        public static final String NAME_HEALTH_SCALE = "Health Scale";

        public static final String JPD_SCALE = "JPD Scale";

    }

    /**
     * TEMPERATURE_NAME4 is TEMPERATURE_NAME1 followed by trailing spaces, so an exact comparison
     * treats them as two different names.
     */
    public static final class THERMOMETER {
        /**
         * 温度计DeviceName1
         */
        public static final String TEMPERATURE_NAME1 = "My Thermometer";
        /**
         * 温度计DeviceName2
         */
        public static final String TEMPERATURE_NAME2 = "Jumper";
        /**
         * 温度计DeviceName3
         */
        public static final String TEMPERATURE_NAME3 = "iProvenv";
        /**
         * 温度计DeviceName4
         */
        public static final String TEMPERATURE_NAME4 = "My Thermometer    ";
    }

    /**
     * Names with no doc comment; each constant holds the name exactly as written.
     */
    public static final class PRODUCTIVE {
        public static final String NAME_2000S = "2000S";
        public static final String NAME_LPA10 = "LPA10";

        public static final String NAME_LPB10 = "LPB10";

        public static final String NAME_LPB12 = "LPB12";
    }


}
