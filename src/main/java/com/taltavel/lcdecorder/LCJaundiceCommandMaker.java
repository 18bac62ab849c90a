/*
 * Builds device command frames as byte arrays. Every frame starts with the two header bytes and a
 * two-byte length (low byte, then high byte) that counts the whole array. Next come a function
 * code (write 0xAB or read 0xA9), a function number, an attribute number and any payload. The last
 * byte is either an 8-bit sum of all earlier bytes or a fixed 0x99. Each method returns a new
 * array and keeps no state.
 */
package com.taltavel.lcdecorder;

public class LCJaundiceCommandMaker {

    //Query current pressure
    public static byte[] queryCurrentPressure() {
        // The array starts zeroed, so command[7] begins at 0 and the loop only sums indexes 0 to
        // 6.
        byte[] command = new byte[8];
        command[0] = LCJaundiceConstant.HEADER1;
        command[1] = LCJaundiceConstant.HEADER2;
        command[2] = 0x08;
        command[3] = 0x00;
        command[4] = (byte) 0xA9; //功能码 (读取设备数据)
        command[5] = 0x06; //功能编号
        command[6] = 1; //属性编号
        // The compound += on a byte narrows after each addition, so the sum wraps modulo 256. Here
        // 0x55+0xAA+0x08+0x00+0xA9+0x06+0x01 = 439, which leaves 0xB7.
        for (int i = 0; i < 7; i++) {
            command[7] += command[i];
        }

        return command;
    }

    /**
     * Both pressures are cast to byte, so only their low 8 bits are sent; 300 becomes 44.
     */
    public static byte[] pressureParameterSetting(int systolicPressure, int diastolicPressure) {
        byte[] command = new byte[12];
        command[0] = LCJaundiceConstant.HEADER1;
        command[1] = LCJaundiceConstant.HEADER2;
        // 0x0C is 12, the array length, and the checksum at index 11 covers indexes 0 to 10.
        command[2] = 0x0C;
        command[3] = 0x00;
        command[4] = LCJaundiceConstant.CMD_Write;//数据流向
        command[5] = 0x02; //功能编号
        command[6] = 1; //属性编号
        command[7] = (byte)systolicPressure; //打气压-超0.5KPa
        command[8] = (byte)diastolicPressure;//打气压-低于0.5KPa
        command[9] = 0x05; //打气速度KPa/S
        command[10] = 0x10; //测量间隔时间S
        for (int i = 0; i < 11; i++) {
            command[11] += command[i];
        }

        return command;
    }

    /**
     * currentTime must hold at least six bytes. They are copied as given, with no range or format
     * conversion.
     */
    public static byte[] timeCorrection(byte[] currentTime) {
        byte[] command = new byte[14];
        command[0] = LCJaundiceConstant.HEADER1;
        command[1] = LCJaundiceConstant.HEADER2;
        command[2] = 0x0E;
        command[3] = 0x00;
        command[4] = LCJaundiceConstant.CMD_Write;//数据流向
        command[5] = 60;    //功能编号
        command[6] = 1;     //属性编号
        command[7] = currentTime[0];//Year
        command[8] = currentTime[1];//Month
        command[9] = currentTime[2];//Day
        command[10] = currentTime[3];//Hours
        command[11] = currentTime[4];//Minutes
        command[12] = currentTime[5];//seconds
        // Byte 13 is the wrapped sum of bytes 0 to 12.
        for (int i = 0; i < 13; i++) {
            command[13] += command[i];
        }

        return command;
    }

    /**
     * The 16-byte frame carries the same four-byte sequence twice, at indexes 7 to 10 and 11 to
     * 14, and then a checksum at 15.
     */
    public static byte[] unlockDeviceCmd() {
        byte[] command = new byte[16];

        command[0] = LCJaundiceConstant.HEADER1;
        command[1] = LCJaundiceConstant.HEADER2;
        command[2] = 0x10;
        command[3] = 0x00;
        command[4] = LCJaundiceConstant.CMD_Write;//数据流向

        // As a byte, -13 is 0xF3.
        command[5] = -13; //解锁命令
        command[6] = 0;
        command[7] = 0x20; //Password
        command[8] = 0x21; //Password
        command[9] = 0x07; //Password
        command[10] = 0x24; //Password

        command[11] = 0x20; //设置Password
        command[12] = 0x21;
        command[13] = 0x07;
        command[14] = 0x24;

        for (int i = 0; i < 15; i++) {
            command[15] += command[i];
        }

        return command;
    }

