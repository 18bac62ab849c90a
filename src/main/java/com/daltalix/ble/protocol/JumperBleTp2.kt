/*
 * Frames and exchanges TP2 packets over the BLE link. Outgoing frames carry a header byte, packet
 * number, command code, length byte, payload and a trailing CRC16, and incoming bytes collect in a
 * fixed buffer that is scanned for complete frames. A frame whose number byte has the high bit set
 * is a reply: it completes the pending request stored under that number in requestMap. Other
 * frames go to the subclass's onRequest on the scope and are answered unless their number is 0.
 * doRequest holds one of three semaphore permits, reserves a free number 1..127, and sends and
 * waits up to three times before throwing TimeoutException.
 */
package com.daltalix.ble.protocol

import android.util.Log
import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.core.utils.Crc16
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.experimental.and
import kotlin.experimental.or
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Semaphore

/**
 * TP2协议的BLE连接
 */
abstract class JumperBleTp2(config: DeviceConfig) : BaseJumperBleTp(config) {

    companion object {
        private const val TAG = "JumperBleTp2"
        private const val LOG_COMM = true

        /**
         * This is the wait for each attempt, so with REQUEST_RETRY_MAX of 3 a failing request
         * waits about 1500 ms before it throws.
         */
        private const val REQUEST_TIMEOUT_MS = 500L
        private const val REQUEST_RETRY_MAX = 3
        private const val PACKET_HEADER = 0xFE.toByte()
        /**
         * The smallest frame is a header, number, command, length byte and two CRC bytes with an
         * empty payload.
         */
        private const val PACKET_SIZE_MIN = 6
        private const val PACKET_NUMBER_INDEX = 1
        private const val PACKET_COMMAND_INDEX = 2
        private const val PACKET_DATA_LENGTH_INDEX = 3
        private const val PACKET_DATA_START_INDEX = 4
    }

    class DataPacket(val code: Byte, val data: ByteArray)

    private val packetNumber = AtomicInteger()
    /**
     * Counts the valid, not yet parsed bytes at the start of buffer.
     */
    private var count = 0
    private val buffer = ByteArray(2048)
    /**
     * Holds pending requests keyed by packet number 1..127; an entry is removed when its deferred
     * completes or is cancelled.
     */
    private val requestMap = ConcurrentHashMap<Byte, CompletableDeferred<DataPacket>>()
    /**
     * Limits concurrent doRequestInternal calls to three.
     */
    private val requestSemaphore = Semaphore(3)

