/*
 * Builds a command body from several segments, each written as a one-byte length followed by the
 * segment's bytes. The command itself is parsed from hex by AppPushCmd. Byte arrays are used as
 * given and strings are first encoded as UTF-8. Both constructors size the buffer exactly before
 * filling it.
 */
package com.daltalix.command;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于传递很长的命令
 */
public class LongPushCmd extends AppPushCmd {
    //每段数据前加一个字节的长度
    public LongPushCmd(String shortCmd, byte[]... data) {
        super(shortCmd);
        int allLen = 0;
        for (byte[] bytes : data) {
            allLen += bytes.length;
            // The extra byte per segment leaves room for its length prefix, e.g. segments of 3 and
            // 5 bytes need 3+1+5+1 = 10.
            allLen++;
        }
        ByteBuffer buffer = ByteBuffer.allocate(allLen);
        for (byte[] segment : data) {
            // The cast keeps only the low eight bits of the segment length.
            buffer.put((byte) segment.length);
            buffer.put(segment);
        }
        this.realBody = buffer.array();
    }

    public LongPushCmd(String shortCmd, String... data) {
        super(shortCmd);
        List<byte[]> datas = new ArrayList<>();
        int allLen = 0;
        for (String str : data) {
            try {
                byte[] bytes = str.getBytes("utf-8");
                allLen += bytes.length;
                allLen++;
                datas.add(bytes);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so in practice this branch
                // is not reached; a string caught here would be left out of both allLen and datas.
                e.printStackTrace();
            }
        }
        ByteBuffer buffer = ByteBuffer.allocate(allLen);
        for (byte[] segment : datas) {
            buffer.put((byte) segment.length);
            buffer.put(segment);
        }
        this.realBody = buffer.array();
    }
}