    //设置取平均值的个数
    public static byte[] avgParameterSetting(int avgCnt) {
        // Uses an explicit (byte) cast on each addition, which gives the same wrapped sum as the
        // += form above. avgCnt keeps only its low 8 bits.
        byte sum = 0;
        byte[] tenByteCommand = new byte[9];
        tenByteCommand[0] = LCJaundiceConstant.HEADER1;        //主帧头1 55
        tenByteCommand[1] = LCJaundiceConstant.HEADER2;        //主帧头2 AA
        tenByteCommand[2] = 0x09;       //数据包长(包括校验码)字节低位 9
        tenByteCommand[3] = 0;      //数据包长(包括校验码)字节高位 0
        tenByteCommand[4] = LCJaundiceConstant.CMD_Write;      //功能码 (上位机向有线/无线下位机写数据)
        tenByteCommand[5] = 0x2f;   //功能编号
        tenByteCommand[6] = 1;     //属性编号
        //值的赋值
        tenByteCommand[7] = (byte) avgCnt;

        //校验
        // check
        sum = 0;
        for (int i = 0; i < 8; i++) {
            sum = (byte) (sum + tenByteCommand[i]);
        }
        // Byte 8 is the checksum of bytes 0 to 7, including the payload.
        tenByteCommand[8] = sum;

        return tenByteCommand;
    }

    //Read Parameters from Device
    public static byte[] readToDeviceParam() {
        // This read frame ends in the fixed 0x99 instead of a checksum. Its function number 41
        // (0x29) matches the one sendToDeviceParam writes.
        byte[] tenByteCommand = new byte[8];
        tenByteCommand[0] = LCJaundiceConstant.HEADER1;        //主帧头1
        tenByteCommand[1] = LCJaundiceConstant.HEADER2;        //主帧头2
        tenByteCommand[2] = 0x08;       //数据包长(包括校验码)字节低位
        tenByteCommand[3] = 0x00;      //数据包长(包括校验码)字节高位
        tenByteCommand[4] = (byte) 0xA9;      //功能码 (读取设备数据)
        tenByteCommand[5] = 41;   //功能编号 0x29
        tenByteCommand[6] = 1;     //属性编号

        //固定尾字节
        tenByteCommand[7] = (byte) 0x99;

        // No payload follows the attribute number, so the length byte is 8.
        return tenByteCommand;
    }

    //Send to Device Parameters
    public static byte[] sendToDeviceParam(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6,
                                           byte b7, byte b8, byte b9, byte b10, byte b11, byte b12, byte b13,
                                           byte b14, byte b15, byte b16, byte b17, byte b18, byte b19,
                                           byte b20, byte b21, byte b22, byte b23, byte b24, byte b25, byte b26,
                                           byte b27, byte b28, byte b29, byte b30, byte b31, byte b32, byte b33,
                                           byte b34, byte b35, byte b36, byte b37, byte b38, byte b39, byte b40,
                                           byte b41, byte b42, byte b43, byte b44, byte b45, byte b46, byte b47) {
        // 7 header bytes, 48 payload bytes at indexes 7 to 54 and one trailer give 56, which is
        // the 0x38 length.
        byte[] tenByteCommand = new byte[56];
        tenByteCommand[0] = LCJaundiceConstant.HEADER1;        //主帧头1 55

        tenByteCommand[1] = LCJaundiceConstant.HEADER2;        //主帧头2 AA

        tenByteCommand[2] = 0x38;       //数据包长(包括校验码)字节低位 56
        tenByteCommand[3] = 0;      //数据包长(包括校验码)字节高位 0
        tenByteCommand[4] = LCJaundiceConstant.CMD_Write;      //功能码 (上位机向有线/无线下位机写数据)
        // Same function number as readToDeviceParam, paired here with the write code.
        tenByteCommand[5] = 0x29;   //功能编号
        tenByteCommand[6] = 0x01;     //属性编号

        //值的赋值
        tenByteCommand[7] = b0;
        tenByteCommand[8] = b1;
        tenByteCommand[9] = b2;
        tenByteCommand[10] = b3;
        tenByteCommand[11] = b4;
        tenByteCommand[12] = b5;
        tenByteCommand[13] = b6;
        tenByteCommand[14] = b7;
        tenByteCommand[15] = b8;
        tenByteCommand[16] = b9;
        tenByteCommand[17] = b10;
        tenByteCommand[18] = b11;
        tenByteCommand[19] = b12;
        tenByteCommand[20] = b13;
        tenByteCommand[21] = b14;
        tenByteCommand[22] = b15;
        tenByteCommand[23] = b16;
        tenByteCommand[24] = b17;
        tenByteCommand[25] = b18;
        tenByteCommand[26] = b19;
        tenByteCommand[27] = b20;
        tenByteCommand[28] = b21;
        tenByteCommand[29] = b22;
        tenByteCommand[30] = b23;
        tenByteCommand[31] = b24;
        tenByteCommand[32] = b25;
        tenByteCommand[33] = b26;
        tenByteCommand[34] = b27;
        tenByteCommand[35] = b28;
        tenByteCommand[36] = b29;
        tenByteCommand[37] = b30;
        tenByteCommand[38] = b31;
        tenByteCommand[39] = b32;
        tenByteCommand[40] = b33;
        tenByteCommand[41] = b34;
        tenByteCommand[42] = b35;
        tenByteCommand[43] = b36;
        tenByteCommand[44] = b37;
        tenByteCommand[45] = b38;
        tenByteCommand[46] = b39;
        tenByteCommand[47] = b40;
        tenByteCommand[48] = b41;
        tenByteCommand[49] = b42;
        tenByteCommand[50] = b43;
        tenByteCommand[51] = b44;
        tenByteCommand[52] = b45;
        tenByteCommand[53] = b46;
        tenByteCommand[54] = b47;

        //固定尾字节
        tenByteCommand[55] = (byte) 0x99;

        // Like the read request, this frame ends with the fixed 0x99 and carries no checksum.
        return tenByteCommand;
    }

