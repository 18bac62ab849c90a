/*
 * Runs the sender side of a transfer as one suspending call: sendFile waits for 'C', sends the
 * header block with name and size, streams the image in numbered blocks, then ends with EOT and an
 * empty header. All replies flow from onReceived through an unbounded byte channel that next
 * reads, so onReceived must keep being fed while sendFile runs. Each wait or block gets at most
 * ten tries, and a CAN or running out of tries ends the call with IOException.
 */
package com.daltalix.ble.protocol

import android.util.Log
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeoutOrNull

/**
 * YModem sender (1K blocks, CRC mode) for firmware downloads. The device, once in download mode,
 * hands every received byte to onReceived; frames go out through send.
 */
class YModemKt(private val send: suspend (ByteArray) -> Unit) {

    companion object {
        private const val TAG = "YModemKt"

        private const val SOH: Byte = 0x01
        private const val STX: Byte = 0x02
        private const val EOT: Byte = 0x04
        private const val ACK: Byte = 0x06
        private const val NAK: Byte = 0x15
        private const val CAN: Byte = 0x18
        private const val CRC_MODE: Byte = 0x43 // 'C'
        private const val PAD: Byte = 0x1A

        private const val BLOCK_SIZE = 1024
        private const val HEADER_SIZE = 128
        private const val RETRY_MAX = 10
        private const val TIMEOUT_MS = 5000L
    }

    /**
     * Unlimited capacity, so trySend in onReceived does not drop bytes while the sender is
     * suspended waiting for something else.
     */
    private val received = Channel<Byte>(Channel.UNLIMITED)

    fun onReceived(data: ByteArray) {
        data.forEach { received.trySend(it) }
    }

    suspend fun sendFile(bin: ByteArray, fileName: String, progress: MutableStateFlow<Float>) {
        progress.value = 0f
        await(CRC_MODE)
        // Block 0: file name and decimal size, each ending in NUL.
        sendBlock(0, fileName.toByteArray() + 0.toByte() + bin.size.toString().toByteArray() + 0.toByte(), HEADER_SIZE, 0)
        await(CRC_MODE)
        var offset = 0
        var number = 1
        while (offset < bin.size) {
            // Example: a 1500-byte image sends bytes 0-1023 as block 1 and bytes 1024-1499 as
            // block 2, with progress at about 0.68 and then 1.
            val end = minOf(offset + BLOCK_SIZE, bin.size)
            sendBlock(number, bin.copyOfRange(offset, end), BLOCK_SIZE, PAD)
            offset = end
            number++
            progress.value = offset.toFloat() / bin.size
        }
        // The receiver answers the first EOT with NAK and the second with ACK.
        repeat(RETRY_MAX) {
            send(byteArrayOf(EOT))
            // A timeout makes next return 0, which is not ACK, so it only uses up one of the ten
            // tries.
            if (next() == ACK) {
                // An empty block 0 ends the batch.
                await(CRC_MODE)
                sendBlock(0, byteArrayOf(), HEADER_SIZE, 0)
                progress.value = 1f
                return
            }
        }
        throw IOException("YModem: EOT not acknowledged")
    }

    private suspend fun sendBlock(number: Int, data: ByteArray, size: Int, pad: Byte) {
        // The frame is 3 header bytes, then size payload bytes, then 2 CRC bytes: 1029 bytes for a
        // data block and 133 for the header.
        val packet = ByteArray(size + 5)
        packet[0] = if (size == BLOCK_SIZE) STX else SOH
        // The block number wraps modulo 256, so block 256 goes out as 0x00 with complement 0xFF.
        packet[1] = number.toByte()
        packet[2] = number.inv().toByte()
        data.copyInto(packet, 3)
        // The tail is padded, so a 476-byte last chunk gets 548 PAD bytes; data longer than size
        // makes copyInto throw.
        packet.fill(pad, 3 + data.size, 3 + size)
        val crc = crc16(packet, 3, size)
        packet[size + 3] = (crc shr 8).toByte()
        packet[size + 4] = crc.toByte()
        repeat(RETRY_MAX) { retry ->
            send(packet)
            when (next()) {
                ACK -> return
                CAN -> throw IOException("YModem: cancelled by receiver")
                else -> Log.w(TAG, "sendBlock: block $number not acknowledged, retry=$retry")
            }
        }
        throw IOException("YModem: block $number failed")
    }

    private suspend fun await(expected: Byte) {
        repeat(RETRY_MAX) {
            val value = next()
            if (value == expected) return
            if (value == CAN) throw IOException("YModem: cancelled by receiver")
        }
        throw IOException("YModem: receiver not ready")
    }

    /** Next byte from the receiver, or 0 after TIMEOUT_MS of silence. */
    private suspend fun next(): Byte = withTimeoutOrNull(TIMEOUT_MS) { received.receive() } ?: 0

    /** CRC-16/XMODEM: polynomial 0x1021, start value 0, sent high byte first. */
    private fun crc16(data: ByteArray, offset: Int, length: Int): Int {
        var crc = 0
        for (i in offset until offset + length) {
            crc = crc xor (data[i].toUInt() shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
        }
        return crc and 0xFFFF
    }
}
