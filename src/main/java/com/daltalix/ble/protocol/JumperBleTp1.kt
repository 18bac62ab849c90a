/*
 * Frames requests to a BLE device and parses its replies in a byte-stream format: 0xFE, a length
 * byte L, a command byte, L-1 data bytes and a two-byte CRC16, so L+4 bytes in all. doRequest
 * builds a frame with makePacket, sends it and waits on a CompletableDeferred stored in requestMap
 * under the command code. onReceived gathers incoming chunks in a shared buffer, then either
 * completes the matching deferred or passes the frame to the subclass's onReport. A reply is
 * matched to a request only by its command code.
 */
package com.daltalix.ble.protocol

import android.util.Log
import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.core.utils.ByteUtils.toHexString
import com.daltalix.ble.core.utils.Crc16
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Semaphore

abstract class JumperBleTp1(config: DeviceConfig) : BaseJumperBleTp(config) {

    companion object {
        /** 启用通讯调试输出 */
        private const val LOG_COMM = true

        /** 最大再试3次 */
        private const val REQUEST_RETRY_MAX = 3

        /** 请求超时（毫秒） */
        private const val REQUEST_TIMEOUT_MS = 500L

        private const val TAG = "JumperBleTp1"

        /** 数据包帧头 */
        private const val PACKET_HEADER = 0xfe.toByte()

        /** 数据包最小长度 */
        private const val PACKET_SIZE_MIN = 5

        /** 包头：数据长度[1]Byte */
        private const val PACKET_DATA_LENGTH_INDEX = 1

        /** 包头：命令[1]Byte */
        private const val PACKET_COMMAND_INDEX = 2

        /** 包体：内容数据起始位置 */
        private const val PACKET_DATA_START_INDEX = 3
    }

    /** 数据缓存 */
    private val buffer = ByteArray(1024)

    /** 数据缓存数据量（字节总量） */
    private var count = 0

    /** onReceived 收到完整答复后，根据code匹配完成 */
    private val requestMap = ConcurrentHashMap<Byte, CompletableDeferred<ByteArray>>()

    /** 最多3个并发请求 */
    private val requestSemaphore = Semaphore(3)

    override fun onReceived(data: ByteArray) {
        // When the chunk does not fit in the free space, all buffered bytes are discarded before
        // the chunk is copied, including any partial frame.
        if (data.size > buffer.size - count) {
            // 缓存空间不足，丢弃未完成的旧数据
            Log.w(TAG, "Receiver: buffer overflow, drop $count bytes")
            count = 0
        }
        // Chunks longer than 1024 bytes are cut to the buffer size, and the excess is lost.
        val length = minOf(data.size, buffer.size)
        data.copyInto(buffer, count, 0, length)
        count += length

        do {
            // 第一个字节不是包头，直接将后面的字节朝前移动，知道找到帧头[0xfe]
            if (buffer[0] != PACKET_HEADER) { // 头数据不对，把包头找到
                var start = 1
                var offset = 0
                while (start < count) {
                    if (buffer[start] == PACKET_HEADER) break //找到才能退出
                    start++
                }

                while (start < count) { //偏移
                    buffer[offset] = buffer[start]
                    offset++
                    start++
                }

                count = offset
            }

            // 帧长度 = 长度字节 + 帧头、长度、CRC16 共4字节
            val size = if (count < 1) {
                PACKET_SIZE_MIN
            } else {
                // Example: a length byte of 3 (the command plus two data bytes) gives 3 + 4 = 7
                // bytes in total.
                buffer[PACKET_DATA_LENGTH_INDEX].toUInt() + 4
            }

            // A partial frame stays buffered until later chunks complete it. This break is the
            // loop's only exit.
            if (count < size) {
                break
            }

            //只获取最后字节最为CRC验证
            if (Crc16.isCrc16Good(buffer, 0, size)) {
                // 提取一帧完整数据包
                val command = buffer[PACKET_COMMAND_INDEX]
                val dataSize = buffer[PACKET_DATA_LENGTH_INDEX].toUInt()
                // Copies the L-1 data bytes that follow the command and leaves out the CRC.
                val dataBytes = buffer.copyOfRange(
                    PACKET_DATA_START_INDEX,
                    PACKET_DATA_START_INDEX + dataSize - 1
                )
                // Zeroing the frame clears its header, so the next pass realigns past it. count is
                // not lowered here.
                buffer.fill(0, 0, size)

                // If a request is waiting for this code, it takes the frame. Otherwise the frame
                // goes to onReport as unsolicited.
                val deferred = requestMap.remove(command)
                if (deferred != null) {
                    deferred.complete(dataBytes)
                } else {
                    onReport(command, dataBytes)
                }
            } else {
                Log.w(TAG, "Receiver: Crc Error, data=[${toHexString(buffer, size)}]")
                // Only the header is dropped, so a header found inside the rejected bytes can
                // still start the next frame.
                buffer[0] = 0 //从数据区摘掉包头，方便继续找下一个包头
            }
        } while (true)
    }