    //sleep delay for unit
    public static byte[] delaySetting(int delay) {
        // A single-byte payload with function number 62. delay is truncated to its low 8 bits.
        byte sum = 0;
        byte[] tenByteCommand = new byte[9];
        tenByteCommand[0] = LCJaundiceConstant.HEADER1;        //主帧头1 55
        tenByteCommand[1] = LCJaundiceConstant.HEADER2;        //主帧头2 AA
        tenByteCommand[2] = 0x09;       //数据包长(包括校验码)字节低位 9
        tenByteCommand[3] = 0;      //数据包长(包括校验码)字节高位 0
        tenByteCommand[4] = LCJaundiceConstant.CMD_Write;      //功能码 (上位机向有线/无线下位机写数据)
        tenByteCommand[5] = 62;   //功能编号
        tenByteCommand[6] = 1;     //属性编号
        //值的赋值
        tenByteCommand[7] = (byte) delay;

        //校验
        sum = 0;
        // Sums bytes 0 to 7 with wraparound into index 8.
        for (int i = 0; i < 8; i++) {
            sum = (byte) (sum + tenByteCommand[i]);
        }
        tenByteCommand[8] = sum;

        return tenByteCommand;
    }

    //颜色
    public static byte[] colorSetting(int colorIndex) {
        // colorIndex 3 is sent as 4; every other index is sent unchanged as its low 8 bits, so 2
        // stays 2.
        byte sum = 0;
        byte[] tenByteCommand = new byte[9];
        tenByteCommand[0] = LCJaundiceConstant.HEADER1;        //主帧头1 55
        tenByteCommand[1] = LCJaundiceConstant.HEADER2;        //主帧头2 AA
        tenByteCommand[2] = 0x09;       //数据包长(包括校验码)字节低位 9
        tenByteCommand[3] = 0;      //数据包长(包括校验码)字节高位 0
        tenByteCommand[4] = LCJaundiceConstant.CMD_Write;      //功能码 (上位机向有线/无线下位机写数据)
        tenByteCommand[5] = 51;   //功能编号
        tenByteCommand[6] = 1;     //属性编号
        //值的赋值
        tenByteCommand[7] = (colorIndex == 3) ? (byte)(4) : (byte)(colorIndex);

        //校验
        sum = 0;
        // The checksum runs after the mapping, so it covers the value actually sent.
        for (int i = 0; i < 8; i++) {
            sum = (byte) (sum + tenByteCommand[i]);
        }
        tenByteCommand[8] = sum;

        return tenByteCommand;
    }

    /**
     * A write frame with no payload, so the checksum sits at index 7.
     */
    public static byte[] clearDataCmd() {
        byte sum = 0;
        byte[] tenByteCommand = new byte[8];
        tenByteCommand[0] = LCJaundiceConstant.HEADER1;        //主帧头1
        tenByteCommand[1] = LCJaundiceConstant.HEADER2;        //主帧头2
        tenByteCommand[2] = 0x08;       //数据包长(包括校验码)字节低位
        tenByteCommand[3] = 0x00;      //数据包长(包括校验码)字节高位

        tenByteCommand[4] = LCJaundiceConstant.CMD_Write;        //功能码 (上位机向有线/无线下位机写数据)
        tenByteCommand[5] = 0X23;   //功能编号
        tenByteCommand[6] = 1;     //属性编号
        //校验
        sum = 0;
        // Sums bytes 0 to 6.
        for (int i = 0; i < 7; i++) {
            sum = (byte) (sum + tenByteCommand[i]);
        }
        tenByteCommand[7] = sum;

        return tenByteCommand;
    }

    /**
     * A read frame with no payload. Unlike the other commands, it uses attribute number 0.
     */
    public static byte[] getCurrentMode() {
        byte sum = 0;
        byte[] tenByteCommand = new byte[8];
        tenByteCommand[0] = LCJaundiceConstant.HEADER1;        //主帧头1
        tenByteCommand[1] = LCJaundiceConstant.HEADER2;        //主帧头2
        tenByteCommand[2] = 0x08;       //数据包长(包括校验码)字节低位
        tenByteCommand[3] = 0x00;      //数据包长(包括校验码)字节高位

        tenByteCommand[4] = (byte) 0xA9;        //功能码 (读取设备数据)
        tenByteCommand[5] = 0X21;   //功能编号
        tenByteCommand[6] = 0;     //属性编号
        //校验
        sum = 0;
        // Sums bytes 0 to 6 into index 7.
        for (int i = 0; i < 7; i++) {
            sum = (byte) (sum + tenByteCommand[i]);
        }
        tenByteCommand[7] = sum;

        return tenByteCommand;
    }
}
