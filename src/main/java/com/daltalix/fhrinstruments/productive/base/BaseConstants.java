/*
 * Groups string constants: intent extra keys, and label arrays in a fixed order for two command
 * sets.
 */
package com.daltalix.fhrinstruments.productive.base;

public class BaseConstants {

    public static final class SP_KEY {
    }

    /**
     * The sender and the receiver must use the same key, or the extra will not be found.
     */
    public static final class CONST_INTENT {
        //intent参数名字
        public static final String INTENT_DATA = "intent_data";
        public static final String FUNCTION_CODE = "function_code";
        public static final String BLUETOOTHDEVICE = "BluetoothDevice";
        public static final String BLEDATA = "BleData";
        public static final String ID = "id";
    }

    /**
     * Each array is read in its given order, so reordering entries changes which label goes with
     * which position.
     */
    public static final class CONST_COMMAND_TIPS{
        public static final String[] BFS200B = new String[]{"查看时间","同步时间","O型","AB型","其他"};
        public static final String[] BFS200D = new String[]{"xx","zzzz","zzz","ABwww型","wwww"};
    }
}
