/*
 * Turns an AppPushCmd into one packet and hands it out in 20-byte frames. The constructor builds
 * the packet once: getResponseBody lays out a size byte, a fixed 2, the command bytes and the
 * body. initRequestDataFrame then puts that between the two head bytes and a checksum, and counts
 * the frames. To send, callers loop on hasMoreFrame and getNextFrame; rest rewinds the frame
 * counter so the same packet can be sent again.
 */
package com.daltalix.command;

import com.daltalix.bytes.ByteHelper;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class PushCmdWrapper {

    /**
     * 往设备群推送的命令，
     *
     * @mPushInfo 命令的基础信息
     * @totalFrames 数据帧总数
     * @currentFrame 当前数据帧
     * @mtotalResponseBody 数据内容
     */
    private AppPushCmd mPushInfo;
    private int totalFrames;
    private int currentFrame = 0;
    private byte[] mtotalResponseBody;

    public PushCmdWrapper(AppPushCmd pushInfo) throws IllegalArgumentException {
        if (pushInfo == null)
            throw new IllegalArgumentException("pushInfo 不能为空");
        this.mPushInfo = pushInfo;
        initRequestDataFrame();
    }

    protected final void initRequestDataFrame() {
        // The checksum is computed over this body alone, so the head bytes added below fall
        // outside it.
        byte[] reponseBody = getResponseBody();
        //CheckSum
        byte checkSum = ByteHelper.checkSumOneByte(reponseBody, reponseBody.length);
        //构造信息头
        int length = reponseBody.length + 3;
        ByteBuffer buffer = ByteBuffer.allocate(length);
        byte[] head = {(byte) 0xFE, (byte) 0xA0};//FE,a0头
        buffer.put(head);
        buffer.put(reponseBody);
        buffer.put(checkSum);
        //生成总的数据集
        this.mtotalResponseBody = buffer.array();
        //parser 总帧数
        totalFrames = parserTotalFrame(length);
    }

    /**
     * 推送的命令，组成为（app要发送的命令）
     * Size：整包长度（包括FE，a0头和CheckSum）
     * Command：数据指令，见如下，FE，a0是版本号
     * RealBody:真实数据
     */
    public final byte[] getResponseBody() {
        //获取命令
        byte[] responseBody = mPushInfo.getCmd();
        //获取真实body
        byte[] realBody = mPushInfo.getRealBody();

        //构造信息头
        int length = realBody.length + 4;//1个size + 1个固定值 + 2字节cmd
        ByteBuffer buffer = ByteBuffer.allocate(length);
        // The capacity is body+4, and adding 3 for the head bytes and checksum gives the whole
        // packet length; e.g. a 2-byte cmd with no body gives 7. Values past 255 keep only their
        // low byte.
        byte headLength = (byte) (buffer.capacity() + 3 & 0xFF);
        buffer.put(headLength);//头部长度
        buffer.put((byte) 2);
        // The cmd must be exactly two bytes: a longer one makes put throw BufferOverflowException,
        // and a shorter one leaves zero bytes at the end.
        buffer.put(responseBody);
        buffer.put(realBody);
        return buffer.array();
    }

    /**
     * 对给定到数据帧进行计算并返回总数据帧数量
     *
     * @return 根据每包20字节情况下的数据帧
     */
    private static int parserTotalFrame(int totalLength) {
        int reminder = totalLength % 20;
        int total = totalLength / 20;
        // E.g. a 37-byte packet gives 1 full frame plus a 17-byte remainder, so 2 frames.
        return total + (reminder > 0 ? 1 : 0);
    }

    /**
     * 是否存在更多数据帧
     */
    public final boolean hasMoreFrame() {
        return currentFrame < totalFrames;
    }

    /**
     * 重置数据帧，主要用于重发
     */
    public final void rest() {
        // Only the counter is reset and the packet bytes are kept, so a resend returns identical
        // frames.
        currentFrame = 0;
    }

    /**
     * 获取下一个数据帧
     */
    public final byte[] getNextFrame() {
        // Frame n spans bytes n*20 up to (n+1)*20, cut off at the packet end. Call this only while
        // hasMoreFrame is true: past the end, copyOfRange gets a start beyond its end and throws.
        int startIndex = (currentFrame++) * 20;
        int endIndex = Math.min(currentFrame * 20, mtotalResponseBody.length);
        return Arrays.copyOfRange(mtotalResponseBody, startIndex, endIndex);
    }

    public final byte[] getTotalResponseBody() {
        // Returns the internal array itself, so any change the caller makes alters later frames.
        return mtotalResponseBody;
    }
}
