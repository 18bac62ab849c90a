/*
 * One packet cut from the byte stream, made of a type tag and a fixed 107-byte value array.
 */
package com.daltalix.data;

@SuppressWarnings("unused")
public class BluetoothData {
    public class DataType {
        public static final int TYPE_NONE = 0x00;
        public static final int TYPE_SOUND = 0x01;
        public static final int TYPE_FHR = 0x02;
    }

    public int dataType = DataType.TYPE_NONE;
    public byte[] mValue = new byte[107];

    /**
     * Only FHR packets can pass. The low byte of the unsigned sum of bytes 3 to 8 must equal byte
     * 9; for example, a sum of 0x1F4 needs 0xF4.
     */
    public boolean checkSum(){
        if(dataType == DataType.TYPE_FHR){
            int sum = 0;
            for(int i = 3 ; i < 9 ; i++){
                sum += mValue[i] & 0xff;
            }
            if((byte)(sum & 0xff) == mValue[9]){
                return true;
            }
        }
        return false;
    }
}
