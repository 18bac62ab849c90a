/*
 * Turns byte frames that begin with 0x55 0xAA into readings and pushes each result to one
 * registered LCJaundiceDecoderListener. It also wraps LCJaundiceCommandMaker builders so that
 * their command bytes leave through the same listener's sendCommand. decoderData tests several
 * frame layouts independently, so one buffer can fire more than one callback. Single readings pile
 * up in a shared text buffer until a frame carrying the average arrives, which flushes them. The
 * listener must be set first: without it, decoded values are dropped (apart from the return value)
 * and no command is sent.
 */
package com.taltavel.lcdecorder;

public class LCJaundiceDecoder {

    /**
     * Null until setLCJaundiceDecoderListener is called, and passing null again turns output off.
     * Each callback and send below checks it, so a missing listener silences the class rather than
     * throwing.
     */
    private LCJaundiceDecoderListener mLCJaundiceDecoderListener = null;
    public void setLCJaundiceDecoderListener(LCJaundiceDecoderListener l) {
        mLCJaundiceDecoderListener = l;
    }

    /**
     * Holds each single reading as text, one per line, across calls to decoderData until an
     * average frame flushes and empties it. All calls on this instance share it, with no locking.
     */
    private StringBuffer buffer = new StringBuffer();


    /**
     * Returns the single reading from an 0xA6 frame, or 0 for any other input, including frames
     * shorter than 8 bytes or with the wrong header. A null array throws NullPointerException at
     * the length check. The minimum of 8 covers every index read by the 0xA6, 0xAC and mode
     * checks; the other branches test their own length first.
     */
    public  Float decoderData(byte[] buf) {
        float tempBlood = 0;

        if (buf.length >= 8 && buf[0] == 0x55 && buf[1] == (byte)0xaa) {

            // Byte 4 selects the frame type. The value is a signed little-endian 16-bit number in
            // bytes 5 (low) and 6 (high), divided by 10: bytes 0x7B 0x00 give 123, so 12.3, while
            // 0xFF 0xFF give -1, so -0.1.
            if ( (buf[4] & 0xff) == 0xA6) {
                //黄疸一次值
                tempBlood = (float) ((short) ((((buf[6] & 0xff) << 8) | (buf[5] & 0xff))))
                        / 10;

                if (mLCJaundiceDecoderListener != null) {
                    mLCJaundiceDecoderListener.jaundiceValue( tempBlood);
                }
                buffer.append(tempBlood).append("\n");
            }

            // A second frame may follow at offset 8 in the same buffer, and its average is read
            // from bytes 13 and 14 with the same signed, tenth-unit rule. The average callback
            // fires before the gathered single readings are delivered.
            if (buf.length >= 18 && buf[8] == 0x55 && buf[9] == (byte) 0xaa) {
                //黄疸平均值
                float avgBlood = (float) ((short) ((((buf[14] & 0xff) << 8) | (buf[13] & 0xff))))
                        / 10;

                if (mLCJaundiceDecoderListener != null) {
                    mLCJaundiceDecoderListener.jaundiceAvgValue( avgBlood);
                }

                if (mLCJaundiceDecoderListener != null) {
                    mLCJaundiceDecoderListener.jaundiceOnceValue(buffer.toString());
                }
                // Cleared whether or not a listener exists, so the next batch starts empty; if no
                // single reading came before the average, the string passed above is empty.
                buffer.setLength(0);
            }

            // the pressure reply carries its values in bytes 7 and 8
            if (buf.length >= 9 && buf[5] == 0x06 && buf[6] == 01) {
                int a = buf[7] & 0xFF;
                int b = buf[8] & 0xFF;

                if (mLCJaundiceDecoderListener != null) {
                    mLCJaundiceDecoderListener.getCurrentPressure(a, b);
                }
            }


            // Seven sub-codes in byte 5 under type 0xAC, each with 0x01 in byte 6, all report
            // cmdSendState(1). Any other status byte or sub-code reports nothing.
            if (((buf[4] & 0xFF) == 0xAC && (buf[5] & 0xFF) == 0x02 && buf[6] == 0x01)
                    || ((buf[4] & 0xFF) == 0xAC && (buf[5] & 0xFF) == 0x3C && buf[6] == 0x01)
                    || ((buf[4] & 0xFF) == 0xAC && (buf[5] & 0xFF) == 0x2F && buf[6] == 0x01)
                    || ((buf[4] & 0xFF) == 0xAC && (buf[5] & 0xFF) == 0x29 && buf[6] == 0x01)
                    || ((buf[4] & 0xFF) == 0xAC && (buf[5] & 0xFF) == 0x33 && buf[6] == 0x01)
                    || ((buf[4] & 0xFF) == 0xAC && (buf[5] & 0xFF) == 0x3E && buf[6] == 0x01)
                    || ((buf[4] & 0xFF) == 0xAC && (buf[5] & 0xFF) == 0x23 && buf[6] == 0x01)) {
                if (mLCJaundiceDecoderListener != null) {
                    mLCJaundiceDecoderListener.cmdSendState(0x01);
                }
            }

            if ((buf[4] & 0xff) == 0xaa) {
                // Needs exactly 56 bytes: 7 leading bytes, then 24 two-byte values in bytes 7 to
                // 54; byte 55 is not read here. A longer or shorter frame of this type is ignored.
                if ((buf[5] & 0xff) == 0x29 && buf.length == 56) {


                    // Values alternate A and B. valueA n comes from bytes 7+4(n-1) and 8+4(n-1),
                    // and valueB n from the next two, so valueA1 uses bytes 7-8 and valueB12 uses
                    // bytes 53-54. Each is signed little-endian divided by 10.
                    HdData hdData = new HdData();

                    hdData.valueA1 = (float) ((short) ((((buf[8] & 0xff) << 8) | (buf[7] & 0xff))))
                            / 10;
                    hdData.valueB1 = (float) ((short) ((((buf[10] & 0xff) << 8) | (buf[9] & 0xff))))
                            / 10;
                    hdData.valueA2 = (float) ((short) ((((buf[12] & 0xff) << 8) | (buf[11] & 0xff))))
                            / 10;
                    hdData.valueB2 = (float) ((short) ((((buf[14] & 0xff) << 8) | (buf[13] & 0xff))))
                            / 10;
                    hdData.valueA3 = (float) ((short) ((((buf[16] & 0xff) << 8) | (buf[15] & 0xff))))
                            / 10;
                    hdData.valueB3 = (float) ((short) ((((buf[18] & 0xff) << 8) | (buf[17] & 0xff))))
                            / 10;
                    hdData.valueA4 = (float) ((short) ((((buf[20] & 0xff) << 8) | (buf[19] & 0xff))))
                            / 10;
                    hdData.valueB4 = (float) ((short) ((((buf[22] & 0xff) << 8) | (buf[21] & 0xff))))
                            / 10;
                    hdData.valueA5 = (float) ((short) ((((buf[24] & 0xff) << 8) | (buf[23] & 0xff))))
                            / 10;
                    hdData.valueB5 = (float) ((short) ((((buf[26] & 0xff) << 8) | (buf[25] & 0xff))))
                            / 10;
                    hdData.valueA6 = (float) ((short) ((((buf[28] & 0xff) << 8) | (buf[27] & 0xff))))
                            / 10;
                    hdData.valueB6 = (float) ((short) ((((buf[30] & 0xff) << 8) | (buf[29] & 0xff))))
                            / 10;
                    hdData.valueA7 = (float) ((short) ((((buf[32] & 0xff) << 8) | (buf[31] & 0xff))))
                            / 10;
                    hdData.valueB7 = (float) ((short) ((((buf[34] & 0xff) << 8) | (buf[33] & 0xff))))
                            / 10;
                    hdData.valueA8 = (float) ((short) ((((buf[36] & 0xff) << 8) | (buf[35] & 0xff))))
                            / 10;
                    hdData.valueB8 = (float) ((short) ((((buf[38] & 0xff) << 8) | (buf[37] & 0xff))))
                            / 10;
                    hdData.valueA9 = (float) ((short) ((((buf[40] & 0xff) << 8) | (buf[39] & 0xff))))
                            / 10;
                    hdData.valueB9 = (float) ((short) ((((buf[42] & 0xff) << 8) | (buf[41] & 0xff))))
                            / 10;
                    hdData.valueA10 = (float) ((short) ((((buf[44] & 0xff) << 8) | (buf[43] & 0xff))))
                            / 10;
                    hdData.valueB10 = (float) ((short) ((((buf[46] & 0xff) << 8) | (buf[45] & 0xff))))
                            / 10;
                    hdData.valueA11 = (float) ((short) ((((buf[48] & 0xff) << 8) | (buf[47] & 0xff))))
                            / 10;
                    hdData.valueB11 = (float) ((short) ((((buf[50] & 0xff) << 8) | (buf[49] & 0xff))))
                            / 10;
                    hdData.valueA12 = (float) ((short) ((((buf[52] & 0xff) << 8) | (buf[51] & 0xff))))
                            / 10;
                    hdData.valueB12 = (float) ((short) ((((buf[54] & 0xff) << 8) | (buf[53] & 0xff))))
                            / 10;

                    if (mLCJaundiceDecoderListener != null) {
                        mLCJaundiceDecoderListener.jaundiceParam(hdData);
                    }

                }

                // Mode reply with byte 6 zero: byte 7 of 0x11 reports mode 2, while 0xFF or any
                // other value reports mode 1.
                if ((buf[5] & 0xff) == 0x21 && buf[6] == 0) {
                    if ((buf[7] & 0xff) == 0xff) {
                        if (mLCJaundiceDecoderListener != null) {
                            mLCJaundiceDecoderListener.currentMode(1);
                        }
                    } else if ((buf[7] & 0xff) == 0x11) {
                        if (mLCJaundiceDecoderListener != null) {
                            mLCJaundiceDecoderListener.currentMode(2);
                        }
                    } else {
                        if (mLCJaundiceDecoderListener != null) {
                            mLCJaundiceDecoderListener.currentMode(1);
                        }
                    }
                }

            }


        }


        // Still 0 when the frame was not an 0xA6 reading, so this value alone does not tell a real
        // 0.0 reading from no reading.
        return tempBlood;
    }