    override fun onReceived(data: ByteArray) {
        var offset = 0
        while (offset < data.size) {
            // Copies only what fits in the free space of buffer, so a large chunk is taken over
            // several passes of the outer loop.
            val length = minOf(buffer.size - count, data.size - offset)
            data.copyInto(buffer, count, offset, offset + length)
            count += length
            offset += length
            while (true) {  // 从buff数组中解析出所有的报文
                // When the first byte is not the header, drops it and every byte up to the next
                // 0xFE, then moves the rest to the front.
                if (buffer[0] != PACKET_HEADER) {
                    var i = 1
                    while (i < count) {
                        if (buffer[i] == PACKET_HEADER) break
                        i++
                    }
                    var j = 0
                    while (i < count) buffer[j++] = buffer[i++]  // 去掉第一个字节，或者直到找到一个可能的帧头
                    count = j
                }
                // A frame is six bytes plus the payload length, so a length byte of 3 gives a
                // packetSize of 9. Until the length byte has arrived, only the minimum of six is
                // assumed.
                val packetSize =PACKET_SIZE_MIN + if (count > PACKET_DATA_LENGTH_INDEX) (buffer[PACKET_DATA_LENGTH_INDEX].toInt() and 0xFF) else 0
                if (count < packetSize) break // 如果前面的报文不完整，则等待下一个报文
                if (Crc16.isCrc16Good(buffer, 0, packetSize)) {
                    val num = (buffer[PACKET_NUMBER_INDEX] and 0x7F).toByte() // 去掉最高位的应答位
                    val isResponse = (buffer[PACKET_NUMBER_INDEX] and 0x80.toByte()) != 0.toByte()
                    val code = buffer[PACKET_COMMAND_INDEX]
                    val packetLength = buffer[PACKET_DATA_LENGTH_INDEX].toUInt()
                    val dataContent = buffer.copyOfRange(PACKET_DATA_START_INDEX, PACKET_DATA_START_INDEX + packetLength)
                    // Zeroing the consumed frame means the next pass finds no header at index 0
                    // and slides the remaining bytes to the front, with no 0xFE left inside the
                    // old frame to resync on.
                    buffer.fill(0, 0, packetSize)
                    if (isResponse) {
                        // 这个包是请求的应答
                        requestMap.remove(num).let {
                            // 成功找到所对应的请求，进行对应的回送
                            if (it != null) {
                                // The deferred's completion handler would also remove the entry,
                                // but removing it here first makes a second reply with the same
                                // number count as redundant.
                                it.complete(DataPacket(code, dataContent))
                            } else {
                                Log.w(TAG, "Receiver: Redundant response, num=$num code=0x${code.toHexString()} data=${dataContent.toHexString()}")
                            }
                        }
                    } else {
                        // 这个包是对端请求的或者盲发报文，需要对其处理，并进行应答
                        val receivedAt = System.currentTimeMillis()
                        // Handling runs on the scope so a slow handler does not stall parsing, and
                        // the receive time is taken before the launch.
                        scope.launch { onReport(num, DataPacket(code, dataContent), receivedAt) }
                    }
                } else {
                    Log.w(TAG, "Receiver: Crc Error, data=[${buffer.toHexString(packetSize)}]")
                    // Clearing the header byte makes the next pass drop this byte and search for
                    // the next header.
                    buffer[0] = 0
                }
            }
        }
    }

    /**
     * 收到了一个请求或者盲发的报文
     * @param num       包编号 (1~127)，0代表盲发
     * @param packet    请求包内容
     */
    private suspend fun onReport(num: Byte, packet: DataPacket, receivedAt: Long) {
        try {
            // A handler exception gives a null response, which still produces an empty reply
            // below.
            val response: DataPacket? = try { onRequest(packet, receivedAt) } catch (e: Throwable) {
                Log.w(TAG, "onReport: handle request failed", e)
                null
            }
            // 盲发报文或设备未连接时不应答
            if (num != 0.toByte() && isConnected()) {
                // A reply carries the request's number with the high bit set, so number 5 is
                // answered as 0x85.
                val responseCommand = (num or 0x80.toByte())
                var responsePacket = if (response != null) {
                    makeDataPacket(responseCommand, response.code, response.data)
                } else {
                    // With no handler result, the reply echoes the request's command code with no
                    // payload.
                    makeDataPacket(responseCommand, packet.code, ByteArray(0)) // 空应答
                }
                if (LOG_COMM) Log.d(TAG, "onReport: Response: ${packet.code.toInt()}")
                sendAsync(responsePacket)
            }
        } catch (e: Throwable) {
            Log.w(TAG, "onReport: error", e)
        }
    }

    /**
     * 分配新的包编号
     */
    private fun newPacketNumber(deferred: CompletableDeferred<DataPacket>): Byte {
        var num: Byte
        do {
            // Cycles through 1..127: counter values 1, 127 and 128 give 1, 127 and 1. The
            // putIfAbsent loop skips numbers still held by a pending request.
            num = ((packetNumber.incrementAndGet() - 1) % 0x7F + 1).toByte()// 包编号范围：1~127
        } while (requestMap.putIfAbsent(num, deferred) != null)
        return num
    }