    protected abstract fun onReport(code: Byte, data: ByteArray)

    /** 封装数据包并发送请求，超时重试 */
    protected suspend fun doRequest(code: Byte, data: ByteArray): ByteArray =
        withContext(Dispatchers.IO) {
            // The permit is held for the whole call, including time spent waiting behind another
            // request with the same code. It is released in finally.
            requestSemaphore.acquire()
            val newDeferred = CompletableDeferred<ByteArray>()
            // The two-argument remove deletes the entry only while it still maps to this deferred,
            // so a later request's entry for the same code stays in place.
            newDeferred.invokeOnCompletion {
                requestMap.remove(code, newDeferred)
            }
            val deferred = newDeferred
            try {
                //同一命令码的请求依次进行
                while (true) {
                    // If another request holds this code, wait for it to finish and then try to
                    // register again.
                    val pending = requestMap.putIfAbsent(code, newDeferred) ?: break
                    pending.join()
                }
                //最多重试{RETRY_MAX}次
                for (retry in 1..REQUEST_RETRY_MAX) {
                    //组装并发送数据
                    sendAsync(makePacket(code, data))

                    val start: Long = System.currentTimeMillis()
                    // The same deferred stays registered across retries, so a late reply to an
                    // earlier send still completes it.
                    val bytes = withTimeoutOrNull(REQUEST_TIMEOUT_MS) { deferred.await() }
                    val duration = System.currentTimeMillis() - start

                    //请求超时，循环发起重试
                    if (bytes == null) {
                        Log.w(
                            TAG,
                            "doRequest: Timeout(${REQUEST_TIMEOUT_MS}ms)! retry=$retry. code=${toHexString(code)} data=[${toHexString(data)}]"
                        )
                        continue
                    }

                    // PING 更新
                    updatePing(duration)

                    if (code != 0x01.toByte()) {
                        Log.d(
                            TAG,
                            "doRequest: Successful. taking $duration ms. code=${toHexString(code)} data=[${toHexString(data)}] response=[${toHexString(bytes)}]"
                        )
                    }

                    return@withContext bytes
                }
            } catch (e: Throwable) {
                Log.w(TAG, "doRequest: failed.", e)
            } finally {
                requestSemaphore.release()
                // Cancelling an unfinished deferred fires the completion handler, which removes it
                // from requestMap.
                if (deferred.isActive) {
                    deferred.cancel()
                }
            }

            // PING-1更新
            updatePing(-1)

            // Timeout
            Log.w(
                TAG,
                "doRequest: Timeout. code=${toHexString(code)} data=[${toHexString(data)}]"
            )

            // This point is reached after three timeouts or a caught throwable.
            throw TimeoutException("请求超时，请重试！")
        }

    /**
     * The CRC16 covers every byte before the last two and is stored low byte first.
     */
    private fun makePacket(code: Byte, data: ByteArray): ByteArray {
        val packet = if (data.isEmpty()) {
            // With no data, the length byte is 1 and the two trailing zeros are overwritten by the
            // CRC.
            byteArrayOf(PACKET_HEADER, 0x1, code, 0x0, 0x0)
        } else {
            // Example: code 0x05 with data [0x10, 0x20] gives FE 03 05 10 20 followed by two CRC
            // bytes, 7 bytes in total.
            ByteArray(PACKET_SIZE_MIN + data.size).apply {
                this[0] = PACKET_HEADER
                this[1] = (data.size + 1).toByte()
                this[2] = code
                data.copyInto(this, PACKET_DATA_START_INDEX)
            }
        }
        val crc16 = Crc16.getCrc16(packet, 0, packet.size - 2)
        packet[packet.size - 2] = crc16.toUByte().toByte()
        packet[packet.size - 1] = (crc16 shr 8).toUByte().toByte()
        return packet
    }
}
