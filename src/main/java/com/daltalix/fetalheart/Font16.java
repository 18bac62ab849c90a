/*
 * Builds 16-pixel-high dot-matrix bitmaps for text from two font files in the app assets. Each
 * character below 128 is read as a 16-byte, 8-pixel-wide glyph from the ASCII font. Any other
 * character is encoded in GB2312, and its 32-byte, 16-pixel-wide glyph is read from the Chinese
 * font at an offset computed from its area and position bytes. getStringDZMoudel then merges the
 * glyphs row by row into one bitmap, and getLength gives that bitmap's width in pixels. Asset
 * access goes through the static context set by the most recent constructor call.
 */
package com.daltalix.fetalheart;

import android.content.Context;

import com.daltalix.help.L;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获得汉字模块的
 */
public class Font16 {

    private int all_16_32 = 16;

    private static final String ASC16 = "ASC16.ASC16"; // 字符库名称
    private static final String ZK16 = "HZK16.dat"; // 字符库名称
    private static final String ENCODE = "GB2312"; // 字符编码
    private byte[] arr;
    private byte[] arrNew;
    /**
     * Static so that the static read method can open assets; each new Font16 replaces it for all
     * instances.
     */
    private static Context mContext;

    public Font16(Context context) {
        mContext = context;
    }

    private int all_2_4 = 2;// 每8个点(宽16高1)占一个字节*2,一个汉字所占的字节

    private static int all_32_128 = 32;// 16行*16点阵汉字用32个字节表示

    private int font_width = 8;// 宽度8点

    private int font_height = 16;// 高度

    private int all_16 = 16;


    public byte[] getStringDZMoudel(String name) {

        List<byte[]> mByteDatas = new ArrayList<byte[]>();

        int allLength = 0;

        for (int i = 0; i < name.length(); i++) {

            byte[] value = resolveString(name.substring(i, i + 1));

            mByteDatas.add(value);

            L.e("@@@@@@@@--------->>>>" + value.length);

            allLength += value.length;

        }

        byte[] result = new byte[allLength];

        int index = 0;

        // Output is row-major: for each of the 16 rows, every character adds its bytes for that
        // row in order, 2 for a 32-byte glyph and 1 for a 16-byte glyph. For an ASCII character
        // followed by a Chinese one, each row holds 3 bytes and the result is 48 bytes.
        for (int j = 0; j < 16; j++) {

            for (int i = 0; i < mByteDatas.size(); i++) {

                byte[] mTemp = mByteDatas.get(i);

                if (mTemp.length == 32) {

                    int indexLength = j * 2;

                    byte[] mPuTemp1 = Arrays.copyOfRange(mTemp, indexLength, indexLength + 2);

                    result[index] = mPuTemp1[0];
                    result[index + 1] = mPuTemp1[1];
                    index += 2;

                } else {
                    byte[] mPuTemp2 = Arrays.copyOfRange(mTemp, j, j + 1);
                    result[index] = mPuTemp2[0];
                    index += 1;

                }

            }

        }

        return result;

    }


    /**<b>analyze a string .The method parse the string char a char .Then search the string in ROM and generate the character model.</b>
     * @param sString : the string must be send 
     * @return   retSring:The character model
     */
    public byte[] resolveString(String sString) {
        byte[] array = null;
        L.e("当前人名%%%%%%" + sString);

        // Only the first char is examined; getStringDZMoudel passes one character at a time.
        if (sString.charAt(0) < (char) 128) {
            array = read_a(sString.charAt(0));
        } else {
            int[] mCode = getByteCode(sString.substring(0, 1));
            array = read(mCode[0], mCode[1]);
        }
        return array;
    }


    public int getLength(String str) {
        int num = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i + 1).charAt(0) < (char) 128) {
                num = num + 1;
            } else {
                num = num + 2;
            }
        }

        // Each char below 128 is 8 pixels wide and each other char 16, so one ASCII and one
        // Chinese char give (1+2)*8 = 24.
        return num * 8;
    }


    protected byte[] read_a(char code) {
        byte arr[] = null;

        try {
            arr = new byte[all_16];

            InputStream fis = mContext.getResources().getAssets().open(ASC16);

            // Glyphs are 16 bytes each and stored in character-code order, so the glyph for code c
            // starts at byte c*16.
            fis.skip(code * all_2_4 * 8); // 跳过前面的区位字节
            fis.read(arr, 0, all_16); // 读区点阵数组
            fis.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * @param area:区码
     * @param index:位码
     */
    protected static byte[] read(int area, int index) {
        byte arr[] = null;
        try {
            InputStream fis = mContext.getResources().getAssets().open(ZK16);
            // Glyphs are 32 bytes, 94 per area, with area and position bytes both starting at
            // 0xa1; e.g. area 0xb0 with position 0xa1 gives 32*(15*94+0) = 45120.
            int offset = all_32_128 * ((area - 0xa1) * 94 + index - 0xa0 - 1);
            fis.skip(offset); // 跳过前面的区位字节
            arr = new byte[all_32_128];
            fis.read(arr, 0, all_32_128); // 读区点阵数组
            fis.close();

        } catch (Exception e) {
        }
        return arr;
    }

    /**
     * 根据汉字返回该汉字的位码，通常一个汉字是两位，但也有多字节的情况 int[]数组大小应根据编码方式和汉字计算 GBK编码的汉字为两个字节，其他如UTF8。
     *
     * @param s-汉字
     */
    protected static int[] getByteCode(String s) {
        // Only the first two encoded bytes are used; if encoding fails, both values stay 0.
        int result[] = new int[2];
        try {
            byte[] bytes = s.getBytes(ENCODE);
            // Java bytes are signed, so adding 256 to negative values gives the 0 to 255 range the
            // offset formula expects, e.g. -80 becomes 176 (0xb0).
            result[0] = bytes[0] < 0 ? bytes[0] + 256 : bytes[0];
            result[1] = bytes[1] < 0 ? bytes[1] + 256 : bytes[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