    /**
     * Each sender below builds its bytes with LCJaundiceCommandMaker and hands them to the
     * listener's sendCommand. With no listener set, the command is not built and nothing is sent.
     */
    public void queryCurrentPressure(){
        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.queryCurrentPressure());
        }
    }


    public void sendPressureParameterSetting(int systolicPressure, int diastolicPressure){
        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.pressureParameterSetting(systolicPressure, diastolicPressure));
        }
    }

    public void sendTimeCorrection(byte[] data){
        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.timeCorrection(data));
        }
    }

    public void unlockDeviceCmd(){
        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.unlockDeviceCmd());
        }
    }

    public void avgParameterSetting(int param){
        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.avgParameterSetting(param));
        }
    }

    public void readToDeviceParam(){
        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.readToDeviceParam());
        }
    }

    /**
     * Forwards the 48 bytes unchanged and in order to the command builder. 48 is also the byte
     * count of the 24 values decoded from the 56-byte 0xAA 0x29 frame.
     */
    public void sendToDeviceParam(byte cmd1,
                                  byte cmd2,
                                  byte cmd3,
                                  byte cmd4,
                                  byte cmd5,
                                  byte cmd6,
                                  byte cmd7,
                                  byte cmd8,
                                  byte cmd9,
                                  byte cmd10,
                                  byte cmd11,
                                  byte cmd12,
                                  byte cmd13,
                                  byte cmd14,
                                  byte cmd15,
                                  byte cmd16,
                                  byte cmd17,
                                  byte cmd18,
                                  byte cmd19,
                                  byte cmd20,
                                  byte cmd21,
                                  byte cmd22,
                                  byte cmd23,
                                  byte cmd24,
                                  byte cmd25,
                                  byte cmd26,
                                  byte cmd27,
                                  byte cmd28,
                                  byte cmd29,
                                  byte cmd30,
                                  byte cmd31,
                                  byte cmd32,
                                  byte cmd33,
                                  byte cmd34,
                                  byte cmd35,
                                  byte cmd36,
                                  byte cmd37,
                                  byte cmd38,
                                  byte cmd39,
                                  byte cmd40,
                                  byte cmd41,
                                  byte cmd42,
                                  byte cmd43,
                                  byte cmd44,
                                  byte cmd45,
                                  byte cmd46,
                                  byte cmd47,
                                  byte cmd48
                                  ){

        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.sendToDeviceParam(cmd1, cmd2, cmd3, cmd4, cmd5, cmd6, cmd7, cmd8, cmd9,
                    cmd10, cmd11, cmd12, cmd13, cmd14, cmd15, cmd16, cmd17, cmd18, cmd19, cmd20,
                    cmd21, cmd22, cmd23, cmd24, cmd25, cmd26, cmd27, cmd28, cmd29, cmd30,
                    cmd31, cmd32, cmd33, cmd34, cmd35, cmd36, cmd37, cmd38, cmd39, cmd40,
                    cmd41, cmd42, cmd43, cmd44, cmd45, cmd46, cmd47, cmd48));
        }

    }

    public void colorSetting(int color){

        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.colorSetting(color));
        }
    }

    public void delaySetting(int setting){

        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.delaySetting(setting));
        }
    }

    public void clearDataCmd(){

        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.clearDataCmd());
        }

    }

    public void getCurrentMode(){
        if(mLCJaundiceDecoderListener != null){
            mLCJaundiceDecoderListener.sendCommand(LCJaundiceCommandMaker.getCurrentMode());
        }
    }


    /**
     * Returns a fixed string, separate from the Version constant in the lmtpdecorder package.
     */
    public String getVersion(){
        String Version = "Taltavel mobile terminal protocol version \"1.0-20250102\"";
        return Version;
    }

}