    /**
     * 发起到设备的请求，必须有应答
     * 这里设计的是超时就重试。
     * @return  应答的包内容
     * @throws TimeoutException 超时
     */
    @Throws(IOException::class)
    protected suspend fun doRequest(code: Byte, data: ByteArray): DataPacket {
        // Fails before switching dispatchers or taking a permit.
        if (!isConnected()) throw IOException("Device not connected, unable to request")
        return withContext(Dispatchers.IO) { doRequestInternal(code, data) }
    }

    /**
     * 发起到设备的请求，必须有应答
     * 这里设计的是超时就重试。
     * @return  应答的包内容
     * @throws TimeoutException 超时
     */
    private suspend fun doRequestInternal(code: Byte, data: ByteArray): DataPacket {
        // The permit is taken before the try, and the finally releases it on every path after
        // that.
        requestSemaphore.acquire()
        var outerData: DataPacket? = null
        val deferred = CompletableDeferred<DataPacket>()
        val num = newPacketNumber(deferred)
        // Frees the packet number once the request ends, whether by reply or by cancellation.
        deferred.invokeOnCompletion { requestMap.remove(num) }
        val request = makeDataPacket(num, code, data)
        try {
            for (i in 1..REQUEST_RETRY_MAX) {
                // Each retry resends the same frame with the same number, so a late reply to an
                // earlier attempt still ends the await.
                sendAsync(request)
                val sentTime = System.currentTimeMillis()
                val result = withTimeoutOrNull(REQUEST_TIMEOUT_MS) { deferred.await() }
                if (result != null) {
                    val time = System.currentTimeMillis() - sentTime
                    updatePing(time)
                    if (code != 0x01.toByte()) Log.d(TAG, "doRequest: Successful. taking $time ms. num=$num code=0x${code.toHexString()} data=[${data.toHexString()}] response=[${result.data.toHexString()}]")
                    outerData = result
                    break
                }
                Log.w(TAG, "doRequest: Timeout($REQUEST_TIMEOUT_MS ms)! retry=${i}. code=0x${code.toHexString()} data=[${data.toHexString()}]")
            }
        } catch (e: Throwable) {
            Log.w(TAG, "doRequest: failed.", e)
        } finally {
            // Cancelling a deferred that is still pending runs the completion handler that frees
            // the number.
            if (deferred.isActive) deferred.cancel()
            requestSemaphore.release()
        }
        // Exceptions caught above also reach this point and end in TimeoutException, after
        // updatePing receives -1.
        if (outerData != null) return outerData
        updatePing(-1L)
        Log.w(TAG, "doRequest: Timeout. code=0x${code.toHexString()} data=[${data.toHexString()}]")
        throw TimeoutException("请求超时，请重试！")
    }

    /**
     * 打包数据包
     */
    private fun makeDataPacket(packetNumber: Byte, code: Byte, data: ByteArray): ByteArray {
        val request: ByteArray
        if (data.isNotEmpty()) {
            request = ByteArray(data.size + PACKET_SIZE_MIN)
            request[0] = PACKET_HEADER
            request[PACKET_NUMBER_INDEX] = packetNumber
            request[PACKET_COMMAND_INDEX] = code
            request[PACKET_DATA_LENGTH_INDEX] = data.size.toByte()
            data.copyInto(request, PACKET_DATA_START_INDEX)
        } else {
            // For an empty payload the length is 0, followed by two bytes that the CRC overwrites.
            request = byteArrayOf(PACKET_HEADER, packetNumber, code, 0, 0, 0)
        }
        // The CRC covers every byte before its own two and is stored low byte first, so a 3-byte
        // payload gives a 9-byte frame with the CRC taken over the first 7 bytes.
        val crc16 = Crc16.getCrc16(request, 0, request.size - 2)
        request[request.size - 2] = crc16.toByte()
        request[request.size - 1] = (crc16 shr 8).toByte()
        return request
    }

    /**
     * 数据请求的处理。
     * @param packet 数据包
     * @param receivedAt 接收时间
     * @return 应答的数据。如果返回null，则应答空内容
     */
    protected abstract fun onRequest(packet: DataPacket, receivedAt: Long): DataPacket?
}
